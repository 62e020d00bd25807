/*
 * Displays a web page whose URL comes from the navigation arguments. Each onCreateView inflates a
 * fresh binding tied to the view lifecycle and starts loading the URL before returning the root.
 * There is no view model, so getBaseViewModel returns null.
 */
package com.ixrito.app.ui.feature.admin.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.databinding.WebFragmentBinding
import app.ui.base.BaseHiltFragment
import app.ui.base.WebFragmentArgs
import app.navigation.ShowTarget

class WebFragment: BaseHiltFragment<ShowTarget>() {
    private val viewModel by navArgs<WebFragmentArgs>()
    override val screenName get() = "Web"
    override fun getBaseViewModel(): Nothing? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WebFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.webView.loadUrl(viewModel.url)
        return binding.root
    }
}
