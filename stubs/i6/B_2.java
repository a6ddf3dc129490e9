// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package i6;

/** The div view facade. */
public interface B_2 {
}
