// Stand-in for an R8-renamed Google Mobile Ads internal logger (GMA is not served): g, i and j.
package p3;

import android.util.Log;

public final class j_2 {

    public static void g(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void i(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
