/*
 * Binding adapters that load previews into Fresco views and control animated playback. Item
 * thumbnails and comment GIFs observe a holder's LiveData and reload on each emission, with the
 * holder as lifecycle owner. Each load raises loading flags in the holder and lowers them in the
 * loader callback, then starts the animation only if the holder's playing or image-state flag is
 * true at that moment. Other adapters set the aspect ratio and fade duration, and start or stop
 * animated vector drawables with one shared looping callback.
 */
@file:JvmName("PreviewBindingsKt")

package app.binding

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.media.FrescoLoader
import app.ui.detail.CommentDetailHolder
import app.util2.postValueIfChanged
import app.util2.setValueIfChanged
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.ixrito.app.R
import com.ixrito.app.net.data.getAnimatedThumbUrlForPreview
import com.ixrito.app.net.data.getMediaUrl
import com.ixrito.app.net.data.getThumbUrlForPreview
import com.ixrito.app.net.data.isGIF
import com.ixrito.app.net.data.isVideo
import com.ixrito.app.net.data.container.Comment
import com.ixrito.app.net.data.container.Item
import com.ixrito.common.widget.PreviewImageView
import com.facebook.imagepipeline.common.Priority
import timber.log.Timber
import sections.SideScrollerViewHolder

@BindingAdapter("resource")
fun setImageDrawableRes(view: ImageView?, @DrawableRes id: Int?) {
    if (view == null)
        return

    if (id == null)
        return

    // AnimatedVectorDrawableCompat.create returns null for a resource it cannot inflate, which
    // leaves the view with no image.
    view.setImageDrawable(AnimatedVectorDrawableCompat.create(view.context, id))
}

/**
 * Both attributes are required. The image reloads each time the holder's item emits, and
 * the holder is the lifecycle owner.
 */
@BindingAdapter("thumbnail", "holder", requireAll = true)
fun observeItemImage(view: PreviewImageView?, holder: SideScrollerViewHolder?) {
    if (view == null)
        return

    // A null holder or a null item LiveData means nothing is observed.
    holder?.item?.observe(holder) {
        bindItemImage(view, holder, it)
    }
}

private fun bindItemImage(
    view: PreviewImageView,
    holder: SideScrollerViewHolder,
    item: Item
) {
    view.loadItemPreview(item, holder)
}

@BindingAdapter("gifContent", "holder", requireAll = true)
fun observeCommentGif(view: PreviewImageView?, holder: CommentDetailHolder?) {
    // Unlike observeItemImage, the view may be null here; loadCommentGif does the null check
    // later, on each emission.
    holder?.selectedComment?.observe(holder) {
        bindCommentGif(view, holder, it)
    }
}

private fun bindCommentGif(
    view: PreviewImageView?,
    holder: CommentDetailHolder,
    comment: Comment
) {
    view.loadCommentGif(comment, holder)
}

private fun PreviewImageView?.loadCommentGif(
    comment: Comment,
    holder: CommentDetailHolder,
) {

    // An empty media URL returns before any flag changes, so isLoading and imageVisible keep their
    // earlier values.
    if (comment.mediaUrl.isEmpty()) return
    if (this == null)
        return

    val uri = Uri.parse(comment.getMediaUrl())

    Timber.d("aspectRatioComments: load: id: ${comment.id} pos: ${holder.bindingAdapterPosition}")
    // Both flags are raised by posting, and the callbacks below lower them with postValue.
    holder.isLoading.postValueIfChanged(true)
    holder.imageVisible.postValueIfChanged(true)

    val listener = object : FrescoLoader.LoadCallback() {
        override fun onAnimated(animatable: Animatable?) {
            Timber.d("onSuccess: anim:${animatable != null} pos: ${holder.bindingAdapterPosition} animateGifNow: ${holder.imageState.value == true}")
            holder.isLoading.postValue(false)

            if (animatable != null) {
                if (animatable is Drawable) {
                    // The ratio comes from the decoded image: a 480x270 GIF yields "480:270",
                    // which ConstraintLayout uses to size the view. The cast requires the parent
                    // to be a ConstraintLayout.
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio =
                        "${animatable.intrinsicWidth}:${animatable.intrinsicHeight}"
                    this@loadCommentGif.layoutParams = layoutParams
                }

                // Starts only if imageState is true at the moment the load completes.
                if (holder.imageState.value == true) animatable.start()

            } else {
                // Without an animatable, the ratio is taken from the view's current drawable
                // instead.
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio =
                    "${drawable.intrinsicWidth}:${drawable.intrinsicHeight}"
                this@loadCommentGif.layoutParams = layoutParams
            }
        }

        // On failure the image is hidden as well as the loading flag cleared.
        override fun onFailure() {
            Timber.d("onError: pos: ${holder.bindingAdapterPosition} $uri")
            holder.isLoading.postValue(false)
            holder.imageVisible.postValue(false)
        }
    }


    FrescoLoader.load(
        uri = uri,
        view = this,
        placeholderRes = R.drawable.bg_comment_gif_loading,
        callback = listener,
        prio = Priority.MEDIUM
    )
}


