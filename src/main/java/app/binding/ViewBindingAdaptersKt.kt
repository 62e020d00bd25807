/*
 * Holds data binding adapters that turn layout attributes into view changes: visibility with fade
 * or shared-axis transitions, layout params and margins, text and colors, and heights and
 * guidelines driven by window insets. Each inset adapter captures a base value once, either the
 * current minimum height or the initial padding. It then registers an InsetsListener through
 * InsetsHelper, so every inset pass recomputes from that base instead of adding up. Transition
 * adapters use findViewGroup to pick the transition root and end any running transitions there
 * before starting another. delayedText shares the top-level delayedTextJobs map across all
 * buttons, and addChips reuses existing chip views before inflating new ones.
 */
@file:JvmName("ViewBindingAdaptersKt")

package app.binding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.databinding.ChipBinding
import app.util2.hideAnimated
import app.util2.showAnimated
import app.profile.ProfileState
import app.util2.inflateAwait
import app.util2.postValueIfChanged
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.transition.MaterialFade
import com.google.android.material.transition.MaterialSharedAxis
import com.ixrito.app.R
import com.ixrito.app.net.data.container.Level
import com.ixrito.common.widget.MaterialRatioCardView
import com.ixrito.common.widget.PreviewImageView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import insets.InsetsHelper
import insets.InsetsInitialState
import insets.InsetsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import sections.DiscoverViewHolder

// Pending delayed text updates, keyed by the button's hash code.
val delayedTextJobs = HashMap<Int, Job?>()

/**
 * Restarts any Animatable drawable as soon as its animation ends, so registering this callback on
 * an Animatable2Compat drawable makes it loop.
 */
val animationCallback: Animatable2Compat.AnimationCallback =
    object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            super.onAnimationEnd(drawable)
            if (drawable is Animatable) {
                drawable.start()
            }
        }
    }

/**
 * Picks the color for the level's state set from the user_name_edit color state list and applies
 * it as a single-color background tint. If no state matches, the list's default color is used. A
 * null view, a null level or a missing color list leaves the tint unchanged.
 */
@BindingAdapter("bindLevelTint")
fun MaterialButton?.bindLevelTint(level: Level?) {
    if (this == null) return
    if (level == null) return
    ContextCompat.getColorStateList(context, R.color.user_name_edit)?.let { colorStateList ->
        setBackgroundTintList(
            ColorStateList.valueOf(
                colorStateList.getColorForState(
                    level.toColorState(),
                    colorStateList.defaultColor
                )
            )
        )
    }
}

/**
 * A zero ratio is skipped along with null, so the card keeps its previous aspect ratio rather than
 * receiving 0.
 */
@BindingAdapter("setAspectRatio")
fun MaterialRatioCardView?.setAspectRatio(ratio: Float?) {
    if (this == null) return
    if (ratio == null) return
    if (ratio == 0f) return
    aspectRatio = ratio
}

/**
 * Widens the Float to Double and forwards it to PreviewImageView's own Double setter. A null value
 * leaves the current minimum in place.
 */
@BindingAdapter("setMinRatio")
fun PreviewImageView.setMinRatio(ratio: Float?) {
    if (ratio == null) return
    setMinRatio(ratio.toDouble())
}


/**
 * Same widening as setMinRatio, applied to the maximum ratio.
 */
@BindingAdapter("setMaxRatio")
fun PreviewImageView.setMaxRatio(ratio: Float?) {
    if (ratio == null) return
    setMaxRatio(ratio.toDouble())
}

/**
 * Only true registers the listener. False or null does nothing and does not remove a listener
 * registered earlier.
 */
@BindingAdapter("insetMinHeight")
fun MotionLayout.bindInsetMinHeight(inset: Boolean?) {
    if (inset != true) return
    // The base is captured before registering, so each pass sets base plus top inset. For example,
    // a base of 56 and a 24-pixel status bar give 80 on every pass, never 104 after a second pass.
    val minHeight = minHeight
    InsetsHelper.applyInsets(this, object : InsetsListener {
        override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InsetsInitialState) {
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            this@bindInsetMinHeight.minHeight = minHeight + top
        }
    })
}

