/*
 * Carries the single file that a walk begins at.
 */
package app.streams;

import java.io.File;

/** Where a file walk starts. */
public final class SourceStream {
    public final File file;

    public SourceStream(File file) {
        this.file = file;
    }
}
