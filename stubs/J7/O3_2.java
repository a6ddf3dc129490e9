// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package J7;

/** A div action. */
public abstract class O3_2 {
}
