/*
 * Builds and holds the app's Hilt object graph in four nested levels. The levels are the
 * application, the activity-retained scope, each activity, and each fragment, plus a short-lived
 * component for each ViewModel. Creation runs top down: builder() configures the modules and
 * builds ApplicationComponentImpl, whose retainedComponentBuilder leads to the activity, fragment
 * and ViewModel builders in turn. Each level resolves its bindings through a nested
 * SwitchingProvider that maps an integer id to one construction expression, and DoubleCheck caches
 * the shared ones. The inject methods set dependencies on activities, fragments and ViewModels
 * that already exist, through static member-injector helpers.
 */
package com.ixrito.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.ixrito.app.ui.feature.admin.AdminFragment;
import com.ixrito.app.ui.feature.admin.AdminViewModel;
import com.ixrito.app.ui.feature.admin.CardAdminViewModel;
import com.ixrito.app.ui.feature.admin.comment.BriviRiaFragment;
import com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingFragment;
import com.ixrito.app.ui.feature.admin.rating.AdminRatingViewModel;
import com.ixrito.app.ui.feature.admin.review.CardAdminReviewFragment;
import com.ixrito.app.ui.feature.admin.trending.CardAdminTrendingFragment;
import com.ixrito.app.ui.feature.admin.web.WebFragment;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialog;
import com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialogViewModel;
import com.ixrito.app.ui.feature.buy.BuyFragment;
import com.ixrito.app.ui.feature.buy.BuyViewModel;
import com.ixrito.app.ui.feature.detail.DetailFragment;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.app.ui.feature.dialog.Dialog;
import com.ixrito.app.ui.feature.dialog.DialogViewModel;
import com.ixrito.app.ui.feature.filter.CardFilterViewModel;
import com.ixrito.app.ui.feature.filter.FilterFragment;
import com.ixrito.app.ui.feature.filter.FilterViewModel;
import com.ixrito.app.ui.feature.home.HomeFragment;
import com.ixrito.app.ui.feature.home.HomeViewModel;
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverFragment;
import com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel;
import com.ixrito.app.ui.feature.home.homenew.CardNewViewModel;
import com.ixrito.app.ui.feature.home.homenew.HomeNewFragment;
import com.ixrito.app.ui.feature.home.homenew.HomeNewViewModel;
import com.ixrito.app.ui.feature.home.popular.CardPopularViewModel;
import com.ixrito.app.ui.feature.home.popular.HomePopularFragment;
import com.ixrito.app.ui.feature.home.popular.HomePopularViewModel;
import com.ixrito.app.ui.feature.home.profile.HomeProfileFragment;
import com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel;
import com.ixrito.app.ui.feature.home.profile.bookmarks.CardBookmarksViewModel;
import com.ixrito.app.ui.feature.home.profile.uploads.CardUploadsViewModel;
import com.ixrito.app.ui.feature.homeactivity.HomeActivity;
import com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel;
import com.ixrito.app.ui.feature.launch.LaunchFragment;
import com.ixrito.app.ui.feature.preferences.PreferenceFragment;
import com.ixrito.app.ui.feature.preferences.PreferenceViewModel;
import com.ixrito.app.ui.feature.publicuser.CardPublicUserContentViewModel;
import com.ixrito.app.ui.feature.publicuser.PublicUserFragment;
import com.ixrito.app.ui.feature.publicuser.PublicUserViewModel;
import com.ixrito.app.ui.feature.rules.RulesFragment;
import com.ixrito.app.ui.feature.rules.RulesViewModel;
import com.ixrito.app.ui.feature.search.SearchFragment;
import com.ixrito.app.ui.feature.search.SearchViewModel;
import com.ixrito.app.ui.feature.search.cardsearch.CardSearchFragment;
import com.ixrito.app.ui.feature.search.cardsearch.CardSearchViewModel;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryFragment;
import com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel;
import com.ixrito.app.ui.feature.tag.TagFragment;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;
import com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel;
import com.ixrito.app.ui.feature.upload.UploadFragment;
import com.ixrito.app.ui.feature.upload.UploadViewModel;
import com.ixrito.app.ui.feature.upload.uploadutil.UploadUtilViewModel;
import com.ixrito.app.util.Analytics;
import com.ixrito.common.tabsfragment.HomeTabsViewModel;
import com.ixrito.core.data.db.LocalDatabase;
import com.ixrito.core.data.db.NetworkCacheDatabase;
import com.ixrito.core.data.network.BaseUrlIntercept;
import com.ixrito.core.data.network.admin.AdminService;
import com.ixrito.core.data.network.config.ConfigService;
import com.ixrito.core.data.network.discovery.DiscoverService;
import com.ixrito.core.data.network.filter.FilterService;
import com.ixrito.core.data.network.helpers.ApiConstantProvider;
import com.ixrito.core.data.network.hipster.HipsterService;
import com.ixrito.core.data.network.item.ItemService;
import com.ixrito.core.data.network.report.ReportService;
import com.ixrito.core.data.network.shop.ShopService;
import com.ixrito.core.data.network.tag.TagService;
import com.ixrito.core.data.network.user.UserService;

import admin.AdminViewModel_Factory;
import admin.AdminViewModel_HiltModules_KeyModule_ProvideFactory;
import admin.CardAdminViewModel_Factory;
import admin.CardAdminViewModel_HiltModules_KeyModule_ProvideFactory;

import ads.AdMediation;

import app.net.auth.AuthorizationInterceptor;
import app.net.auth.AuthTokenKeeper;

import app.base.BaseActivityInjector;
import app.base.ComponentInjector;
import app.base.EventInjector;
import base.BaseFragment_MembersInjector;
import base.BaseViewModel_MembersInjector;

import bookmarks.CardBookmarksFragment;
import bookmarks.CardBookmarksViewModel_Factory;
import bookmarks.CardBookmarksViewModel_HiltModules_KeyModule_ProvideFactory;

import bottomsheetdialog.BottomSheetDialogViewModel_Factory;
import bottomsheetdialog.BottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory;

import app.buy.di.BuyFragmentFieldInjector;
import app.buy.di.BuyViewModelFactory;
import app.buy.di.BuyViewModelKeyProvider;


import cardsearch.CardSearchViewModel_Factory;
import cardsearch.CardSearchViewModel_HiltModules_KeyModule_ProvideFactory;

import tag.cardtag.CardTagFragment;
import tag.cardtag.CardTagViewModelFactory;
import cardtag.CardTagViewModel_HiltModules_KeyModule_ProvideFactory;

import briviria.BriviRiaViewModelFactory;
import comment.ReportedCommentViewModel_HiltModules_KeyModule_ProvideFactory;

import comment.source.CommentRepository;

import components.ActivityComponentBase;
import components.ActivityRetainedComponentBase;
import components.ApplicationComponentBase;
import components.Application_MembersInjector;
import components.FragmentComponentBase;
import components.ViewModelComponentBase;

import app.config.ConfigRepository;

import app.consent.ConsentManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import app.ui.detail.DetailFragmentFieldInjector;
import app.ui.detail.LimitDialogHelper;
import app.ui.detail.DetailViewModelFactory;
import app.ui.detail.DetailViewModelNameProvider;

import app.di.AppModule;
import app.di.AppModule2;
import di.AppModule2_ProvideAccountRepositoryFactory;
import di.AppModule2_ProvideAdManagerFactory;
import di.AppModule2_ProvideAdminServiceFactory;
import di.AppModule2_ProvideApiConstantProviderFactory;
import di.AppModule2_ProvideAuthInterceptorFactory;
import di.AppModule2_ProvideBaseUrlInterceptFactory;
import di.AppModule2_ProvideCommentRepositoryFactory;
import di.AppModule2_ProvideConfigRepositoryFactory;
import di.AppModule2_ProvideConfigServiceFactory;
import di.AppModule2_ProvideConsentManagerFactory;
import di.AppModule2_ProvideDiscoverRepositoryFactory;
import di.AppModule2_ProvideDiscoverServiceFactory;
import di.AppModule2_ProvideFeedRepositoryFactory;
import di.AppModule2_ProvideFilterRepositoryFactory;
import di.AppModule2_ProvideFilterServiceFactory;
import di.AppModule2_ProvideHipsterRepositoryFactory;
import di.AppModule2_ProvideHipsterServiceFactory;
import di.AppModule2_ProvideItemActionRepositoryFactory;
import di.AppModule2_ProvideItemDetailRepositoryFactory;
import di.AppModule2_ProvideItemRepositoryFactory;
import di.AppModule2_ProvideItemServiceFactory;
import di.AppModule2_ProvideLocalStateRepositoryFactory;
import di.AppModule2_ProvideLocalUserRepositoryFactory;
import di.AppModule2_ProvideModerationRepositoryFactory;
import di.AppModule2_ProvideOkHttpClientFactory;
import di.AppModule2_ProvideProfileRepositoryFactory;
import di.AppModule2_ProvideRatingRepositoryFactory;
import di.AppModule2_ProvideReportServiceFactory;
import di.AppModule2_ProvideRetrofitFactory;
import di.AppModule2_ProvideSearchHistoryRepositoryFactory;
import di.AppModule2_ProvideSettingsRepositoryFactory;
import di.AppModule2_ProvideShopServiceFactory;
import di.AppModule2_ProvideTagContentRepositoryFactory;
import di.AppModule2_ProvideTagRepositoryFactory;
import di.AppModule2_ProvideTagServiceFactory;
import di.AppModule2_ProvideUploadRepositoryFactory;
import di.AppModule2_ProvideUserInfoRepositoryFactory;
import di.AppModule2_ProvideUserRepositoryFactory;
import di.AppModule2_ProvideUserServiceFactory;
import di.AppModule_ProvideAnalyticsFactory;
import di.AppModule_ProvideAppSettingsFactory;
import di.AppModule_ProvideAppUpdateManagerFactory;
import di.AppModule_ProvideApplicationFactory;
import di.AppModule_ProvideAuthTokenStoreFactory;
import di.AppModule_ProvideCoroutineScopeFactory;
import di.AppModule_ProvideDialogManagerFactory;
import di.AppModule_ProvideEventTrackerFactory;
import di.AppModule_ProvideFeatureFlagsFactory;
import di.AppModule_ProvideInAppUpdateControllerFactory;
import di.AppModule_ProvideMediaCacheFactory;
import di.AppModule_ProvideMediaStorageFactory;
import di.AppModule_ProvidePreferenceStoreFactory;
import di.AppModule_ProvidePushManagerFactory;
import di.AppModule_ProvideReviewManagerFactory;
import di.AppModule_ProvideUserSessionFactory;
import app.di.DatabaseModule;
import di.DatabaseModule_ProvideFeedCacheDaoFactory;
import di.DatabaseModule_ProvideFeedPageDaoFactory;
import di.DatabaseModule_ProvideFilterDaoFactory;
import di.DatabaseModule_ProvideHipsterDaoFactory;
import di.DatabaseModule_ProvideItemStateDaoFactory;
import di.DatabaseModule_ProvideLocalDatabaseFactory;
import di.DatabaseModule_ProvideLocalStateDaoFactory;
import di.DatabaseModule_ProvideNetworkCacheDatabaseFactory;
import di.DatabaseModule_ProvideSearchHistoryDaoFactory;
import di.DatabaseModule_ProvideSettingsDaoFactory;
import di.DatabaseModule_ProvideTagDaoFactory;
import di.DatabaseModule_ProvideUserCacheDaoFactory;
import di.DatabaseModule_ProvideUserDaoFactory;
import di.DatabaseModule_ProvideUserSettingsDaoFactory;
import di.DatabaseModule_ProvideUserUploadsDaoFactory;
import di.DatabaseModule_ProvideViewedItemDaoFactory;

import app.dialog2.DialogStack;
import dialog.DialogViewModel_Factory;
import dialog.DialogViewModel_HiltModules_KeyModule_ProvideFactory;

import discover.HomeDiscoverViewModel_Factory;
import discover.HomeDiscoverViewModel_HiltModules_KeyModule_ProvideFactory;

import discover.DiscoverRepository;

import notification.NotificationPermissionManager;

import data.repository.HomeRepository;

import app.db.newitem.ItemLogStore;

import app.shop2.ShopDao;

import app.filter.FilterFragment2;
import filter.CardFilterViewModel_Factory;
import filter.CardFilterViewModel_HiltModules_KeyModule_ProvideFactory;
import filter.FilterViewModel_Factory;
import filter.FilterViewModel_HiltModules_KeyModule_ProvideFactory;

