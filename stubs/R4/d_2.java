// Stand-in for an R8-renamed Google Mobile Ads class (GMA is not served): what Dd.a.a(J0_2) builds
// for app/builder/BaseBuilder.kt's createAdRequest. It keeps its source.
package R4;

public class d_2 {

    public final Object a;

    public d_2(Object source) {
        this.a = source;
    }
}
