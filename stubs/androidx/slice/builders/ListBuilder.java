// Stand-in for androidx.slice.builders.ListBuilder (androidx.slice:slice-builders is not served): a list
// slice of a header, rows and grid rows, built on the framework's android.app.slice.Slice (API 28).
package androidx.slice.builders;

import android.app.slice.Slice;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Set;

public class ListBuilder extends TemplateBuilder {
    private final Context context;
    private final Uri uri;

    /**
     * Unlike androidx, whose ListBuilder picks its template from the slice specs the host
     * supports, this stub always writes one fixed list layout.
     */
    public ListBuilder(@NonNull Context context, @NonNull Uri uri, long ttl) {
        this.context = context;
        this.uri = uri;
        if (ttl != -1) {
            long expiry = System.currentTimeMillis() + ttl;
            items.add((c, u, b) -> b.addLong(expiry, "millis", hints("ttl")));
        }
    }

    public ListBuilder setAccentColor(int color) {
        items.add((c, u, b) -> b.addInt(color, "color", hints()));
        return this;
    }

    public ListBuilder setKeywords(@NonNull Set<String> keywords) {
        TemplateBuilder k = new TemplateBuilder() {};
        for (String keyword : keywords) k.text(keyword);
        sub(k, null, Slice.HINT_KEYWORDS);
        return this;
    }

    public ListBuilder setIsError(boolean isError) {
        if (isError) items.add((c, u, b) -> b.addHints(hints(Slice.HINT_ERROR)));
        return this;
    }

    public ListBuilder addAction(@NonNull SliceAction action) {
        action.addTo(this, Slice.HINT_SHORTCUT);
        return this;
    }

    public ListBuilder setHeader(@NonNull HeaderBuilder header) {
        sub(header, null, Slice.HINT_TITLE);
        return this;
    }

    public ListBuilder addRow(@NonNull RowBuilder row) {
        sub(row, null, Slice.HINT_LIST_ITEM);
        return this;
    }

    public ListBuilder setSeeMoreRow(@NonNull RowBuilder row) {
        sub(row, null, Slice.HINT_SEE_MORE);
        return this;
    }

    public ListBuilder addGridRow(@NonNull GridRowBuilder row) {
        sub(row, null, Slice.HINT_HORIZONTAL, Slice.HINT_LIST_ITEM);
        return this;
    }

    @NonNull
    public androidx.slice.Slice build() {
        return new androidx.slice.Slice(build(context, uri, Slice.HINT_LIST));
    }

    public static class HeaderBuilder extends TemplateBuilder {
        public HeaderBuilder setTitle(@NonNull CharSequence title) {
            text(title, Slice.HINT_TITLE);
            return this;
        }

        public HeaderBuilder setSubtitle(@NonNull CharSequence subtitle) {
            text(subtitle);
            return this;
        }

        public HeaderBuilder setSummary(@NonNull CharSequence summary) {
            text(summary, Slice.HINT_SUMMARY);
            return this;
        }
    }

    public static class RowBuilder extends TemplateBuilder {
        public RowBuilder setTitle(@NonNull CharSequence title) {
            text(title, Slice.HINT_TITLE);
            return this;
        }

        public RowBuilder setPrimaryAction(@NonNull SliceAction action) {
            action.addTo(this, Slice.HINT_TITLE, Slice.HINT_SHORTCUT);
            return this;
        }

        /**
         * Only the timestamp form is offered here; androidx's RowBuilder also accepts an icon or a
         * SliceAction as an end item.
         */
        public RowBuilder addEndItem(long timeStamp) {
            items.add((c, u, b) -> b.addLong(timeStamp, "millis", hints()));
            return this;
        }
    }
}
