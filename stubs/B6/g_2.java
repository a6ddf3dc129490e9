// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only what NativeAdHelper reaches.
package B6;

/** The default tag holder. */
public final class g_2 implements g7.c_2 {
}
