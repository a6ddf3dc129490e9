// Stand-in for an R8-renamed Yandex Mobile Ads mediation class (Yandex ads are not served): the
// mediated banner adapter; b(adapter, view, listener) hands a loaded banner view to its listener.
package com.monetization.ads.mediation.banner;

import android.view.View;

public class d_2 {

    public interface a_2 {
        void a(View adView);
    }

    public static void b(d_2 adapter, View adView, a_2 listener) {
        listener.a(adView);
    }
}
