// Stand-in for the file browser library's browsing state: the current folder below a root.
package com.aditya.filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class NavigationHelper {
    private final File mRoot;
    private File mCurrentDir;

    public NavigationHelper(File root) {
        mRoot = root;
        mCurrentDir = root;
    }

    public File getCurrentDir() {
        return mCurrentDir;
    }

    public ArrayList<File> getEntries() {
        File[] files = mCurrentDir.listFiles();
        ArrayList<File> entries = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        entries.sort(null);
        return entries;
    }

    public void openFolder(File dir) {
        mCurrentDir = dir;
    }

    // Returns false at the root, where there is no folder above.
    public boolean goUp() {
        if (mCurrentDir.equals(mRoot)) return false;
        mCurrentDir = mCurrentDir.getParentFile();
        return true;
    }
}
