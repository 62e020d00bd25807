/*
 * Exposes remotely delivered settings as typed Kotlin values, reading each one from RemoteValues
 * by its string key whenever a property is accessed. Flags become Booleans through toBoolean.
 * Numbers come from getInt. Structured settings are parsed from JSON with Gson, using TypeToken
 * subclasses nested in the same object, and many of them fall back to a default-constructed model
 * when the key is absent. Only tagConfig keeps state, caching its first parse. A second group
 * re-parses its keys each time refreshTrigger is set and publishes the result as LiveData, turning
 * any parse failure into a logged null.
 */
package app.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrito.app.core.rc.model.BuyButtonConfig
import com.ixrito.app.core.rc.model.DialogConfig
import com.ixrito.app.core.rc.model.EmergencyConfig
import com.ixrito.app.core.rc.model.FilterConfig
import com.ixrito.app.core.rc.model.GdprDialogInfo
import com.ixrito.app.core.rc.model.IntroConfig
import com.ixrito.app.core.rc.model.InviteConfig
import com.ixrito.app.core.rc.model.LimitDialogConfig
import com.ixrito.app.core.rc.model.LimitsConfig
import com.ixrito.app.core.rc.model.LoginConfig
import com.ixrito.app.core.rc.model.Mediation
import com.ixrito.app.core.rc.model.MediationSessionConfig
import com.ixrito.app.core.rc.model.PopularConfig
import com.ixrito.app.core.rc.model.RCBuyScreen
import com.ixrito.app.core.rc.model.RatingConfig
import com.ixrito.app.core.rc.model.RulesContent
import com.ixrito.app.core.rc.model.RulesContentItem
import com.ixrito.app.core.rc.model.RulesUser
import com.ixrito.app.core.rc.model.RulesUserItem
import com.ixrito.app.core.rc.model.ShareConfig
import com.ixrito.app.core.rc.model.ShopConfig
import com.ixrito.app.core.rc.model.StreamConfig
import com.ixrito.app.core.rc.model.TagConfig
import com.ixrito.app.core.rc.model.XAdConfig
import java.util.concurrent.TimeUnit
import logging.Logger
import parsing.IntParser

/**
 * Apart from tagConfig, every getter reads RemoteValues again on each access and builds a new Gson
 * instance. Callers therefore see the latest stored values, but they should avoid calling
 * JSON-backed getters in tight loops.
 */
object RemoteConfig {

    // Expiry time of the remote config in milliseconds (the remote value is given in hours, default 12)
    val remoteConfigExpireHours  get() = 60 * 60000 * (try { IntParser.parse(RemoteValues.getString("remote_config_expire_hours")) } catch (e: Exception) { Logger.instance.d(e); null } ?: 12).toLong()
    /**
     * getInt is used directly here, so any fallback for a missing or non-numeric value comes from
     * RemoteValues, not from this object.
     */
    val forceUpdateVersion  get() = RemoteValues.getInt("force_update_version")
    val remoteConfigFetchTime  get() = RemoteValues.getInt("remote_config_fetch_time")
    val remoteConfigFetchTimeSuccessful  get() = RemoteValues.getInt("remote_config_fetch_time_successful")

    // Basics

    val isAuthTokenEnabled get() = RemoteValues.getString("auth_token_enabled").toBoolean()
    /**
     * toBoolean is true only for the text "true", ignoring case. A missing key, "1" or "yes" all
     * read as false, so every flag in this group is off unless the remote value is exactly true.
     */
    val isForceGdpr  get() = RemoteValues.getString("force_gdpr").toBoolean()
    val isForwardGdpr  get() = RemoteValues.getString("forward_gdpr").toBoolean()
    val isInAppReview  get() = RemoteValues.getString("in_app_review").toBoolean()
    val isMediationAppBecomesActiveEnabled  get() = RemoteValues.getString("mediation_app_becomes_active_enabled").toBoolean()
    val isMediationBookmarkEnabled  get() = RemoteValues.getString("mediation_bookmark_enabled").toBoolean()
    val isMediationCommentOpenEnabled  get() = RemoteValues.getString("mediation_comment_open_enabled").toBoolean()
    val isMediationDetailsBannerEnabled  get() = RemoteValues.getString("mediation_details_banner_enabled").toBoolean()
    val isMediationDetailsEnabled  get() = RemoteValues.getString("mediation_details_enabled").toBoolean()
    val isMediationDownloadEnabled  get() = RemoteValues.getString("mediation_download_enabled").toBoolean()
    val isMediationMainEnabled  get() = RemoteValues.getString("mediation_main_enabled").toBoolean()
    val isMediationRewardedEnabled  get() = RemoteValues.getString("mediation_rewarded_enabled").toBoolean()
    val isMediationShareEnabled  get() = RemoteValues.getString("mediation_share_enabled").toBoolean()
    val isMediationTabswitchEnabled  get() = RemoteValues.getString("mediation_tabswitch_enabled").toBoolean()
    val isScreenshotProtection  get() = RemoteValues.getString("screenshot_protection").toBoolean()
    val isUploadLoggedIn  get() = RemoteValues.getString("upload_logged_in").toBoolean()
    val isUserTypeAd  get() = RemoteValues.getString("user_type_ad").toBoolean()
    val isUserTypeBuy  get() = RemoteValues.getString("user_type_buy").toBoolean()
    val isUserTypeChurn  get() = RemoteValues.getString("user_type_churn").toBoolean()

