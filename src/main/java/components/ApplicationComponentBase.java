/*
 * Declares the app-wide objects the singleton component supplies and answers the entry-point
 * getters from them. The fourteen abstract accessors are left to the concrete component. Each of
 * the eight overridden getters returns exactly one accessor's value, so code holding only an
 * entry-point interface gets the same binding as code calling the accessor. Nothing is stored
 * here, so whether repeated calls yield one instance depends on how the subclass implements each
 * accessor.
 */
package components;

import ads.AdMediation;
import app.admin.tagedit.TagEditDependencies;
import app.billing.FirebaseUtil;
import app.billing.UserUtil;
import app.data.moderation.ModerationApi;
import app.datasource.ItemRepository;
import app.di.ValueProvider;
import app.dialog2.DialogStack;
import app.intro.IntroUtil;
import app.item.fetch.ItemFetcher;
import app.launch.AsyncInitializer;
import app.net.auth.AuthorizationInterceptor;
import app.notification.UserDialogManager;
import app.profile.repository.ProfileRepository;
import app.prompt.RatingSnackbar;
import app.repository.UserActionRepository;
import app.repository.tag.AdminTagApi;
import app.xad.XAdSnackbar;
import com.ixrito.app.ApplicationInjector;
import com.ixrito.app.provider.SlicesProvider;
import com.ixrito.app.receiver.FCMListenerService;
import com.ixrito.app.receiver.ShareReceiver;
import com.ixrito.app.util.Analytics;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import kotlinx.coroutines.CoroutineScope;

/**
 * The singleton component as Hilt and the app's entry points see it: AppComponent's
 * ApplicationComponentImpl extends it. The accessors below are the component's own entry points;
 * the getters of the app's entry-point interfaces answer through them.
 */
public abstract class ApplicationComponentBase implements SingletonComponent, GeneratedComponent,
    ApplicationInjector, ValueProvider, TagEditDependencies, SlicesProvider.SliceEntryPoint,
    ShareReceiver.ShareDependencies, RatingSnackbar.RatingDependencies, XAdSnackbar.AnalyticsProvider,
    AuthorizationInterceptor.AuthService, FCMListenerService.ComponentProvider,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  public abstract Analytics analytics();

  public abstract DialogStack dialogManager();

  /**
   * userSession, appSettings, itemActionRepository, userInfoRepository, adManager and
   * dialogLauncher have no getter in this class; they are reached only by calling the accessor
   * itself.
   */
  public abstract UserUtil userSession();

  public abstract AsyncInitializer appSettings();

  public abstract CoroutineScope coroutineScope();

  public abstract AdminTagApi tagContentRepository();

  public abstract ItemFetcher itemActionRepository();

  public abstract ProfileRepository userInfoRepository();

  public abstract UserDialogManager pushManager();

  public abstract AdMediation adManager();

  public abstract UserActionRepository itemDetailRepository();

  public abstract IntroUtil dialogLauncher();

  public abstract ItemRepository feedRepository();

  public abstract ModerationApi moderationRepository();

  /**
   * Each getter below is a one-line bridge with no fallback, so renaming or retyping an accessor
   * means updating the getter that forwards to it.
   */
  @Override
  public Analytics getAnalytics() {
    return analytics();
  }

  @Override
  public DialogStack getDialogStack() {
    return dialogManager();
  }

  @Override
  public AdminTagApi getTagEditRepository() {
    return tagContentRepository();
  }

  @Override
  public ItemRepository getItemRepository() {
    return feedRepository();
  }

  @Override
  public UserActionRepository getDetailRepository() {
    return itemDetailRepository();
  }

  @Override
  public CoroutineScope getApplicationScope() {
    return coroutineScope();
  }

  /**
   * getRepository answers with the ModerationApi from moderationRepository and with nothing else.
   */
  @Override
  public ModerationApi getRepository() {
    return moderationRepository();
  }

  /**
   * Whatever its name suggests, this getter returns the UserDialogManager that pushManager
   * supplies.
   */
  @Override
  public UserDialogManager getAppComponent() {
    return pushManager();
  }
}
