// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the pixel-to-dp helper NativeAdHelper reaches.
package l3;

import android.content.Context;

/** f.a.d(context, px) converts pixels to density-independent pixels. */
public final class q_2 {

    public static final q_2 f = new q_2();

    public final Dp a = new Dp();

    public static final class Dp {
        public int d(Context context, int px) {
            float density = context.getResources().getDisplayMetrics().density;
            return Math.round(px / density);
        }
    }
}