    val giphyApi get() = RemoteValues.getString("giphy_api")
    val minCommentCharacters get() = RemoteValues.getInt("min_comment_characters")
    val maxCommentCharacters get() = RemoteValues.getInt("max_comment_characters")
    val maxPreviewComments get() = RemoteValues.getInt("max_preview_comments")
    /**
     * The med_max_* keys are returned as raw strings and may be null. Nothing here validates or
     * parses them.
     */
    val medMaxBanner get() = RemoteValues.getString("med_max_banner")
    val medMaxInterstitial get() = RemoteValues.getString("med_max_interstitial")
    val medMaxNative get() = RemoteValues.getString("med_max_native")
    val medMaxRewardedVideo get() = RemoteValues.getString("med_max_rewarded_video")
    val medMaxStreamBanner get() = RemoteValues.getString("med_max_stream_banner")
    class MediationSessionConfigToken : TypeToken<MediationSessionConfig>()
    /**
     * A missing key or a JSON null falls back to MediationSessionConfig(0, 0). Malformed JSON is
     * not caught here, so the exception reaches the caller.
     */
    val mediationDisabledInSession get() = RemoteValues.getString("mediation_disabled_in_session")?.let { Gson().fromJson<MediationSessionConfig>(it, MediationSessionConfigToken().type) } ?: MediationSessionConfig(0, 0)
    val mediationInterstitialDetailsSwipe get() = RemoteValues.getInt("mediation_interstitial_details_swipe")
    val mediationMainIntervalInSeconds get() = RemoteValues.getInt("mediation_main_interval_in_seconds")
    /**
     * valueOf needs the exact, case-sensitive constant name. A missing key throws through !!, and
     * an unknown name such as "max" throws IllegalArgumentException. Both are caught and yield
     * Mediation.MAX, so this getter never fails.
     */
    val mediationType get() = try { Mediation.valueOf(RemoteValues.getString("mediation_type")!!) } catch (ignored: Exception) { Mediation.MAX }
    /**
     * Alias that re-evaluates mediationType on every read, with the same MAX fallback.
     */
    val mediation get() = mediationType
    val userNameLength get() = RemoteValues.getInt("user_name_length")
    val userNameMinLength get() = RemoteValues.getInt("user_name_min_length")
    val userStatusLength get() = RemoteValues.getInt("user_status_length")
    val uploadFileSize get() = RemoteValues.getInt("upload_file_size")
    val uploadTitleLength get() = RemoteValues.getInt("upload_title_length")
    val spanCount get() = RemoteValues.getInt("span_count")
    class XAdConfigToken : TypeToken<XAdConfig>()
    /**
     * The elvis covers both a missing key and a JSON null, so callers always get an XAdConfig.
     */
    val xAdConfig get() = RemoteValues.getString("xad_config")?.let { Gson().fromJson<XAdConfig>(it, XAdConfigToken().type) } ?: XAdConfig()

    // Onboarding

    val onboardingAppDialog get() = RemoteValues.getString("onboarding_app_dialog")?.let { Gson().fromJson<IntroConfig>(it, OnboardingAppDialogToken().type) }
    val onboardingDetailDialog get() = RemoteValues.getString("onboarding_detail_dialog")?.let { Gson().fromJson<IntroConfig>(it, OnboardingDetailDialogToken().type) }
    val onboardingLoginDialog get() = RemoteValues.getString("onboarding_login_dialog")?.let { Gson().fromJson<IntroConfig>(it, OnboardingLoginDialogToken().type) }
    val onboardingNotificationDialog get() = RemoteValues.getString("onboarding_notification_dialog")?.let { Gson().fromJson<DialogConfig>(it, OnboardingNotificationDialogToken().type) }

