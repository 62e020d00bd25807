/*
 * Builds share links and opens share sheets for items, filters and tags. Deep links are built from
 * string resources with the language and user id, wrapped in Firebase Dynamic Links builders and
 * shortened in buildShortLink. Each public get...ShareUri or get...ShareLink function falls back
 * to the plain deep link when shortening throws. Sharing flows from share to shareFile or
 * shareLink/shareText, and then to startShareChooser, which either opens a chooser or targets one
 * package, and counts the share in AppPrefs once it launches. Media is either copied into a cache
 * file for FileProvider sharing or queued with DownloadManager into public storage, and
 * RemoteConfig and UserUtil are read fresh at every call.
 */
package app.util2

import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.format.Formatter
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.billing.UserUtil
import logging.Logger
import app.prefs.AppPrefs
import app.remoteconfig.RemoteConfig
import app.state2.ItemDb
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.ixrito.app.R
import com.ixrito.app.core.rc.model.ShareContent
import com.ixrito.app.core.rc.model.ShareType
import com.ixrito.app.net.data.getImageUri
import com.ixrito.app.net.data.getShareablePreview
import com.ixrito.app.net.data.getSharingUrl
import com.ixrito.app.net.data.getType
import com.ixrito.app.net.data.isImage
import com.ixrito.app.net.data.container.Filter
import com.ixrito.app.net.data.container.Item
import com.ixrito.app.net.data.container.ItemType
import com.ixrito.app.net.data.container.Tag
import com.ixrito.app.receiver.ShareReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale
import java.util.Random
import kotlin.math.abs

fun Context.buildTagDeepLink(
    code: Int? = null,
    hl: String = Locale.getDefault().language,
    uid: String = UserUtil.getUserIdValue().toString()
): String =
    ("https://" + getString(R.string.deep_link_tag) + "?hl=" + hl + "&userId=" + uid)
        .replace("{tagId}", code.toString(), true)

/**
 * Same shape as buildTagDeepLink, but it fills "{filterId}". Only the two filter share functions
 * below call it.
 */
private fun Context.buildFilterDeepLink(
    code: Int? = null,
    hl: String = Locale.getDefault().language,
    uid: String = UserUtil.getUserIdValue().toString()
): String =
    ("https://" + getString(R.string.deep_link_filter) + "?hl=" + hl + "&userId=" + uid)
        .replace("{filterId}", code.toString(), true)

/**
 * Same shape as the tag builder, but it fills "{itemId}". getItemShareUri and getItemShareLink use
 * it.
 */
fun Context.buildItemDeepLink(
    code: Int? = null,
    hl: String = Locale.getDefault().language,
    uid: String = UserUtil.getUserIdValue().toString()
): String =
    ("https://" + getString(R.string.deep_link_item) + "?hl=" + hl + "&userId=" + uid)
        .replace("{itemId}", code.toString(), true)

// App name without spaces and ampersands, used as folder and file prefix
private fun Context.getSafeAppName(): String =
    getString(R.string.app_name).replace(" ", "").replace("&", "")

/**
 * Tags are joined with single spaces, so an empty tag list gives an empty string.
 */
internal fun ItemDb.joinTagNames(): String =
    tags.joinToString(separator = " ")

/**
 * The joined tags are used only when title is empty, and then " - " and the id are appended.
 * Example: empty title, tags cat and dog, id 3 gives "cat dog - 3".
 */
internal fun ItemDb.formatTagTitle(): String =
    (if (title.isEmpty()) joinTagNames() else title) + " - " + id

/**
 * Any type other than VIDEO or GIF is labelled IMAGE.
 */
internal fun Item.getItemTypeLabel(): String =
    when (getType()) {
        ItemType.VIDEO -> "VIDEO"
        ItemType.GIF -> "GIF"
        else -> "IMAGE"
    }

/**
 * Same mapping as getItemTypeLabel, applied to the stored ItemDb record.
 */
