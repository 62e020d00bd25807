package q9;

import android.content.Context;

/**
 * Stands in for an unknown outside library's debug-only singleton (obfuscated as q9.a_2; externals.md
 * names no library for it). Its only caller is MainInitializer.initAnalytics, in a branch that never
 * runs (Application.isDebug() && false): a.a(context).run { b(); c() }. Does nothing.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    public a_2 a(Context context) {
        return this;
    }

    public void b() {
    }

    public void c() {
    }
}
