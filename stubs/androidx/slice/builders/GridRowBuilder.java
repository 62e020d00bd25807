// Stand-in for androidx.slice.builders.GridRowBuilder (androidx.slice:slice-builders is not served): a row
// of cells, built on the framework's android.app.slice.Slice (API 28).
package androidx.slice.builders;

import android.app.slice.Slice;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.IconCompat;

public class GridRowBuilder extends TemplateBuilder {
    public GridRowBuilder addCell(@NonNull CellBuilder cell) {
        sub(cell, null, Slice.HINT_LIST_ITEM);
        return this;
    }

    public GridRowBuilder setPrimaryAction(@NonNull SliceAction action) {
        action.addTo(this, Slice.HINT_TITLE, Slice.HINT_SHORTCUT);
        return this;
    }

    public static class CellBuilder extends TemplateBuilder {
        /** imageMode 2 is a large image. */
        public CellBuilder addImage(@NonNull IconCompat image, int imageMode) {
            if (imageMode == 2) icon(image, Slice.HINT_LARGE, Slice.HINT_NO_TINT);
            else icon(image, Slice.HINT_NO_TINT);
            return this;
        }
    }
}