internal fun ItemDb.getTagTypeLabel(): String =
    when (getType()) {
        ItemType.VIDEO -> "VIDEO"
        ItemType.GIF -> "GIF"
        else -> "IMAGE"
    }

internal fun ShareContent.getShareLinkText(): String =
    if (!RemoteConfig.shareConfig.includeHttps) {
        link?.toString()?.replace("https://", "") ?: ""
    } else {
        link?.toString() ?: ""
    }

/**
 * Files are cached by name, and an existing file is reused without downloading it again. On
 * failure the error is logged, any partial file is deleted and the same File is still returned, so callers cannot assume
 * it exists. Example: app name "My App" and path ending "a.mp4" give "my_app_a.mp4". A URL with no
 * path segments gives "my_app_tmp".
 */
internal suspend fun getLocalFile(item: Item, context: Context): File = withContext(Dispatchers.IO) {
    val url = item.getSharingUrl()
    // mkdir returns false when the folder already exists, and that result is ignored, so the call
    // just ensures the share folder is present.
    val cacheDir = File(context.cacheDir, "share").apply { mkdir() }
    val safeAppName = context.getString(R.string.app_name).lowercase(Locale.getDefault()).replace(" ", "_")
    // Only the last path segment names the cache file, so two URLs that end in the same segment
    // map to the same cached file.
    val fileName = Uri.parse(url).pathSegments.lastOrNull() ?: "tmp"
    val localFile = File(cacheDir, "${safeAppName}_$fileName")

    // Existence is the only check, so a file left by an earlier call is returned without checking
    // its size or content.
    if (!localFile.exists()) {
        Logger.log("Local file is not available: $localFile")
        try {
            val input = URL(url).openStream()
            val output = FileOutputStream(localFile)
            input.use {
                output.use {
                    input.copyTo(output)
                }
            }
            input.close()
            output.close()
            Logger.log("Local file downloaded (${Formatter.formatFileSize(context, localFile.length())}: $localFile)")
        } catch (ex: Exception) {
            Logger.logError(ex)
            // Deleting here keeps a half-written file from passing the exists check on the next
            // call.
            localFile.delete()
        }
    } else {
        Logger.log("Local file is already available: $localFile")
    }
    return@withContext localFile
}

/**
 * LINK shares only the link text. Every other type, including FILE_AND_LINK, goes through
 * shareFile, which needs shareContent.file.
 */
fun Activity.share(shareContent: ShareContent) {
    when (shareContent.type) {
        ShareType.LINK -> shareLink(shareContent)
        else -> shareFile(shareContent)
    }
}

private fun Activity.shareFile(shareContent: ShareContent) {
    val shareConfig = RemoteConfig.shareConfig
    // getUriForFile throws IllegalArgumentException when no provider with this authority is
    // configured for the file's location.
    val authority = packageName + ".fileprovider"

    // A null file returns quietly, and no chooser is shown.
    val uri = FileProvider.getUriForFile(this, authority, shareContent.file ?: return)
    val type = contentResolver.getType(uri) ?: "*/*"
    // Logged-in users get no text. Otherwise FILE_AND_LINK picks a personalized or a plain link
    // template, and every other type uses the fixed shareMessage.
    val message = when {
        UserUtil.isLoggedIn -> null
        shareConfig.shareType == ShareType.FILE_AND_LINK -> {
            val levelName = UserUtil.storedUserName
            // The personalized text needs both a stored name and an email account; "#NAME" and
            // "#LINK" are filled in. A null template gives a null message, and the file is shared
            // without text.
            if (levelName != null && UserUtil.isEmailUser()) {
                shareConfig.shareMessagePersonalized?.replace(
                    "#NAME", levelName)
                    ?.replace("#LINK", shareContent.getShareLinkText())
            } else {
                shareConfig.shareMessageLink?.replace(
                    "#LINK", shareContent.getShareLinkText())
            }
        }
        else -> shareConfig.shareMessage
    }
    Logger.log("Share[URI]: $uri")
    Logger.log("Share[${shareContent.type}] type: $type msg: $message")
    val shareIntentBuilder = ShareCompat.IntentBuilder(this)
        .setText(message)
        .setHtmlText(message)
        .setStream(uri)
        .setChooserTitle(R.string.detail_share_app_chooser)
        .setType(type)
    // getIntent returns the plain send intent, not a chooser; the chooser is wrapped around it
    // later in startShareChooser.
    val intent = shareIntentBuilder.getIntent()

    // EXTRA_TEXT is set only when there is a message, while EXTRA_TITLE is set even when the
    // message is null.
    if (message != null) {
        intent.putExtra(Intent.EXTRA_TEXT, message)
    }
    intent.putExtra(Intent.EXTRA_TITLE, message)
    // The data URI together with the read grant lets the receiving app open the content URI
    // without storage permission.
    intent.setDataAndType(uri, type)
    // Assigning flags replaces any flags the builder set, leaving only the read grant.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    // A non-empty packageName on the content sends the share straight to that app instead of
    // showing a chooser.
    startShareChooser(type, intent, shareContent.packageName)
}

