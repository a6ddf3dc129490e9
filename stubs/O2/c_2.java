// Stand-in for Facebook Shimmer's R8-renamed Shimmer settings (not served); only the fields
// app/builder/BaseBuilder.kt reads and writes.
package O2;

public class c_2 {

    /** Gradient stop positions. */
    public final float[] a = new float[4];
    /** Gradient colors. */
    public final int[] b = new int[4];
    /** Highlight color. */
    public int d = 0xFFFFFFFF;
    /** Base color. */
    public int e = 0x4CFFFFFF;
    /** Shape: 0 linear, 1 radial. */
    public int f = 0;
    /** Intensity. */
    public float k = 0f;
    /** Dropoff. */
    public float l = 0.5f;
    /** Animation duration in milliseconds. */
    public long s = 1000L;
}
