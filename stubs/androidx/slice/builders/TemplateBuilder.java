// Stand-in for the common part of androidx.slice.builders (androidx.slice:slice-builders is not served):
// each builder writes its items into a framework android.app.slice.Slice.Builder (API 28).
package androidx.slice.builders;

import android.app.slice.Slice;
import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class TemplateBuilder {
    interface Item {
        void addTo(Context context, Uri uri, Slice.Builder b);
    }

    final List<Item> items = new ArrayList<>();

    static List<String> hints(String... hints) {
        return Arrays.asList(hints);
    }

    void text(CharSequence text, String... hints) {
        items.add((c, u, b) -> b.addText(text, null, hints(hints)));
    }

    void icon(IconCompat icon, String... hints) {
        items.add((c, u, b) -> b.addIcon(icon.toIcon(c), null, hints(hints)));
    }

    void sub(TemplateBuilder builder, String subType, String... hints) {
        items.add((c, u, b) -> b.addSubSlice(builder.build(c, u, hints), subType));
    }

    Slice build(Context context, Uri uri, String... hints) {
        Slice.Builder b = new Slice.Builder(uri, null).addHints(hints(hints));
        for (Item item : items) item.addTo(context, uri, b);
        return b.build();
    }
}