private fun Activity.shareLink(shareContent: ShareContent) {
    shareText(shareContent.getShareLinkText(), shareContent.packageName)
}

/**
 * A null receiver returns at once, so callers can pass an activity reference that may be null.
 */
fun Activity?.shareDefaultMessage() {
    if (this == null) return
    val shareMessage = RemoteConfig.shareMessage
    val shareIntentBuilder = ShareCompat.IntentBuilder(this)
        .setText(shareMessage)
        .setHtmlText(shareMessage)
        .setType("text/plain")
    val intent = shareIntentBuilder.getIntent()
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    startShareChooser("text/plain", intent)
}

/**
 * Logged-in users see shareText as both plain and HTML text. Others see shareText as plain text
 * and the RemoteConfig default message as HTML text.
 */
fun Activity.shareText(shareText: String, packageName: String? = null) {
    val shareMessage = if (UserUtil.isLoggedIn) shareText else RemoteConfig.shareMessage
    val shareIntentBuilder = ShareCompat.IntentBuilder(this)
        .setText(shareText)
        .setHtmlText(shareMessage)
        .setType("text/plain")
    val shareIntent = shareIntentBuilder.getIntent()
    startShareChooser("text/plain", shareIntent, packageName)
    Logger.log("SHARE[text/plain] msg: $shareText title: $shareText")
}

/**
 * With no packageName, the share goes through a system chooser. When hasLollipopMR1 holds, the
 * chooser gets an IntentSender to ShareReceiver carrying the MIME type, so the receiver is told
 * which target was picked.
 */
