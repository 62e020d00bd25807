/*
 * Gives the fragment component one injection method per fragment type and bridges the injector
 * interfaces' differently named methods onto them. Ten abstract injectX methods are left to the
 * subclass. Ten overrides each forward a single fragment to one of them and do nothing else. Any
 * interface method not overridden here must be implemented by the subclass, since this class is
 * abstract. There are no fields or shared state, so injection order and scoping rest entirely on
 * the subclass.
 */
package components;

import admin.rating.AdminRatingFragmentInjector;
import app.buy.di.BuyFragmentInjector;
import app.filter.CardFilterFragmentInjector;
import app.filter.FilterFragmentInjector;
import app.hilt.CardPopularFragment;
import app.hilt.CardPopularFragmentInjector;
import app.hilt.HiltActivityInjector;
import app.hilt.HomePopularFragment2;
import app.hilt.HomePopularFragmentInjector;
import app.home.CardNewFragmentInjector;
import app.home.HomeNewFragmentInjector;
import app.nav.LaunchFragmentInjector;
import app.profile.HomeProfileFragmentInjector;
import app.profile.ProfileFragment;
import app.profile.ProfileFragmentInjector;
import app.provider.CardSearchFragmentInjector;
import app.publicuser.CardPublicUserContentFragmentInjector;
import app.searchhistory.SearchHistoryFragmentInjector;
import app.tag.TagFragmentInjector;
import app.ui.base.WebFragmentInjector;
import app.ui.detail.DetailFragmentInjector;
import app.ui.uploads.CardUploadsFragmentInjector;
import bookmarks.CardBookmarksFragmentInjector;
import briviria.BriviRiaInjector;
import cardlist.CardAdminTrendingFragmentInjector;
import cards.CardAdminReviewFragmentInjector;
import com.ixrito.app.ui.feature.admin.AdminFragment;
import com.ixrito.app.ui.feature.admin.AdminFragment_GeneratedInjector;
import com.ixrito.app.ui.feature.admin.comment.BriviRiaFragment;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog_GeneratedInjector;
import com.ixrito.app.ui.feature.detail.DetailFragment;
import com.ixrito.app.ui.feature.dialog.Dialog;
import com.ixrito.app.ui.feature.dialog.Dialog_GeneratedInjector;
import com.ixrito.app.ui.feature.home.profile.HomeProfileFragment;
import com.ixrito.app.ui.feature.launch.LaunchFragment;
import com.ixrito.app.ui.feature.preferences.PreferenceFragment;
import com.ixrito.app.ui.feature.preferences.PreferenceFragment_GeneratedInjector;
import com.ixrito.app.ui.feature.publicuser.PublicUserFragment;
import com.ixrito.app.ui.feature.publicuser.PublicUserFragment_GeneratedInjector;
import com.ixrito.app.ui.feature.search.SearchFragment;
import com.ixrito.app.ui.feature.search.SearchFragment_GeneratedInjector;
import com.ixrito.app.ui.feature.tag.TagFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import injection.UploadFragmentInjector;
import navigation.HomeFragmentInjector;
import rules.RulesFragmentInjector;
import sections.HomeDiscoverFragmentInjector;
import tag.cardtag.CardTagFragment;
import tag.cardtag.CardTagFragmentInjector;

