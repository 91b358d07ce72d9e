package com.prirotor.mdvr.direct.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, so snapshots list in the order they were named.
 */
public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File file1, File file2) {
        return file1.getName().compareTo(file2.getName());
    }
}
