/*
 * Binding adapters for images: a double-tap detector that posts an event, a drawable setter for
 * image buttons, and Fresco loads for avatars, ratio images and dialog images. The Fresco loaders
 * share one pattern: the view's tag holds the URL string being shown, a failed load clears the tag
 * so the next bind retries, and a thrown exception is logged and the view's image request is
 * cleared.
 */
@file:JvmName("ImageBindingsKt")

package app.binding

import android.graphics.drawable.Animatable
import android.net.Uri
import androidx.appcompat.content.res.AppCompatResources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.BindingAdapter
import app.media.FrescoLoader
import app.ui.detail.UiEvent
import app.util2.ObservableValue
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.ixrito.common.widget.ShapeableRatioImageView
import com.ixrito.app.R
import com.ixrito.common.widget.CircularImageView
import com.facebook.imagepipeline.common.Priority
import timber.log.Timber

@BindingAdapter("doubleTapListener")
fun setupDoubleTapListener(view: View?, tapEvents: ObservableValue<Pair<UiEvent, Any>>?) {
    val context = view?.context ?: return


    val detector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            Timber.d("Toggle double tab 1")
            // onDoubleTapEvent fires for each event of the second tap; filtering on ACTION_UP
            // posts once per double tap, pairing the event with the tapped view.
            if (e.action == MotionEvent.ACTION_UP) {
                tapEvents?.postValue(UiEvent.DOUBLE_TAG to view)
            }
            return true
        }

    })
    // Every touch goes to the detector, and its return value decides whether the event counts as
    // consumed.
    view.setOnTouchListener { _, event ->
        return@setOnTouchListener detector.onTouchEvent(event)
    }
}

@BindingAdapter("app:buttonDrawable")
fun setButtonIcon(view: AppCompatImageButton?, @DrawableRes icon: Int?) {

    if (view != null && icon != null) {
        try {
            view.setImageDrawable(AppCompatResources.getDrawable(view.context, icon))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@BindingAdapter("avatar")
fun loadAvatar(view: SimpleDraweeView?, url: Uri?) {

    // If the tag already equals this URL string the load is skipped, so rebinding the same avatar
    // starts no new request.
    if (view != null && url != null && (view.tag as String?) != url.toString()) {

        view.tag = url.toString()

        try {
            FrescoLoader.load(
                uri = url,
                view = view,
                failureRes = R.drawable.ic_profile_default,
                placeholderRes = R.drawable.shape_avatar_placeholder,
                callback = object : FrescoLoader.LoadCallback() {
                    override fun onSuccess() {
                    }

                    override fun onFailure() {
                        view.tag = null
                    }

                    // Animated avatars start as soon as they are ready; no playback flag is
                    // checked.
                    override fun onAnimated(animatable: Animatable?) {
                        animatable?.start()
                    }
                },
                prio = Priority.MEDIUM,
                cacheChoice = ImageRequest.CacheChoice.SMALL,
            )
        } catch (e: Exception) {
            Timber.e(e)
            view.setImageRequest(null)
        }
    }
}

@BindingAdapter("avatarUrl")
fun setAvatarUrl(mAvatar: CircularImageView, url: String?) {
    // Null or empty strings leave the current image in place; anything else goes through
    // loadAvatar, including its tag check.
    if (url.isNullOrEmpty()) return

    val uri = Uri.parse(url)
    loadAvatar(mAvatar, uri)
}

/**
 * This is not a binding adapter, and unlike loadAvatar it sets the tag without comparing it first,
 * so every call starts a load.
 */
fun setRatioImageUrl(imageView: ShapeableRatioImageView, url: String?) {
    if (url.isNullOrEmpty()) {
        return
    }

    val uri = Uri.parse(url)

    imageView.tag = uri.toString()

    try {

        FrescoLoader.load(
            uri = uri,
            view = imageView,
            failureRes = R.drawable.ic_error_placeholder,
            placeholderRes = R.drawable.shape_square_placeholder,
            callback = object : FrescoLoader.LoadCallback() {
                override fun onSuccess() {
                }

                override fun onFailure() {
                    imageView.tag = null
                }

                override fun onAnimated(animatable: Animatable?) {
                    animatable?.start()
                }
            },
            prio = Priority.MEDIUM,
            cacheChoice = ImageRequest.CacheChoice.SMALL,
        )
    } catch (e: Exception) {
        Timber.e(e)
        imageView.setImageRequest(null)
    }
}

@BindingAdapter("dialogImage")
fun loadDialogImage(view: SimpleDraweeView?, url: Pair<String, String>?) {

    // Only the second string is checked for emptiness and stored in the tag; the first string is
    // parsed as the main uri and the second is passed as lowResUri.
    if (url != null && url.second.isNotEmpty() && view != null && (view.tag as String?) != url.second) {

        val urlSmall = Uri.parse(url.first)
        val urlBig = Uri.parse(url.second)

        view.tag = url.second

        try {

            FrescoLoader.load(
                uri = urlSmall,
                view = view,
                placeholderRes = R.drawable.bg_dialog_image,
                callback = object : FrescoLoader.LoadCallback() {
                    override fun onSuccess() {
                    }

                    override fun onFailure() {
                        view.tag = null
                    }

                    override fun onAnimated(animatable: Animatable?) {
                        animatable?.start()
                    }
                },
                lowResUri = urlBig,
                prio = Priority.HIGH,
            )
        } catch (e: Exception) {
            Timber.e(e)
            view.setImageRequest(null)
        }
    }
}

@BindingAdapter("placeholderRes")
fun setImageResIfPresent(image: ImageView?, placeholder: Int?) {
    // Zero is not a valid resource id on Android, so it is skipped like null.
    if (image != null && placeholder != null && placeholder != 0) {
        image.setImageResource(placeholder)
    }
}