/**
 * Works like the MotionLayout variant, but for minimumHeight. The captured base keeps repeated
 * inset passes from stacking the top inset.
 */
@BindingAdapter("insetMinimumHeight")
fun FrameLayout.bindInsetMinimumHeight(inset: Boolean?) {
    if (inset != true) return
    val minHeight = minimumHeight
    InsetsHelper.applyInsets(this, object : InsetsListener {
        override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InsetsInitialState) {
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            this@bindInsetMinimumHeight.minimumHeight = minHeight + top
        }
    })
}

/**
 * Negates the bound value, so a margin of 16 moves the view up by 16 pixels. A null value leaves
 * translationY unchanged.
 */
@BindingAdapter("negativeTranslationY")
fun View?.setNegativeTranslationY(margin: Float?) {
    if (this == null) return
    if (margin == null) return
    translationY = -margin
}

/**
 * Replaces only the bottom padding and keeps the left, top and right padding as they are.
 */
@BindingAdapter("paddingBottomInset")
fun View.setBottomPadding(inset: Int?) {
    if (inset == null) return
    setPadding(paddingLeft, paddingTop, paddingRight, inset)
}

/**
 * Null and 0 both map to WRAP_CONTENT, so a zero height can't be set through this attribute. For
 * example, 0 gives wrap_content and 120 gives 120 pixels.
 */
@BindingAdapter("heightPixel")
fun View.setHeightPixel(heightPixel: Int?) {
    updateLayoutParams {
        height = if (heightPixel != null && heightPixel != 0) heightPixel else ViewGroup.LayoutParams.WRAP_CONTENT
    }
}

/**
 * Invalidates so the card redraws with the new stroke width. A null size keeps the old width.
 */
@BindingAdapter("setStrokeWidth")
fun MaterialCardView?.setStrokeWidth(size: Int?) {
    if (this == null) return
    if (size == null) return
    strokeWidth = size
    invalidate()
}

/**
 * Sets or clears only the strike-through bit, so any other paint flags on the text survive.
 */
