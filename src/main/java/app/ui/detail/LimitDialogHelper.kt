/*
 * Shows a bottom-sheet dialog when a usage limit is hit, offering a rewarded ad or an upgrade, and
 * a success dialog after the reward. showLimitPrompt builds a DialogUi from the remote-config
 * appearance for the dialog type and hands it to the DialogStack. Its extraLayoutBinding lambda
 * receives the layout binding and the sheet and calls showLimitDialog. That method starts loading
 * a rewarded ad, binds LiveData for the ad state and a countdown to the end of the day, and
 * observes mediation.personalizedAds. The observer block pays out successAmount through
 * onRewarded, dismisses the sheet and queues showSuccessDialog.
 */
package app.ui.detail

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope

import ads.AdMediation
import app.databinding.ActionBarBinding
import app.dialog.DialogUi
import app.dialog2.DialogStack
import app.billing.toFileServerUrl
import app.remoteconfig.RemoteConfig
import app.util2.enumToJson
import app.util2.observeWhenTrue
import app.util2.setValueIfChanged

import com.ixrito.app.R
import com.ixrito.app.core.rc.model.DialogFormat
import com.ixrito.app.core.rc.model.DialogType
import com.ixrito.app.core.rc.model.LimitDialogAppearence
import com.ixrito.app.core.rc.model.LimitDialogConfig
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog
import com.ixrito.app.util.Analytics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import loading.LoadingState

/**
 * Holds no mutable state of its own. Each prompt builds fresh LiveData and a fresh countdown
 * coroutine, both scoped to that prompt's BottomSheetDialog.
 */
