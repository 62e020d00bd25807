/*
 * Binds a detail item's views to values exposed by a DetailViewHolder, and routes clicks to that
 * holder or to a DetailViewModel. Each of the 23 observed values (22 LiveData and one
 * ObservableValue) has a slot number and the dirty bit 1 << slot. onFieldChange and the onChange
 * handlers set a slot's bit when its value changes, while setPreviewModel, setDetailViewModel and
 * invalidateAll set bits 23, 24 and 25. executeBindings takes and clears the bits under the
 * object's lock, re-reads and re-registers only the values whose bits are set, then pushes them
 * into views through binding adapters. Clicks reach _internalCallbackOnClick through id-carrying
 * ClickListeners, or reach the holder through three small forwarding listener classes.
 */
package app.databinding;

import kotlin.Pair;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.ixrito.app.net.data.container.Level;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.common.widget.Button;
import com.ixrito.common.widget.Chip;
import com.ixrito.common.widget.CircularImageView;
import com.ixrito.common.widget.MaterialRatioCardView;
import com.ixrito.common.widget.PreviewImageView;

import app.binding.ButtonBindingsKt;
import app.binding.ImageBindingsKt;
import app.binding.LevelColorBindingsKt;
import app.binding.PreviewBindingsKt;
import app.binding.ViewBindingAdaptersKt;
import callback.ClickListener;
import app.ui.detail.DetailViewHolder;
import app.ui.detail.UiEvent;
import app.util2.ObservableValue;

/**
 * Both model references live in the superclass fields mPreviewModel and mDetailViewModel, and the
 * views live in its named fields. This class owns only the dirty bits, the listeners and the
 * binding logic.
 */