import app.filter.repository.FilterRepository;

import filter.dao.PostDao;

import app.hipster.HipsterDataSource;

import app.db.hipster.HipsterDao;

import home.HomeFragment_MembersInjector;
import home.HomeViewModel_Factory;
import home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;

import homeactivity.HomeActivityViewModel_Factory;
import homeactivity.HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import homeactivity.HomeActivity_MembersInjector;

import app.home.CardNewFragment;
import homenew.CardNewViewModel_Factory;
import homenew.CardNewViewModel_HiltModules_KeyModule_ProvideFactory;
import homenew.HomeNewViewModel_Factory;
import homenew.HomeNewViewModel_HiltModules_KeyModule_ProvideFactory;

import app.item.fetch.ItemFetcher;

import app.repository.UserActionRepository;

import app.datasource.ItemRepository;

import log.sync.LogActionDao;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import app.nav.LaunchFragmentSettingsInjector;

import app.intro.IntroUtil;

import dialog2.DialogRepository;


import app.state.repository.StateRepository;

import media.cache.CacheFactoryProvider;

import app.data.moderation.ModerationApi;

import okhttp3.OkHttpClient;

import app.hilt.CardPopularFragment;
import app.hilt.CardPopularViewModelFactory;
import app.hilt.CardPopularViewModelKeyProvider;
import app.hilt.HomePopularViewModelFactory;
import app.hilt.HomePopularViewModelKeyProvider;
import app.hilt.HomePopularFragment2;

import preferences.PreferenceFragment_MembersInjector;
import preferences.PreferenceViewModel_Factory;
import preferences.PreferenceViewModel_HiltModules_KeyModule_ProvideFactory;

import app.profile.HomeProfileViewModelFactory;
import app.profile.HomeProfileViewModelKeyProvider;
import app.profile.ProfileFragment;


import app.publicuser.CardPublicUserContentFragment;
import publicuser.CardPublicUserContentViewModel_Factory;
import publicuser.CardPublicUserContentViewModel_HiltModules_KeyModule_ProvideFactory;
import publicuser.PublicUserViewModel_Factory;
import publicuser.PublicUserViewModel_HiltModules_KeyModule_ProvideFactory;

import app.notification.UserDialogManager;

import admin.rating.AdminRatingFragmentMembersInjector;
import admin.rating.AdminRatingViewModelFactory;
import rating.AdminRatingViewModel_HiltModules_KeyModule_ProvideFactory;

import app.rating.RatingRemoteSource;

import retrofit2.Retrofit;

import rules.RulesViewModel_Factory;
import rules.RulesViewModel_HiltModules_KeyModule_ProvideFactory;

import search.SearchViewModel_Factory;
import search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;

import app.search.store.SearchStore;

import searchhistory.SearchHistoryViewModel_Factory;
import searchhistory.SearchHistoryViewModel_HiltModules_KeyModule_ProvideFactory;

import app.search.data.SearchRepository;

import app.launch.AsyncInitializer;
import app.launch.MainInitializer;

import app.ads.XAdRepository;

import app.ads.AdDataSource;

import tabs.HomeTabsViewModel_Factory;
import tabs.HomeTabsViewModel_HiltModules_KeyModule_ProvideFactory;

import app.tag.TagHeaderViewModelFactory;
import tag.TagHeaderViewModel_HiltModules_KeyModule_ProvideFactory;

import app.repository.tag.AdminTagApi;
import app.repository.tag.TagSubscriptionApi;

import app.data.tag.TagStore;

import injection.UploadFragmentMembers;
import injection.UploadViewModelFactory;
import injection.UploadViewModelClassNameProvider;

import upload.UserUploadRepository;

import app.ui.uploads.CardUploadsFragment;
import uploads.CardUploadsViewModel_Factory;
import uploads.CardUploadsViewModel_HiltModules_KeyModule_ProvideFactory;

import upload.dialog.UploadDialogController;
import uploadutil.UploadUtilViewModel_HiltModules_KeyModule_ProvideFactory;

import app.db.dao.UserPublicDao;
import app.db.dao.IgnoreUserDao;
import app.db.dao.UserPrivateDao;

import app.repository2.UserLoader;
import app.repository2.UserRepository;

import com.ixrito.core.data.db.state.StateDAO;

import app.profile.repository.ProfileRepository;

import app.billing.BillingManager;
import app.billing.FirebaseUtil;
import app.billing.CandyUpdateManager;
import app.billing.UploadBodyFactory;
import app.billing.UserUtil;

import share.ShareHistoryRepository;

/**
 * Keeps no state of its own and serves only as a namespace for builder() and the nested builder
 * and component classes; all references live in instances of those nested classes.
 */
public final class AppComponent {
  /**
   * Returns a new Builder on every call, so separate calls can set up and build independent graphs
   * that share no objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules the application component is built from. Only the context module
   * must be supplied; build() fills the other three with no-argument instances.
   */
  public static final class Builder {
    /**
     * Public and null by default. A caller may assign a preconfigured module before build();
     * otherwise build() creates one with new AppModule(). Twelve of the application
     * SwitchingProvider cases go through this instance.
     */
    public AppModule appModule;

    /**
     * The one required module: build() rejects a Builder where this is still null. provideContext
     * reads the application Context from it wherever a Context or application() is needed.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Optional like appModule; build() substitutes new DatabaseModule() when it is null. Every DAO
     * method of the application component and the two database cases, 12 and 25, pass this
     * instance to their provide call.
     */
    public DatabaseModule databaseModule;

    /**
     * Optional; build() replaces it with new AppModule2() if unset. Thirty-nine of the 53
     * application SwitchingProvider cases, covering the network services and most repositories,
     * call through this instance.
     */
    public AppModule2 appModule2;

    public Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, which throws NullPointerException, so the failure
     * does not wait for build(). A second call overwrites the first module, and the builder is
     * returned so calls can be chained.
     */
    public Builder applicationContext(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in the optional modules, checks the required one, then builds the component. Each call
     * creates a new ApplicationComponentImpl with its own cached providers. Building twice
     * therefore yields two Analytics objects, two of each database and so on, not shared
     * singletons.
     */
    public ApplicationComponentBase build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
      // applicationContext(...) was never called. Nothing of the component has been constructed at
      // that point.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      // The arguments go in constructor order: appModule, the context module, databaseModule, then
      // appModule2. The component keeps all four for its whole life and reads them again on every
      // binding call that is not cached.
      return new ApplicationComponentImpl(appModule, applicationContextModule, databaseModule, appModule2);
    }
  }

  /**
   * Creates the activity-retained child of a given application component. Instances come from
   * ApplicationComponentImpl.retainedComponentBuilder(), which makes a new builder on each call.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Keeps only the parent; no other input is stored before build().
     */
    public ActivityRetainedCBuilder(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // The holder is not needed: no binding here asks for the activity-retained
      // SavedStateHandle.
      Preconditions.checkNotNull(holder);
      return this;
    }

