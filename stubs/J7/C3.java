// Stand-in for an R8-renamed DivKit (com.yandex.div, not served) class; only the members app/view2/AppUtils.kt reaches.
package J7;

/** The typed download action: b = its value, b.c = the url expression, evaluated by a(resolver). */
public final class C3 extends O3_2 {

    public Value b;

    public static final class Value {
        public Expression c;
    }

    public interface Expression {
        Object a(x7.h_2 resolver);
    }
}
