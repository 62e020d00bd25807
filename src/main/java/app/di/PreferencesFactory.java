package app.di;

import app.consent.ConsentManager;

public final class PreferencesFactory implements qh.a_2 {
  /**
   * ConsentManager needs no inputs; provideUmpUtil's result goes through gg.b_2.d.
   */
  public static ConsentManager provide(AppModule2 instance) {
    return gg.b_2.d(instance.provideUmpUtil());
  }
}
