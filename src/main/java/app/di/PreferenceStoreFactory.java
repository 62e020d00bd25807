package app.di;

import ads.AdMediation;
import app.consent.ConsentManager;
import com.ixrito.app.Application;

public final class PreferenceStoreFactory implements qh.a_2 {
  /**
   * Returns the AdMediation from provideUmpConsentManager, passed through gg.b_2.d.
   */
  public static AdMediation provide(AppModule2 instance,
        Application application, ConsentManager consentManager) {
    return gg.b_2.d(instance.provideUmpConsentManager(application, consentManager));
  }
}
