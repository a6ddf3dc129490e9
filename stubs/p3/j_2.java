// Stand-in for an R8-renamed Google Mobile Ads internal logger (GMA is not served): only g(String, Throwable).
package p3;

import android.util.Log;

public final class j_2 {

    public static void g(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
