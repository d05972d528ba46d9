package com.mivaro.statistics.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a file or folder into a zip.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Zips srcPath into destPath; entries are named relative to srcPath's parent.
     */
    public static void zip(String srcPath, String destPath) throws IOException {
        File src = new File(srcPath);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destPath));
        try {
            add(out, src, src.getName());
        } finally {
            out.close();
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