    /**
     * Each build() yields a new ActivityRetainedCImpl bound to the same application component.
     * Retained-scope objects are therefore held per retained component, while application-scope
     * objects stay shared across all of them.
     */
    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedCImpl(applicationComponentImpl);
    }
  }

  /**
   * Builds an activity component for one Activity under a given retained component.
   * ActivityRetainedCImpl.activityComponentBuilder() hands out a new one on each call.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    /**
     * Null until activity(...) is called; build() refuses to proceed without it.
     */
    public Activity activity;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores the Activity after a null check, so a null argument throws NullPointerException here.
     * Returns this for chaining.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity(...) was skipped. Otherwise each call creates a
     * distinct ActivityCImpl, which owns its own cached BillingManager.
     */
    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(applicationComponentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment component for one Fragment. It carries the application, retained and
   * activity components, so the fragment's bindings can reach all three levels.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    /**
     * Stays null until fragment(...) stores a non-null Fragment.
     */
    public Fragment fragment;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Requires fragment(...) to have been called first, or checkBuilderRequirement throws
     * IllegalStateException. Every build gives a new FragmentCImpl with its own cached
     * LimitDialogHelper and UploadDialogController.
     */
    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(applicationComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    /**
     * Null is rejected with NullPointerException; otherwise the fragment is stored and the same
     * builder returned.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Builds the component for one ViewModel creation. ActivityCImpl.getHiltInternalFactoryFactory
   * passes a new instance to Hilt's factory each time it is called. The builder links only to the
   * application and retained components, not to an activity or fragment, so ViewModel bindings
   * cannot reach activity-scoped objects such as BillingManager.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    /**
     * Both inputs start null and must be set through savedStateHandle(...) and
     * viewModelLifecycle(...) before build().
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Checks the SavedStateHandle first, then the ViewModelLifecycle; whichever is missing first
     * raises IllegalStateException. A fresh ViewModelCImpl results each time, so each created
     * ViewModel sees the handle given for it alone.
     */
    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(applicationComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * A null handle throws NullPointerException. The stored handle ends up in
     * ViewModelCImpl.savedStateHandle, which the DialogViewModel and HomeActivityViewModel cases
     * read.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Stores the lifecycle after a null check and returns this for chaining.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Component for a single ViewModel creation. It holds 32 providers, one per ViewModel class
   * listed in getHiltViewModelMap, and exposes them by class name. Constructor arguments come from
   * the application component; the SavedStateHandle comes from the builder.
   */
  public static final class ViewModelCImpl extends ViewModelComponentBase {
    /**
     * None of these 32 providers is wrapped in DoubleCheck, so each get() constructs a new
     * ViewModel. Keeping one instance per screen is left to whoever stores the result.
     */
    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<PreferenceViewModel> preferenceViewModelProvider;

    public Provider<PublicUserViewModel> publicUserViewModelProvider;

    public Provider<BriviRiaViewModel> briviRiaViewModelProvider;

    public Provider<RulesViewModel> rulesViewModelProvider;

    public Provider<SearchHistoryViewModel> searchHistoryViewModelProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<TagHeaderViewModel> tagHeaderViewModelProvider;

    public Provider<UploadUtilViewModel> uploadUtilViewModelProvider;

    public Provider<UploadViewModel> uploadViewModelProvider;

    public Provider<AdminRatingViewModel> adminRatingViewModelProvider;

    public Provider<AdminViewModel> adminViewModelProvider;

    public Provider<BottomSheetDialogViewModel> bottomSheetDialogViewModelProvider;

    public Provider<BuyViewModel> buyViewModelProvider;

    public Provider<CardAdminViewModel> cardAdminViewModelProvider;

    public Provider<CardBookmarksViewModel> cardBookmarksViewModelProvider;

    public Provider<CardFilterViewModel> cardFilterViewModelProvider;

    public Provider<CardNewViewModel> cardNewViewModelProvider;

    public Provider<CardPopularViewModel> cardPopularViewModelProvider;

    public Provider<CardPublicUserContentViewModel> cardPublicUserContentViewModelProvider;

    public Provider<CardSearchViewModel> cardSearchViewModelProvider;

    public Provider<CardTagViewModel> cardTagViewModelProvider;

    public Provider<CardUploadsViewModel> cardUploadsViewModelProvider;

    public Provider<DetailViewModel> detailViewModelProvider;

    public Provider<DialogViewModel> dialogViewModelProvider;

    public Provider<FilterViewModel> filterViewModelProvider;

    public Provider<HomeActivityViewModel> homeActivityViewModelProvider;

    public Provider<HomeDiscoverViewModel> homeDiscoverViewModelProvider;

    public Provider<HomeNewViewModel> homeNewViewModelProvider;

    public Provider<HomePopularViewModel> homePopularViewModelProvider;

    public Provider<HomeProfileViewModel> homeProfileViewModelProvider;

    public Provider<HomeTabsViewModel> homeTabsViewModelProvider;

    /**
     * A field initializer, so it is already set when the constructor body calls initialize().
     * Every SwitchingProvider captures it to reach the inject methods and savedStateHandle.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stored before initialize(). SwitchingProvider cases 14 and 16 read it when building
     * DialogViewModel and HomeActivityViewModel.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Assigns the parent components before initialize(), which passes these fields into each
     * SwitchingProvider. Calling initialize() first would capture null parents, and the first
     * get() would then throw NullPointerException.
     */
    public ViewModelCImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Assigns 32 providers with ids 0 to 31. Each id must equal the case label in
     * SwitchingProvider.get that builds the field's type; for example, detailViewModelProvider
     * gets id 13, and case 13 builds a DetailViewModel. Because get() casts unchecked, a wrong id
     * only shows up as a ClassCastException where the result is used. Nothing here calls get(), so
     * the assignment order can change freely.
     */
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.adminRatingViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.adminViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bottomSheetDialogViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.buyViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.cardAdminViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.cardBookmarksViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.cardFilterViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.cardNewViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.cardPopularViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.cardPublicUserContentViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.cardSearchViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.cardTagViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.cardUploadsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.detailViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.dialogViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.filterViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.homeActivityViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.homeDiscoverViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.homeNewViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.homePopularViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.homeProfileViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.homeTabsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.homeViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.preferenceViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.publicUserViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.briviRiaViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.rulesViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.searchHistoryViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.searchViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.tagHeaderViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.uploadUtilViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.uploadViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedCImpl, viewModelCImpl, 31);
    }

    /**
     * Called only from case 0. It sets the four fields shared by the ViewModels here: the
     * moderation, account and settings repositories and feature flags. Each value comes from a
     * DoubleCheck provider in the application component, so all ViewModels share the same four
     * objects. The instance is returned so the call can wrap the factory expression in one line.
     */
    @CanIgnoreReturnValue
    public final AdminRatingViewModel injectAdminRatingViewModel(AdminRatingViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Sets the same four base fields on the AdminViewModel built in case 1. The fields are set
     * after construction, so the ViewModel's constructor cannot read them.
     */
    @CanIgnoreReturnValue
    public final AdminViewModel injectAdminViewModel(AdminViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Applies the shared base fields to the BottomSheetDialogViewModel from case 2. The four calls
     * do not depend on each other, since each reads a separate cached provider.
     */
    @CanIgnoreReturnValue
    public final BottomSheetDialogViewModel injectBottomSheetDialogViewModel(
        BottomSheetDialogViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 3 passes the BuyViewModel from BuyViewModelFactory.createViewModel through here. In a
     * fresh application component, the first call to any of these injectors may create the
     * moderation, account, settings and feature-flag singletons and everything beneath them.
     */
    @CanIgnoreReturnValue
    public final BuyViewModel injectBuyViewModel(BuyViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Used by case 4. Trace of a first call in a new component: moderationRepositoryProvider.get()
     * runs application case 35, which needs adminService (case 11) and userService (case 15). Both
     * need retrofit (case 5), which needs okHttpClient (case 6) and apiConstant (case 9), and
     * okHttpClient needs authInterceptor (case 7) and baseUrlIntercept (case 10). Later calls
     * return the cached objects.
     */
    @CanIgnoreReturnValue
    public final CardAdminViewModel injectCardAdminViewModel(CardAdminViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * For the bookmarks ViewModel of case 5. The account repository set here is the same
     * UserLoader the user session of application case 13 was built with.
     */
    @CanIgnoreReturnValue
    public final CardBookmarksViewModel injectCardBookmarksViewModel(
        CardBookmarksViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 6. The settings repository injected here is the XAdRepository of application case 36,
     * built from settingsDao() on the network cache database.
     */
    @CanIgnoreReturnValue
    public final CardFilterViewModel injectCardFilterViewModel(CardFilterViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 7. featureFlagsProvider yields the NotificationPermissionManager of application case
     * 31, built from application() and analytics.
     */
    @CanIgnoreReturnValue
    public final CardNewViewModel injectCardNewViewModel(CardNewViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 8. It returns the instance it received, so the case can return the whole
     * factory-plus-inject chain as one expression.
     */
    @CanIgnoreReturnValue
    public final CardPopularViewModel injectCardPopularViewModel(CardPopularViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public final CardPublicUserContentViewModel injectCardPublicUserContentViewModel(
        CardPublicUserContentViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 10. Besides these four cached fields, this ViewModel's factory also received
     * searchHistoryDao(), which comes from a new provideSearchHistoryDao call each time.
     */
    @CanIgnoreReturnValue
    public final CardSearchViewModel injectCardSearchViewModel(CardSearchViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 11. The four values match the ones injectBuyViewModel sets, because they come from
     * application-wide caches rather than from per-ViewModel state.
     */
    @CanIgnoreReturnValue
    public final CardTagViewModel injectCardTagViewModel(CardTagViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 12. A new ViewModel component shares these four dependencies with every other ViewModel
     * component built from the same application component.
     */
    @CanIgnoreReturnValue
    public final CardUploadsViewModel injectCardUploadsViewModel(CardUploadsViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 13. DetailViewModel takes eleven constructor arguments before these four fields are
     * added, the widest set of any ViewModel here.
     */
    @CanIgnoreReturnValue
    public final DetailViewModel injectDetailViewModel(DetailViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 14. DialogViewModel also gets the SavedStateHandle, but through its factory rather than
     * here.
     */
    @CanIgnoreReturnValue
    public final DialogViewModel injectDialogViewModel(DialogViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 15. FilterViewModel's constructor gets the filter repository of application case 43,
     * which itself depends on filterDao() and the filter service of case 44.
     */
    @CanIgnoreReturnValue
    public final FilterViewModel injectFilterViewModel(FilterViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 16. The SavedStateHandle and the local state repository go to the factory; the four
     * shared fields are set here afterwards.
     */
    @CanIgnoreReturnValue
    public final HomeActivityViewModel injectHomeActivityViewModel(HomeActivityViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 17. Apart from app settings and the feed repository, HomeDiscoverViewModel receives the
     * discover repository of application case 46, built on the discover service of case 47.
     */
    @CanIgnoreReturnValue
    public final HomeDiscoverViewModel injectHomeDiscoverViewModel(HomeDiscoverViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<Provider<ViewModel>>of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(32).put("com.ixrito.app.ui.feature.admin.rating.AdminRatingViewModel", ((Provider) adminRatingViewModelProvider)).put("com.ixrito.app.ui.feature.admin.AdminViewModel", ((Provider) adminViewModelProvider)).put("com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialogViewModel", ((Provider) bottomSheetDialogViewModelProvider)).put("com.ixrito.app.ui.feature.buy.BuyViewModel", ((Provider) buyViewModelProvider)).put("com.ixrito.app.ui.feature.admin.CardAdminViewModel", ((Provider) cardAdminViewModelProvider)).put("com.ixrito.app.ui.feature.home.profile.bookmarks.CardBookmarksViewModel", ((Provider) cardBookmarksViewModelProvider)).put("com.ixrito.app.ui.feature.filter.CardFilterViewModel", ((Provider) cardFilterViewModelProvider)).put("com.ixrito.app.ui.feature.home.homenew.CardNewViewModel", ((Provider) cardNewViewModelProvider)).put("com.ixrito.app.ui.feature.home.popular.CardPopularViewModel", ((Provider) cardPopularViewModelProvider)).put("com.ixrito.app.ui.feature.publicuser.CardPublicUserContentViewModel", ((Provider) cardPublicUserContentViewModelProvider)).put("com.ixrito.app.ui.feature.search.cardsearch.CardSearchViewModel", ((Provider) cardSearchViewModelProvider)).put("com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel", ((Provider) cardTagViewModelProvider)).put("com.ixrito.app.ui.feature.home.profile.uploads.CardUploadsViewModel", ((Provider) cardUploadsViewModelProvider)).put("com.ixrito.app.ui.feature.detail.DetailViewModel", ((Provider) detailViewModelProvider)).put("com.ixrito.app.ui.feature.dialog.DialogViewModel", ((Provider) dialogViewModelProvider)).put("com.ixrito.app.ui.feature.filter.FilterViewModel", ((Provider) filterViewModelProvider)).put("com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel", ((Provider) homeActivityViewModelProvider)).put("com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel", ((Provider) homeDiscoverViewModelProvider)).put("com.ixrito.app.ui.feature.home.homenew.HomeNewViewModel", ((Provider) homeNewViewModelProvider)).put("com.ixrito.app.ui.feature.home.popular.HomePopularViewModel", ((Provider) homePopularViewModelProvider)).put("com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel", ((Provider) homeProfileViewModelProvider)).put("com.ixrito.common.tabsfragment.HomeTabsViewModel", ((Provider) homeTabsViewModelProvider)).put("com.ixrito.app.ui.feature.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.ixrito.app.ui.feature.preferences.PreferenceViewModel", ((Provider) preferenceViewModelProvider)).put("com.ixrito.app.ui.feature.publicuser.PublicUserViewModel", ((Provider) publicUserViewModelProvider)).put("com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel", ((Provider) briviRiaViewModelProvider)).put("com.ixrito.app.ui.feature.rules.RulesViewModel", ((Provider) rulesViewModelProvider)).put("com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel", ((Provider) searchHistoryViewModelProvider)).put("com.ixrito.app.ui.feature.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.ixrito.app.ui.feature.tag.TagHeaderViewModel", ((Provider) tagHeaderViewModelProvider)).put("com.ixrito.app.ui.feature.upload.uploadutil.UploadUtilViewModel", ((Provider) uploadUtilViewModelProvider)).put("com.ixrito.app.ui.feature.upload.UploadViewModel", ((Provider) uploadViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No ViewModel here is assisted-injected.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Case 18. HomeNewViewModel's factory gets application(), analytics and the hipster repository
     * of application case 39.
     */
    @CanIgnoreReturnValue
    public final HomeNewViewModel injectHomeNewViewModel(HomeNewViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 19. HomePopularViewModelFactory.create takes only application() and analytics, so these
     * four fields carry all of the ViewModel's other dependencies.
     */
    @CanIgnoreReturnValue
    public final HomePopularViewModel injectHomePopularViewModel(HomePopularViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 20. The profile repository of application case 48 and the user session of case 13 go to
     * the factory.
     */
    @CanIgnoreReturnValue
    public final HomeProfileViewModel injectHomeProfileViewModel(HomeProfileViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 21. HomeTabsViewModel's factory gets the ad mediation object of application case 1 in
     * addition to application() and analytics.
     */
    @CanIgnoreReturnValue
    public final HomeTabsViewModel injectHomeTabsViewModel(HomeTabsViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 22. HomeViewModel receives the ad mediation object and the home repository of
     * application case 49 through its factory.
     */
    @CanIgnoreReturnValue
    public final HomeViewModel injectHomeViewModel(HomeViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 23. PreferenceViewModel's factory takes userSettingsDao(), the user repository of case
     * 50 and the profile repository of case 48.
     */
    @CanIgnoreReturnValue
    public final PreferenceViewModel injectPreferenceViewModel(PreferenceViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 24. PublicUserViewModel receives the user repository of application case 50, which is
     * cached and shared with PreferenceViewModel.
     */
    @CanIgnoreReturnValue
    public final PublicUserViewModel injectPublicUserViewModel(PublicUserViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 25. BriviRiaViewModelFactory.create receives the comment repository of application case
     * 3.
     */
    @CanIgnoreReturnValue
    public final BriviRiaViewModel injectBriviRiaViewModel(
        BriviRiaViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 26. RulesViewModel's factory needs only application() and analytics.
     */
    @CanIgnoreReturnValue
    public final RulesViewModel injectRulesViewModel(RulesViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 27. The search history DAO reaches the factory through a new searchHistoryDao() call.
     */
    @CanIgnoreReturnValue
    public final SearchHistoryViewModel injectSearchHistoryViewModel(
        SearchHistoryViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 28. Takes the same three factory arguments as case 27, each obtained separately.
     */
    @CanIgnoreReturnValue
    public final SearchViewModel injectSearchViewModel(SearchViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 29. TagHeaderViewModelFactory.create receives the tag repository of application case
     * 51.
     */
    @CanIgnoreReturnValue
    public final TagHeaderViewModel injectTagHeaderViewModel(TagHeaderViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * Case 31. UploadViewModelFactory.createUploadViewModel supplied the user session and upload
     * repository before these four fields are set.
     */
    @CanIgnoreReturnValue
    public final UploadViewModel injectUploadViewModel(UploadViewModel instance) {
      BaseViewModel_MembersInjector.injectModerationRepository(instance, applicationComponentImpl.moderationRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectAccountRepository(instance, applicationComponentImpl.accountRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectSettingsRepository(instance, applicationComponentImpl.settingsRepositoryProvider.get());
      BaseViewModel_MembersInjector.injectFeatureFlags(instance, applicationComponentImpl.featureFlagsProvider.get());
      return instance;
    }

    /**
     * One Provider class serves all 32 ViewModels; the int id picks the construction expression in
     * get(). It holds references to the components it was created with.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. Valid values are 0 to 31; any other id reaches the default branch.
       */
      public final int id;

      public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Builds a new ViewModel on every call. Most cases call a static factory with dependencies
       * read from the application component, then pass the result through the matching inject
       * method to set the base fields. The cast to T is unchecked, so correctness depends on the
       * id chosen in initialize() agreeing with the field's type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.ixrito.app.ui.feature.admin.rating.AdminRatingViewModel
          // The rating repository of application case 34, built on the admin service, goes in with
          // application() and analytics; injectAdminRatingViewModel then adds the shared base
          // fields.
          return (T) viewModelCImpl.injectAdminRatingViewModel(AdminRatingViewModelFactory.newInstance(applicationComponentImpl.ratingRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 1: // com.ixrito.app.ui.feature.admin.AdminViewModel
          return (T) viewModelCImpl.injectAdminViewModel(AdminViewModel_Factory.newInstance(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 2: // com.ixrito.app.ui.feature.bottomsheetdialog.BottomSheetDialogViewModel
          return (T) viewModelCImpl.injectBottomSheetDialogViewModel(BottomSheetDialogViewModel_Factory.newInstance(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 3: // com.ixrito.app.ui.feature.buy.BuyViewModel
          return (T) viewModelCImpl.injectBuyViewModel(BuyViewModelFactory.createViewModel(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 4: // com.ixrito.app.ui.feature.admin.CardAdminViewModel
          return (T) viewModelCImpl.injectCardAdminViewModel(CardAdminViewModel_Factory.newInstance(applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.analyticsProvider.get()));

          case 5: // com.ixrito.app.ui.feature.home.profile.bookmarks.CardBookmarksViewModel
          return (T) viewModelCImpl.injectCardBookmarksViewModel(CardBookmarksViewModel_Factory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 6: // com.ixrito.app.ui.feature.filter.CardFilterViewModel
          return (T) viewModelCImpl.injectCardFilterViewModel(CardFilterViewModel_Factory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 7: // com.ixrito.app.ui.feature.home.homenew.CardNewViewModel
          return (T) viewModelCImpl.injectCardNewViewModel(CardNewViewModel_Factory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.hipsterRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 8: // com.ixrito.app.ui.feature.home.popular.CardPopularViewModel
          return (T) viewModelCImpl.injectCardPopularViewModel(CardPopularViewModelFactory.create(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 9: // com.ixrito.app.ui.feature.publicuser.CardPublicUserContentViewModel
          return (T) viewModelCImpl.injectCardPublicUserContentViewModel(CardPublicUserContentViewModel_Factory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 10: // com.ixrito.app.ui.feature.search.cardsearch.CardSearchViewModel
          // searchHistoryDao() runs per construction, so each CardSearchViewModel gets a DAO from
          // a new provide call. The other five arguments are cached singletons or application().
          return (T) viewModelCImpl.injectCardSearchViewModel(CardSearchViewModel_Factory.newInstance(applicationComponentImpl.searchHistoryDao(), applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.hipsterRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 11: // com.ixrito.app.ui.feature.tag.cardtag.CardTagViewModel
          return (T) viewModelCImpl.injectCardTagViewModel(CardTagViewModelFactory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 12: // com.ixrito.app.ui.feature.home.profile.uploads.CardUploadsViewModel
          return (T) viewModelCImpl.injectCardUploadsViewModel(CardUploadsViewModel_Factory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 13: // com.ixrito.app.ui.feature.detail.DetailViewModel
          // The eleven arguments are positional, so their order must match
          // DetailViewModelFactory.create. coroutineScope() and application() are computed again
          // on each call; the rest come from cached providers.
          return (T) viewModelCImpl.injectDetailViewModel(DetailViewModelFactory.create(applicationComponentImpl.adManagerProvider.get(), applicationComponentImpl.itemDetailRepositoryProvider.get(), applicationComponentImpl.commentRepositoryProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.mediaCacheProvider.get(), applicationComponentImpl.dialogManagerProvider.get(), applicationComponentImpl.coroutineScope(), applicationComponentImpl.mediaStorageProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 14: // com.ixrito.app.ui.feature.dialog.DialogViewModel
          // Reads savedStateHandle from this ViewModel component, so each DialogViewModel gets the
          // handle passed to its ViewModelCBuilder.
          return (T) viewModelCImpl.injectDialogViewModel(DialogViewModel_Factory.newInstance(applicationComponentImpl.application(), viewModelCImpl.savedStateHandle, applicationComponentImpl.analyticsProvider.get()));

          case 15: // com.ixrito.app.ui.feature.filter.FilterViewModel
          return (T) viewModelCImpl.injectFilterViewModel(FilterViewModel_Factory.newInstance(applicationComponentImpl.filterRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 16: // com.ixrito.app.ui.feature.homeactivity.HomeActivityViewModel
          // Takes savedStateHandle like case 14, plus the in-app update controller of application
          // case 45, which wraps appUpdateManager().
          return (T) viewModelCImpl.injectHomeActivityViewModel(HomeActivityViewModel_Factory.newInstance(applicationComponentImpl.adManagerProvider.get(), viewModelCImpl.savedStateHandle, applicationComponentImpl.inAppUpdateControllerProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.localStateRepositoryProvider.get()));

          case 17: // com.ixrito.app.ui.feature.home.discover.HomeDiscoverViewModel
          return (T) viewModelCImpl.injectHomeDiscoverViewModel(HomeDiscoverViewModel_Factory.newInstance(applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.feedRepositoryProvider.get(), applicationComponentImpl.discoverRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 18: // com.ixrito.app.ui.feature.home.homenew.HomeNewViewModel
          return (T) viewModelCImpl.injectHomeNewViewModel(HomeNewViewModel_Factory.newInstance(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.hipsterRepositoryProvider.get()));

          case 19: // com.ixrito.app.ui.feature.home.popular.HomePopularViewModel
          return (T) viewModelCImpl.injectHomePopularViewModel(HomePopularViewModelFactory.create(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 20: // com.ixrito.app.ui.feature.home.profile.HomeProfileViewModel
          // userSessionProvider yields the cached UserUtil of application case 13, so this
          // ViewModel sees the same session as the activity getter getAccountManager and
          // PreferenceFragment.
          return (T) viewModelCImpl.injectHomeProfileViewModel(HomeProfileViewModelFactory.create(applicationComponentImpl.profileRepositoryProvider.get(), applicationComponentImpl.userSessionProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 21: // com.ixrito.common.tabsfragment.HomeTabsViewModel
          return (T) viewModelCImpl.injectHomeTabsViewModel(HomeTabsViewModel_Factory.newInstance(applicationComponentImpl.adManagerProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 22: // com.ixrito.app.ui.feature.home.HomeViewModel
          return (T) viewModelCImpl.injectHomeViewModel(HomeViewModel_Factory.newInstance(applicationComponentImpl.adManagerProvider.get(), applicationComponentImpl.itemRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 23: // com.ixrito.app.ui.feature.preferences.PreferenceViewModel
          // userSettingsDao() returns an IgnoreUserDao from the local database and is requested
          // anew here. userRepository and profileRepository come from cached cases 50 and 48.
          return (T) viewModelCImpl.injectPreferenceViewModel(PreferenceViewModel_Factory.newInstance(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.userSettingsDao(), applicationComponentImpl.userRepositoryProvider.get(), applicationComponentImpl.profileRepositoryProvider.get()));

          case 24: // com.ixrito.app.ui.feature.publicuser.PublicUserViewModel
          return (T) viewModelCImpl.injectPublicUserViewModel(PublicUserViewModel_Factory.newInstance(applicationComponentImpl.userRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 25: // com.ixrito.app.ui.feature.admin.comment.BriviRiaViewModel
          return (T) viewModelCImpl.injectBriviRiaViewModel(BriviRiaViewModelFactory.create(applicationComponentImpl.commentRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 26: // com.ixrito.app.ui.feature.rules.RulesViewModel
          return (T) viewModelCImpl.injectRulesViewModel(RulesViewModel_Factory.newInstance(applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 27: // com.ixrito.app.ui.feature.searchhistory.SearchHistoryViewModel
          return (T) viewModelCImpl.injectSearchHistoryViewModel(SearchHistoryViewModel_Factory.newInstance(applicationComponentImpl.searchHistoryDao(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 28: // com.ixrito.app.ui.feature.search.SearchViewModel
          return (T) viewModelCImpl.injectSearchViewModel(SearchViewModel_Factory.newInstance(applicationComponentImpl.searchHistoryDao(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 29: // com.ixrito.app.ui.feature.tag.TagHeaderViewModel
          return (T) viewModelCImpl.injectTagHeaderViewModel(TagHeaderViewModelFactory.create(applicationComponentImpl.tagRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          case 30: // com.ixrito.app.ui.feature.upload.uploadutil.UploadUtilViewModel
          // Built through its own constructor and returned directly, from the upload repository
          // (case 52), media storage (case 42), application() and analytics.
          return (T) new UploadUtilViewModel(applicationComponentImpl.uploadRepositoryProvider.get(), applicationComponentImpl.mediaStorageProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get());

          case 31: // com.ixrito.app.ui.feature.upload.UploadViewModel
          // The factory receives the user session and upload repository; the result then goes
          // through injectUploadViewModel.
          return (T) viewModelCImpl.injectUploadViewModel(UploadViewModelFactory.createUploadViewModel(applicationComponentImpl.userSessionProvider.get(), applicationComponentImpl.uploadRepositoryProvider.get(), applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get()));

          // Ids outside 0 to 31 throw AssertionError carrying the id, which points to a mismatch
          // between initialize() and this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one fragment instance. It sets fields on existing fragments and dialogs and
   * keeps two fragment-lifetime caches, LimitDialogHelper and UploadDialogController. Most
   * injection uses application-level singletons; PreferenceFragment also reaches the activity's
   * BillingManager.
   */
  public static final class FragmentCImpl extends FragmentComponentBase {
    /**
     * Cached per FragmentCImpl through DoubleCheck. Repeated DetailFragment injection within one
     * fragment component reuses one LimitDialogHelper, while other fragment components get their
     * own.
     */
    public Provider<LimitDialogHelper> detailHelperProvider;

    /**
     * The same fragment-lifetime cache, for the UploadDialogController given to UploadFragment as
     * its presenter.
     */
    public Provider<UploadDialogController> uploadUtilProvider;

    /**
     * A field initializer referencing this, set before the constructor body so initialize() can
     * pass it to the SwitchingProviders.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Stores the parent components before initialize(), because the SwitchingProviders created
     * there copy these fields at construction.
     */
    public FragmentCImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      initialize(fragmentParam);
    }

    /**
     * Fulfils FragmentComponentBase's void entry point; the work, which also returns the instance,
     * lives in injectFilterFragment2. The other one-line overrides in this class follow the same
     * pattern.
     */
    @Override
    public void injectFilterFragment(FilterFragment filterFragment) {
      injectFilterFragment2(filterFragment);
    }

    @Override
    public void injectCardBookmarksFragment(CardBookmarksFragment cardBookmarksFragment) {
      injectCardBookmarksFragment2(cardBookmarksFragment);
    }

    @Override
    public void injectCardTagFragment(CardTagFragment cardTagFragment) {
      injectCardTagFragment2(cardTagFragment);
    }

    @Override
    public void injectDialog(Dialog dialog) {
      injectDialog2(dialog);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectAdminFragment(AdminFragment adminFragment) {
      injectAdminFragment2(adminFragment);
    }

    @Override
    public void injectHomeProfileFragment(HomeProfileFragment homeProfileFragment) {
      injectHomeProfileFragment2(homeProfileFragment);
    }

    @Override
    public void injectCardAdminReviewFragment(CardAdminReviewFragment cardAdminReviewFragment) {
      injectCardAdminReviewFragment2(cardAdminReviewFragment);
    }

    @Override
    public void injectCardPublicUserContentFragment(
        CardPublicUserContentFragment cardPublicUserContentFragment) {
      injectCardPublicUserContentFragment2(cardPublicUserContentFragment);
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck.provider, which builds the object on the first
     * get() and returns that same object afterwards. Ids 0 and 1 must match the cases in the
     * nested SwitchingProvider.
     */
    public final void initialize(final Fragment fragmentParam) {
      this.detailHelperProvider = DoubleCheck.provider(new SwitchingProvider<LimitDialogHelper>(applicationComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.uploadUtilProvider = DoubleCheck.provider(new SwitchingProvider<UploadDialogController>(applicationComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
    }

    /**
     * Sets the three fields most fragments here share: analytics, the preference store (the
     * MainInitializer of application case 19) and the dialog manager (the DialogStack of case 26).
     * All three come from application-level caches, so every fragment sees the same objects.
     */
    @CanIgnoreReturnValue
    public final AdminFragment injectAdminFragment2(AdminFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Adds a fourth value through AdminRatingFragmentMembersInjector.injectNavigator, filled with
     * userDao(). That StateDAO is requested from DatabaseModule on each injection rather than
     * cached here.
     */
    @CanIgnoreReturnValue
    public final AdminRatingFragment injectAdminRatingFragment2(AdminRatingFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      AdminRatingFragmentMembersInjector.injectNavigator(instance, applicationComponentImpl.userDao());
      return instance;
    }

    /**
     * Uses ComponentInjector rather than the base fragment injector. It sets analytics and, as
     * config, the preference store, but no dialog manager.
     */
    @CanIgnoreReturnValue
    public final BottomSheetDialog injectBottomSheetDialog2(BottomSheetDialog instance) {
      ComponentInjector.setAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      ComponentInjector.setConfig(instance, applicationComponentImpl.preferenceStoreProvider.get());
      return instance;
    }

    /**
     * Besides the base three, BuyFragment gets the user session through setSecondService and the
     * ad mediation object through setFirstService. The setter names differ from the provider
     * names, so go by type when editing.
     */
    @CanIgnoreReturnValue
    public final BuyFragment injectBuyFragment2(BuyFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      BuyFragmentFieldInjector.setSecondService(instance, applicationComponentImpl.userSessionProvider.get());
      BuyFragmentFieldInjector.setFirstService(instance, applicationComponentImpl.adManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardAdminReviewFragment; only the base fields are set, in the same order
     * as for the other card fragments.
     */
    @CanIgnoreReturnValue
    public final CardAdminReviewFragment injectCardAdminReviewFragment2(
        CardAdminReviewFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardAdminTrendingFragment. Three cached application objects, nothing
     * fragment-scoped.
     */
    @CanIgnoreReturnValue
    public final CardAdminTrendingFragment injectCardAdminTrendingFragment2(
        CardAdminTrendingFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardBookmarksFragment; the dialog manager passed here is the same
     * DialogStack the activity returns from getDialogManager.
     */
    @CanIgnoreReturnValue
    public final CardBookmarksFragment injectCardBookmarksFragment2(
        CardBookmarksFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Handles FilterFragment2, which the override injectCardFilterFragment receives; only the base
     * fields are set.
     */
    @CanIgnoreReturnValue
    public final FilterFragment2 injectCardFilterFragment2(FilterFragment2 instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardNewFragment. These values exist before the fragment's own ViewModel
     * is created through the factory chain.
     */
    @CanIgnoreReturnValue
    public final CardNewFragment injectCardNewFragment2(CardNewFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardPopularFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final CardPopularFragment injectCardPopularFragment2(CardPopularFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardPublicUserContentFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final CardPublicUserContentFragment injectCardPublicUserContentFragment2(
        CardPublicUserContentFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardSearchFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final CardSearchFragment injectCardSearchFragment2(CardSearchFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardTagFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final CardTagFragment injectCardTagFragment2(CardTagFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Reached from injectCardUploadsFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final CardUploadsFragment injectCardUploadsFragment2(CardUploadsFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    /**
     * Sets seven fields. After the base three, DetailFragmentFieldInjector receives the ad
     * mediation object, a new IntroUtil from dialogLauncher(), this fragment component's cached
     * LimitDialogHelper and a ReviewManager from reviewManager(). The IntroUtil and ReviewManager
     * are obtained anew on each injection; the helper is shared within the fragment component.
     */
    @CanIgnoreReturnValue
    public final DetailFragment injectDetailFragment2(DetailFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      DetailFragmentFieldInjector.injectListingRepository(instance, applicationComponentImpl.adManagerProvider.get());
      DetailFragmentFieldInjector.injectLocaleProvider(instance, applicationComponentImpl.dialogLauncher());
      DetailFragmentFieldInjector.injectNavigator(instance, detailHelperProvider.get());
      DetailFragmentFieldInjector.injectReviewManager(instance, applicationComponentImpl.reviewManager());
      return instance;
    }

    /**
     * Uses EventInjector: analytics, the preference store as config, and the app settings object
     * (an AsyncInitializer from case 27) as listener.
     */
    @CanIgnoreReturnValue
    public final Dialog injectDialog2(Dialog instance) {
      EventInjector.setAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      EventInjector.setConfig(instance, applicationComponentImpl.preferenceStoreProvider.get());
      EventInjector.setListener(instance, applicationComponentImpl.appSettingsProvider.get());
      return instance;
    }

    /**
     * Fragments use their activity's ViewModel factory inputs. The activity builds a new
     * InternalFactoryFactory over its key map and a new ViewModelCBuilder on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Reached from injectFilterFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final FilterFragment injectFilterFragment2(FilterFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectPublicUserFragment(PublicUserFragment publicUserFragment) {
      injectPublicUserFragment2(publicUserFragment);
    }

    /**
     * Reached from injectHomeDiscoverFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final HomeDiscoverFragment injectHomeDiscoverFragment2(HomeDiscoverFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectCardUploadsFragment(CardUploadsFragment cardUploadsFragment) {
      injectCardUploadsFragment2(cardUploadsFragment);
    }

    /**
     * Adds the ad mediation object, a new IntroUtil and the consent manager of application case 2.
     * That consent manager is the same instance the ad mediation object of case 1 was built with.
     */
    @CanIgnoreReturnValue
    public final HomeFragment injectHomeFragment2(HomeFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      HomeFragment_MembersInjector.injectAdManager(instance, applicationComponentImpl.adManagerProvider.get());
      HomeFragment_MembersInjector.injectDialogLauncher(instance, applicationComponentImpl.dialogLauncher());
      HomeFragment_MembersInjector.injectConsentManager(instance, applicationComponentImpl.consentManagerProvider.get());
      return instance;
    }

    @Override
    public void injectCardNewFragment(CardNewFragment cardNewFragment) {
      injectCardNewFragment2(cardNewFragment);
    }

    /**
     * Reached from injectHomeNewFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final HomeNewFragment injectHomeNewFragment2(HomeNewFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectPopularTabFragment(HomePopularFragment2 popularTabFragment) {
      injectPopularTabFragment2(popularTabFragment);
    }

    /**
     * Reached from injectHomePopularFragment. This type differs from HomePopularFragment2, which
     * has its own method, injectPopularTabFragment2.
     */
    @CanIgnoreReturnValue
    public final HomePopularFragment injectHomePopularFragment2(HomePopularFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectHomePopularFragment(HomePopularFragment homePopularFragment) {
      injectHomePopularFragment2(homePopularFragment);
    }

    /**
     * Reached from injectHomeProfileFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final HomeProfileFragment injectHomeProfileFragment2(HomeProfileFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectBottomSheetDialog(BottomSheetDialog bottomSheetDialog) {
      injectBottomSheetDialog2(bottomSheetDialog);
    }

    /**
     * LaunchFragment gets only the preference store, through LaunchFragmentSettingsInjector;
     * analytics and the dialog manager are not set.
     */
    @CanIgnoreReturnValue
    public final LaunchFragment injectLaunchFragment2(LaunchFragment instance) {
      LaunchFragmentSettingsInjector.injectSettings(instance, applicationComponentImpl.preferenceStoreProvider.get());
      return instance;
    }

    @Override
    public void injectRulesFragment(RulesFragment rulesFragment) {
      injectRulesFragment2(rulesFragment);
    }

    /**
     * Handles HomePopularFragment2 for the injectPopularTabFragment override; base fields only.
     */
    @CanIgnoreReturnValue
    public final HomePopularFragment2 injectPopularTabFragment2(HomePopularFragment2 instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectPreferenceFragment(PreferenceFragment preferenceFragment) {
      injectPreferenceFragment2(preferenceFragment);
    }

    /**
     * Handles ProfileFragment for injectProfilePageFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final ProfileFragment injectProfilePageFragment2(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectUploadFragment(UploadFragment uploadFragment) {
      injectUploadFragment2(uploadFragment);
    }

    /**
     * Sets nine fields through PreferenceFragment_MembersInjector instead of the base injector.
     * Most are application-level caches, but the IntroUtil is new per injection and the billing
     * object comes from the activity component.
     */
    @CanIgnoreReturnValue
    public final PreferenceFragment injectPreferenceFragment2(PreferenceFragment instance) {
      PreferenceFragment_MembersInjector.injectApplication(instance, applicationComponentImpl.application());
      PreferenceFragment_MembersInjector.injectUserSession(instance, applicationComponentImpl.userSessionProvider.get());
      PreferenceFragment_MembersInjector.injectAsyncInitializer(instance, applicationComponentImpl.appSettingsProvider.get());
      PreferenceFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      PreferenceFragment_MembersInjector.injectMediation(instance, applicationComponentImpl.adManagerProvider.get());
      PreferenceFragment_MembersInjector.injectPushService(instance, applicationComponentImpl.pushManagerProvider.get());
      PreferenceFragment_MembersInjector.injectDialogStack(instance, applicationComponentImpl.dialogManagerProvider.get());
      // activityCImpl.billingManager is cached per activity component. This fragment and its host
      // HomeActivity, in injectHomeActivity2, therefore hold the same BillingManager when they
      // share that component.
      PreferenceFragment_MembersInjector.injectBillingUtil(instance, activityCImpl.billingManager.get());
      PreferenceFragment_MembersInjector.injectIntroUtil(instance, applicationComponentImpl.dialogLauncher());
      return instance;
    }

    @Override
    public void injectHomeNewFragment(HomeNewFragment homeNewFragment) {
      injectHomeNewFragment2(homeNewFragment);
    }

    /**
     * Reached from injectPublicUserFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final PublicUserFragment injectPublicUserFragment2(PublicUserFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectTagFragment(TagFragment tagFragment) {
      injectTagFragment2(tagFragment);
    }

    /**
     * Reached from injectBriviRiaFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final BriviRiaFragment injectBriviRiaFragment2(
        BriviRiaFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectDetailFragment(DetailFragment detailFragment) {
      injectDetailFragment2(detailFragment);
    }

    /**
     * Reached from injectRulesFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final RulesFragment injectRulesFragment2(RulesFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectHomeDiscoverFragment(HomeDiscoverFragment homeDiscoverFragment) {
      injectHomeDiscoverFragment2(homeDiscoverFragment);
    }

    /**
     * Reached from injectSearchFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final SearchFragment injectSearchFragment2(SearchFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectCardAdminTrendingFragment(
        CardAdminTrendingFragment cardAdminTrendingFragment) {
      injectCardAdminTrendingFragment2(cardAdminTrendingFragment);
    }

    /**
     * Reached from injectSearchHistoryFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final SearchHistoryFragment injectSearchHistoryFragment2(
        SearchHistoryFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectAdminRatingFragment(AdminRatingFragment adminRatingFragment) {
      injectAdminRatingFragment2(adminRatingFragment);
    }

    /**
     * Reached from injectTagFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final TagFragment injectTagFragment2(TagFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
      injectWebFragment2(webFragment);
    }

    /**
     * After the base three, UploadFragmentMembers sets the presenter from uploadUtilProvider, so
     * every UploadFragment injected through this component shares one UploadDialogController.
     */
    @CanIgnoreReturnValue
    public final UploadFragment injectUploadFragment2(UploadFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      UploadFragmentMembers.injectPresenter(instance, uploadUtilProvider.get());
      return instance;
    }

    @Override
    public void injectCardSearchFragment(CardSearchFragment cardSearchFragment) {
      injectCardSearchFragment2(cardSearchFragment);
    }

    /**
     * Reached from injectWebFragment; base fields only.
     */
    @CanIgnoreReturnValue
    public final WebFragment injectWebFragment2(WebFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseFragment_MembersInjector.injectPreferenceStore(instance, applicationComponentImpl.preferenceStoreProvider.get());
      BaseFragment_MembersInjector.injectDialogManager(instance, applicationComponentImpl.dialogManagerProvider.get());
      return instance;
    }

    @Override
    public void injectBuyFragment(BuyFragment buyFragment) {
      injectBuyFragment2(buyFragment);
    }

    @Override
    public void injectLaunchFragment(LaunchFragment launchFragment) {
      injectLaunchFragment2(launchFragment);
    }

    @Override
    public void injectSearchHistoryFragment(SearchHistoryFragment searchHistoryFragment) {
      injectSearchHistoryFragment2(searchHistoryFragment);
    }

    @Override
    public void injectBriviRiaFragment(BriviRiaFragment briviRiaFragment) {
      injectBriviRiaFragment2(briviRiaFragment);
    }

    @Override
    public void injectCardFilterFragment(FilterFragment2 cardFilterFragment) {
      injectCardFilterFragment2(cardFilterFragment);
    }

    @Override
    public void injectProfilePageFragment(ProfileFragment profilePageFragment) {
      injectProfilePageFragment2(profilePageFragment);
    }

    @Override
    public void injectCardPopularFragment(CardPopularFragment cardPopularFragment) {
      injectCardPopularFragment2(cardPopularFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    /**
     * Fragment-level switch with two ids: 0 builds LimitDialogHelper and 1 builds
     * UploadDialogController. Both are reached only through the DoubleCheck wrappers set in
     * initialize().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final FragmentCImpl fragmentCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Takes the Context straight from ApplicationContextModule rather than through
          // application(), and adds the ad mediation object, dialog manager and analytics.
          return (T) new LimitDialogHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.adManagerProvider.get(), applicationComponentImpl.dialogManagerProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 1:
          // Needs only the shared dialog manager; the DoubleCheck wrapper makes this run at most
          // once per fragment component.
          return (T) new UploadDialogController(applicationComponentImpl.dialogManagerProvider.get());

          // Any id other than 0 or 1 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one activity. It owns the activity's BillingManager, serves application-level
   * objects through getters, creates fragment builders and supplies the inputs for Hilt's
   * ViewModel factory.
   */
  public static final class ActivityCImpl extends ActivityComponentBase {
    /**
     * Cached per activity component and shared by HomeActivity and PreferenceFragment injection
     * within it.
     */
    public Provider<BillingManager> billingManager;

    public final ActivityCImpl activityCImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Read by case 0 of the nested SwitchingProvider to construct BillingManager.
     */
    public final Activity activity;

    /**
     * Stores the parents and the Activity before initialize(), because the SwitchingProvider
     * created there copies these references.
     */
    public ActivityCImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new InternalFactoryFactory from getViewModelKeyMap() and a new
      // ViewModelCBuilder. Per Hilt's design, the SavedStateHandle and lifecycle are supplied to
      // that builder when a ViewModel is actually requested.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeyMap(), new ViewModelCBuilder(applicationComponentImpl, activityRetainedCImpl));
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    /**
     * Returns a new FragmentCBuilder tied to this activity component each time, so every fragment
     * gets its own FragmentCImpl.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(applicationComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Collects 32 class-name strings, one from each key provider. ImmutableSet.of keeps the first
     * of any equal strings, so a duplicate would shrink the set silently rather than fail. Hilt's
     * factory uses these names to decide whether a requested ViewModel class belongs to this
     * graph, and the set is rebuilt on each call.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(AdminRatingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AdminViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BottomSheetDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BuyViewModelKeyProvider.getViewModelKey(), CardAdminViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardBookmarksViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardFilterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardPopularViewModelKeyProvider.getKey(), CardPublicUserContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardTagViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CardUploadsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DetailViewModelNameProvider.providedClassName(), DialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FilterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeDiscoverViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeNewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomePopularViewModelKeyProvider.getKey(), HomeProfileViewModelKeyProvider.getKey(), HomeTabsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreferenceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PublicUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReportedCommentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RulesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TagHeaderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UploadUtilViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UploadViewModelClassNameProvider.getDecodedClassName());
    }

    /**
     * The keys of getViewModelKeys as Hilt's factory reads them: by class, loaded only when looked
     * up, each marked true.
     */
    public Map<Class<?>, Boolean> getViewModelKeyMap() {
      // Presized for 32 entries. Because the keys come from a Set, put() never sees a duplicate,
      // which would otherwise make build() throw IllegalArgumentException.
      ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(32);
      for (String key : getViewModelKeys()) {
        // Every value is Boolean.TRUE, so only the presence of a key carries meaning.
        keys.put(key, Boolean.TRUE);
      }
      return LazyClassKeyMap.<Boolean>of(keys.build());
    }

    /**
     * This and the getters below return application-level caches, so this activity sees the same
     * objects as any other activity built from this application component.
     */
    @Override
    public DialogStack getDialogManager() {
      return applicationComponentImpl.dialogManagerProvider.get();
    }

    /**
     * Returns the AsyncInitializer of application case 27, whose first creation pulls in the user
     * session, ad mediation and config repository.
     */
    @Override
    public AsyncInitializer getLaunchControl() {
      return applicationComponentImpl.appSettingsProvider.get();
    }

    /**
     * Returns the UserUtil of application case 13, the same session object the fragments and
     * ViewModels receive.
     */
    @Override
    public UserUtil getAccountManager() {
      return applicationComponentImpl.userSessionProvider.get();
    }

    /**
     * Unlike the other getters, this builds a new IntroUtil on every call through
     * dialogLauncher().
     */
    @Override
    public IntroUtil getIntro() {
      return applicationComponentImpl.dialogLauncher();
    }

    /**
     * Returns the application-level AdMediation of case 1, whose creation also creates the consent
     * manager if needed.
     */
    @Override
    public AdMediation provideViewModel() {
      return applicationComponentImpl.adManagerProvider.get();
    }

    /**
     * Called from the constructor after the fields are set. billingManager is cached per activity
     * component under id 0.
     */
    public final void initialize(final Activity activityParam) {
      this.billingManager = DoubleCheck.provider(new SwitchingProvider<BillingManager>(applicationComponentImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    /**
     * BaseActivityInjector sets application(), analytics and the preference store as config.
     * HomeActivity_MembersInjector then sets the permission util from featureFlagsProvider,
     * billing from this component's cache, and the ump util from the consent manager.
     */
    @CanIgnoreReturnValue
    public final HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivityInjector.setApplication(instance, applicationComponentImpl.application());
      BaseActivityInjector.setAnalytics(instance, applicationComponentImpl.analyticsProvider.get());
      BaseActivityInjector.setConfig(instance, applicationComponentImpl.preferenceStoreProvider.get());
      HomeActivity_MembersInjector.injectPermissionUtil(instance, applicationComponentImpl.featureFlagsProvider.get());
      HomeActivity_MembersInjector.injectBillingUtil(instance, billingManager.get());
      HomeActivity_MembersInjector.injectUmpUtil(instance, applicationComponentImpl.consentManagerProvider.get());
      return instance;
    }

    /**
     * Activity-level switch with the single id 0 for BillingManager.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Creates BillingManager from the stored Activity and analytics; because of the
          // DoubleCheck wrapper this runs at most once per activity component.
          return (T) new BillingManager(activityCImpl.activity, applicationComponentImpl.analyticsProvider.get());

          // Any id other than 0 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained layer between the application and activity levels. It holds the retained lifecycle,
   * creates activity builders, and serves as parent for ViewModel components.
   */
  public static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    /**
     * Cached so every caller of getActivityRetainedLifecycle within this retained component gets
     * the same lifecycle object.
     */
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Stores the parent before initialize(), which passes it into the SwitchingProvider.
     */
    public ActivityRetainedCImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      initialize();
    }

    /**
     * Returns a new ActivityCBuilder each call; all activities under this retained component share
     * it as parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(applicationComponentImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle through id 0; later calls return the cached one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Wraps id 0 in DoubleCheck; the id must match the single case of the nested
     * SwitchingProvider.
     */
    public final void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedCImpl, 0));
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Delegates to Hilt's ActivityRetainedComponentManager lifecycle module for the
          // lifecycle object.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component for the process. It holds 53 cached providers and the four modules, and offers
   * cheaper unscoped methods for objects that are recomputed per call, such as application(),
   * coroutineScope(), the DAOs and dialogLauncher(). Child components reach all shared objects
   * through this instance.
   */
  public static final class ApplicationComponentImpl extends ApplicationComponentBase {
    /**
     * Every Provider field below is assigned once in initialize() and wrapped in DoubleCheck. Each
     * binding is built on first use and then shared by all child components; go by the declared
     * type and the id assigned in initialize() when tracing a field.
     */
    public Provider<UserActionRepository> itemDetailRepositoryProvider;

    public Provider<HipsterService> hipsterServiceProvider;

    public Provider<TagService> tagServiceProvider;

    public Provider<NetworkCacheDatabase> networkCacheDatabaseProvider;

    public Provider<AdminTagApi> tagContentRepositoryProvider;

    public Provider<FirebaseUtil> eventTrackerProvider;

    public Provider<ConfigService> configServiceProvider;

    public Provider<ConfigRepository> configRepositoryProvider;

    public Provider<AsyncInitializer> appSettingsProvider;

    public Provider<DialogStack> dialogManagerProvider;

    public Provider<NotificationPermissionManager> featureFlagsProvider;

    public Provider<ProfileRepository> userInfoRepositoryProvider;

    public Provider<StateRepository> localUserRepositoryProvider;

    public Provider<RatingRemoteSource> ratingRepositoryProvider;

    public Provider<ModerationApi> moderationRepositoryProvider;

    public Provider<XAdRepository> settingsRepositoryProvider;

    public Provider<ShopService> shopServiceProvider;

    public Provider<ItemRepository> feedRepositoryProvider;

    public Provider<HipsterDataSource> hipsterRepositoryProvider;

    public Provider<SearchStore> searchHistoryRepositoryProvider;

    public Provider<CacheFactoryProvider> mediaCacheProvider;

    public Provider<UploadBodyFactory> mediaStorageProvider;

    public Provider<FilterService> filterServiceProvider;

    public Provider<FilterRepository> filterRepositoryProvider;

    public Provider<CandyUpdateManager> inAppUpdateControllerProvider;

    public Provider<DiscoverService> discoverServiceProvider;

    public Provider<DiscoverRepository> discoverRepositoryProvider;

    public Provider<user.UserRepository> profileRepositoryProvider;

    public Provider<HomeRepository> itemRepositoryProvider;

    public Provider<UserRepository> userRepositoryProvider;

    public Provider<TagSubscriptionApi> tagRepositoryProvider;

    public Provider<Analytics> analyticsProvider;

    public Provider<UserUploadRepository> uploadRepositoryProvider;

    public Provider<ConsentManager> consentManagerProvider;

    public Provider<AdMediation> adManagerProvider;

    public Provider<AuthTokenKeeper> authTokenStoreProvider;

    public Provider<ApiConstantProvider> apiConstantProvider;

    public Provider<AuthorizationInterceptor> authInterceptorProvider;

    public Provider<BaseUrlIntercept> baseUrlInterceptProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<ItemService> itemServiceProvider;

    public Provider<AdminService> adminServiceProvider;

    public Provider<LocalDatabase> localDatabaseProvider;

    public Provider<CommentRepository> commentRepositoryProvider;

    public Provider<UserService> userServiceProvider;

    public Provider<UserLoader> accountRepositoryProvider;

    public Provider<UserUtil> userSessionProvider;

    public Provider<ItemFetcher> itemActionRepositoryProvider;

    public Provider<DialogRepository> localStateRepositoryProvider;

    public Provider<MainInitializer> preferenceStoreProvider;

    public Provider<UserDialogManager> pushManagerProvider;

    public Provider<ReportService> reportServiceProvider;

    /**
     * A field initializer referencing this, available to initialize() for passing into each
     * SwitchingProvider.
     */
    public final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The modules are kept for the component's whole life, because unscoped methods and
     * SwitchingProvider cases read them on every call.
     */
    public final AppModule appModule;

    public final ApplicationContextModule applicationContextModule;

    public final AppModule2 appModule2;

    public final DatabaseModule databaseModule;

    /**
     * Stores the four modules before initialize(). Those fields must hold values before any get()
     * reaches a case, and all gets happen after construction.
     */
    public ApplicationComponentImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, DatabaseModule databaseModuleParam,
        AppModule2 appModule2Param) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.appModule2 = appModule2Param;
      this.databaseModule = databaseModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, databaseModuleParam, appModule2Param);
    }

    /**
     * Not cached here; each call asks AppModule again with application(). Only case 45 calls it,
     * and that case is cached, so it normally runs once per component.
     */
    public final AppUpdateManager appUpdateManager() {
      return AppModule_ProvideAppUpdateManagerFactory.provideAppUpdateManager(appModule, application());
    }

    /**
     * Not cached: each call goes through provideContext and then provideApplication. It is passed
     * to nearly every ViewModel factory and to many module methods.
     */
    public final Application application() {
      return AppModule_ProvideApplicationFactory.provideApplication(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A local-database DAO used only by case 18, which is cached, so it normally runs once per
     * component.
     */
    public dialog3.DialogRepository localStateDao() {
      return DatabaseModule_ProvideLocalStateDaoFactory.provideLocalStateDao(databaseModule, localDatabaseProvider.get());
    }

    /**
     * Network-cache DAO used only by case 43, the filter repository.
     */
    public final PostDao filterDao() {
      return DatabaseModule_ProvideFilterDaoFactory.provideFilterDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used by cases 22 and 39; each of those cached providers calls it once.
     */
    public final HipsterDao hipsterDao() {
      return DatabaseModule_ProvideHipsterDaoFactory.provideHipsterDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Local-database DAO, requested anew by cases 17, 20, 27 and 50, and by every
     * PreferenceViewModel creation in ViewModel case 23.
     */
    public final IgnoreUserDao userSettingsDao() {
      return DatabaseModule_ProvideUserSettingsDaoFactory.provideUserSettingsDao(databaseModule, localDatabaseProvider.get());
    }

    /**
     * Assigns 53 cached providers with ids 0 through 52, each id used exactly once. Nothing here
     * calls get(), so the assignment order only needs to finish before the constructor returns;
     * any later get() may cascade through many cases. A new binding needs a new id, a new case and
     * a new field assigned here.
     */
    public final void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam, final AppModule2 appModule2Param) {
      this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<Analytics>(applicationComponentImpl, 0));
      this.consentManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConsentManager>(applicationComponentImpl, 2));
      this.adManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdMediation>(applicationComponentImpl, 1));
      this.authTokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<AuthTokenKeeper>(applicationComponentImpl, 8));
      this.apiConstantProvider = DoubleCheck.provider(new SwitchingProvider<ApiConstantProvider>(applicationComponentImpl, 9));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthorizationInterceptor>(applicationComponentImpl, 7));
      this.baseUrlInterceptProvider = DoubleCheck.provider(new SwitchingProvider<BaseUrlIntercept>(applicationComponentImpl, 10));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(applicationComponentImpl, 6));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(applicationComponentImpl, 5));
      this.itemServiceProvider = DoubleCheck.provider(new SwitchingProvider<ItemService>(applicationComponentImpl, 4));
      this.adminServiceProvider = DoubleCheck.provider(new SwitchingProvider<AdminService>(applicationComponentImpl, 11));
      this.localDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<LocalDatabase>(applicationComponentImpl, 12));
      this.commentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CommentRepository>(applicationComponentImpl, 3));
      this.userServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserService>(applicationComponentImpl, 15));
      this.accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserLoader>(applicationComponentImpl, 14));
      this.userSessionProvider = DoubleCheck.provider(new SwitchingProvider<UserUtil>(applicationComponentImpl, 13));
      this.itemActionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ItemFetcher>(applicationComponentImpl, 16));
      this.localStateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DialogRepository>(applicationComponentImpl, 18));
      this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider<MainInitializer>(applicationComponentImpl, 19));
      this.pushManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserDialogManager>(applicationComponentImpl, 17));
      this.reportServiceProvider = DoubleCheck.provider(new SwitchingProvider<ReportService>(applicationComponentImpl, 21));
      this.itemDetailRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserActionRepository>(applicationComponentImpl, 20));
      this.hipsterServiceProvider = DoubleCheck.provider(new SwitchingProvider<HipsterService>(applicationComponentImpl, 23));
      this.tagServiceProvider = DoubleCheck.provider(new SwitchingProvider<TagService>(applicationComponentImpl, 24));
      this.networkCacheDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NetworkCacheDatabase>(applicationComponentImpl, 25));
      this.tagContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AdminTagApi>(applicationComponentImpl, 22));
      this.eventTrackerProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseUtil>(applicationComponentImpl, 28));
      this.configServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigService>(applicationComponentImpl, 30));
      this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigRepository>(applicationComponentImpl, 29));
      this.appSettingsProvider = DoubleCheck.provider(new SwitchingProvider<AsyncInitializer>(applicationComponentImpl, 27));
      this.dialogManagerProvider = DoubleCheck.provider(new SwitchingProvider<DialogStack>(applicationComponentImpl, 26));
      this.featureFlagsProvider = DoubleCheck.provider(new SwitchingProvider<NotificationPermissionManager>(applicationComponentImpl, 31));
      this.userInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(applicationComponentImpl, 32));
      this.localUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StateRepository>(applicationComponentImpl, 33));
      this.ratingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RatingRemoteSource>(applicationComponentImpl, 34));
      this.moderationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ModerationApi>(applicationComponentImpl, 35));
      this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<XAdRepository>(applicationComponentImpl, 36));
      this.shopServiceProvider = DoubleCheck.provider(new SwitchingProvider<ShopService>(applicationComponentImpl, 38));
      this.feedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ItemRepository>(applicationComponentImpl, 37));
      this.hipsterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HipsterDataSource>(applicationComponentImpl, 39));
      this.searchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchStore>(applicationComponentImpl, 40));
      this.mediaCacheProvider = DoubleCheck.provider(new SwitchingProvider<CacheFactoryProvider>(applicationComponentImpl, 41));
      this.mediaStorageProvider = DoubleCheck.provider(new SwitchingProvider<UploadBodyFactory>(applicationComponentImpl, 42));
      this.filterServiceProvider = DoubleCheck.provider(new SwitchingProvider<FilterService>(applicationComponentImpl, 44));
      this.filterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FilterRepository>(applicationComponentImpl, 43));
      this.inAppUpdateControllerProvider = DoubleCheck.provider(new SwitchingProvider<CandyUpdateManager>(applicationComponentImpl, 45));
      this.discoverServiceProvider = DoubleCheck.provider(new SwitchingProvider<DiscoverService>(applicationComponentImpl, 47));
      this.discoverRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DiscoverRepository>(applicationComponentImpl, 46));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<user.UserRepository>(applicationComponentImpl, 48));
      this.itemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepository>(applicationComponentImpl, 49));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(applicationComponentImpl, 50));
      this.tagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TagSubscriptionApi>(applicationComponentImpl, 51));
      this.uploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserUploadRepository>(applicationComponentImpl, 52));
    }

    /**
     * Sets analytics on the Application instance; the same Analytics object reaches every fragment
     * and ViewModel.
     */
    @CanIgnoreReturnValue
    public final Application injectApplication2(Application instance) {
      Application_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      return instance;
    }

    /**
     * Local-database DAO, used only by case 20, the item detail repository.
     */
    public final LogActionDao itemStateDao() {
      return DatabaseModule_ProvideItemStateDaoFactory.provideItemStateDao(databaseModule, localDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used by cases 37 and 49.
     */
    public final ItemLogStore feedCacheDao() {
      return DatabaseModule_ProvideFeedCacheDaoFactory.provideFeedCacheDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Not cached; each DetailFragment injection asks AppModule for a ReviewManager built from
     * application().
     */
    public final ReviewManager reviewManager() {
      return AppModule_ProvideReviewManagerFactory.provideReviewManager(appModule, application());
    }

    /**
     * Local-database DAO, used by case 40 and by ViewModel cases 10, 27 and 28, each of which
     * calls it again per ViewModel.
     */
    public final SearchRepository searchHistoryDao() {
      return DatabaseModule_ProvideSearchHistoryDaoFactory.provideSearchHistoryDao(databaseModule, localDatabaseProvider.get());
    }

    /**
     * Local-database DAO, used only by case 20.
     */
    public final ShareHistoryRepository viewedItemDao() {
      return DatabaseModule_ProvideViewedItemDaoFactory.provideViewedItemDao(databaseModule, localDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used only by case 37, the feed repository.
     */
    public final ShopDao feedPageDao() {
      return DatabaseModule_ProvideFeedPageDaoFactory.provideFeedPageDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Local-database DAO, used by cases 3, 20, 27, 33, 37, 50 and 51 and by AdminRatingFragment
     * injection. Each call asks DatabaseModule again, though the database itself is cached.
     */
    public final StateDAO userDao() {
      return DatabaseModule_ProvideUserDaoFactory.provideUserDao(databaseModule, localDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used by cases 22 and 51.
     */
    public final TagStore tagDao() {
      return DatabaseModule_ProvideTagDaoFactory.provideTagDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used by cases 48 and 52.
     */
    public final UserPrivateDao userUploadsDao() {
      return DatabaseModule_ProvideUserUploadsDaoFactory.provideUserUploadsDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used only by case 50, the user repository.
     */
    public final UserPublicDao userCacheDao() {
      return DatabaseModule_ProvideUserCacheDaoFactory.provideUserCacheDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * Network-cache DAO, used only by case 36, the settings repository.
     */
    public final AdDataSource settingsDao() {
      return DatabaseModule_ProvideSettingsDaoFactory.provideSettingsDao(databaseModule, networkCacheDatabaseProvider.get());
    }

    /**
     * This and the overrides below expose cached bindings to Hilt entry points; each returns the
     * shared instance, creating it on the first call.
     */
    @Override
    public Analytics analytics() {
      return analyticsProvider.get();
    }

    @Override
    public DialogStack dialogManager() {
      return dialogManagerProvider.get();
    }

    @Override
    public UserUtil userSession() {
      return userSessionProvider.get();
    }

    @Override
    public AsyncInitializer appSettings() {
      return appSettingsProvider.get();
    }

    /**
     * Not cached: each call asks AppModule for a scope built from application(). It is used by
     * cases 13 and 26 and by every DetailViewModel creation.
     */
    @Override
    public CoroutineScope coroutineScope() {
      return AppModule_ProvideCoroutineScopeFactory.provideCoroutineScope(appModule, application());
    }

    @Override
    public AdminTagApi tagContentRepository() {
      return tagContentRepositoryProvider.get();
    }

    @Override
    public ItemFetcher itemActionRepository() {
      return itemActionRepositoryProvider.get();
    }

    /**
     * Returns the cached CommentRepository of case 3, the same one DetailViewModel and
     * BriviRiaViewModel receive.
     */
    @Override
    public CommentRepository get() {
      return commentRepositoryProvider.get();
    }

    @Override
    public ProfileRepository userInfoRepository() {
      return userInfoRepositoryProvider.get();
    }

    /**
     * Entry point for the Application object; forwards to injectApplication2.
     */
    @Override
    public void injectApplication(Application application) {
      injectApplication2(application);
    }

    @Override
    public UserDialogManager pushManager() {
      return pushManagerProvider.get();
    }

    @Override
    public AdMediation adManager() {
      return adManagerProvider.get();
    }

    /**
     * No value is bound for this set, so it is always empty.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ItemRepository feedRepository() {
      return feedRepositoryProvider.get();
    }

    @Override
    public ModerationApi moderationRepository() {
      return moderationRepositoryProvider.get();
    }

    @Override
    public UserActionRepository itemDetailRepository() {
      return itemDetailRepositoryProvider.get();
    }

    /**
     * Returns a new ActivityRetainedCBuilder on each call, all sharing this component as parent.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(applicationComponentImpl);
    }

    /**
     * Builds a new IntroUtil on every call from the shared dialog manager, the
     * NotificationPermissionManager of case 31, and application(). Callers that need one shared
     * IntroUtil must keep their own reference.
     */
    @Override
    public IntroUtil dialogLauncher() {
      return new IntroUtil(dialogManagerProvider.get(), featureFlagsProvider.get(), application());
    }

    /**
     * Application-level switch over ids 0 to 52. Each case calls one module provide method with
     * arguments read from the component; every case is reached only through a DoubleCheck wrapper,
     * so each runs at most once per component.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ApplicationComponentImpl applicationComponentImpl;

      public final int id;

      public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Analytics needs only the Context from ApplicationContextModule, so creating it starts
          // no other binding.
          return (T) AppModule_ProvideAnalyticsFactory.provideAnalytics(applicationComponentImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 1:
          // Creating ad mediation first creates the consent manager of case 2 if it does not exist
          // yet.
          return (T) AppModule2_ProvideAdManagerFactory.provideAdManager(applicationComponentImpl.appModule2, applicationComponentImpl.application(), applicationComponentImpl.consentManagerProvider.get());

          case 2:
          return (T) AppModule2_ProvideConsentManagerFactory.provideConsentManager(applicationComponentImpl.appModule2);

          case 3:
          // Needs the item service (case 4), the admin service (case 11) and userDao(), so its
          // first creation builds the whole Retrofit stack.
          return (T) AppModule2_ProvideCommentRepositoryFactory.provideCommentRepository(applicationComponentImpl.appModule2, applicationComponentImpl.itemServiceProvider.get(), applicationComponentImpl.adminServiceProvider.get(), applicationComponentImpl.userDao());

          case 4:
          return (T) AppModule2_ProvideItemServiceFactory.provideItemService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 5:
          // Retrofit depends on the OkHttp client (case 6) and the API constant provider (case 9).
          // That constant provider is cached, so Retrofit and the auth interceptor share one
          // instance.
          return (T) AppModule2_ProvideRetrofitFactory.provideRetrofit(applicationComponentImpl.appModule2, applicationComponentImpl.okHttpClientProvider.get(), applicationComponentImpl.apiConstantProvider.get());

          case 6:
          // The client combines the auth interceptor (case 7) and the base URL interceptor (case
          // 10), so every Retrofit service below sends its requests through both.
          return (T) AppModule2_ProvideOkHttpClientFactory.provideOkHttpClient(applicationComponentImpl.appModule2, applicationComponentImpl.authInterceptorProvider.get(), applicationComponentImpl.baseUrlInterceptProvider.get());

          case 7:
          // Takes application(), the auth token store of case 8, the API constant provider and
          // analytics.
          return (T) AppModule2_ProvideAuthInterceptorFactory.provideAuthInterceptor(applicationComponentImpl.appModule2, applicationComponentImpl.application(), applicationComponentImpl.authTokenStoreProvider.get(), applicationComponentImpl.apiConstantProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 8:
          // Has no dependencies apart from AppModule; case 7 and the user session of case 13 share
          // this one token store.
          return (T) AppModule_ProvideAuthTokenStoreFactory.provideAuthTokenStore(applicationComponentImpl.appModule);

          case 9:
          return (T) AppModule2_ProvideApiConstantProviderFactory.provideApiConstantProvider(applicationComponentImpl.appModule2, applicationComponentImpl.application());

          case 10:
          return (T) AppModule2_ProvideBaseUrlInterceptFactory.provideBaseUrlIntercept(applicationComponentImpl.appModule2, applicationComponentImpl.application());

          case 11:
          return (T) AppModule2_ProvideAdminServiceFactory.provideAdminService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 12:
          // Builds the local database from the context; the DAO methods that read
          // localDatabaseProvider all share this instance.
          return (T) DatabaseModule_ProvideLocalDatabaseFactory.provideLocalDatabase(applicationComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 13:
          // First creation pulls in coroutineScope(), the account repository (case 14), the user
          // service (case 15), analytics and the token store (case 8).
          return (T) AppModule_ProvideUserSessionFactory.provideUserSession(applicationComponentImpl.appModule, applicationComponentImpl.coroutineScope(), applicationComponentImpl.accountRepositoryProvider.get(), applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.authTokenStoreProvider.get());

          case 14:
          return (T) AppModule2_ProvideAccountRepositoryFactory.provideAccountRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 15:
          return (T) AppModule2_ProvideUserServiceFactory.provideUserService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 16:
          return (T) AppModule2_ProvideItemActionRepositoryFactory.provideItemActionRepository(applicationComponentImpl.appModule2, applicationComponentImpl.itemServiceProvider.get());

          case 17:
          // Has seven inputs, including userSettingsDao(), the local state repository (case 18),
          // the account repository and the preference store (case 19).
          return (T) AppModule_ProvidePushManagerFactory.providePushManager(applicationComponentImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.userSettingsDao(), applicationComponentImpl.localStateRepositoryProvider.get(), applicationComponentImpl.accountRepositoryProvider.get(), applicationComponentImpl.preferenceStoreProvider.get());

          case 18:
          return (T) AppModule2_ProvideLocalStateRepositoryFactory.provideLocalStateRepository(applicationComponentImpl.appModule2, applicationComponentImpl.localStateDao());

          case 19:
          return (T) AppModule_ProvidePreferenceStoreFactory.providePreferenceStore(applicationComponentImpl.appModule, applicationComponentImpl.application());

          case 20:
          // Takes three Retrofit services (cases 15, 4 and 21) and four local-database DAOs.
          return (T) AppModule2_ProvideItemDetailRepositoryFactory.provideItemDetailRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.itemServiceProvider.get(), applicationComponentImpl.reportServiceProvider.get(), applicationComponentImpl.userDao(), applicationComponentImpl.userSettingsDao(), applicationComponentImpl.viewedItemDao(), applicationComponentImpl.itemStateDao());

          case 21:
          return (T) AppModule2_ProvideReportServiceFactory.provideReportService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 22:
          // Takes four services, hipsterDao(), tagDao() and analytics; the tag and hipster
          // services come from cases 24 and 23.
          return (T) AppModule2_ProvideTagContentRepositoryFactory.provideTagContentRepository(applicationComponentImpl.appModule2, applicationComponentImpl.adminServiceProvider.get(), applicationComponentImpl.hipsterServiceProvider.get(), applicationComponentImpl.itemServiceProvider.get(), applicationComponentImpl.tagServiceProvider.get(), applicationComponentImpl.hipsterDao(), applicationComponentImpl.tagDao(), applicationComponentImpl.analyticsProvider.get());

          case 23:
          return (T) AppModule2_ProvideHipsterServiceFactory.provideHipsterService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 24:
          return (T) AppModule2_ProvideTagServiceFactory.provideTagService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 25:
          // Builds the second database from the context; the network-cache DAO methods all read
          // this cached instance.
          return (T) DatabaseModule_ProvideNetworkCacheDatabaseFactory.provideNetworkCacheDatabase(applicationComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 26:
          // Trace of a first call: the preference store (case 19) is built, then app settings
          // (case 27). Case 27 in turn needs the event tracker (28), the user session (13), ad
          // mediation (1) and the config repository (29, which needs case 30); then
          // coroutineScope() is called.
          return (T) AppModule_ProvideDialogManagerFactory.provideDialogManager(applicationComponentImpl.appModule, applicationComponentImpl.preferenceStoreProvider.get(), applicationComponentImpl.appSettingsProvider.get(), applicationComponentImpl.coroutineScope());

          case 27:
          // Has nine inputs, including two local-database DAOs, so its first creation also opens
          // the local database of case 12.
          return (T) AppModule_ProvideAppSettingsFactory.provideAppSettings(applicationComponentImpl.appModule, applicationComponentImpl.application(), applicationComponentImpl.userDao(), applicationComponentImpl.userSettingsDao(), applicationComponentImpl.eventTrackerProvider.get(), applicationComponentImpl.userSessionProvider.get(), applicationComponentImpl.adManagerProvider.get(), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.configRepositoryProvider.get());

          case 28:
          return (T) AppModule_ProvideEventTrackerFactory.provideEventTracker(applicationComponentImpl.appModule, applicationComponentImpl.analyticsProvider.get());

          case 29:
          return (T) AppModule2_ProvideConfigRepositoryFactory.provideConfigRepository(applicationComponentImpl.appModule2, applicationComponentImpl.configServiceProvider.get());

          case 30:
          return (T) AppModule2_ProvideConfigServiceFactory.provideConfigService(applicationComponentImpl.appModule2);

          case 31:
          return (T) AppModule_ProvideFeatureFlagsFactory.provideFeatureFlags(applicationComponentImpl.appModule, applicationComponentImpl.application(), applicationComponentImpl.analyticsProvider.get());

          case 32:
          return (T) AppModule2_ProvideUserInfoRepositoryFactory.provideUserInfoRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userServiceProvider.get());

          case 33:
          return (T) AppModule2_ProvideLocalUserRepositoryFactory.provideLocalUserRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userDao());

          case 34:
          return (T) AppModule2_ProvideRatingRepositoryFactory.provideRatingRepository(applicationComponentImpl.appModule2, applicationComponentImpl.adminServiceProvider.get());

          case 35:
          return (T) AppModule2_ProvideModerationRepositoryFactory.provideModerationRepository(applicationComponentImpl.appModule2, applicationComponentImpl.adminServiceProvider.get(), applicationComponentImpl.userServiceProvider.get());

          case 36:
          // The only consumer of settingsDao(), which reads the network cache database of case 25.
          return (T) AppModule2_ProvideSettingsRepositoryFactory.provideSettingsRepository(applicationComponentImpl.appModule2, applicationComponentImpl.settingsDao());

          case 37:
          // Has nine inputs: three Retrofit services, userDao(), the feedPageDao() and
          // feedCacheDao() DAOs, the shop service of case 38 and analytics.
          return (T) AppModule2_ProvideFeedRepositoryFactory.provideFeedRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.itemServiceProvider.get(), applicationComponentImpl.adminServiceProvider.get(), applicationComponentImpl.userDao(), applicationComponentImpl.feedPageDao(), applicationComponentImpl.feedCacheDao(), applicationComponentImpl.shopServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 38:
          return (T) AppModule2_ProvideShopServiceFactory.provideShopService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 39:
          return (T) AppModule2_ProvideHipsterRepositoryFactory.provideHipsterRepository(applicationComponentImpl.appModule2, applicationComponentImpl.hipsterDao(), applicationComponentImpl.hipsterServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 40:
          return (T) AppModule2_ProvideSearchHistoryRepositoryFactory.provideSearchHistoryRepository(applicationComponentImpl.appModule2, applicationComponentImpl.searchHistoryDao());

          case 41:
          return (T) AppModule_ProvideMediaCacheFactory.provideMediaCache(applicationComponentImpl.appModule, applicationComponentImpl.application());

          case 42:
          return (T) AppModule_ProvideMediaStorageFactory.provideMediaStorage(applicationComponentImpl.appModule, applicationComponentImpl.application());

          case 43:
          return (T) AppModule2_ProvideFilterRepositoryFactory.provideFilterRepository(applicationComponentImpl.appModule2, applicationComponentImpl.filterDao(), applicationComponentImpl.filterServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 44:
          return (T) AppModule2_ProvideFilterServiceFactory.provideFilterService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 45:
          // Wraps the unscoped appUpdateManager(), which the DoubleCheck wrapper keeps from being
          // asked more than once per component.
          return (T) AppModule_ProvideInAppUpdateControllerFactory.provideInAppUpdateController(applicationComponentImpl.appModule, applicationComponentImpl.appUpdateManager(), applicationComponentImpl.analyticsProvider.get());

          case 46:
          return (T) AppModule2_ProvideDiscoverRepositoryFactory.provideDiscoverRepository(applicationComponentImpl.appModule2, applicationComponentImpl.discoverServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 47:
          return (T) AppModule2_ProvideDiscoverServiceFactory.provideDiscoverService(applicationComponentImpl.appModule2, applicationComponentImpl.retrofitProvider.get());

          case 48:
          // Takes userUploadsDao(), the user service, the media storage of case 42 and analytics.
          return (T) AppModule2_ProvideProfileRepositoryFactory.provideProfileRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userUploadsDao(), applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.mediaStorageProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 49:
          return (T) AppModule2_ProvideItemRepositoryFactory.provideItemRepository(applicationComponentImpl.appModule2, applicationComponentImpl.itemServiceProvider.get(), applicationComponentImpl.feedCacheDao(), applicationComponentImpl.analyticsProvider.get());

          case 50:
          // Reads two DAOs from each database, namely userCacheDao() and userDao(), plus two
          // services, analytics and userSettingsDao().
          return (T) AppModule2_ProvideUserRepositoryFactory.provideUserRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userCacheDao(), applicationComponentImpl.userDao(), applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.reportServiceProvider.get(), applicationComponentImpl.analyticsProvider.get(), applicationComponentImpl.userSettingsDao());

          case 51:
          return (T) AppModule2_ProvideTagRepositoryFactory.provideTagRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userDao(), applicationComponentImpl.tagDao(), applicationComponentImpl.tagServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          case 52:
          return (T) AppModule2_ProvideUploadRepositoryFactory.provideUploadRepository(applicationComponentImpl.appModule2, applicationComponentImpl.userUploadsDao(), applicationComponentImpl.userServiceProvider.get(), applicationComponentImpl.analyticsProvider.get());

          // Any id outside 0 to 52 throws AssertionError with that id, signalling a mismatch with
          // initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
