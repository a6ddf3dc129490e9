// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package f7;

/** The assertion switch the action handler reads. */
public final class a_2 {
    public static boolean a;
}
