/*
 * Sorts File lists by lastModified; any mode other than 2 gives ascending order. For example,
 * times 100 and 200 in mode 2 put the 200 file first.
 */
package com.daltafen.guitar_android.otaplus.ble;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modified time. Mode 1 puts the oldest first, mode 2 the newest first.
 */
public final class SortComparator implements Comparator<File> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(File a, File b) {
        if (mode == 2) {
            return Long.compare(b.lastModified(), a.lastModified());
        }
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
