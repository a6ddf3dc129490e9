// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package F6;

import android.view.View;

import com.yandex.div2.Div;

/** The div view creator: p builds the view of a div. */
public interface F_2 {
    View p(Div div, x7.h_2 resolver);
}