    // Configs

    class AbTestHeaderToken : TypeToken<String>()
    /**
     * The value goes through Gson as a JSON string instead of being returned raw. A stored
     * "\"abc\"" therefore yields abc without the quotes.
     */
    val abTestHeader get() = RemoteValues.getString("ab_test_header")?.let { Gson().fromJson<String>(it, AbTestHeaderToken().type) }

    val appConfigHost get() = RemoteValues.getString("app_config_host")
    val appConfigStatus get() = RemoteValues.getString("app_config_status")

    /**
     * Used only by buyButtonConfigLive below. There is no plain getter for this key.
     */
    class BuyButtonConfigToken : TypeToken<BuyButtonConfig>()

    /**
     * Used only by rcBuyScreenLive, which reads the key buy_panel_config.
     */
    class RCBuyScreenToken : TypeToken<RCBuyScreen>()
    val buyPanelTagsVersion get() = RemoteValues.getString("buy_panel_tags_version")

    val defaultSharePreviewImage get() = RemoteValues.getString("default_share_preview_image")

    val otherApps get() = RemoteValues.getString("other_apps")

    class PopularConfigToken : TypeToken<PopularConfig>()
    /**
     * Returns null when the key is absent, so callers must handle a missing popular config.
     */
    val popularConfig get() = RemoteValues.getString("popular_config")?.let { Gson().fromJson<PopularConfig>(it, PopularConfigToken().type) }

    class PurchasedDialogToken : TypeToken<DialogConfig>()
    val purchasedDialog get() = RemoteValues.getString("purchased_dialog")?.let { Gson().fromJson<DialogConfig>(it, PurchasedDialogToken().type) }

    class RatingConfigToken : TypeToken<RatingConfig>()
    /**
     * Falls back to RatingConfig() when the key is missing, so rating is never null.
     */
    val rating get() = RemoteValues.getString("rating")?.let { Gson().fromJson<RatingConfig>(it, RatingConfigToken().type) } ?: RatingConfig()

    class ReviewDoneDialogToken : TypeToken<DialogConfig>()
    val reviewDoneDialog get() = RemoteValues.getString("review_done_dialog")?.let { Gson().fromJson<DialogConfig>(it, ReviewDoneDialogToken().type) }

    val shareIosId get() = RemoteValues.getString("share_ios_id")

    val shareIosPackage get() = RemoteValues.getString("share_ios_package")

    val shareMessage get() = RemoteValues.getString("share_message")

    val shareType get() = RemoteValues.getString("share_type")

    class ShopConfigToken : TypeToken<ShopConfig>()
    /**
     * Null when absent; unlike shareConfig, there is no default object here.
     */
    val shopConfig get() = RemoteValues.getString("shop_config")?.let { Gson().fromJson<ShopConfig>(it, ShopConfigToken().type) }

    val supportMail get() = RemoteValues.getString("support_mail")

    class UploadDialogDoneToken : TypeToken<DialogConfig>()
    /**
     * Every upload dialog getter in this run returns null when its key is missing. Callers decide
     * whether to show nothing.
     */
    val uploadDialogDone get() = RemoteValues.getString("upload_dialog_done")?.let { Gson().fromJson<DialogConfig>(it, UploadDialogDoneToken().type) }

    class UploadDialogProgressToken : TypeToken<DialogConfig>()
    val uploadDialogProgress get() = RemoteValues.getString("upload_dialog_progress")?.let { Gson().fromJson<DialogConfig>(it, UploadDialogProgressToken().type) }

    class UploadLevelBanDialogToken : TypeToken<DialogConfig>()
    val uploadLevelBanDialog get() = RemoteValues.getString("upload_level_ban_dialog")?.let { Gson().fromJson<DialogConfig>(it, UploadLevelBanDialogToken().type) }

    class UploadLevelNotTrustedDialogToken : TypeToken<DialogConfig>()
    val uploadLevelNotTrustedDialog get() = RemoteValues.getString("upload_level_not_trusted_dialog")?.let { Gson().fromJson<DialogConfig>(it, UploadLevelNotTrustedDialogToken().type) }

