/*
 * Walks the file tree under the source's file and hands out each file in turn. The walk runs
 * top-down unless options is BOTTOM_UP, so a null options also runs top-down. For a folder A
 * holding b, top-down gives A then A/b, and bottom-up gives A/b then A.
 */
package app.flow;

import app.options.FlowOptions;
import app.streams.SourceStream;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

/** The iterator of a FlowSequence: the files under its start, in its order, down to its limit. */
final class ServerListAdapter implements Iterator {
    private final Iterator<File> files;

    ServerListAdapter(FlowSequence sequence, SourceStream source, FlowOptions options) {
        FileTreeWalk walk = FilesKt.walk(source.file, options == FlowOptions.BOTTOM_UP ? FileWalkDirection.BOTTOM_UP : FileWalkDirection.TOP_DOWN);
        // transform decides, for each directory, whether it is entered; false skips the directory
        // and everything in it, and a null or non-Boolean result throws.
        if (sequence.transform != null) walk = walk.onEnter(file -> (Boolean) sequence.transform.invoke(file));
        if (sequence.filter != null) walk = walk.onLeave(file -> {
            // filter is called after a directory's entries have been visited, and its result is
            // ignored.
            sequence.filter.invoke(file);
            return kotlin.Unit.INSTANCE;
        });
        // maxDepth must be positive; a value of 1 visits the start and its direct children.
        this.files = walk.maxDepth(sequence.limit).iterator();
    }

    @Override
    public boolean hasNext() {
        return files.hasNext();
    }

    @Override
    public Object next() {
        return files.next();
    }
}
