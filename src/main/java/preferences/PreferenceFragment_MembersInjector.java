/*
 * Writes the nine dependencies of PreferenceFragment into its fields, one static method per field.
 * The methods check neither for null nor for a value already present, and none depends on another.
 * Their call order therefore does not matter, and a field is set only when its own method runs.
 */
package preferences;

import ads.AdMediation;
import app.billing.BillingManager;
import app.billing.UserUtil;
import app.dialog2.DialogStack;
import app.intro.IntroUtil;
import app.launch.AsyncInitializer;
import app.notification.UserDialogManager;
import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.preferences.PreferenceFragment;
import com.ixrito.app.util.Analytics;

public final class PreferenceFragment_MembersInjector {
  /**
   * Each method stores one value in the PreferenceFragment field of the same name, as is.
   */
  public static void injectApplication(PreferenceFragment instance, Application application) {
    instance.application = application;
  }

  /**
   * The field name, not the type, decides where a value lands. Here a UserUtil goes into
   * userSession; likewise a BillingManager goes into billingUtil.
   */
  public static void injectUserSession(PreferenceFragment instance, UserUtil userSession) {
    instance.userSession = userSession;
  }

  public static void injectAsyncInitializer(PreferenceFragment instance,
      AsyncInitializer asyncInitializer) {
    instance.asyncInitializer = asyncInitializer;
  }

  public static void injectAnalytics(PreferenceFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectMediation(PreferenceFragment instance, AdMediation mediation) {
    instance.mediation = mediation;
  }

  public static void injectPushService(PreferenceFragment instance, UserDialogManager pushService) {
    instance.pushService = pushService;
  }

  public static void injectDialogStack(PreferenceFragment instance, DialogStack dialogStack) {
    instance.dialogStack = dialogStack;
  }

  public static void injectBillingUtil(PreferenceFragment instance, BillingManager billingUtil) {
    instance.billingUtil = billingUtil;
  }

  public static void injectIntroUtil(PreferenceFragment instance, IntroUtil introUtil) {
    instance.introUtil = introUtil;
  }
}
