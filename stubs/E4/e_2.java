// Stand-in for an R8-renamed analytics-measurement class (not served): the component that
// app/builder/BaseBuilder.kt's l() hands out. No member is reached.
package E4;

public class e_2 {
}
