package com.bratevio.stablediffusion;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A {@link File} held as a resource: get() returns the file itself, nothing to recycle.
 */
public class FileFetcher implements ResourceWrapper<File> {
    public final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    /** A file object counts as one unit, whatever the size of the file on disk. */
    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @NonNull
    @Override
    public Class<File> getResourceClass() {
        return File.class;
    }

    @NonNull
    @Override
    public File get() {
        return file;
    }
}