@BindingAdapter("setStrikeThrough")
fun TextView.setStrikeThrough(strikeThrough: Boolean) {
    paintFlags = if (strikeThrough) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

/**
 * A null value leaves the navigation bar as it is. Otherwise the call goes to the animated show or
 * hide helpers.
 */
@BindingAdapter("showBottomNavigation")
fun BottomNavigationView.setBottomNavigationShown(show: Boolean?) {
    if (show == null) return
    if (show) {
        showAnimated()
    } else {
        hideAnimated()
    }
}

/**
 * Progress strictly between 0 and 1 means a transition is running. In that case the state change
 * waits in a listener until the transition completes. Otherwise the layout jumps straight to the
 * target state.
 */
@BindingAdapter("transitionToState")
fun MotionLayout?.bindTransitionToState(state: Int?) {
    if (this == null) return
    if (state == null) return
    Logger.log("#user state: transitionToState to $state - $progress")
    // While a transition is running, wait for it to complete before switching state.
    if (progress != 0f && progress != 1f) {
        // This replaces any transition listener already set on the layout. The listener clears
        // itself on completion, so it acts only once.
        setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                motionLayout?.setTransitionListener(null)
                motionLayout?.transitionToState(state)
                // When the deferred target is the LOGIN state, the name and status text views are
                // reset to wrap_content heights.
                if (state == ProfileState.LOGIN.state) {
                    val profileNameTextView = this@bindTransitionToState.findViewById<TextView>(R.id.profile_name)
                    val profileStatusTextView = this@bindTransitionToState.findViewById<TextView>(R.id.profile_text)
                    profileNameTextView.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    profileStatusTextView.updateLayoutParams {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
    } else {
        transitionToState(state)
    }
}

/**
 * Both attributes must be non-null for anything to happen. The RecyclerView and all its children
 * are excluded from the fade, so the list content is not animated. Hiding uses INVISIBLE, so the
 * view keeps its layout space.
 */
@BindingAdapter(value = ["setVisible", "setRecycler"])
fun View?.setVisibleWithAppear(visible: Boolean?, recyclerView: RecyclerView?) {
    if (this == null) return
    if (visible == null) return
    if (recyclerView == null) return
    val parent = findViewGroup() ?: return
    // Running transitions on the root are ended first. A rapid second toggle then starts from the
    // final state instead of stacking on an unfinished fade.
    TransitionManager.endTransitions(parent)
    val transition: Transition = MaterialFade()
    transition.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    transition.excludeTarget(
        recyclerView,
        true
    )
    transition.excludeChildren(recyclerView, true)
    transition.startDelay = 0
    TransitionManager.beginDelayedTransition(parent, transition)
    visibility = if (visible == true) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * Disabling also copies isEnabled, which is false at that point, into isRefreshing, so any spinner
 * stops. Enabling leaves the refresh indicator untouched.
 */
@BindingAdapter("setEnableRefresh")
fun SwipeRefreshLayout?.setRefreshEnabled(enableRefresh: Boolean?) {
    if (this == null) return
    if (enableRefresh == null) return
    isEnabled = enableRefresh
    if (enableRefresh == false) {
        isRefreshing = isEnabled
    }
}

/**
 * Null counts as hidden, so only an explicit true makes the view visible.
 */
@BindingAdapter("goneIf")
fun View?.setGoneUnless(visible: Boolean?) {
    if (this == null) return
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * Only ConstraintLayout, RelativeLayout and LinearLayout params are updated. Under any other
 * parent the margin stays as it was. Reassigning layoutParams makes the view lay out again.
 */
@BindingAdapter("topMargin")
fun View?.setTopMargin(margin: Int?) {
    if (this == null) return
    if (margin == null) return
    val layoutParams = layoutParams
    if (layoutParams is ConstraintLayout.LayoutParams) {
        (this.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = margin
            this.layoutParams = it
        }
    } else if (layoutParams is RelativeLayout.LayoutParams) {
        (this.layoutParams as RelativeLayout.LayoutParams).let {
            it.topMargin = margin
            this.layoutParams = it
        }

    } else if (layoutParams is LinearLayout.LayoutParams) {
        (this.layoutParams as LinearLayout.LayoutParams).let {
            it.topMargin = margin
            this.layoutParams = it
        }

    }
}

@BindingAdapter("setVisibleShared", "axis")
fun View?.setVisibleWithSharedAxis(visible: Boolean?, axis: Int) {
    if (this == null) return
    if (visible == null) return
    val parent = findViewGroup() ?: return
    TransitionManager.endTransitions(parent)
    // The Z axis runs its direction the other way round.
    val reverse = if (axis == MaterialSharedAxis.Z) {
        visible != true
    } else {
        visible == true
    }
    // forward is the inverse of reverse. Showing on Y gives MaterialSharedAxis(Y, false) and
    // showing on Z gives MaterialSharedAxis(Z, true). Hiding uses GONE, unlike
    // setVisibleWithAppear, so the view gives up its space.
    val transition: Transition = MaterialSharedAxis(axis, !reverse)
    transition.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    transition.startDelay = 0
    TransitionManager.beginDelayedTransition(parent, transition)
    visibility = if (visible == true) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Calls setVisibleWithSharedAxis with the Y axis.
 */
@BindingAdapter("setVisibleY")
fun View?.setVisibleWithSharedAxisY(visible: Boolean?) {
    setVisibleWithSharedAxis(visible, MaterialSharedAxis.Y)
}

/**
 * Calls setVisibleWithSharedAxis with the Z axis, whose direction is flipped there.
 */
@BindingAdapter("setVisibleZ")
fun View?.setVisibleWithSharedAxisZ(visible: Boolean?) {
    setVisibleWithSharedAxis(visible, MaterialSharedAxis.Z)
}

/**
 * Checked takes the first entry of upload_rules_title_colors and unchecked takes the last. A
 * one-entry array therefore gives the same color for both.
 */
@BindingAdapter("setCheckedTitleColor")
fun TextView?.bindCheckedTitleColor(checked: Boolean?) {
    if (this == null) return
    if (checked == null) return
    val data = resources.getIntArray(R.array.upload_rules_title_colors)
    setTextColor(
        ColorStateList.valueOf(
            if (checked) {
                data.first()
            } else {
                data.last()
            }
        )
    )
}

/**
 * dataAvailable false takes priority: the view becomes INVISIBLE and keeps its space, whatever the
 * button flag says. When data is available, true gives VISIBLE, and false or null gives GONE.
 */
@BindingAdapter(value = ["setCommentButtonVisibility","dataAvailable"])
fun View?.setCommentButtonVisibility(commentButtonVisible: Boolean?,dataAvailable: Boolean) {
    if (this==null) return
    if (!dataAvailable) {
      visibility= View.INVISIBLE
        return
    }
    visibility= if (commentButtonVisible==true) View.VISIBLE else View.GONE
}

/**
 * Every call adds another scroll listener. The bottom check runs on each scroll-state change and
 * on each scroll step.
 */
@BindingAdapter("bindAtBottom")
fun RecyclerView?.bindAtBottom(liveData: MutableLiveData<Boolean>?) {
    if (this == null) return
    if (liveData == null) return
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            checkAtBottom()
        }

        private fun checkAtBottom() {
            val scrollRange = this@bindAtBottom.computeVerticalScrollRange()
            val scrollOffset = this@bindAtBottom.computeVerticalScrollOffset()
            val scrollExtent = this@bindAtBottom.computeVerticalScrollExtent()
            // The remaining distance is range minus the sum of offset and extent. Within 5 pixels
            // counts as the bottom. For example, range 2000, offset 1196 and extent 800 leave 4,
            // so the value is true.
            val rangeDiff = scrollRange - (scrollOffset + scrollExtent)
            val atBottom = rangeDiff <= 5
            liveData.postValueIfChanged(atBottom)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkAtBottom()
        }
    })
}

/**
 * Null is treated as false and shrinks the button. isSelected mirrors the extended state.
 */
@BindingAdapter("setExtendedToggle")
fun ExtendedFloatingActionButton?.setExtendedToggle(toggle: Boolean?) {
    if (this == null) return
    isSelected = toggle == true
    if (isSelected) extend() else shrink()
}

/**
 * Passes state_toggle, or its negated value, as the image state and merges it with the view's
 * drawable state. isSelected mirrors the same flag.
 */
@BindingAdapter("setToggleState")
fun ImageView?.setToggleState(toggle: Boolean?) {
    if (this == null) return
    val toggled = toggle == true
    if (toggled == true) {
        setImageState(intArrayOf(R.attr.state_toggle), true)
    } else {
        setImageState(intArrayOf(-R.attr.state_toggle), true)
    }
    isSelected = toggled
}

/**
 * Changes this CoordinatorLayout's own layout params, so its parent must give it
 * CoordinatorLayout.LayoutParams or the cast throws. The anchor is the fab when isFabShown is
 * true, and the bottom navigation otherwise, including for null.
 */
@BindingAdapter("setFabAnchor", "fab", "bottomNavigationView")
fun CoordinatorLayout?.setFabAnchor(
    isFabShown: Boolean?,
    fab: ExtendedFloatingActionButton?,
    bottomNavigationView: BottomNavigationView?
) {
    if (this == null) return
    if (fab == null) return
    if (bottomNavigationView==null) return
    val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
    layoutParams.setAnchorId(
        if (isFabShown == true) {
            fab.id
        } else {
            bottomNavigationView.id
        }
    )
    this.layoutParams = layoutParams
}


/**
 * The parent must be a MotionLayout. The bottom inset is the IME inset while the keyboard is
 * visible, and the system bar inset otherwise. For example, padding 0, a 48-pixel nav bar and
 * offset 16.7 give an end of 64. With a 300-pixel keyboard the end is 316.
 */
@BindingAdapter("bindGuidelineEnd")
fun Guideline.bindGuidelineEnd(offset: Float?) {
    if (offset == null) return
    val motionLayout = this.parent as MotionLayout
    InsetsHelper.applyInsets(this, object : InsetsListener {
        override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InsetsInitialState) {
            val bottom =
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
            setGuidelineEnd(initialState.padding.bottom + bottom + offset.toInt())

            // The same end value is written into every constraint set for guideline_bottom, so it
            // still holds when MotionLayout applies a constraint set.
            for (constraintSet in motionLayout.constraintSetIds) {
                motionLayout.getConstraintSet(constraintSet)
                    .setGuidelineEnd(R.id.guideline_bottom, initialState.padding.bottom + bottom + offset.toInt())
            }
        }
    })
}

/**
 * Begin equals the initial top padding plus the system bar top inset. For example, 0 plus 24 gives
 * 24, recomputed on every pass.
 */
@BindingAdapter("bindGuidelineBegin")
fun Guideline.bindGuidelineBegin(inset: Boolean?) {
    if (inset != true) return
    InsetsHelper.applyInsets(this, object : InsetsListener {
        override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InsetsInitialState) {
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            setGuidelineBegin(initialState.padding.top + top)
        }
    })
}

/**
 * Works like bindGuidelineBegin, and also writes the value into every constraint set for guide_top
 * so MotionLayout state changes keep it. The parent must be a MotionLayout.
 */
@BindingAdapter("bindGuidelineBeginMotion")
fun Guideline.bindGuidelineBeginMotion(inset: Boolean?) {
    if (inset != true) return
    val motionLayout = this.parent as MotionLayout
    InsetsHelper.applyInsets(this, object : InsetsListener {
        override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: InsetsInitialState) {
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            setGuidelineBegin(initialState.padding.top + top)
            for (constraintSet in motionLayout.constraintSetIds) {
                motionLayout.getConstraintSet(constraintSet).setGuidelineBegin(R.id.guide_top, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + initialState.padding.top)
            }
        }
    })
}

