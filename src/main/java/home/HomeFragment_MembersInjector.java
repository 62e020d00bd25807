package home;

import ads.AdMediation;
import app.consent.ConsentManager;
import app.intro.IntroUtil;
import com.ixrito.app.ui.feature.home.HomeFragment;

public final class HomeFragment_MembersInjector {
  /**
   * Each method stores the value in one of HomeFragment's injected fields as is.
   */
  public static void injectAdManager(HomeFragment instance, AdMediation mediation) {
    instance.mediation = mediation;
  }

  public static void injectDialogLauncher(HomeFragment instance, IntroUtil introUtil) {
    instance.introUtil = introUtil;
  }

  public static void injectConsentManager(HomeFragment instance, ConsentManager umpUtil) {
    instance.umpUtil = umpUtil;
  }
}
