// Stand-in for the Google Mobile Ads SDK's R8-renamed AppOpenAd load callback (GMA is not served).
package h3;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.Cm;

public abstract class a_2 extends AppOpenAd.AppOpenAdLoadCallback implements Cm {
}