fun Activity.startShareChooser(mime: String?, shareIntent: Intent, packageName: String? = null) {
    var intent = shareIntent
    if (packageName.isNullOrEmpty()) {
        val sharedIntent = if (BuildVersion.hasLollipopMR1()) {
            val receiverIntent = Intent(this, ShareReceiver::class.java).apply { putExtra("MIME", mime) }
            // FLAG_IMMUTABLE exists only from API 23, so it is added only when hasM holds.
            val pendingIntent = if (BuildVersion.hasM()) {
                // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one
                // PendingIntent and overwrite its MIME extra with the latest value.
                PendingIntent.getBroadcast(
                    this, 0, receiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(this, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            val pendingIntentBroadcast = pendingIntent.intentSender
            Intent.createChooser(shareIntent, getString(R.string.detail_share_app_chooser), pendingIntentBroadcast).apply {
                putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://" + applicationContext.packageName)
                if (BuildVersion.hasWhatsAppShare()) {
                    putExtra(Intent.EXTRA_COMPONENT_NAME, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"))
                }
                if (BuildVersion.hasExcludedTargets()) {
                    // Hide targets that are not useful for sharing
                    val componentNames = arrayOf(
                        ComponentName(application.packageName, "com.ixrito.app.ui.feature.homeactivity.HomeActivity"),
                        ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.uploadtoalbum.UploadContentActivity"),
                        ComponentName("com.google.android.apps.docs", "com.google.android.apps.docs.shareitem.UploadMenuActivity")
                    )
                    // The system chooser honours EXTRA_EXCLUDE_COMPONENTS from API 24 on. The list
                    // includes this app's own HomeActivity, so the app does not offer itself as a
                    // target.
                    putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, componentNames)
                }
            }.also { Logger.log("Share with PendingIntent") }
        } else {
            // This path opens a plain chooser with no callback, referrer or exclusions.
            Intent.createChooser(shareIntent, getString(R.string.detail_share_app_chooser)).also {
                Logger.log("Share without PendingIntent")
            }
        }
        intent = sharedIntent
    } else {
        // Here intent still refers to shareIntent, so setting its package opens that app directly
        // with no chooser.
        withActivity {
            shareIntent.setPackage(packageName)
            Logger.log("Share with packageName $packageName")
        }
    }

    // A launch failure, such as ActivityNotFoundException when the package is not installed, is
    // logged and swallowed. The share counter grows only when startActivity returns normally.
    try {
        // For a chooser this read grant goes on the outer intent, which is the one actually
        // started.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
        AppPrefs.instance.incrementItemsShared()
        Logger.log("Share done")
    } catch (t: Exception) {
        Logger.logError(t)
    }
}

/**
 * Returns false when shareUrl is empty, DownloadManager is unavailable or enqueue throws. True
 * means only that the download was queued, not that it finished.
 */
fun Item.saveItemToDownloads(context: Context): Boolean {
    if (shareUrl.isEmpty()) return false

    val fileUrl = getSharingUrl()
    // Items that are not images go to Movies.
    val folderName = if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES

    val safeAppName = context.getSafeAppName()
    // The name is the text after the last slash. Example: a URL ending in "/b.jpg" with app name
    // "My & Co" gives "MyCo_b.jpg", saved as MyCo/MyCo_b.jpg inside the chosen public folder.
    var fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)
    try {
        // When the URL ends with a slash, a random number replaces the missing file name.
        fileName = if (fileName.isNotEmpty()) "${safeAppName}_$fileName" else "${safeAppName}_${abs(Random().nextInt())}"
    } catch (ex: Exception) {
        Logger.logError(ex)
    }

    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
    downloadManager ?: return false
    val uri: Uri = Uri.parse(fileUrl)

    val request = DownloadManager.Request(uri)
    request.setDescription(context.getString(R.string.app_name))
    try {
        // setDestinationInExternalPublicDir throws IllegalStateException when the public directory
        // cannot be used. The error is logged, and the request is still queued without that
        // destination.
        request.setDestinationInExternalPublicDir(folderName, "$safeAppName/$fileName")
        Logger.log("Save file to: <29 $folderName subPath: $safeAppName/$fileName")
    } catch(ex: Exception) {
        Logger.logError(ex)
    }
    request.allowScanningByMediaScanner()
    // The notification is shown while the download runs and stays after it completes.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    return try {
        downloadManager.enqueue(request)
        true
    } catch (ex: Exception) {
        Logger.logError(ex)
        false
    }
}

/**
 * Without a configured shareLinkDomain, the long dynamic link is returned with no network call.
 * Otherwise Tasks.await blocks the calling thread and throws on the main thread, so callers either
 * move off main or catch the failure.
 */
private fun DynamicLink.Builder.buildShortLink(): Uri {
    val shareDomain = RemoteConfig.shareConfig.shareLinkDomain
    shareDomain ?: return this.buildDynamicLink().uri
    val notEncodedDomain = RemoteConfig.shareConfig.shareLinkDomainNotEncoded
    val shortLinkTask = setDomainUriPrefix(shareDomain)
        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
    Tasks.await(shortLinkTask)
    // When the result carries no short link, the long link built from this same builder is used.
    var shortLink = shortLinkTask.result.shortLink ?: this.buildDynamicLink().uri
    if (shortLinkTask.isSuccessful) {
        Logger.log("created short links: " + shortLink + " -> flowchartLink: " +
                    shortLinkTask.result.previewLink + " shareDomain: " + shareDomain)
            // For a punycode domain with a readable form configured, that domain text inside the
            // short link is swapped, so the shared link shows the readable host.
            if (shareDomain.contains("xn--") && notEncodedDomain != null) {
                // Replace the punycode domain with its readable form
                val domainEncoded = shortLink.toString()
                val domainNoEncoded = domainEncoded.replace(shareDomain, notEncodedDomain)
                shortLink = Uri.parse(domainNoEncoded)
            }
    } else {
        val exception = shortLinkTask.exception
        Logger.logError(exception)
    }
    return shortLink
}

/**
 * Filter links have no Android fallback URL and force the redirect. Analytics carry campaign
 * "filter", the filter name and its id. The preview title is the uppercased name, or the
 * configured title when the name is empty, and the configured description wins over filter.desc.
 */
private fun filterDynamicLink(detailLink: String, previewImageUrl: String, filter: Filter): DynamicLink.Builder =
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(detailLink))
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .setIosParameters(DynamicLink.IosParameters.Builder(RemoteConfig.shareIosPackage)
                        .setAppStoreId(RemoteConfig.shareIosId).build())
                .setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder()
                        .setForcedRedirectEnabled(true).build())
                .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setCampaign("filter").setSource("share")
                        .setMedium(filter.name).setContent(filter.filterId.toString()).build())
                .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(if (filter.name.isEmpty()) RemoteConfig.shareConfig.shareTitle ?: ""
                        else filter.name.uppercase(Locale.getDefault()))
                        .setDescription(RemoteConfig.shareConfig.shareDescription ?: filter.desc)
                        .setImageUrl(Uri.parse(previewImageUrl)).build())

