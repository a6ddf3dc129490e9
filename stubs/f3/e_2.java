// Stand-in for the Google Mobile Ads SDK's R8-renamed ad request (GMA is not served): a, the
// request data that the app-open loader Z5_2 takes, is the request itself here.
package f3;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {

    public final AdRequest a = this;

    public e_2(AdRequest.Builder builder) {
        super(builder);
    }
}
