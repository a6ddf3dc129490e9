// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the request
// source app/builder/BaseBuilder.kt makes with (owner, 7).
package l3;

public final class J0_2 {

    public final Object a;
    public final int b;

    public J0_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }
}
