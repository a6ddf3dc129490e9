// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package g7;

import com.yandex.div2.Div;

/** A built item: a = the div, b = its expression resolver. */
public final class a_2 {
    public Div a;
    public x7.h_2 b;
}