    class UploadLevelNotTrustedInfoDialogToken : TypeToken<DialogConfig>()
    val uploadLevelNotTrustedInfoDialog get() = RemoteValues.getString("upload_level_not_trusted_info_dialog")?.let { Gson().fromJson<DialogConfig>(it, UploadLevelNotTrustedInfoDialogToken().type) }

    class UploadLevelTrustedDialogToken : TypeToken<DialogConfig>()
    val uploadLevelTrustedDialog get() = RemoteValues.getString("upload_level_trusted_dialog")?.let { Gson().fromJson<DialogConfig>(it, UploadLevelTrustedDialogToken().type) }

    // Intervals

    class CheckNewItemsIntervalToken : TypeToken<Int>()

    /**
     * Used only by mediationIntervalLive.
     */
    class MediationIntervalToken : TypeToken<Int>()

    // Rules

    class RulesContentToken : TypeToken<RulesContent>()
    val rulesContent get() = RemoteValues.getString("rules_content")?.let { Gson().fromJson<RulesContent>(it, RulesContentToken().type) }
    /**
     * Keeps only rule items whose ruleId and reason are both non-null. Three items with one
     * missing reason give two. A missing config or missing content list gives an empty list, never
     * null.
     */
    val filteredContentRules: List<RulesContentItem> get() = rulesContent?.content?.filter { it.ruleId != null && it.reason != null } ?: emptyList()

    class RulesUserToken : TypeToken<RulesUser>()
    val rulesUser get() = RemoteValues.getString("rules_user")?.let { Gson().fromJson<RulesUser>(it, RulesUserToken().type) }
    /**
     * Same filtering as filteredContentRules, applied to the user rules list, with the same
     * empty-list fallback.
     */
    val filteredUserRules: List<RulesUserItem> get() = rulesUser?.rules?.filter { it.ruleId != null && it.reason != null } ?: emptyList()

    class EmergencyConfigToken : TypeToken<EmergencyConfig>()
    /**
     * Null when the key is absent.
     */
    val emergency get() = RemoteValues.getString("emergency")?.let { Gson().fromJson<EmergencyConfig>(it, EmergencyConfigToken().type) }

    class FilterConfigToken : TypeToken<FilterConfig>()

    class GdprDialogInfoToken : TypeToken<GdprDialogInfo>()
    val gdprDialog get() = RemoteValues.getString("gdpr_dialog")?.let { Gson().fromJson<GdprDialogInfo>(it, GdprDialogInfoToken().type) }

    val revenueCatKey get() = RemoteValues.getString("revenue_cat_key")

    class ShareConfigToken : TypeToken<ShareConfig>()
    /**
     * Defaults to ShareConfig() so callers never need a null check.
     */
    val shareConfig get() = (RemoteValues.getString("share_config")?.let { Gson().fromJson<ShareConfig>(it, ShareConfigToken().type) } ?: ShareConfig())

    // Features

    val isFrescoNonNative get() = RemoteValues.getString("fresco_non_native").toBoolean()

    class InviteConfigToken : TypeToken<InviteConfig>()
    /**
     * Defaults to InviteConfig() when missing, while inviteDialog below stays nullable.
     */
    val invite get() = (RemoteValues.getString("invite")?.let { Gson().fromJson<InviteConfig>(it, InviteConfigToken().type) } ?: InviteConfig())

    class InviteDialogToken : TypeToken<DialogConfig>()
    val inviteDialog get() = RemoteValues.getString("invite_dialog")?.let { Gson().fromJson<DialogConfig>(it, InviteDialogToken().type) }

    class LimitDialogConfigToken : TypeToken<LimitDialogConfig>()
    /**
     * A missing key yields LimitDialogConfig().
     */
    val limitDialogConfig get() = RemoteValues.getString("limit_dialog_config")?.let { Gson().fromJson<LimitDialogConfig>(it, LimitDialogConfigToken().type) } ?: LimitDialogConfig()

    class LimitsConfigToken : TypeToken<LimitsConfig>()
    /**
     * A missing key yields LimitsConfig().
     */
    val limits get() = RemoteValues.getString("limits")?.let { Gson().fromJson<LimitsConfig>(it, LimitsConfigToken().type) } ?: LimitsConfig()

    class LoginConfigToken : TypeToken<LoginConfig>()
    /**
     * A missing key yields LoginConfig().
     */
    val login get() = RemoteValues.getString("login")?.let { Gson().fromJson<LoginConfig>(it, LoginConfigToken().type) } ?: LoginConfig()

