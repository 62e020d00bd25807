package app.di;

import com.ixrito.core.data.network.report.ReportService;

public final class ReportServiceFactory implements qh.a_2 {
  /**
   * Gets ReportService from the module with the given jm.a0_2, through gg.b_2.d.
   */
  public static ReportService provide(AppModule2 instance, jm.a0_2 retrofit) {
    return gg.b_2.d(instance.provideReportService(retrofit));
  }
}
