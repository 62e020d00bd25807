package homeactivity;

import app.billing.BillingManager;
import app.consent.ConsentManager;
import com.ixrito.app.ui.feature.homeactivity.HomeActivity;
import notification.NotificationPermissionManager;

public final class HomeActivity_MembersInjector {
  /**
   * Each method stores one value in the HomeActivity field of the same name, as is.
   */
  public static void injectUmpUtil(HomeActivity instance, ConsentManager umpUtil) {
    instance.umpUtil = umpUtil;
  }

  public static void injectPermissionUtil(HomeActivity instance,
      NotificationPermissionManager permissionUtil) {
    instance.permissionUtil = permissionUtil;
  }

  public static void injectBillingUtil(HomeActivity instance, BillingManager billingUtil) {
    instance.billingUtil = billingUtil;
  }
}