    class OnboardingAppDialogToken : TypeToken<IntroConfig>()
    class OnboardingDetailDialogToken : TypeToken<IntroConfig>()
    class OnboardingLoginDialogToken : TypeToken<IntroConfig>()
    class OnboardingNotificationDialogToken : TypeToken<DialogConfig>()

    val privacy get() = RemoteValues.getString("privacy")

    class StreamConfigToken : TypeToken<StreamConfig>()
    /**
     * A missing key yields StreamConfig().
     */
    val streamConfig get() = (RemoteValues.getString("stream_config")?.let { Gson().fromJson<StreamConfig>(it, StreamConfigToken().type) } ?: StreamConfig())

    class TagConfigToken : TypeToken<TagConfig>()
    /**
     * Holds the first tagConfig result for the life of the process. Later changes to tag_config or
     * refreshTrigger are not picked up.
     */
    private var cachedTagConfig: TagConfig? = null
    // Parsed once, then served from the cache
    val tagConfig: TagConfig
        get() {
            // Only the first read that finds the cache empty parses JSON. After that, the cached
            // object is returned.
            if (cachedTagConfig == null) {
                // The elvis makes the stored value non-null even for a missing key, so later reads
                // skip the parse.
                cachedTagConfig = RemoteValues.getString("tag_config")?.let { Gson().fromJson<TagConfig>(it, TagConfigToken().type) } ?: TagConfig()
            }
            // cachedTagConfig is a mutable property, so the compiler cannot smart-cast it after
            // the check. The elvis only satisfies the non-null return type.
            return cachedTagConfig ?: TagConfig()
        }

    val terms get() = RemoteValues.getString("terms")

    // LiveData

    val refreshTrigger = MutableLiveData(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString())

    // The live values are parsed again whenever the refresh trigger changes
    val buyButtonConfigLive: LiveData<BuyButtonConfig?> = refreshTrigger.map {
        // The try turns malformed JSON into null, so observers cannot tell a bad value from a
        // missing key.
        try {
            // Reads buy_button_config fresh on each trigger, so updated remote values appear after
            // the next refresh.
            RemoteValues.getString("buy_button_config")?.let { json -> Gson().fromJson<BuyButtonConfig>(json, BuyButtonConfigToken().type) }
        } catch (e: Exception) {
            // Logs the failure before emitting null, which is the only trace of a parse error.
            Logger.instance.d(e)
            null
        }
    }

    /**
     * Reads the same key as mediationMainIntervalInSeconds, but parses it as JSON through Gson. A
     * stored "30" gives 30, while "abc" throws, is logged, and gives null.
     */
    val mediationIntervalLive: LiveData<Int?> = refreshTrigger.map {
        try {
            RemoteValues.getString("mediation_main_interval_in_seconds")?.let { json -> Gson().fromJson<Int>(json, MediationIntervalToken().type) }
        } catch (e: Exception) {
            Logger.instance.d(e)
            null
        }
    }

    /**
     * Reads buy_panel_config, whose name differs from the property, into the RCBuyScreen model.
     */
    val rcBuyScreenLive: LiveData<RCBuyScreen?> = refreshTrigger.map {
        // Any Gson failure, including a type mismatch, lands in the catch and emits null.
        try {
            RemoteValues.getString("buy_panel_config")?.let { json -> Gson().fromJson<RCBuyScreen>(json, RCBuyScreenToken().type) }
        } catch (e: Exception) {
            Logger.instance.d(e)
            null
        }
    }

    /**
     * Reads the key tag_filter, which is separate from tag_config. It is therefore re-parsed on
     * each trigger, while tagConfig stays cached.
     */
    val filterConfigLive: LiveData<FilterConfig?> = refreshTrigger.map {
        // The same catch-log-null pattern keeps a bad filter value from crashing the observer.
        try {
            RemoteValues.getString("tag_filter")?.let { json -> Gson().fromJson<FilterConfig>(json, FilterConfigToken().type) }
        } catch (e: Exception) {
            Logger.instance.d(e)
            null
        }
    }

    /**
     * Emits null when check_new_items_interval is missing or is not a JSON integer. Observers must
     * supply their own default.
     */
    val checkNewItemsIntervalLive: LiveData<Int?> = refreshTrigger.map {
        try {
            // Parsed through Gson as an Int, like mediationIntervalLive.
            RemoteValues.getString("check_new_items_interval")?.let { json -> Gson().fromJson<Int>(json, CheckNewItemsIntervalToken().type) }
        } catch (e: Exception) {
            Logger.instance.d(e)
            null
        }
    }

}