public class DetailBinding2 extends DetailContentBinding3 implements ClickListener.ClickCallback {
  /**
   * Null because this layout pulls in no included layouts that need their own bindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views that have no bound expression to binding slots 18 to 22, so mapBindings
   * can place them by id in the array the second constructor unpacks.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixrito.app.R.id.media_controls_background, 18);
    sViewsWithIds.put(com.ixrito.app.R.id.card_bottom, 19);
    sViewsWithIds.put(com.ixrito.app.R.id.card_meta, 20);
    sViewsWithIds.put(com.ixrito.app.R.id.card_shares_dot, 21);
    sViewsWithIds.put(com.ixrito.app.R.id.card_likes, 22);
  }
  // dirty flag, initialized to all dirty
  public long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root view and fills an array of 23 view slots. The second constructor
   * then casts each slot to its view type.
   */
  public DetailBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  /**
   * The cast order must match the superclass constructor's parameter order, so slot 16 goes first
   * and slot 0 (the root) goes fifteenth. The 23 passed to super is the number of observed value
   * slots, which matches cases 0 to 22 in onFieldChange.
   */
  public DetailBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 23
        , (com.google.android.material.button.MaterialButton) bindings[16]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (Button) bindings[11]
        , (Chip) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (android.widget.RelativeLayout) bindings[19]
        , (EmojiTextView) bindings[13]
        , (MaterialRatioCardView) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
        , (EmojiTextView) bindings[14]
        , (EmojiTextView) bindings[21]
        , (com.ixrito.common.widget.EmojiTextView) bindings[8]
        , (EmojiTextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[17]
        , (PreviewImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[18]
        , (CircularImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (FlexboxLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
    // mapBindings finds views through their tags, so those tags are cleared here. After that the
    // views' tag slot no longer holds layout markers.
    this.followButton.setTag(null);
    this.actionButton.setTag(null);
    this.primaryButton.setTag(null);
    this.tagChip.setTag(null);
    this.reportButton.setTag(null);
    this.titleText.setTag(null);
    this.imageCard.setTag(null);
    this.descriptionText.setTag(null);
    this.captionText.setTag(null);
    this.hashtagText.setTag(null);
    this.footerLayout.setTag(null);
    this.previewFrame.setTag(null);
    this.previewImage.setTag(null);
    this.avatarImage.setTag(null);
    this.dateText.setTag(null);
    this.flexTags.setTag(null);
    this.countText.setTag(null);
    this.badgeImage.setTag(null);
    // Links the root view to this binding so the binding can later be looked up from the root.
    setRootTag(root);
    // listeners
    mFollowClickListener = new ClickListener(this, 5);
    // The number given to each ClickListener is the sourceId that _internalCallbackOnClick
    // switches on. The ids are 5 for mFollowClickListener, 6 for mVoteDownClickListener, 3 for
    // mReportClickListener, 4 for mPurchaseClickListener, 1 for mVoteUpClickListener and 2 for
    // mVoteDownAltClickListener.
    mVoteDownClickListener = new ClickListener(this, 6);
    mReportClickListener = new ClickListener(this, 3);
    mPurchaseClickListener = new ClickListener(this, 4);
    mVoteUpClickListener = new ClickListener(this, 1);
    mVoteDownAltClickListener = new ClickListener(this, 2);
    // Called last, so every view and listener field is set before the first binding pass is
    // scheduled.
    invalidateAll();
  }

  /**
   * Assigns the flags rather than OR-ing them, and leaves only bit 25. Every mask tested in
   * executeBindings contains bit 25, so the next pass re-reads every value, re-registers every
   * slot and writes every view, including the fixed listeners that are set only under bit 25.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2000000L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set. This includes the starting value of -1 and bit 24, even though bit
   * 24 updates no view.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      variableSet = false;
          return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number is the slot passed to updateLiveDataRegistration for the same value in
    // executeBindings, and its handler sets bit 1 << slot. For example, slot 13 (level) sets
    // 0x2000. Changing one side without the other would mark the wrong value dirty. An unknown
    // slot returns false and schedules nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeUpvoted((LiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeFlagsUpvoted((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeVoteUpCount((LiveData<String>) object, fieldId);
        case 3 :
            return onChangeBookmarked((LiveData<Boolean>) object, fieldId);
        case 4 :
            return onChangeTitle((LiveData<CharSequence>) object, fieldId);
        case 5 :
            return onChangeLoading((LiveData<Boolean>) object, fieldId);
        case 6 :
            return onChangeShareText((LiveData<String>) object, fieldId);
        case 7 :
            return onChangeSharedCount((LiveData<String>) object, fieldId);
        case 8 :
            return onChangeDescription((LiveData<String>) object, fieldId);
        case 9 :
            return onChangeItems((ObservableValue<Pair<UiEvent, Object>>) object, fieldId);
        case 10 :
            return onChangeSafe((LiveData<Boolean>) object, fieldId);
        case 11 :
            return onChangeNsfw((LiveData<Boolean>) object, fieldId);
        case 12 :
            return onChangeExpanded((LiveData<Boolean>) object, fieldId);
        case 13 :
            return onChangeLevel((LiveData<Level>) object, fieldId);
        case 14 :
            return onChangeEnabled((LiveData<Boolean>) object, fieldId);
        case 15 :
            return onChangeViewCount((LiveData<String>) object, fieldId);
        case 16 :
            return onChangeFollowing((LiveData<Boolean>) object, fieldId);
        case 17 :
            return onChangeRating((LiveData<Float>) object, fieldId);
        case 18 :
            return onChangeLiked((LiveData<Boolean>) object, fieldId);
        case 19 :
            return onChangeSubtitle((LiveData<String>) object, fieldId);
        case 20 :
            return onChangeSelected((LiveData<Boolean>) object, fieldId);
        case 21 :
            return onChangeTag((LiveData<String>) object, fieldId);
        case 22 :
            return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Sets bit 23 (0x800000), which every value mask in executeBindings contains. The next pass
   * therefore reads all 23 values from the new holder, moves each slot's registration to the new
   * holder's data, and rebuilds the forwarding listeners. Clicks read mPreviewModel at click time,
   * so they see the new holder at once.
   */
  @Override
  public void setPreviewModel(@Nullable DetailViewHolder PreviewModel) {
    this.mPreviewModel = PreviewModel;
    synchronized(this) {
        mDirtyFlags |= 0x800000L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  /**
   * Bit 24 (0x1000000) appears in no mask in executeBindings, so this rebind changes no view. The
   * view model is only read inside _internalCallbackOnClick when a click arrives.
   */
  @Override
  public void setDetailViewModel(@Nullable DetailViewModel detailViewModel) {
    this.mDetailViewModel = detailViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1000000L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }

  /**
   * Every onChange handler below follows this pattern. fieldId 0 sets the slot's bit under the
   * lock and returns true, which asks the base class to schedule a rebind. Any other fieldId
   * returns false and leaves the flags unchanged.
   */
  public final boolean onChangeUpvoted(LiveData<Boolean> UpvotedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeFlagsUpvoted(LiveData<Boolean> FlagsUpvotedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeVoteUpCount(LiveData<String> VoteUpCountLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeBookmarked(LiveData<Boolean> BookmarkedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeTitle(LiveData<CharSequence> TitleLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeLoading(LiveData<Boolean> LoadingLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeShareText(LiveData<String> ShareTextLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeSharedCount(LiveData<String> SharedCountLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeDescription(LiveData<String> DescriptionLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
      }
      return false;
  }
  /**
   * Same slot pattern as the others (slot 9, bit 0x200), but the observed type is an
   * ObservableValue rather than a LiveData.
   */
  public final boolean onChangeItems(ObservableValue<Pair<UiEvent, Object>> ItemsLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeSafe(LiveData<Boolean> SafeLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeNsfw(LiveData<Boolean> NsfwLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeExpanded(LiveData<Boolean> ExpandedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeLevel(LiveData<Level> LevelLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeEnabled(LiveData<Boolean> EnabledLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeViewCount(LiveData<String> ViewCountLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeFollowing(LiveData<Boolean> FollowingLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeRating(LiveData<Float> RatingLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeLiked(LiveData<Boolean> LikedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeSubtitle(LiveData<String> SubtitleLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeSelected(LiveData<Boolean> SelectedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
      }
      return false;
  }
  public final boolean onChangeTag(LiveData<String> TagLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
      }
      return false;
  }
  /**
   * Slot 22 sets the highest value bit, 0x400000, just below the model bit 23.
   */
  public final boolean onChangeChecked(MutableLiveData<Boolean> CheckedLiveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
      }
      return false;
  }

  /**
   * Runs one binding pass. It snapshots the dirty bits, reads each value whose mask matches, then
   * writes views in a second sequence of blocks that test the same masks. Values left at their
   * defaults (null, false, 0) are still written when their block runs, which resets the view.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that arrives while views are
    // being written sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DetailViewHolder previewModel = this.mPreviewModel;
    ToggleClickListener toggleListener = null;
    ShopClickListener shopListener = null;
    ShareClickListener shareListener = null;
    Boolean upvoted = null;
    boolean flagsUpvoted = false;
    String voteUpString = null;
    Boolean bookmarked = null;
    CharSequence title = null;
    Boolean loading = null;
    String shareText = null;
    String sharedCountString = null;
    String description = null;
    ObservableValue<Pair<UiEvent, Object>> items = null;
    boolean safe = false;
    Boolean nsfw = null;
    int expandDuration = 0;
    Level level = null;
    boolean enabled = false;
    String viewCountString = null;
    Boolean following = null;
    Float rating = null;
    Boolean liked = null;
    String subtitle = null;
    Boolean selected = null;
    String tag = null;
    Boolean checked = null;

    // 0x2ffffff covers bits 0 to 23 and bit 25, so a pass triggered only by setDetailViewModel
    // (bit 24) reads nothing.
    if ((dirtyFlags & 0x2ffffffL) != 0) {
        // Each value mask is bit 25 plus bit 23 plus the value's own bit. For example, 0x2800001
        // means a full invalidation, a new preview model or a change to slot 0 re-reads upvoted.
        if ((dirtyFlags & 0x2800001L) != 0) {
            // With no preview model, the LiveData and its value are both null, and the slot is
            // registered against null.
            LiveData<Boolean> UpvotedLiveData = previewModel != null ? previewModel.getUpvoted() : null;
            updateLiveDataRegistration(0, UpvotedLiveData);
            upvoted = UpvotedLiveData != null ? UpvotedLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2800002L) != 0) {
            LiveData<Boolean> FlagsUpvotedLiveData = previewModel != null ? previewModel.getFlagsUpvoted() : null;
            updateLiveDataRegistration(1, FlagsUpvotedLiveData);
            // safeUnbox turns a null Boolean into false, so a missing value counts as not upvoted.
            // Values kept as Boolean are passed on as possibly null.
            flagsUpvoted = ViewDataBinding.safeUnbox(FlagsUpvotedLiveData != null ? FlagsUpvotedLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x2800004L) != 0) {
            LiveData<String> VoteUpCountLiveData = previewModel != null ? previewModel.getVoteUpCount() : null;
            updateLiveDataRegistration(2, VoteUpCountLiveData);
            String voteUpCount = VoteUpCountLiveData != null ? VoteUpCountLiveData.getValue() : null;
            // The format string comes from the app resources through any bound view's context. The
            // raw count string is placed into it.
            voteUpString = String.format(this.hashtagText.getResources().getString(com.ixrito.app.R.string.detail_btn_vote_up), voteUpCount);
        }
        // The three listener objects are created once, cached in fields and re-pointed at the
        // current holder. When previewModel is null they stay null locals, so the block at 655
        // removes those click handlers.
        if ((dirtyFlags & 0x2800000L) != 0 && previewModel != null) {
            toggleListener = ((mToggleListener == null) ? (mToggleListener = new ToggleClickListener()) : mToggleListener).setPresenter(previewModel);
            shopListener = ((mShopListener == null) ? (mShopListener = new ShopClickListener()) : mShopListener).setPresenter(previewModel);
            shareListener = ((mShareListener == null) ? (mShareListener = new ShareClickListener()) : mShareListener).setPresenter(previewModel);
        }
        if ((dirtyFlags & 0x2800008L) != 0) {
            LiveData<Boolean> BookmarkedLiveData = previewModel != null ? previewModel.getBookmarked() : null;
            updateLiveDataRegistration(3, BookmarkedLiveData);
            bookmarked = BookmarkedLiveData != null ? BookmarkedLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2800010L) != 0) {
            LiveData<CharSequence> TitleLiveData = previewModel != null ? previewModel.getTitle() : null;
            updateLiveDataRegistration(4, TitleLiveData);
            title = TitleLiveData != null ? TitleLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2800020L) != 0) {
            LiveData<Boolean> LoadingLiveData = previewModel != null ? previewModel.getLoading() : null;
            updateLiveDataRegistration(5, LoadingLiveData);
            loading = LoadingLiveData != null ? LoadingLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2800040L) != 0) {
            LiveData<String> ShareTextLiveData = previewModel != null ? previewModel.getShareText() : null;
            updateLiveDataRegistration(6, ShareTextLiveData);
            shareText = ShareTextLiveData != null ? ShareTextLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2800080L) != 0) {
            LiveData<String> SharedCountLiveData = previewModel != null ? previewModel.getSharedCount() : null;
            updateLiveDataRegistration(7, SharedCountLiveData);
            String sharedCount = SharedCountLiveData != null ? SharedCountLiveData.getValue() : null;
            sharedCountString = String.format(this.descriptionText.getResources().getString(com.ixrito.app.R.string.details_x_shared), sharedCount);
        }
        if ((dirtyFlags & 0x2800100L) != 0) {
            LiveData<String> DescriptionLiveData = previewModel != null ? previewModel.getDescription() : null;
            updateLiveDataRegistration(8, DescriptionLiveData);
            description = DescriptionLiveData != null ? DescriptionLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2800200L) != 0) {
            // The observable itself, not its value, is handed to setupDoubleTapListener at 675.
            items = previewModel != null ? previewModel.getItems() : null;
            updateLiveDataRegistration(9, items);
            if (items != null) {
                items.getValue();
            }
        }
        if ((dirtyFlags & 0x2800400L) != 0) {
            LiveData<Boolean> SafeLiveData = previewModel != null ? previewModel.getSafe() : null;
            updateLiveDataRegistration(10, SafeLiveData);
            safe = ViewDataBinding.safeUnbox(SafeLiveData != null ? SafeLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x2800800L) != 0) {
            LiveData<Boolean> NsfwLiveData = previewModel != null ? previewModel.getNsfw() : null;
            updateLiveDataRegistration(11, NsfwLiveData);
            nsfw = NsfwLiveData != null ? NsfwLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2801000L) != 0) {
            LiveData<Boolean> ExpandedLiveData = previewModel != null ? previewModel.getExpanded() : null;
            updateLiveDataRegistration(12, ExpandedLiveData);
            boolean expanded = ViewDataBinding.safeUnbox(ExpandedLiveData != null ? ExpandedLiveData.getValue() : null);
            // Example: expanded true gives expandDuration 300. False or null gives 0 through
            // safeUnbox.
            dirtyFlags |= expanded ? 0x8000000L : 0x4000000L;
            expandDuration = expanded ? 300 : 0;
        }
        if ((dirtyFlags & 0x2802000L) != 0) {
            LiveData<Level> LevelLiveData = previewModel != null ? previewModel.getLevel() : null;
            updateLiveDataRegistration(13, LevelLiveData);
            level = LevelLiveData != null ? LevelLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2804000L) != 0) {
            LiveData<Boolean> EnabledLiveData = previewModel != null ? previewModel.getEnabled() : null;
            updateLiveDataRegistration(14, EnabledLiveData);
            enabled = ViewDataBinding.safeUnbox(EnabledLiveData != null ? EnabledLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x2808000L) != 0) {
            LiveData<String> ViewCountLiveData = previewModel != null ? previewModel.getViewCount() : null;
            updateLiveDataRegistration(15, ViewCountLiveData);
            String viewCount = ViewCountLiveData != null ? ViewCountLiveData.getValue() : null;
            viewCountString = String.format(this.titleText.getResources().getString(com.ixrito.app.R.string.details_x_views), viewCount);
        }
        if ((dirtyFlags & 0x2810000L) != 0) {
            LiveData<Boolean> FollowingLiveData = previewModel != null ? previewModel.getFollowing() : null;
            updateLiveDataRegistration(16, FollowingLiveData);
            following = FollowingLiveData != null ? FollowingLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2820000L) != 0) {
            LiveData<Float> RatingLiveData = previewModel != null ? previewModel.getRating() : null;
            updateLiveDataRegistration(17, RatingLiveData);
            rating = RatingLiveData != null ? RatingLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2840000L) != 0) {
            LiveData<Boolean> LikedLiveData = previewModel != null ? previewModel.getLiked() : null;
            updateLiveDataRegistration(18, LikedLiveData);
            liked = LikedLiveData != null ? LikedLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2880000L) != 0) {
            LiveData<String> SubtitleLiveData = previewModel != null ? previewModel.getSubtitle() : null;
            updateLiveDataRegistration(19, SubtitleLiveData);
            subtitle = SubtitleLiveData != null ? SubtitleLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2900000L) != 0) {
            LiveData<Boolean> SelectedLiveData = previewModel != null ? previewModel.getSelected() : null;
            updateLiveDataRegistration(20, SelectedLiveData);
            selected = SelectedLiveData != null ? SelectedLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2a00000L) != 0) {
            LiveData<String> TagLiveData = previewModel != null ? previewModel.getTag() : null;
            updateLiveDataRegistration(21, TagLiveData);
            tag = TagLiveData != null ? TagLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x2c00000L) != 0) {
            LiveData<Boolean> CheckedLiveData = previewModel != null ? previewModel.getChecked() : null;
            updateLiveDataRegistration(22, CheckedLiveData);
            checked = CheckedLiveData != null ? CheckedLiveData.getValue() : null;
        }
    }

    if ((dirtyFlags & 0x2900000L) != 0) {
        // Bit 20 (selected) drives the selected state of followButton.
        app.binding.ButtonBindingsKt.setButtonSelected(this.followButton, selected);
    }
    // One enabled value drives all three buttons and shows the bookmark button. With a null value
    // they are disabled and it is gone, because safeUnbox gives false.
    if ((dirtyFlags & 0x2804000L) != 0) {
        this.followButton.setEnabled(enabled);
        this.actionButton.setEnabled(enabled);
        this.reportButton.setEnabled(enabled);
        ViewBindingAdaptersKt.setGoneUnless(this.primaryButton, enabled);
    }
    // Bit 25 alone is set only by invalidateAll, so these fixed listeners, the insets and the
    // loading drawable are applied on the first pass and after any full invalidation, never on a
    // single value change.
    if ((dirtyFlags & 0x2000000L) != 0) {
        this.followButton.setOnClickListener(mVoteDownClickListener);
        this.actionButton.setOnClickListener(mReportClickListener);
        this.primaryButton.setOnClickListener(mFollowClickListener);
        this.imageCard.setOnClickListener(mPurchaseClickListener);
        insets.ConstraintLayoutBindingAdapter.applyInsets(this.footerLayout, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        this.avatarImage.setOnClickListener(mVoteUpClickListener);
        this.dateText.setOnClickListener(mVoteDownAltClickListener);
        PreviewBindingsKt.setImageDrawableRes(this.badgeImage, com.ixrito.app.R.drawable.avd_type_loading);
    }
    if ((dirtyFlags & 0x2800008L) != 0) {
        // primaryButton's checked state follows bookmarked, and reportButton's at 665 follows
        // loading. Both may be null.
        ButtonBindingsKt.setCheckedState(this.primaryButton, bookmarked);
    }
    if ((dirtyFlags & 0x2800800L) != 0) {
        // tagChip is gone unless nsfw is set, and its text comes from shareText at 662.
        ViewBindingAdaptersKt.setGoneUnless(this.tagChip, nsfw);
    }
    if ((dirtyFlags & 0x2800000L) != 0) {
        // toggleListener is shared by reportButton and hashtagText. With no preview model all four
        // views get a null listener.
        this.tagChip.setOnClickListener(shopListener);
        this.reportButton.setOnClickListener(toggleListener);
        this.descriptionText.setOnClickListener(shareListener);
        this.hashtagText.setOnClickListener(toggleListener);
    }
    if ((dirtyFlags & 0x2800040L) != 0) {
        TextViewBindingAdapter.setText(this.tagChip, shareText);
    }
    if ((dirtyFlags & 0x2800020L) != 0) {
        ButtonBindingsKt.setCheckedState(this.reportButton, loading);
    }
    if ((dirtyFlags & 0x2808000L) != 0) {
        // titleText shows the formatted view count.
        TextViewBindingAdapter.setText(this.titleText, viewCountString);
    }
    if ((dirtyFlags & 0x2820000L) != 0) {
        // One rating value sets both the card's aspect ratio and the preview image's ratio, so the
        // two stay in step.
        ViewBindingAdaptersKt.setAspectRatio(this.imageCard, rating);
        PreviewBindingsKt.setPreviewRatio(this.previewImage, rating);
    }
    if ((dirtyFlags & 0x2800200L) != 0) {
        ImageBindingsKt.setupDoubleTapListener(this.imageCard, items);
    }
    if ((dirtyFlags & 0x2800080L) != 0) {
        TextViewBindingAdapter.setText(this.descriptionText, sharedCountString);
    }
    if ((dirtyFlags & 0x2840000L) != 0) {
        // captionText's visibility follows liked, while its text follows description in the next
        // block.
        ViewBindingAdaptersKt.setGoneUnless(this.captionText, liked);
    }
    if ((dirtyFlags & 0x2800100L) != 0) {
        TextViewBindingAdapter.setText(this.captionText, description);
    }
    if ((dirtyFlags & 0x2800004L) != 0) {
        // hashtagText shows the formatted vote-up count.
        TextViewBindingAdapter.setText(this.hashtagText, voteUpString);
    }
    if ((dirtyFlags & 0x2800002L) != 0) {
        // flagsUpvoted is unboxed, so a null value turns off saved-state handling for
        // previewFrame.
        this.previewFrame.setSaveEnabled(flagsUpvoted);
    }
    if ((dirtyFlags & 0x2c00000L) != 0) {
        // checked starts or stops GIF playback on previewImage.
        PreviewBindingsKt.toggleGifPlayback(this.previewImage, checked);
    }
    if ((dirtyFlags & 0x2801000L) != 0) {
        PreviewBindingsKt.setFadeDurationIfPresent(this.previewImage, expandDuration);
    }
    if ((dirtyFlags & 0x2880000L) != 0) {
        // subtitle is used as the avatar image URL.
        ImageBindingsKt.setAvatarUrl(this.avatarImage, subtitle);
    }
    if ((dirtyFlags & 0x2802000L) != 0) {
        // One level value colors both the avatar and the dateText text.
        LevelColorBindingsKt.setLevelColor(this.avatarImage, level);
        LevelColorBindingsKt.setLevelTextColor(this.dateText, level);
    }
    if ((dirtyFlags & 0x2a00000L) != 0) {
        // dateText shows the tag string.
        TextViewBindingAdapter.setText(this.dateText, tag);
    }
    if ((dirtyFlags & 0x2810000L) != 0) {
        // flexTags is gone unless following, and its saved-state flag at 712 follows safe.
        ViewBindingAdaptersKt.setGoneUnless(this.flexTags, following);
    }
    if ((dirtyFlags & 0x2800400L) != 0) {
        this.flexTags.setSaveEnabled(safe);
    }
    if ((dirtyFlags & 0x2800010L) != 0) {
        // countText shows the title.
        TextViewBindingAdapter.setText(this.countText, title);
    }
    if ((dirtyFlags & 0x2800001L) != 0) {
        // upvoted controls both whether badgeImage is shown and whether its animation plays.
        ViewBindingAdaptersKt.setGoneUnless(this.badgeImage, upvoted);
        PreviewBindingsKt.setAnimationPlaying(this.badgeImage, upvoted);
    }
  }

  // dispatches the clicks of the listeners created in the constructor
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Which view triggers each id depends on the constructor and the block at 639. id 1 comes from
    // avatarImage, 2 from dateText, 3 from actionButton, 4 from imageCard, 5 from primaryButton
    // and 6 from followButton. Cases 1 to 4 act only when a view model is set and may pass a null
    // holder. Cases 5 and 6 act only when a holder is set.
    switch(sourceId) {
      case 1: {
        DetailViewHolder previewModel = this.mPreviewModel;
        DetailViewModel detailViewModel = this.mDetailViewModel;
        if (detailViewModel != null) {
            detailViewModel.openUserProfile(previewModel);
        }
        break;
      }
      // Same action as case 1. The author image and the author name both open the author's profile.
      case 2: {
        DetailViewHolder previewModel = this.mPreviewModel;
        DetailViewModel detailViewModel = this.mDetailViewModel;
        if (detailViewModel != null) {
            detailViewModel.openUserProfile(previewModel);
        }
        break;
      }
      case 3: {
        DetailViewHolder previewModel = this.mPreviewModel;
        DetailViewModel detailViewModel = this.mDetailViewModel;
        if (detailViewModel != null) {
            // The clicked view is passed along with the holder.
            detailViewModel.onItemMenuClicked(callbackArg_0, previewModel);
        }
        break;
      }
      case 4: {
        DetailViewHolder previewModel = this.mPreviewModel;
        DetailViewModel detailViewModel = this.mDetailViewModel;
        if (detailViewModel != null) {
            // A click on imageCard asks the view model to toggle the holder's expanded state.
            detailViewModel.toggleExpanded(previewModel);
        }
        break;
      }
      case 5: {
        DetailViewHolder previewModel = this.mPreviewModel;
        if (previewModel != null) {
            // A click on primaryButton goes straight to the holder.
            previewModel.onBookmarkClick();
        }
        break;
      }
      case 6: {
        DetailViewHolder previewModel = this.mPreviewModel;
        if (previewModel != null) {
            // A click on followButton goes to the holder's openCommentsAndMark.
            previewModel.openCommentsAndMark();
        }
        break;
      }
      default:
        break;
    }
  }
  /**
   * A forwarding listener whose presenter is swapped by executeBindings instead of creating a new
   * object on each pass.
   */
  public static class ShareClickListener implements android.view.View.OnClickListener{
      public DetailViewHolder presenter;
      public ShareClickListener setPresenter(DetailViewHolder PresenterObject) {
          this.presenter = PresenterObject;
          // Returning null for a null presenter lets the caller set a null click listener. A view
          // therefore never holds a listener whose presenter is null.
          return PresenterObject == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {

          // The presenter is not null-checked here. The setPresenter contract keeps it non-null
          // while the listener is on a view.
          presenter.share(arg0);
      }
  }
  /**
   * Forwards tagChip clicks to the holder's openShop with the clicked view.
   */
  public static class ShopClickListener implements android.view.View.OnClickListener{
      public DetailViewHolder presenter;
      public ShopClickListener setPresenter(DetailViewHolder PresenterObject) {
          this.presenter = PresenterObject;
          return PresenterObject == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {

          presenter.openShop(arg0);
      }
  }
  /**
   * Forwards reportButton and hashtagText clicks to the holder's toggle.
   */
  public static class ToggleClickListener implements android.view.View.OnClickListener{
      public DetailViewHolder presenter;
      public ToggleClickListener setPresenter(DetailViewHolder PresenterObject) {
          this.presenter = PresenterObject;
          return PresenterObject == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {

          presenter.toggle(arg0);
      }
  }
  // listeners
  public ToggleClickListener mToggleListener;
  /**
   * Created lazily in executeBindings and kept for the binding's life, so rebinding does not
   * allocate new listeners.
   */
  public ShopClickListener mShopListener;
  public ShareClickListener mShareListener;
  // OnClickListener
  @Nullable
  public final android.view.View.OnClickListener mFollowClickListener;
  /**
   * These final listeners are built once in the constructor and attached only in the block at 639.
   */
  @Nullable
  public final android.view.View.OnClickListener mVoteDownClickListener;
  @Nullable
  public final android.view.View.OnClickListener mReportClickListener;
  @Nullable
  public final android.view.View.OnClickListener mPurchaseClickListener;
  @Nullable
  public final android.view.View.OnClickListener mVoteUpClickListener;
  @Nullable
  public final android.view.View.OnClickListener mVoteDownAltClickListener;
}
