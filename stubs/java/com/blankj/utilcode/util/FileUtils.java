// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.FileUtils).
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for utilcode's FileUtils: the file checks and the copy the app calls. */
public final class FileUtils {

    public static boolean isFile(String path) {
        return path != null && isFile(new File(path));
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    /** Copies src to dest (creating dest's folders, replacing dest); false if it fails. */
    public static boolean copyFile(String src, String dest) {
        if (!isFile(src) || dest == null) {
            return false;
        }
        File target = new File(dest);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Length in bytes, or -1 if it is not a file. */
    public static long getFileLength(File file) {
        return isFile(file) ? file.length() : -1;
    }
}