/**
 * The fragment component as the Hilt fragment bases see it: each base casts it to its own
 * injector interface. AppComponent's FragmentCImpl extends it and injects each fragment through
 * its injectX method; the injector methods named otherwise answer through those.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, AdminRatingFragmentInjector, BuyFragmentInjector,
    CardFilterFragmentInjector, FilterFragmentInjector, CardPopularFragmentInjector,
    HiltActivityInjector, HomePopularFragmentInjector, CardNewFragmentInjector,
    HomeNewFragmentInjector, LaunchFragmentInjector, HomeProfileFragmentInjector,
    ProfileFragmentInjector, CardSearchFragmentInjector, CardPublicUserContentFragmentInjector,
    SearchHistoryFragmentInjector, TagFragmentInjector, WebFragmentInjector, DetailFragmentInjector,
    CardUploadsFragmentInjector, CardBookmarksFragmentInjector, BriviRiaInjector,
    CardAdminTrendingFragmentInjector, CardAdminReviewFragmentInjector, UploadFragmentInjector,
    HomeFragmentInjector, RulesFragmentInjector, HomeDiscoverFragmentInjector,
    CardTagFragmentInjector, Dialog_GeneratedInjector, AdminFragment_GeneratedInjector,
    BottomSheetDialog_GeneratedInjector, PreferenceFragment_GeneratedInjector,
    PublicUserFragment_GeneratedInjector, SearchFragment_GeneratedInjector {
  /**
   * Each of these is the real injection path for its fragment type. The bridges below add no
   * checks, so whatever fragment reference they receive, null included, is passed straight through
   * to the subclass.
   */
  public abstract void injectAdminRatingFragment(AdminRatingFragment adminRatingFragment);

  public abstract void injectBriviRiaFragment(BriviRiaFragment briviRiaFragment);

  public abstract void injectCardPopularFragment(CardPopularFragment cardPopularFragment);

  public abstract void injectCardTagFragment(CardTagFragment cardTagFragment);

  public abstract void injectDetailFragment(DetailFragment detailFragment);

  public abstract void injectHomeProfileFragment(HomeProfileFragment homeProfileFragment);

  public abstract void injectLaunchFragment(LaunchFragment launchFragment);

  public abstract void injectPopularTabFragment(HomePopularFragment2 popularTabFragment);

  public abstract void injectProfilePageFragment(ProfileFragment profilePageFragment);

  public abstract void injectTagFragment(TagFragment tagFragment);

  /**
   * The inject overloads are chosen at compile time by the argument's declared type. A caller
   * holding an AdminRatingFragment lands here, and one holding a TagFragment lands in
   * inject(TagFragment).
   */
  @Override
  public void inject(AdminRatingFragment adminRatingFragment) {
    injectAdminRatingFragment(adminRatingFragment);
  }

  /**
   * The BriviRiaFragment and TagFragment bridges take a parameter named uncheckedFragment, and it
   * is forwarded as is, with nothing checked before injection.
   */
  @Override
  public void inject(BriviRiaFragment uncheckedFragment) {
    injectBriviRiaFragment(uncheckedFragment);
  }

  @Override
  public void inject(CardTagFragment cardTagFragment) {
    injectCardTagFragment(cardTagFragment);
  }

  @Override
  public void inject(HomeProfileFragment homeProfileFragment) {
    injectHomeProfileFragment(homeProfileFragment);
  }

  /**
   * ProfileFragment goes to injectProfilePageFragment. This is one of two bridges whose target
   * name differs from its fragment's class name; the other is injectActivity.
   */
  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfilePageFragment(profileFragment);
  }

  @Override
  public void inject(TagFragment uncheckedFragment) {
    injectTagFragment(uncheckedFragment);
  }

  /**
   * Despite the name injectActivity, the argument is the HomePopularFragment2 fragment, and it is
   * forwarded to injectPopularTabFragment.
   */
  @Override
  public void injectActivity(HomePopularFragment2 object) {
    injectPopularTabFragment(object);
  }

  /**
   * injectFragment is overloaded for CardPopularFragment, DetailFragment and LaunchFragment. Each
   * overload, picked by the argument's declared type, forwards to the injectX for the same
   * fragment type.
   */
  @Override
  public void injectFragment(CardPopularFragment object) {
    injectCardPopularFragment(object);
  }

  @Override
  public void injectFragment(DetailFragment fragment) {
    injectDetailFragment(fragment);
  }

  @Override
  public void injectFragment(LaunchFragment fragment) {
    injectLaunchFragment(fragment);
  }
}
