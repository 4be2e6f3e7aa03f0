/*
 * Empties a folder tree by depth-first recursion, deleting each child after its own contents.
 */
package files;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    /** Class-init marker read by the cache clean-up. */
    public static int initFlag = 0;

    /** Deletes everything inside dir (sub-folders included), leaving dir itself. */
    public static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when dir is not a readable directory, which leaves nothing to
        // delete.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
