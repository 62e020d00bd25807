// Stand-in for androidx.slice.builders.SliceAction (androidx.slice:slice-builders is not served): a tap
// action (PendingIntent) with its icon and title.
package androidx.slice.builders;

import android.app.PendingIntent;
import android.app.slice.Slice;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.IconCompat;

public class SliceAction extends TemplateBuilder {
    private final PendingIntent action;

    private SliceAction(PendingIntent action, IconCompat icon, CharSequence title) {
        this.action = action;
        icon(icon);
        text(title, Slice.HINT_TITLE);
    }

    /**
     * Here imageMode is ignored, unlike androidx.slice, where it sets the icon's size and tint
     * hints.
     */
    @NonNull
    public static SliceAction create(@NonNull PendingIntent action, @NonNull IconCompat actionIcon, int imageMode, @NonNull CharSequence actionTitle) {
        return new SliceAction(action, actionIcon, actionTitle);
    }

    void addTo(TemplateBuilder parent, String... hints) {
        parent.items.add((c, u, b) -> b.addAction(action, build(c, u, hints), null));
    }
}
