/*
 * Shows a paged list of admin ratings in a RecyclerView, fed by AdminRatingViewModel. Taps on an
 * item's mail view open an email chooser, and taps on its profile view go to the AdminViewModel.
 * The list flow is collected in the view lifecycle scope, so collection stops with the view and
 * starts again for each new view.
 */
package com.ixrito.app.ui.feature.admin.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.ViewReplacer
import com.ixrito.app.R
import com.ixrito.app.ui.feature.admin.AdminViewModel
import app.databinding.AdminReportedCommentsBinding
import app.databinding.ContentBinding as ItemAdminRatingBinding
import com.ixrito.core.data.db.state.StateDAO as StateDao
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import admin.rating.CommentAdapter
import admin.rating.HiltAdminRatingBaseFragment
import app.navigation.ShowTarget
import app.util2.getFeedbackInfo
import app.util2.sendEmailWithChooser

class AdminRatingFragment() : HiltAdminRatingBaseFragment<ShowTarget>() {

    private var binding: AdminReportedCommentsBinding? = null
    @JvmField
    var helper: StateDao? = null

    private val ratingViewModelLazy = viewModels<AdminRatingViewModel>({ this })

    /**
     * Scoped to the grandparent fragment, so every fragment that resolves it from the same
     * grandparent shares one instance; it throws if this fragment is not nested two levels deep.
     */
    private val adminViewModelLazy = viewModels<AdminViewModel>({ requireParentFragment().requireParentFragment() })

    override fun getBaseViewModel(): AdminRatingViewModel {
        return getRatingViewModel()
    }

    private fun getRatingViewModel(): AdminRatingViewModel {
        return ratingViewModelLazy.value
    }

    private fun getAdminViewModel(): AdminViewModel {
        return adminViewModelLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    private fun initialize() {
        ViewReplacer.install(this)
    }

    private fun sendMailTo(mail: String) {
            // Returns without sending when the fragment is detached, and missing feedback info
            // falls back to empty text.
            val activity: FragmentActivity = activity ?: return
            val info = context?.getFeedbackInfo() ?: ""
            activity.sendEmailWithChooser(mail, info)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = AdminReportedCommentsBinding.inflate(LayoutInflater.from(context), null, false)
        v.lifecycleOwner = viewLifecycleOwner
        binding = v

        val adapter = CommentAdapter<ItemAdminRatingBinding> { item, id ->
            when (id) {
                R.id.mail -> {
                    sendMailTo(item.mail)
                }

                R.id.profile -> {
                    getAdminViewModel().showUser(item.userId)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {

            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the newest generation is shown.
            getRatingViewModel().getPagedItems().collectLatest(adapter::submitData)
        }

        // Passing true recycles any views held from a previous adapter instead of reusing them.
        v.recyclerView.swapAdapter(adapter, true)
        return v.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