class LimitDialogHelper(
    private val context: Context,
    private val mediation: AdMediation,
    private val dialogStack: DialogStack,
    private val analytics: Analytics
) {
    
    /**
     * Read from RemoteConfig on every call rather than cached, so each prompt and success dialog
     * uses whatever config is current at that moment.
     */
    private fun getLimitConfig(): LimitDialogConfig = RemoteConfig.limitDialogConfig
    
    /**
     * Returns the first appearance whose id equals the type, or null if none matches. Callers then
     * fall back to no images and a success amount of 1.
     */
    private fun findAppearence(dialogType: DialogType): LimitDialogAppearence? {
        return getLimitConfig().appearences.find { it.id == dialogType }
    }
    
    private fun getStringResource(resId: Int): String {
        return context.getString(resId)
    }
    
    /**
     * Zeigt einen Limit-Dialog mit Rewarded Ad Option.
     * 
     * @param dialogType Der Typ des Limit-Dialogs
     * @param onRewarded Callback der bei erfolgreichem Rewarded Ad aufgerufen wird
     * @param onGoPro Callback der bei "Go Pro" Klick aufgerufen wird
     */
    fun showLimitPrompt(
        dialogType: DialogType,
        onRewarded: ((Int) -> Unit)?,
        onGoPro: ((BottomSheetDialog) -> Unit)?
    ): Job = showDialog(
        DialogUi(
            type = dialogType,
            format = DialogFormat.BOTTOM,
            title = getTitleText(dialogType),
            imageUrl = findAppearence(dialogType)?.image?.toFileServerUrl(),
            previewImageUrl = findAppearence(dialogType)?.previewImageUrl?.toFileServerUrl(),
            cancelable = false,
            secondaryButton = getStringResource(R.string.dialog_limit_btn_secondary),
            extraLayout = R.layout.bottom_sheet_limit,
            extraLayoutBinding = { binding: ViewDataBinding, dialog: BottomSheetDialog ->
                bindDialog(
                    binding as ActionBarBinding,
                    dialog,
                    onRewarded,
                    onGoPro,
                    getBodyTextOf(dialogType),
                    dialogType
                )
            }
        )
    ).also { analytics.logEventWithPairs("dialog_limit_shown", "type" to dialogType.enumToJson()) }
    
    /**
     * The returned Job comes straight from DialogStack, and showLimitPrompt hands it on to its own
     * caller.
     */
    private fun showDialog(dialogUi: DialogUi): Job {
        return dialogStack.showDialog(dialogUi)
    }
    
    /**
     * The body text is passed into showLimitDialog's title parameter, so it is the dialog body
     * string that ends up in binding.title.
     */
    private fun bindDialog(
        binding: ActionBarBinding,
        dialog: BottomSheetDialog,
        onRewarded: ((Int) -> Unit)?,
        onGoPro: ((BottomSheetDialog) -> Unit)?,
        body: String,
        type: DialogType
    ) = showLimitDialog(binding, dialog, onRewarded, onGoPro, body, type)
    
    private fun showLimitDialog(
        binding: ActionBarBinding,
        dialog: BottomSheetDialog,
        onRewarded: ((Int) -> Unit)?,
        onGoPro: ((BottomSheetDialog) -> Unit)?,
        title: String,
        type: DialogType
    ) {
        MutableLiveData(DialogType.LIMIT_DOWNLOAD).setValueIfChanged(type)
        val showProfessionalReview = RemoteConfig.isInAppReview
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        // The value is a remaining duration, not a local time of day
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        
        val countdown = MutableLiveData<Long>(0)
        val subtitleLive = countdown.map { dateFormat.format(Date(it)) }
        
        val rewardedState = mediation.mappedRewardedState
        // Feeds visibilityData, so whatever that binding shows stays hidden until the ad reaches
        // SUCCESS.
        val rewardedLoaded = rewardedState.map { it == LoadingState.SUCCESS }
        
        val watchButtonText = rewardedState.map {
            when (it) {
                // Any state other than LOADING or SUCCESS falls to the failed text, including
                // states before loading has started.
                LoadingState.LOADING -> getStringResource(R.string.buy_rewarded_video_loading)
                LoadingState.SUCCESS -> getStringResource(R.string.buy_rewarded_video_show)
                else -> getStringResource(R.string.buy_rewarded_video_failed)
            }
        }
        
        // Called after rewardedState is mapped, so the button text and visibility follow this load
        // from its first state change.
        mediation.loadRewarded()
        
        binding.apply {
            // The secondary flag comes from remote config, while the secondary button's click
            // starts the rewarded video.
            secondary = showProfessionalReview
            // Hidden only for the close-banner and bookmark limits, so those prompts offer no
            // upgrade button.
            primary = type != DialogType.LIMIT_CLOSEBANNER && type != DialogType.LIMIT_BOOKMARK
            this.title = title
            subtitle = getStringResource(R.string.buy_go_premium)
            this.subtitleData = subtitleLive
            this.titleData = watchButtonText
            itemData = rewardedState
            visibilityData = rewardedLoaded
            
            secondaryClickListener = View.OnClickListener {
                watchRewardedVideo(type)
            }
            primaryClickListener = View.OnClickListener {
                handleGoProClick(onGoPro, dialog, type)
            }
            
            // Applies the assigned variables and listeners now instead of on the next frame, so
            // the sheet does not first appear with empty fields.
            executePendingBindings()
        }
        
        startCountdown(dialog, countdown)
        
        // Steps run in a fixed order: the reward is granted before the sheet is dismissed, and the
        // flag is reset only after the success dialog has been queued.
        mediation.personalizedAds.observeWhenTrue(dialog) {
            // A missing appearance or successAmount grants 1.
            onRewarded?.invoke(findAppearence(type)?.successAmount ?: 1)
            dialog.dismissSheet()
            showSuccessDialog(type)
            mediation.personalizedAds.setValueIfChanged(false)
        }
    }
    
    /**
     * Types not in the list, and null, give an empty body.
     */
    private fun getBodyTextOf(type: DialogType?): String {
        return when (type) {
            DialogType.LIMIT_GIFCOMMENT -> getStringResource(R.string.dialog_limit_body_gifcomment)
            DialogType.LIMIT_DOWNLOAD -> getStringResource(R.string.dialog_limit_body_download)
            DialogType.LIMIT_BOOKMARK -> getStringResource(R.string.dialog_limit_body_bookmark)
            DialogType.LIMIT_SHARE -> getStringResource(R.string.dialog_limit_body_share)
            DialogType.LIMIT_CLOSEBANNER -> getStringResource(R.string.dialog_limit_body_banner)
            else -> ""
        }
    }
    
    /**
     * boxAmount is already a string. The close-banner text takes no format argument, so the amount
     * is not shown for that type.
     */
    private fun getSuccessBody(type: DialogType?, boxAmount: String): String {
        return when (type) {
            DialogType.LIMIT_GIFCOMMENT -> context.getString(R.string.dialog_limit_success_body_gifcomment, boxAmount)
            DialogType.LIMIT_DOWNLOAD -> context.getString(R.string.dialog_limit_success_body_download, boxAmount)
            DialogType.LIMIT_BOOKMARK -> context.getString(R.string.dialog_limit_success_body_bookmark, boxAmount)
            DialogType.LIMIT_SHARE -> context.getString(R.string.dialog_limit_success_body_share, boxAmount)
            // The only type whose success text is fetched without an amount.
            DialogType.LIMIT_CLOSEBANNER -> getStringResource(R.string.dialog_limit_success_body_banner)
            else -> ""
        }
    }
    
    private fun getTitleText(type: DialogType?): String {
        return when (type) {
            DialogType.LIMIT_GIFCOMMENT -> getStringResource(R.string.dialog_limit_title_gifcomment)
            DialogType.LIMIT_DOWNLOAD -> getStringResource(R.string.dialog_limit_title_download)
            DialogType.LIMIT_BOOKMARK -> getStringResource(R.string.dialog_limit_title_bookmark)
            DialogType.LIMIT_SHARE -> getStringResource(R.string.dialog_limit_title_share)
            DialogType.LIMIT_CLOSEBANNER -> getStringResource(R.string.dialog_limit_title_banner)
            else -> ""
        }
    }
    
    /**
     * Pushed as a separate LIMIT_COMPLETED entry on the DialogStack. Its images come from the
     * shared success fields of the config, not from the appearance of the limit type.
     */
    private fun showSuccessDialog(type: DialogType) {
        showDialog(
            DialogUi(
                type = DialogType.LIMIT_COMPLETED,
                format = DialogFormat.BOTTOM,
                title = getStringResource(R.string.dialog_limit_success_title),
                body = getSuccessBody(type, (findAppearence(type)?.successAmount ?: 1).toString()),
                imageUrl = getLimitConfig().successImage?.toFileServerUrl(),
                previewImageUrl = getLimitConfig().successPreviewImage?.toFileServerUrl(),
                cancelable = false,
                primaryButton = getStringResource(android.R.string.ok)
            )
        )
    }
    
    /**
     * Posts the milliseconds left until 23:59:59.000 local time about once a second. At 22:00:00
     * the diff is 7,199,000 ms, which the UTC formatter shows as 01:59:59.
     */
    private fun startCountdown(dialog: BottomSheetDialog, countdown: MutableLiveData<Long>) {
        // launchWhenResumed suspends the block while the sheet is not resumed. lifecycleScope
        // cancels it when the sheet is destroyed, and the loop depends on that to end.
        dialog.lifecycleScope.launchWhenResumed {
            // Runs off the main thread, so the value must go out through postValue rather than
            // setValue.
            withContext(Dispatchers.Default) {
                // Count down to the end of the current day
                val current = Calendar.getInstance()
                current.time = Date()
                current.set(Calendar.HOUR_OF_DAY, 23)
                current.set(Calendar.MINUTE, 59)
                current.set(Calendar.SECOND, 59)
                current.set(Calendar.MILLISECOND, 0)
                // Computed once per dialog and moved on to the next day's end only once the
                // current target has passed.
                var endOfDay = current.time.time
                
                while (true) {
                    // Throws on cancellation, so the endless loop ends as soon as the scope is
                    // cancelled, even between delays.
                    ensureActive()
                    val now = System.currentTimeMillis()
                    // Past 23:59:59.000 the target moves one day forward. At 23:59:59.500 the diff
                    // becomes about 86,399,500 ms and reads 23:59:59.
                    while (endOfDay < now) {
                        current.add(Calendar.DAY_OF_MONTH, 1)
                        endOfDay = current.time.time
                    }
                    val diff = (endOfDay - now)
                    countdown.postValue(diff)
                    delay(1000L)
                }
            }
        }
    }
    
    private fun watchRewardedVideo(type: DialogType) {
        analytics.logEventWithPairs("dialog_limit_rewarded_video", "type" to type.enumToJson())
        // The type's JSON name is passed to showRewarded, the same value logged in the analytics
        // event.
        mediation.showRewarded(type.enumToJson())
    }
    
    private fun handleGoProClick(onGoPro: ((BottomSheetDialog) -> Unit)?, dialog: BottomSheetDialog, type: DialogType) {
        analytics.logEventWithPairs("dialog_limit_go_pro", "type" to type.enumToJson())
        // The sheet is handed to the callback and not dismissed here, so the caller decides
        // whether to close it.
        onGoPro?.invoke(dialog)
    }
}
