package app.di;

import com.ixrito.core.data.db.LocalDatabase;
import dialog3.DialogRepository;

public final class LocalMetadataDaoFactory implements qh.a_2 {
  /**
   * Returns the DialogRepository from provideDialogDAO on LocalDatabase, through gg.b_2.d.
   */
  public static DialogRepository provide(DatabaseModule instance,
        LocalDatabase localDatabase) {
    return gg.b_2.d(instance.provideDialogDAO(localDatabase));
  }
}