/**
 * Hiding uses INVISIBLE, so the view keeps its layout space. The flag is non-null here.
 */
@BindingAdapter("setVisibleOrInvisible")
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility= if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * The indicator is briefly GONE around the mode switch and always ends VISIBLE, even if it was
 * hidden before.
 */
@BindingAdapter("animatedChecked")
fun LinearProgressIndicator?.setIndeterminateChecked(checked: Boolean?) {
    if (this == null) return
    if (checked == null) return
    visibility = View.GONE
    isIndeterminate = checked
    visibility = View.VISIBLE
}

/**
 * Accepts either a string resource id or a String. Values of any other type are ignored.
 */
@BindingAdapter("setTextTargetHeight")
fun TextView?.bindTextOrResource(resource: Any?) {
    if (this == null) return
    if (resource == null) return
    if (resource is Int) {
        setTextResource(resource)
    } else if (resource is String) {
        text = resource
    }
}

/**
 * A null id falls back to R.string.empty, so this never leaves stale text behind.
 */
@BindingAdapter("setTextResource")
fun TextView?.setTextResource(resource: Int?) {
    if (this == null) return
    text = context.getString(
        resource ?: R.string.empty
    )
}

/**
 * A null bitmap is passed through as well, which clears the image.
 */
@BindingAdapter(value = ["bindBitmap"])
fun ImageView?.setBitmap(bitmap: Bitmap?) {
    if (this == null) return
    setImageBitmap(bitmap)
}

