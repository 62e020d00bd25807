/*
 * Builds banner and interstitial ads for one ad unit and starts loading them inside a Runnable
 * handed to k_2.a. The constructor wraps the ad unit id in the shared adLoader and builds a from
 * it. Both ad types are created with that same adLoader, the request and the inherited d. Once an
 * ad reports onAdLoaded, it is put into the inherited b under request.c().
 */
package app.ads.unity;

import android.content.Context;

import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;

import gf.c_2;

import tf.e_2;

import uf.b_2;

public class UnityScarAdHandler extends j_2 {
    public sf.a_2 adLoader;

    public UnityScarAdHandler(d_2<l_2> adFactory, String adUnitId) {
        super(adFactory);
        // adLoader must be assigned before a, because the b_2 stored in a is built from it.
        adLoader = new sf.a_2(new ff.a_2(adUnitId));
        a = new b_2(adLoader);
    }

    @Override
    public void d(final Context context, final c_2 request, final h_2 params) {
        e_2 banner = new e_2(context, adLoader, request, d, params);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                banner.a(new gf.b_2() {
                    @Override
                    public void onAdLoaded() {
                        // Nothing is put into b when the ad is built, only when its load callback
                        // fires.
                        UnityScarAdHandler.this.b.put(request.c(), banner);
                    }
                });
            }
        });
    }

    @Override
    public void e(final Context context, final c_2 request, final g_2 listener) {
        tf.c_2 interstitial = new tf.c_2(
                context,
                adLoader,
                request,
                d,
                listener);
        k_2.a(new Runnable() {
            @Override
            public void run() {
                interstitial.a(new gf.b_2() {
                    @Override
                    public void onAdLoaded() {
                        UnityScarAdHandler.this.b.put(request.c(), interstitial);
                    }
                });
            }
        });
    }
}
