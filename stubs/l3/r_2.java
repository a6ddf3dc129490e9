// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the flag reader NativeAdHelper reaches.
package l3;

import com.google.android.gms.internal.ads.s7;

/** d.c.a(flag) answers the flag's value, here always its default. */
public final class r_2 {

    public static final r_2 d = new r_2();

    public final Reader c = new Reader();

    public static final class Reader {
        public Object a(s7.Flag flag) {
            return flag.defaultValue;
        }
    }
}