/**
 * Unlike filter and tag links, item links fall back to the deep link itself on Android, iPhone and
 * iPad. The title replaces "#TITLE" in the configured title with the item title, or is the item
 * title alone, and the medium is the type label in lowercase.
 */
private fun itemDynamicLink(detailLink: String, imageItem: Item): DynamicLink.Builder =
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(detailLink))
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder()
                        .setFallbackUrl(Uri.parse(detailLink)).build())
                .setIosParameters(DynamicLink.IosParameters.Builder(RemoteConfig.shareIosPackage)
                        .setAppStoreId(RemoteConfig.shareIosId)
                        .setFallbackUrl(Uri.parse(detailLink))
                        .setIpadFallbackUrl(Uri.parse(detailLink)).build())
                .setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder()
                        .setForcedRedirectEnabled(true).build())
// For google analytics
// utm_source -> setSource
// utm_medium -> setMedium
// utm_campaign -> setCampaign
// utm_term -> setTerm
// utm_content -> setContent
                .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder()
                        .setCampaign("item").setSource("share")
                        .setMedium(when (imageItem.getType()) {
                            ItemType.VIDEO -> "video"
                            ItemType.GIF -> "gif"
                            else -> "image"
                        })
                        .setContent(imageItem.id.toString()).build())
                .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(RemoteConfig.shareConfig.shareTitle?.replace("#TITLE", imageItem.title) ?: imageItem.title)
                        .setDescription(RemoteConfig.shareConfig.shareDescription ?: "")
                        .setImageUrl(Uri.parse(imageItem.getShareablePreview())).build())

/**
 * The tag preview image falls back to the deep link URL when the tag has no image. The description
 * tries the configured text, then tag.desc, then an empty string.
 */
private fun tagDynamicLink(detailLink: String, tag: Tag): DynamicLink.Builder =
    FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(detailLink))
        .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
        .setIosParameters(DynamicLink.IosParameters.Builder(RemoteConfig.shareIosPackage)
            .setAppStoreId(RemoteConfig.shareIosId).build())
        .setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder()
            .setForcedRedirectEnabled(true).build())
        .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder()
            .setCampaign("tag").setSource("share")
            .setMedium(tag.name).setContent(tag.id.toString()).build())
        .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder()
            .setTitle(if (tag.name.isEmpty()) RemoteConfig.shareConfig.shareTitle ?: ""
                      else tag.name.uppercase(Locale.getDefault()))
            .setDescription(RemoteConfig.shareConfig.shareDescription ?: tag.desc ?: "")
            .setImageUrl(tag.getImageUri() ?: Uri.parse(detailLink)).build())