/**
 * Jobs are keyed by the button's hashCode. Empty current text is replaced at once. Equal text
 * cancels any pending job, so an older queued value can't overwrite it later. Otherwise the new
 * value lands after 400 ms, and each newer value cancels the previous job.
 */
@BindingAdapter("delayedText")
fun MaterialButton.delayedText(value: String?) {
    val key = hashCode()
    if (text == value) {
        delayedTextJobs[key]?.cancel()
        return
    }
    delayedTextJobs[key]?.cancel()
    if (text.isNullOrEmpty()) {
        text = value
    } else {
        try {
            // Swap the text after a short delay unless a newer value cancelled this job.
            val job = findFragment<Fragment>().lifecycleScope.launch(Dispatchers.Main) {
                delay(400)
                // Checks again after the delay, so a job cancelled during the wait never writes
                // its value.
                if (delayedTextJobs[key]?.isCancelled == true) return@launch
                withContext(Dispatchers.Main) {
                    text = value
                    // Once applied, the map entry is set to null, but the key itself stays in the
                    // map.
                    delayedTextJobs[key] = null
                }
            }
            delayedTextJobs[key] = job
        } catch (e: Exception) {
            text = value
        }
    }
}

/**
 * Only an explicit false hides the view. Null is treated as visible.
 */
