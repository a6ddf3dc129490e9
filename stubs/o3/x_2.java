// Stand-in for an R8-renamed Google Mobile Ads internal logger (GMA is not served): only m(String).
package o3;

import android.util.Log;

public final class x_2 {

    public static void m(String message) {
        Log.d("Ads", message);
    }
}
