/*
 * Maps Android layout resource ids and view tag strings to the data binding classes that bind
 * them, for the androidx data binding runtime. A static table turns each R.layout id into a small
 * local id from 1 to 92. getDataBinder uses that id, checks the root view's tag against the exact
 * expected string of the form layout/<name>_0, and hands off to one of two switch methods split by
 * local id range. getLayoutId runs the reverse path, from a tag string back to the R.layout id,
 * and convertBrIdToString names binding variable ids. The table values, the case labels and the
 * tag strings all share the same numbering and spelling, so they must be changed together.
 */
package com.ixrito.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BottomSheetListItemBindingImpl;
import app.databinding.CardRowUploadBindingImpl;
import app.databinding.DetailItemTagBindingImpl;
import app.databinding.LoadingIndicatorBinding;
import app.databinding.MenuTagSubscribeBindingImpl;
import app.databinding.CardRowBinding2Impl;
import app.databinding.CheckBoxBinding;
import app.databinding.TabsBinding;
import app.databinding.FragmentWebBinding;
import app.databinding.UploadBinding2Impl;
import app.databinding.RadioGroupBindingImpl;
import app.databinding.SwipeRefreshContentBinding;
import app.databinding.FragmentCardLoadingBindingImpl;
import app.databinding.LaunchFragmentBinding;
import app.databinding.DiscoverListItemBindingImpl;
import app.databinding.UploadUtilBindingImpl;
import app.databinding.UserCardBindingImpl;
import app.databinding.FragmentCardZeroBindingImpl;
import app.databinding.DetailItemBannerBindingImpl;
import app.databinding.ChipBindingImpl;
import app.databinding.CardRowAdminTrendingBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.DetailItemCommentGroupBindingImpl;
import app.databinding.FragmentAdminAppRatingBindingImpl;
import app.databinding.HomeDiscoverBindingImpl;
import app.databinding.FragmentBuyBindingImpl;
import app.databinding.TagHeaderBindingImpl;
import app.databinding.ProgressRatingBindingImpl;
import app.databinding.HomeProfileBinding;
import app.databinding.ButtonTextBinding2;
import app.databinding.ProgressCardBinding;
import app.databinding.ChipBinding2;
import app.databinding.ChipBinding3;
import app.databinding.ChipItemBinding;
import app.databinding.ChipItemBinding2;
import app.databinding.CardRowHipsterFilterBindingImpl;
import app.databinding.CardRowGroupBindingImpl;
import app.databinding.ShopProductItemBinding;
import app.databinding.AdItemBinding;
import app.databinding.CommentActionsBinding;
import app.databinding.CommentItemEmptyBindingImpl;
import app.databinding.DetailBindingImpl;
import app.databinding.DetailScreenBinding;
import app.databinding.DetailItemEditAddTagBindingImpl;
import app.databinding.DetailBinding2;
import app.databinding.DialogBinding2;
import app.databinding.DialogInputBinding;
import app.databinding.SearchEntriesBinding;
import app.databinding.ProgressBindingImpl;
import app.databinding.PlayerControlsBinding;
import app.databinding.AdminFragmentBinding;
import app.databinding.CommentsListBinding;
import app.databinding.ErrorBinding;
import app.databinding.LoadMoreBinding;
import app.databinding.DetailPagerBinding;
import app.databinding.FilterBindingImpl;
import app.databinding.FilterProgressBinding;
import app.databinding.HomeBinding;
import app.databinding.HomeContentBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeToolbarBinding;
import app.databinding.HomeAppBarBinding;
import app.databinding.HomeProfileBinding2;
import app.databinding.PublicUserActivityBinding;
import app.databinding.PublicUserBinding3;
import app.databinding.RulesBinding;
import app.databinding.FragmentSearchBinding;
import app.databinding.SearchHistoryBindingImpl;
import app.databinding.FragmentTagBinding;
import app.databinding.UploadBinding;
import app.databinding.MenuFilterImageBinding;
import app.databinding.RulesContentItemBinding;
import app.databinding.RulesHeaderBinding2;
import app.databinding.SearchHistoryItemBinding;
import app.databinding.ItemLayoutBinding;
import app.databinding.HomeChipBinding;
import app.databinding.TintedViewBinding;
import app.databinding.SideScrollerPlaceholderBindingImpl;
import app.databinding.ItemPreviewBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.PreferenceFragmentAltBinding;
import app.databinding.SettingsFormBinding;
import app.databinding.InfoListBinding;
import app.databinding.ClickableRowBinding;
import app.databinding.CommentBinding;
import app.databinding.TagLabelBinding;
import app.databinding.BottomSheetDialogBinding2;
import app.databinding.TagInputBindingImpl;
import app.databinding.TextFieldBinding;
import app.databinding.SettingsBinding;
import app.databinding.LiveDataItemBinding;
import app.databinding.CardRowAdminBindingImpl;
import app.databinding.TagRadioButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding runtime can ask it for bindings. Each
 * lookup method here answers with null or 0 when it gets a layout, tag or id it does not know,
 * rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the local ids 1 to 92 that the switch cases
   * below use; the initial capacity of 92 equals the number of puts. Local id 0 is never stored,
   * because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as a layout
   * this mapper does not bind.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Local ids follow the alphabetical order of the layout names with no gaps. Inserting a layout
    // in the middle would renumber every later layout, and each renumbered id would then need its
    // case label moved to match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_rating_item, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.autocomplete_tag, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_double_list_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_tag, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_edit_tags, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_et, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_gdpr_system, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ignore_user_list, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_ignore_user_list_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_limit, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_list, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_list_item, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_tag_cb, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_tag_filter, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_tag_rb, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_upload_progress, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_admin, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_admin_tag, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_admin_trending, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_hipster, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_hipster_filter, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_hipster_group, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_shop_product, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_upload, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_row_xad, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_empty, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_reported, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_banner, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_bottom, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_bottom_sheet, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_comment_group, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_edit_add_tag, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_edit_tag, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_scroll, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_item_tag, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_et, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_list_item, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_searches, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_searches_item, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_loading_view, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exo_playback_control_view, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_chip, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_app_rating, 49);
    // Local id 50 is the last one in the first range: (50 - 1) / 50 = 0, so
    // fragment_admin_reported_comments is built by createBindingFirstRange.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_reported_comments, 50);
    // Local id 51 starts the second range: (51 - 1) / 50 = 1 sends fragment_buy to
    // createBindingSecondRange.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_error, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_error_no_more, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_loading, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_zero, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_header, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_discover, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_new, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_popular, 63);
    // Local id 64 is one of only two ids that the View[] overload of getDataBinder handles; the
    // other is 67.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_popular_toolbar, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_profile, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tabs, 66);
    // Local id 67, like 64, is accepted by both getDataBinder overloads; on the single-view path
    // the view is wrapped in a one-element array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_toolbar, 67);
    // Local id 68 is the only layout with two accepted tags, layout/fragment_launch_0 and
    // layout-v31/fragment_launch_0, and both build the same binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launch, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preference, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_header, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_user, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_public_user_header, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rules, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_history, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tag_header, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_filter, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_tag_subscribe, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rules_content, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rules_header, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_row, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_scroller_item, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_scroller_item_hipster, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_scroller_placeholder, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_scroller_placeholder_hipster, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_gif, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_rating, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_xads, 91);
    // Local id 92 is the highest: (92 - 1) / 50 = 1. Any id up to 100 would still land in the
    // second range, while an id of 101 or more gives range 2, which getDataBinder does not
    // dispatch, so it would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_intro, 92);
  }

  /**
   * Returns the base adapters mapper from the androidx databinding library as a fresh
   * single-element list, so the runtime can also consult that library's mapper alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is built on every call; it is not cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the local id for layoutId, requires the root view to carry a tag, then picks the
   * switch method by range. Local ids 1 to 50 go to createBindingFirstRange and 51 to 92 go to
   * createBindingSecondRange. A layout missing from the table returns null before the view is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown layoutId, and the check below treats 0 as a
    // layout that is not bound here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A valid tag is one of the exact strings the range methods compare against, for example
      // layout/dialog_0 for local id 40.
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws RuntimeException here. Without this check, the
      // null would reach a switch case and only produce the more general invalid-tag error with
      // "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in ranges of 50 ids
      int range = (localizedLayoutId - 1) / 50;
      // Integer division gives range 0 for local ids 1 to 50 and range 1 for 51 to 100. For
      // example, local id 40 gives 39 / 50 = 0 and local id 57 gives 56 / 50 = 1. Subtracting 1
      // first is what keeps id 50 in range 0.
      if (range == 0) {
        // The tag is passed on as an Object; the switch methods never cast it and only compare it
        // with String.equals.
        return createBindingFirstRange(bindingComponent, view, localizedLayoutId, tag);
      }
      if (range == 1) {
        return createBindingSecondRange(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for unknown layouts and for any range without a handler; null tells the caller that
    // this mapper made no binding.
    return null;
  }

  /**
   * Builds the binding for a layout whose content is a list of root views rather than a single
   * view. A null or empty array gives null before any lookup. Only local ids 64
   * (fragment_home_popular_toolbar) and 67 (fragment_home_toolbar) build a binding here. Any other
   * known layout falls out of the switch and returns null, the same as an unknown layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // Returning here, before the table lookup, guarantees that views[0] exists when it is read
      // below.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides whether the layout is valid; tags on the other views are
      // not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only two local ids appear in this switch, so the other 90 known ids reach the closing
      // return null.
      switch(localizedLayoutId) {
        // Uses the same tag string and binding class as case 64 of createBindingSecondRange, but
        // passes the caller's array through instead of wrapping a single view.
        case 64: {
          if ("layout/fragment_home_popular_toolbar_0".equals(tag)) {
            // Passing views directly gives HomeToolbarBinding every root in the array, not only
            // the tagged first one.
            return new HomeToolbarBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for fragment_home_popular_toolbar is invalid. Received: " + tag);
        }
        // Counterpart of case 67 in createBindingSecondRange, taking the full views array.
        case 67: {
          if ("layout/fragment_home_toolbar_0".equals(tag)) {
            return new HomeAppBarBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for fragment_home_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id through
   * LayoutTagLookup.tagToLayoutId. A null tag and a tag missing from the map both give 0. For
   * example, both layout/fragment_launch_0 and layout-v31/fragment_launch_0 give
   * R.layout.fragment_launch.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Values here are the R.layout ids themselves, not local ids, so the result can be passed
    // straight back into getDataBinder as layoutId.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // The Integer is unboxed only when it is present; a missing key yields null, which becomes 0
    // instead of a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case accepts exactly one tag string and passes
   * the component and view to that binding's constructor. A different tag throws
   * IllegalArgumentException naming the layout and the tag received. The class built is fixed per
   * case and its name does not always echo the layout name; for example, admin_rating_item builds
   * CommentBinding. An id with no case returns null.
   */
  public final ViewDataBinding createBindingFirstRange(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Case labels must equal the values stored in INTERNAL_LAYOUT_ID_LOOKUP; a local id without a
    // matching case falls through to null.
    switch (localizedLayoutId) {
      case 1: {
        // The constant is the receiver of equals, so a tag of any type is compared without a cast,
        // and a null tag simply fails the test.
        if ("layout/admin_rating_item_0".equals(tag)) {
          return new CommentBinding(bindingComponent, view);
        }
        // The message carries both the layout name and the received tag, for example "The tag for
        // admin_rating_item is invalid. Received: layout/dialog_0".
        throw new IllegalArgumentException("The tag for admin_rating_item is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/autocomplete_tag_0".equals(tag)) {
          return new TagLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for autocomplete_tag is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/bottom_sheet_dialog_0".equals(tag)) {
          return new BottomSheetDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/bottom_sheet_double_list_item_0".equals(tag)) {
          return new ClickableRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_double_list_item is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/bottom_sheet_edit_tag_0".equals(tag)) {
          return new SettingsFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_edit_tag is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/bottom_sheet_edit_tags_0".equals(tag)) {
          return new TagInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_edit_tags is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/bottom_sheet_et_0".equals(tag)) {
          return new TextFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_et is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/bottom_sheet_gdpr_system_0".equals(tag)) {
          return new SettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_gdpr_system is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/bottom_sheet_ignore_user_list_0".equals(tag)) {
          return new InfoListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_ignore_user_list is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/bottom_sheet_ignore_user_list_item_0".equals(tag)) {
          return new ButtonTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_ignore_user_list_item is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/bottom_sheet_limit_0".equals(tag)) {
          return new LiveDataItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_limit is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/bottom_sheet_list_0".equals(tag)) {
          return new RecyclerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_list is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/bottom_sheet_list_item_0".equals(tag)) {
          return new BottomSheetListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_list_item is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/bottom_sheet_tag_cb_0".equals(tag)) {
          return new CheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_tag_cb is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/bottom_sheet_tag_filter_0".equals(tag)) {
          return new RadioGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_tag_filter is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/bottom_sheet_tag_rb_0".equals(tag)) {
          return new TagRadioButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_tag_rb is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/bottom_sheet_upload_progress_0".equals(tag)) {
          return new UploadUtilBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_upload_progress is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/card_row_0".equals(tag)) {
          return new CardRowBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/card_row_admin_0".equals(tag)) {
          return new CardRowAdminBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_admin is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/card_row_admin_tag_0".equals(tag)) {
          return new ChipBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_admin_tag is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/card_row_admin_trending_0".equals(tag)) {
          return new CardRowAdminTrendingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_admin_trending is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/card_row_hipster_0".equals(tag)) {
          return new ChipItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_hipster is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/card_row_hipster_filter_0".equals(tag)) {
          return new CardRowHipsterFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_hipster_filter is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/card_row_hipster_group_0".equals(tag)) {
          return new CardRowGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_hipster_group is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/card_row_shop_product_0".equals(tag)) {
          return new ShopProductItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_shop_product is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/card_row_upload_0".equals(tag)) {
          return new CardRowUploadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_upload is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/card_row_xad_0".equals(tag)) {
          return new AdItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_row_xad is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/comment_item_0".equals(tag)) {
          return new CommentActionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/comment_item_empty_0".equals(tag)) {
          return new CommentItemEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comment_item_empty is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/comment_item_reported_0".equals(tag)) {
          return new UserCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comment_item_reported is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/detail_item_0".equals(tag)) {
          return new DetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/detail_item_banner_0".equals(tag)) {
          return new DetailItemBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_banner is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/detail_item_bottom_0".equals(tag)) {
          return new DetailScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_bottom is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/detail_item_bottom_sheet_0".equals(tag)) {
          return new ListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_bottom_sheet is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/detail_item_comment_group_0".equals(tag)) {
          return new DetailItemCommentGroupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_comment_group is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/detail_item_edit_add_tag_0".equals(tag)) {
          return new DetailItemEditAddTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_edit_add_tag is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/detail_item_edit_tag_0".equals(tag)) {
          return new ChipItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_edit_tag is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/detail_item_scroll_0".equals(tag)) {
          return new DetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_scroll is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/detail_item_tag_0".equals(tag)) {
          return new DetailItemTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_item_tag is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_0".equals(tag)) {
          return new DialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_et_0".equals(tag)) {
          return new DialogInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_et is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/discover_list_item_0".equals(tag)) {
          return new DiscoverListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for discover_list_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/discover_searches_0".equals(tag)) {
          return new SearchEntriesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for discover_searches is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/discover_searches_item_0".equals(tag)) {
          return new ChipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for discover_searches_item is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/empty_loading_view_0".equals(tag)) {
          return new ProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_loading_view is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/exo_playback_control_view_0".equals(tag)) {
          return new PlayerControlsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/filter_chip_0".equals(tag)) {
          return new ChipBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_chip is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/fragment_admin_0".equals(tag)) {
          return new AdminFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/fragment_admin_app_rating_0".equals(tag)) {
          return new FragmentAdminAppRatingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_app_rating is invalid. Received: " + tag);
      }
      // Last case of the first range; (50 - 1) / 50 = 0 keeps it here even though 50 is a multiple
      // of 50.
      case 50: {
        if ("layout/fragment_admin_reported_comments_0".equals(tag)) {
          return new CommentsListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_admin_reported_comments is invalid. Received: " + tag);
      }
    }
    // Reached only when a local id in 1 to 50 lacks a case, or when this public method is called
    // directly with an id from outside that range.
    return null;
  }

  /**
   * Builds the binding for local ids 51 to 92 in the same way as createBindingFirstRange: one
   * exact tag per layout, an IllegalArgumentException naming the layout and tag on a mismatch, and
   * null for an id with no case. It differs in only two places: the one-element View array wrap
   * for 64 and 67, and the second accepted tag for 68.
   */
  public final ViewDataBinding createBindingSecondRange(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 51: {
        if ("layout/fragment_buy_0".equals(tag)) {
          return new FragmentBuyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/fragment_card_0".equals(tag)) {
          return new SwipeRefreshContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_card_error_0".equals(tag)) {
          return new ErrorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_error is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_card_error_no_more_0".equals(tag)) {
          return new LoadMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_error_no_more is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_card_loading_0".equals(tag)) {
          return new FragmentCardLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_loading is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_card_zero_0".equals(tag)) {
          return new FragmentCardZeroBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_zero is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_detail_0".equals(tag)) {
          return new DetailPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_filter_header_0".equals(tag)) {
          return new FilterProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_header is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_home_discover_0".equals(tag)) {
          return new HomeDiscoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_discover is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_home_new_0".equals(tag)) {
          return new HomeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_new is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_home_popular_0".equals(tag)) {
          return new HomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_popular is invalid. Received: " + tag);
      }
      // HomeToolbarBinding is constructed from a View array, so the single root is wrapped in a
      // new one-element array. It is built with the same constructor that getDataBinder(View[])
      // uses for this layout.
      case 64: {
        if ("layout/fragment_home_popular_toolbar_0".equals(tag)) {
          return new HomeToolbarBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_home_popular_toolbar is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_home_profile_0".equals(tag)) {
          return new HomeProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_profile is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_home_tabs_0".equals(tag)) {
          return new TabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_tabs is invalid. Received: " + tag);
      }
      // Same wrapping as case 64: HomeAppBarBinding takes a View array, so the single root view
      // becomes a one-element array.
      case 67: {
        if ("layout/fragment_home_toolbar_0".equals(tag)) {
          return new HomeAppBarBinding(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_home_toolbar is invalid. Received: " + tag);
      }
      // Either tag yields the same LoadingIndicatorBinding, so the layout/ and layout-v31/ forms
      // of fragment_launch are bound alike. LayoutTagLookup maps both strings back to
      // R.layout.fragment_launch.
      case 68: {
        if ("layout/fragment_launch_0".equals(tag)) {
          return new LoadingIndicatorBinding(bindingComponent, view);
        }
        if ("layout-v31/fragment_launch_0".equals(tag)) {
          return new LoadingIndicatorBinding(bindingComponent, view);
        }
        // The error names only fragment_launch, even though two tag forms are accepted above.
        throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_preference_0".equals(tag)) {
          return new PreferenceFragmentAltBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preference is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_profile_header_0".equals(tag)) {
          return new HomeProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_header is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_public_user_0".equals(tag)) {
          return new PublicUserActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_user is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_public_user_header_0".equals(tag)) {
          return new PublicUserBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_public_user_header is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_rules_0".equals(tag)) {
          return new RulesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rules is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_search_history_0".equals(tag)) {
          return new SearchHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_tag_0".equals(tag)) {
          return new FragmentTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_tag_header_0".equals(tag)) {
          return new TagHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tag_header is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_upload_0".equals(tag)) {
          return new UploadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/menu_filter_0".equals(tag)) {
          return new MenuFilterImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_filter is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/menu_tag_subscribe_0".equals(tag)) {
          return new MenuTagSubscribeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_tag_subscribe is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/rules_content_0".equals(tag)) {
          return new RulesContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rules_content is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/rules_header_0".equals(tag)) {
          return new RulesHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rules_header is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/search_row_0".equals(tag)) {
          return new SearchHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_row is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/side_scroller_item_0".equals(tag)) {
          return new ItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for side_scroller_item is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/side_scroller_item_hipster_0".equals(tag)) {
          return new HomeChipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for side_scroller_item_hipster is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/side_scroller_placeholder_0".equals(tag)) {
          return new TintedViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for side_scroller_placeholder is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/side_scroller_placeholder_hipster_0".equals(tag)) {
          return new SideScrollerPlaceholderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for side_scroller_placeholder_hipster is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/snackbar_gif_0".equals(tag)) {
          return new ItemPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_gif is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/snackbar_rating_0".equals(tag)) {
          return new ProgressRatingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_rating is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/snackbar_xads_0".equals(tag)) {
          return new ProgressCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snackbar_xads is invalid. Received: " + tag);
      }
      // Highest local id. Adding a layout after it means storing 93 in INTERNAL_LAYOUT_ID_LOOKUP,
      // adding case 93 in this method (since (93 - 1) / 50 = 1), and adding its tag string to
      // LayoutTagLookup.
      case 92: {
        if ("layout/upload_intro_0".equals(tag)) {
          return new UploadBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for upload_intro is invalid. Received: " + tag);
      }
    }
    // Returned for ids that have no case here, including any id below 51 passed in directly.
    return null;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup.sKeys. SparseArray.get returns
   * null for an id without an entry, so any id outside 0 to 16 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of binding variable names keyed densely by id from 0 to 16; 17 is both the initial
   * capacity and the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Names are stored in alphabetical order under ids 0 to 16, with _all first at id 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "activityViewModel");
      sKeys.put(2, "callback");
      sKeys.put(3, "cardItem");
      sKeys.put(4, "cardModel");
      sKeys.put(5, "cardViewModel");
      sKeys.put(6, "clickHandler");
      sKeys.put(7, "content");
      sKeys.put(8, "discoverViewModel");
      sKeys.put(9, "homeViewModel");
      sKeys.put(10, "item");
      sKeys.put(11, "model");
      sKeys.put(12, "navController");
      sKeys.put(13, "rowCallbacks");
      sKeys.put(14, "rowModel");
      sKeys.put(15, "text");
      // viewModel at 16 is the highest id, so convertBrIdToString(17) returns null.
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Public map from each accepted tag string to its R.layout id, read by getLayoutId. It holds 93
   * entries for 92 layouts because fragment_launch has two tags. Each key must be spelled exactly
   * as the string a createBinding case compares against, so that a tag a case accepts also
   * resolves here.
   */
  public static class LayoutTagLookup {
    /**
     * HashMap rounds the capacity of 93 up to a 128-slot table with a resize threshold of 96 at
     * the default 0.75 load factor, so all 93 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(93);

    static {
      // Keys take the form layout/<layout name>_0 and follow the same alphabetical order as
      // INTERNAL_LAYOUT_ID_LOOKUP. Up to fragment_launch, the nth put here matches local id n.
      tagToLayoutId.put("layout/admin_rating_item_0", R.layout.admin_rating_item);
      tagToLayoutId.put("layout/autocomplete_tag_0", R.layout.autocomplete_tag);
      tagToLayoutId.put("layout/bottom_sheet_dialog_0", R.layout.bottom_sheet_dialog);
      tagToLayoutId.put("layout/bottom_sheet_double_list_item_0", R.layout.bottom_sheet_double_list_item);
      tagToLayoutId.put("layout/bottom_sheet_edit_tag_0", R.layout.bottom_sheet_edit_tag);
      tagToLayoutId.put("layout/bottom_sheet_edit_tags_0", R.layout.bottom_sheet_edit_tags);
      tagToLayoutId.put("layout/bottom_sheet_et_0", R.layout.bottom_sheet_et);
      tagToLayoutId.put("layout/bottom_sheet_gdpr_system_0", R.layout.bottom_sheet_gdpr_system);
      tagToLayoutId.put("layout/bottom_sheet_ignore_user_list_0", R.layout.bottom_sheet_ignore_user_list);
      tagToLayoutId.put("layout/bottom_sheet_ignore_user_list_item_0", R.layout.bottom_sheet_ignore_user_list_item);
      tagToLayoutId.put("layout/bottom_sheet_limit_0", R.layout.bottom_sheet_limit);
      tagToLayoutId.put("layout/bottom_sheet_list_0", R.layout.bottom_sheet_list);
      tagToLayoutId.put("layout/bottom_sheet_list_item_0", R.layout.bottom_sheet_list_item);
      tagToLayoutId.put("layout/bottom_sheet_tag_cb_0", R.layout.bottom_sheet_tag_cb);
      tagToLayoutId.put("layout/bottom_sheet_tag_filter_0", R.layout.bottom_sheet_tag_filter);
      tagToLayoutId.put("layout/bottom_sheet_tag_rb_0", R.layout.bottom_sheet_tag_rb);
      tagToLayoutId.put("layout/bottom_sheet_upload_progress_0", R.layout.bottom_sheet_upload_progress);
      tagToLayoutId.put("layout/card_row_0", R.layout.card_row);
      tagToLayoutId.put("layout/card_row_admin_0", R.layout.card_row_admin);
      tagToLayoutId.put("layout/card_row_admin_tag_0", R.layout.card_row_admin_tag);
      tagToLayoutId.put("layout/card_row_admin_trending_0", R.layout.card_row_admin_trending);
      tagToLayoutId.put("layout/card_row_hipster_0", R.layout.card_row_hipster);
      tagToLayoutId.put("layout/card_row_hipster_filter_0", R.layout.card_row_hipster_filter);
      tagToLayoutId.put("layout/card_row_hipster_group_0", R.layout.card_row_hipster_group);
      tagToLayoutId.put("layout/card_row_shop_product_0", R.layout.card_row_shop_product);
      tagToLayoutId.put("layout/card_row_upload_0", R.layout.card_row_upload);
      tagToLayoutId.put("layout/card_row_xad_0", R.layout.card_row_xad);
      tagToLayoutId.put("layout/comment_item_0", R.layout.comment_item);
      tagToLayoutId.put("layout/comment_item_empty_0", R.layout.comment_item_empty);
      tagToLayoutId.put("layout/comment_item_reported_0", R.layout.comment_item_reported);
      tagToLayoutId.put("layout/detail_item_0", R.layout.detail_item);
      tagToLayoutId.put("layout/detail_item_banner_0", R.layout.detail_item_banner);
      tagToLayoutId.put("layout/detail_item_bottom_0", R.layout.detail_item_bottom);
      tagToLayoutId.put("layout/detail_item_bottom_sheet_0", R.layout.detail_item_bottom_sheet);
      tagToLayoutId.put("layout/detail_item_comment_group_0", R.layout.detail_item_comment_group);
      tagToLayoutId.put("layout/detail_item_edit_add_tag_0", R.layout.detail_item_edit_add_tag);
      tagToLayoutId.put("layout/detail_item_edit_tag_0", R.layout.detail_item_edit_tag);
      tagToLayoutId.put("layout/detail_item_scroll_0", R.layout.detail_item_scroll);
      tagToLayoutId.put("layout/detail_item_tag_0", R.layout.detail_item_tag);
      tagToLayoutId.put("layout/dialog_0", R.layout.dialog);
      tagToLayoutId.put("layout/dialog_et_0", R.layout.dialog_et);
      tagToLayoutId.put("layout/discover_list_item_0", R.layout.discover_list_item);
      tagToLayoutId.put("layout/discover_searches_0", R.layout.discover_searches);
      tagToLayoutId.put("layout/discover_searches_item_0", R.layout.discover_searches_item);
      tagToLayoutId.put("layout/empty_loading_view_0", R.layout.empty_loading_view);
      tagToLayoutId.put("layout/exo_playback_control_view_0", R.layout.exo_playback_control_view);
      tagToLayoutId.put("layout/filter_chip_0", R.layout.filter_chip);
      tagToLayoutId.put("layout/fragment_admin_0", R.layout.fragment_admin);
      tagToLayoutId.put("layout/fragment_admin_app_rating_0", R.layout.fragment_admin_app_rating);
      tagToLayoutId.put("layout/fragment_admin_reported_comments_0", R.layout.fragment_admin_reported_comments);
      tagToLayoutId.put("layout/fragment_buy_0", R.layout.fragment_buy);
      tagToLayoutId.put("layout/fragment_card_0", R.layout.fragment_card);
      tagToLayoutId.put("layout/fragment_card_error_0", R.layout.fragment_card_error);
      tagToLayoutId.put("layout/fragment_card_error_no_more_0", R.layout.fragment_card_error_no_more);
      tagToLayoutId.put("layout/fragment_card_loading_0", R.layout.fragment_card_loading);
      tagToLayoutId.put("layout/fragment_card_zero_0", R.layout.fragment_card_zero);
      tagToLayoutId.put("layout/fragment_detail_0", R.layout.fragment_detail);
      tagToLayoutId.put("layout/fragment_filter_0", R.layout.fragment_filter);
      tagToLayoutId.put("layout/fragment_filter_header_0", R.layout.fragment_filter_header);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_home_discover_0", R.layout.fragment_home_discover);
      tagToLayoutId.put("layout/fragment_home_new_0", R.layout.fragment_home_new);
      tagToLayoutId.put("layout/fragment_home_popular_0", R.layout.fragment_home_popular);
      tagToLayoutId.put("layout/fragment_home_popular_toolbar_0", R.layout.fragment_home_popular_toolbar);
      tagToLayoutId.put("layout/fragment_home_profile_0", R.layout.fragment_home_profile);
      tagToLayoutId.put("layout/fragment_home_tabs_0", R.layout.fragment_home_tabs);
      tagToLayoutId.put("layout/fragment_home_toolbar_0", R.layout.fragment_home_toolbar);
      // fragment_launch appears twice, under layout/ and under layout-v31/, and both keys resolve
      // to the same R.layout id; a HashMap requires only unique keys, not unique values.
      tagToLayoutId.put("layout/fragment_launch_0", R.layout.fragment_launch);
      tagToLayoutId.put("layout-v31/fragment_launch_0", R.layout.fragment_launch);
      // From here on, each put sits one position after its local id because of the extra
      // fragment_launch key above; fragment_preference is the 70th put but has local id 69.
      tagToLayoutId.put("layout/fragment_preference_0", R.layout.fragment_preference);
      tagToLayoutId.put("layout/fragment_profile_header_0", R.layout.fragment_profile_header);
      tagToLayoutId.put("layout/fragment_public_user_0", R.layout.fragment_public_user);
      tagToLayoutId.put("layout/fragment_public_user_header_0", R.layout.fragment_public_user_header);
      tagToLayoutId.put("layout/fragment_rules_0", R.layout.fragment_rules);
      tagToLayoutId.put("layout/fragment_search_0", R.layout.fragment_search);
      tagToLayoutId.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
      tagToLayoutId.put("layout/fragment_tag_0", R.layout.fragment_tag);
      tagToLayoutId.put("layout/fragment_tag_header_0", R.layout.fragment_tag_header);
      tagToLayoutId.put("layout/fragment_upload_0", R.layout.fragment_upload);
      tagToLayoutId.put("layout/fragment_web_0", R.layout.fragment_web);
      tagToLayoutId.put("layout/menu_filter_0", R.layout.menu_filter);
      tagToLayoutId.put("layout/menu_tag_subscribe_0", R.layout.menu_tag_subscribe);
      tagToLayoutId.put("layout/rules_content_0", R.layout.rules_content);
      tagToLayoutId.put("layout/rules_header_0", R.layout.rules_header);
      tagToLayoutId.put("layout/search_row_0", R.layout.search_row);
      tagToLayoutId.put("layout/side_scroller_item_0", R.layout.side_scroller_item);
      tagToLayoutId.put("layout/side_scroller_item_hipster_0", R.layout.side_scroller_item_hipster);
      tagToLayoutId.put("layout/side_scroller_placeholder_0", R.layout.side_scroller_placeholder);
      tagToLayoutId.put("layout/side_scroller_placeholder_hipster_0", R.layout.side_scroller_placeholder_hipster);
      tagToLayoutId.put("layout/snackbar_gif_0", R.layout.snackbar_gif);
      tagToLayoutId.put("layout/snackbar_rating_0", R.layout.snackbar_rating);
      tagToLayoutId.put("layout/snackbar_xads_0", R.layout.snackbar_xads);
      // Last of the 93 entries; upload_intro is local id 92 in INTERNAL_LAYOUT_ID_LOOKUP and case
      // 92 in createBindingSecondRange.
      tagToLayoutId.put("layout/upload_intro_0", R.layout.upload_intro);
    }
  }
}
