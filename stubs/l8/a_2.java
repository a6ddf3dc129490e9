// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package l8;

/** A lazy provider. */
public interface a_2<T> {
    T get();
}
