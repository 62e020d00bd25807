package com.ixrito.app.ui.feature.upload

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentUploadBinding
import com.ixrito.app.R
import com.ixrito.app.net.data.ErrorEnum
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
import com.ixrito.app.util.Analytics
import injection.Hilt_BaseFragment
import injection.UploadUiEvent
import notification.NotificationPermissionTrigger
import rules.RulesFragmentArgs
import upload.dialog.UploadDialogController

/**
 * The upload screen (destination of `nested_home_upload`): pick or receive an image or video, preview
 * it, give it a title and send it; the rules screen answers through the "upload_rules" result.
 * Arguments: `contentUri` (a shared file), `transition`, `showRules`, `ruleId`.
 */
class UploadFragment : Hilt_BaseFragment<UploadUiEvent>() {

    /** Set by UploadFragmentMembers.injectPresenter. */
    lateinit var uploadUtil: UploadDialogController

    private val viewModel by viewModels<UploadViewModel>()
    private val homeViewModel: HomeActivityViewModel by activityViewModels()

    override fun getBaseViewModel() = viewModel

    private val pickContent = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let { viewModel.selectedUri.value = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UI events are observed by BaseFragment.onViewCreated, once per view
        // Declining the rules leaves the upload screen; accepting (or an earlier acceptance) stays.
        setFragmentResultListener("upload_rules") { _, result ->
            if (result.get("accept") == false) findNavController().navigateUp()
        }
        if (savedInstanceState == null) {
            arguments?.getString("contentUri")?.let { viewModel.selectedUri.value = Uri.parse(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null && arguments?.getBoolean("showRules") == true) {
            requireArguments().putBoolean("showRules", false)
            showRules(requireArguments().getInt("ruleId", -1))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentUploadBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.navController = findNavController()
        return binding.root
    }

    override suspend fun onUiEvent(event: UploadUiEvent, data: Any?) {
        super.onUiEvent(event, data)
        when (event) {
            UploadUiEvent.SHOW_UPLOAD_DIALOG -> pickContent.launch(arrayOf("image/*", "video/*"))
            UploadUiEvent.VERIFY_UPLOAD -> viewModel.startUpload()
            UploadUiEvent.START_UPLOAD -> startUpload()
            UploadUiEvent.RULES -> showRules(-1)
            UploadUiEvent.LOGIN -> homeViewModel.login(data as Analytics.LoginSource)
            UploadUiEvent.SHOW_VERIFY_EMAIL -> homeViewModel.showVerifyEmail()
            UploadUiEvent.NOTIFICATION_DIALOG ->
                homeViewModel.showNotificationPermission(data as NotificationPermissionTrigger)
        }
    }

    private fun showRules(ruleId: Int) {
        findNavController().navigate(R.id.nav_upload_rules_only_fragment, RulesFragmentArgs(ruleId = ruleId).toBundle())
    }

    private fun startUpload() {
        val uri = viewModel.selectedUri.value ?: return
        viewModel.uploadState.value = UploadViewModel.UploadState2.UPLOADING
        uploadUtil.startUpload(viewModel.normalizeLinkText(), uri,
            onUploadFinished = {
                viewModel.notifyUploadSent()
                viewModel.resetSelection()
            },
            onUploadFailed = { error: ErrorEnum, message: String ->
                viewModel.showError(error, errorText = message)
            })
    }
}
