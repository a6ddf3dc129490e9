// Stand-in for an R8-renamed AppMetrica internal class (AppMetrica is not served): b(context,
// config) activates the SDK with the config.
package io.appmetrica.analytics.impl;

import android.content.Context;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class m1_2 {

    public void b(Context context, AppMetricaConfig config) {
        AppMetrica.activate(context, config);
    }
}
