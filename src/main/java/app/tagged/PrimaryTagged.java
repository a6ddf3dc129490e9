/*
 * TaggedValue subtype that adds nothing; its constructor passes marker, value and tag straight
 * through.
 */
package app.tagged;

public final class PrimaryTagged extends TaggedValue {

    public PrimaryTagged(int defaultMarker, Object value, String tag) {
        super(defaultMarker, value, tag);
    }
}