@BindingAdapter("placeholder")
fun setFadeDurationIfPresent(
    image: PreviewImageView?,
    duration: Int?,
) {
    if (image != null && duration != null) {
        image.hierarchy.fadeDuration = duration
    }
}

private fun PreviewImageView.applyItemRatio(item: Item) {
    applyAspectRatio(ratio = item.ratio)
}

private fun PreviewImageView?.loadItemPreview(
    item: Item,
    holder: SideScrollerViewHolder
) {
    if (this == null)
        return

    // GIF items load the animated preview as the main uri. For GIFs that are not videos, the
    // static preview is also passed as lowResUri; every other item gets no low-resolution uri.
    val url = if (item.isGIF) {
        Uri.parse(item.getAnimatedThumbUrlForPreview())
    } else {
        Uri.parse(item.getThumbUrlForPreview())
    }

    val lowUrl = if (!item.isVideo && item.isGIF) {
        Uri.parse(item.getThumbUrlForPreview())
    } else {
        null
    }

    // apply = false leaves the view's ratio untouched. focused carries the loading flag,
    // and attached drives priority and autoplay.
    loadPreviewImage(
        imageItem = item,
        showLoading = holder.focused,
        gifLoading = null,
        lar = holder.attached,
        uri = url,
        image = this,
        uri1 = lowUrl,
        i1 = holder.layoutPosition,
        drawable = holder.placeholderBackground,
        apply = false
    )
}

/**
 * The priority default is taken from lar at call time: HIGH when it holds true, otherwise MEDIUM,
 * including when lar or its value is null. With apply = true, the view is resized to the item's
 * ratio before loading.
 */
fun loadPreviewImage(
    imageItem: Item,
    showLoading: MutableLiveData<Boolean>,
    gifLoading: MutableLiveData<Boolean>?,
    lar: LiveData<Boolean>?,
    uri: Uri?,
    image: PreviewImageView,
    uri1: Uri?,
    i1: Int,
    drawable: ColorDrawable? = null,
    apply: Boolean = true,
    prio: Priority = if(lar?.value == true) Priority.HIGH else Priority.MEDIUM
) {
    if (apply) {
        image.applyItemRatio(imageItem)
    }

    // The arguments are renamed on the way through: lar becomes playing, i1 becomes position, and
    // uri1 becomes lowUrl.
    loadThumbnail(showLoading, gifLoading, lar, i1, uri, image, drawable, uri1, prio)
}

