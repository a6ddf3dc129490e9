// Stand-in for DivKit's com.yandex.div.core.view2.Div2View (com.yandex.div:div is not served): only the
// members app/view2/AppUtils.kt reaches, under the R8-renamed member names the code uses.
package com.yandex.div.core.view2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.yandex.div2.Div;

import java.util.ArrayList;
import java.util.List;

public class Div2View extends FrameLayout implements i6.B_2 {

    private ReusableList currentRebindReusableList;
    private Component div2Component;

    public Div2View(Context context) {
        super(context);
    }

    public ReusableList getCurrentRebindReusableList() {
        return currentRebindReusableList;
    }

    public Component getDiv2Component() {
        return div2Component;
    }

    /** Views kept for reuse while rebinding; a = pop the view built for a div. */
    public interface ReusableList {
        View a(Div div);
    }

    /** The view's component: r() = the div downloader, f() = the typed action handlers. */
    public interface Component {
        Object r();

        Handlers f();
    }

    public static class Handlers {
        public final List<Handler> a = new ArrayList<>();
    }

    public interface Handler {
        boolean a(String actionName, J7.O3_2 action, Div2View view, x7.h_2 resolver);
    }
}
