// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package x7;

/** The expression resolver. */
public interface h_2 {
}