fun loadThumbnail(
    showLoading: MutableLiveData<Boolean>,
    gifLoading: MutableLiveData<Boolean>?,
    playing: LiveData<Boolean>?,
    position: Int,
    uri: Uri?,
    image: SimpleDraweeView,
    loadingImageDrawable: ColorDrawable?,
    lowUrl: Uri?,
    prio: Priority = if(playing?.value == true) Priority.HIGH else Priority.MEDIUM
) {
    // The flag goes up before the request starts and comes down only in onFailure or onAnimated;
    // onSuccess is not overridden here.
    showLoading.setValueIfChanged(true)

    val listener: FrescoLoader.LoadCallback = object : FrescoLoader.LoadCallback() {
        override fun onFailure() {
            Timber.d("onError: pos: $position url: $uri low: $lowUrl")
            showLoading.setValueIfChanged(false)
        }

        override fun onAnimated(animatable: Animatable?) {
            Timber.d("onSuccess: pos: $position url: $uri low: $lowUrl")
            showLoading.setValueIfChanged(false)

            if (animatable != null) {
                // gifLoading is lowered only for animated results; a still image leaves it
                // unchanged.
                gifLoading?.setValueIfChanged(false)

                // Autoplay reads playing once, when the load completes; a later change to playing
                // does not start the animation from here.
                if (playing?.value == true) animatable.start()
            }
        }
    }

    // position, uri and lowUrl are captured by the listener only for its log lines.
    FrescoLoader.load(
        uri = uri,
        view = image,
        placeholder = loadingImageDrawable,
        callback = listener,
        lowResUri = lowUrl,
        prio = prio
    )
}

@BindingAdapter("ratio")
fun setPreviewRatio(view: PreviewImageView?, ratio: Float?) {
    if (view != null && ratio != null) {
        view.applyAspectRatio(ratio)
    }
}

@BindingAdapter("startPlaying")
fun setAnimationPlaying(view: ImageView?, startPlaying: Boolean?) {
    if (view == null)
        return

    if (startPlaying == true) {
        val drawable = view.drawable ?: return

        Timber.d("aspectRatioDetails: drawable: ${drawable.javaClass.name}")

        // The platform drawable goes through the compat static helpers, and removing the shared
        // callback before adding it keeps a single registration across repeated binds.
        if (drawable is AnimatedVectorDrawable) {
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, getAnimationCallback())
            AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, getAnimationCallback())
            drawable.start()
        } else if (drawable is AnimatedVectorDrawableCompat) {
            drawable.registerAnimationCallback(getAnimationCallback())
            drawable.start()
        }
    } else {
        val drawable = view.drawable ?: return

        if (drawable is AnimatedVectorDrawable) {
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, getAnimationCallback())
            drawable.stop()
        } else if (drawable is AnimatedVectorDrawableCompat) {
            // clearAnimationCallbacks removes every callback on the compat drawable, not only the
            // looping one.
            drawable.clearAnimationCallbacks()
            drawable.stop()
        }
    }
}

fun PreviewImageView.applyAspectRatio(ratio: Float) {
    val pr = this
    // Ratio sizing is switched on with the given ratio, and the layout request is skipped when one
    // is already pending.
    pr.setAspectRatioEnabled(true)
    pr.setDominantMeasurement(0)
    pr.setAspectRatio(ratio)
    if (!pr.isLayoutRequested) {
        pr.requestLayout()
    }
}

@Suppress("RedundantNullableReturnType")
@BindingAdapter("startPlayingGif")
fun PreviewImageView?.toggleGifPlayback(start: Boolean?): Unit? {
    // Returns null when the view, its controller or its animatable is null, and Unit otherwise.
    val controller = this?.controller as? AbstractDraweeController<*, *> ?: return null
    // The controller's animatable exists only once an animated image has been loaded into it.
    val anim = controller.animatable ?: return null

    if (start == true) {
        anim.start()
        Timber.d("aspectRatioDetails: gif loaded start: true")
    } else {
        Timber.d("aspectRatioDetails: gif loaded stop: false")
        anim.stop()
    }

    return Unit
}

/** Restarts the animated vector drawable each time it ends, so it loops while playing. */
private fun getAnimationCallback(): Animatable2Compat.AnimationCallback = loopAnimationCallback

/**
 * One shared instance is used, so the unregister calls receive the same object that was
 * registered.
 */
private val loopAnimationCallback = object : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable) {
        (drawable as? Animatable)?.start()
    }
}
