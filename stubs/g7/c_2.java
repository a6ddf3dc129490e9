// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) interface; only what NativeAdHelper reaches.
package g7;

/** A holder of a view's tagged state, kept in the view's tag map. */
public interface c_2 {
}
