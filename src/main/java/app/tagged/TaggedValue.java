/*
 * Stores a value and a tag, either of which the low bits of defaultMarker can replace with null.
 */
package app.tagged;

public abstract class TaggedValue {

    public final Object value;
    public final String tag;

    public TaggedValue(int defaultMarker, Object value, String tag) {
        // Bit 1 drops the value and bit 2 drops the tag: marker 3 nulls both, and marker 2 keeps
        // only the value.
        Object resolvedValue = (defaultMarker & 1) != 0 ? null : value;
        String resolvedTag = (defaultMarker & 2) != 0 ? null : tag;
        this.value = resolvedValue;
        this.tag = resolvedTag;
    }
}