@BindingAdapter(value = ["setGoneIfFalse"])
fun View.setGoneIfFalse(visible: Boolean?) {
    visibility = if (visible == false) View.GONE else View.VISIBLE
}

/**
 * The CharSequence is converted to a String, which drops any spans. Null becomes empty text.
 */
@BindingAdapter(value = ["setTextFromCharSequence"])
fun AppCompatTextView.setTextFromCharSequence(sequence: CharSequence?) {
    this.setTextAsync(sequence?.toString())
}

@BindingAdapter(value = ["setTextAsync"])
fun AppCompatTextView.setTextAsync(text: String?) {
    // The text layout is precomputed through a future built from the view's current metrics
    // params. With a null executor, PrecomputedTextCompat's default executor is used. Null text
    // becomes an empty string.
    setTextFuture(PrecomputedTextCompat.getTextFuture(text ?: "", TextViewCompat.getTextMetricsParams(this), null))
}

/**
 * The pair carries the click listener and the chip labels. A null label list returns before
 * anything changes. An empty list removes all chips and adds none.
 */
@BindingAdapter("addChips")
fun ChipGroup?.addChips(pair: Pair<DiscoverViewHolder.SearchHolder.SearchListener, List<String>?>?) {
    if (this == null) return
    if (pair == null) return
    if (pair.second == null) return
    val (listener, chips) = pair
    // Existing chip views are reused before new ones get inflated.
    val views = children.toList().toMutableList()
    // All chips are removed immediately. They are added back only inside the coroutine, so the
    // group stays empty until the owner is resumed.
    removeAllViews()
    if (!chips.isNullOrEmpty()) {
        val lifecycleOwner = findViewTreeLifecycleOwner()
        val asyncLayoutInflater = AsyncLayoutInflater(context)
        // If no lifecycle owner is found, the chips are removed and nothing is added back.
        lifecycleOwner?.lifecycleScope?.launchWhenResumed {
            val inflatedViews = mutableListOf<View>()
            // Each iteration appends exactly one view, so index i always lines up with
            // inflatedViews[i].
            for ( chip in chips.withIndex()) {
                if (views.isNotEmpty()) {
                    inflatedViews.add(views.removeAt(0))
                } else {
                    asyncLayoutInflater.inflateAwait(R.layout.discover_searches_item, this@addChips)
                        .let { inflatedViews.add(it) }
                }
                // Binding gives reused and new views the same treatment: a capitalized label, the
                // lifecycle owner and the listener.
                DataBindingUtil.bind<ChipBinding>(inflatedViews.get(chip.index))?.let {
                    it.setText(chip.value.capitalize())
                    it.lifecycleOwner = lifecycleOwner
                    it.setItem(listener)
                }
            }
            // Views are added only after every chip has been prepared, so they appear together.
            for (view in inflatedViews) {
                addView(view)

            }
        }
    }
}

/**
 * Returns the view itself when it is a ViewGroup, otherwise a ViewGroup parent. A detached view
 * yields null, which makes the transition adapters return early.
 */
fun View.findViewGroup(): ViewGroup? {
    if (this is ViewGroup) return this
    if (parent is ViewGroup) return parent as ViewGroup

    return null
}
