/*
 * Describes a lazy sequence built from a source stream, options, a transform, a filter and a
 * limit, all immutable. iterator() creates a new ServerListAdapter from this object, its source
 * and its options on each call. withTransform derives a copy instead of changing this one.
 */
package app.flow;

import app.functions.ClickListener;
import app.options.FlowOptions;
import app.sequences.LazySequence;
import app.streams.SourceStream;

import java.util.Iterator;

public final class FlowSequence implements LazySequence {

    public final SourceStream source;
    public final FlowOptions options;
    public final ClickListener transform;
    public final ClickListener filter;
    public final int limit;

    public FlowSequence(SourceStream source, FlowOptions options, ClickListener transform, ClickListener filter, int limit) {
        this.source = source;
        this.options = options;
        this.transform = transform;
        this.filter = filter;
        this.limit = limit;
    }

    /**
     * Returns a new sequence that differs only in the transform; the other fields are the same
     * references.
     */
    public final FlowSequence withTransform(ClickListener transform) {
        return new FlowSequence(this.source, this.options, transform, this.filter, this.limit);
    }

    @Override
    public final Iterator iterator() {
        return new ServerListAdapter(this, this.source, this.options);
    }
}