/**
 * Shortens on the calling thread; any failure, including Tasks.await rejecting a main-thread call,
 * is logged and the plain deep link is returned. The preview image is always the RemoteConfig
 * default, never one per filter.
 */
infix fun Filter.getFilterShareUri(context: Context): Uri {
    val deepLink = context.buildFilterDeepLink(filterId)
    val previewImage = RemoteConfig.defaultSharePreviewImage
    var shortLink = Uri.parse(deepLink)
    try {
        shortLink = filterDynamicLink(deepLink, previewImage, this).buildShortLink()
    } catch (ex: Exception) {
        Logger.logError(ex)
    }
    Logger.log("Share filter: " + filterId + " link: " + deepLink + " to " + shortLink)
    return shortLink
}

/**
 * Suspending form: shortening runs on Dispatchers.Default, so the await blocks a pool thread
 * instead of the caller. The captured var is read only after withContext returns, so it holds the
 * final value.
 */
suspend infix fun Filter.getFilterShareLink(context: Context): Uri {
    val deepLink = context.buildFilterDeepLink(filterId)
    val previewImage = RemoteConfig.defaultSharePreviewImage
    var shortLink = Uri.parse(deepLink)
    withContext(Dispatchers.Default) {
        try {
            shortLink = filterDynamicLink(deepLink, previewImage, this@getFilterShareLink).buildShortLink()
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }
    Logger.log("Share filter: " + filterId + " link: " + deepLink + " to " + shortLink)
    return shortLink
}

/**
 * Like getFilterShareUri, it blocks the calling thread while shortening, and it gives the long
 * deep link when called on the main thread.
 */
infix fun Item.getItemShareUri(context: Context): Uri {
    val deepLink = context.buildItemDeepLink(id)
    var shortLink = Uri.parse(deepLink)
    try {
        shortLink = itemDynamicLink(deepLink, this).buildShortLink()
    } catch (ex: Exception) {
        Logger.logError(ex)
    }
    Logger.log("Share: " + deepLink + " to " + shortLink)
    return shortLink
}

/**
 * Suspending form of getItemShareUri; the blocking await runs on Dispatchers.Default, and the deep
 * link is kept on any failure.
 */
suspend infix fun Item.getItemShareLink(context: Context): Uri {
    val deepLink = context.buildItemDeepLink(id)
    var shortLink = Uri.parse(deepLink)
    withContext(Dispatchers.Default) {
        try {
            shortLink = itemDynamicLink(deepLink, this@getItemShareLink).buildShortLink()
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }
    Logger.log("Share: " + deepLink + " to " + shortLink)
    return shortLink
}

/**
 * Tag form of the blocking variant; the deep link is returned unchanged when shortening throws.
 */
infix fun Tag.getTagShareUri(context: Context): Uri {
    val deepLink = context.buildTagDeepLink(id)
    var shortLink = Uri.parse(deepLink)
    try {
        shortLink = tagDynamicLink(deepLink, this).buildShortLink()
    } catch (ex: Exception) {
        Logger.logError(ex)
    }
    Logger.log("Share tag: " + id + " link: " + deepLink + " to " + shortLink)
    return shortLink
}

/**
 * Tag form of the suspending variant; the deep link is returned unchanged when shortening throws.
 */
suspend infix fun Tag.getTagShareLink(context: Context): Uri {
    val deepLink = context.buildTagDeepLink(id)
    var shortLink = Uri.parse(deepLink)
    withContext(Dispatchers.Default) {
        try {
            shortLink = tagDynamicLink(deepLink, this@getTagShareLink).buildShortLink()
        } catch (ex: Exception) {
            Logger.logError(ex)
        }
    }
    Logger.log("Share tag: " + id + " link: " + deepLink + " to " + shortLink)
    return shortLink
}
