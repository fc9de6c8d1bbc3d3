/*
 * Reads a whole file into memory and returns its bytes as one Base64 line; getImageStr does the
 * same from a path instead of a File.
 */
package com.by.yuquan.base;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Encodes files as Base64 text (one line, no data-URL prefix).
 */
public class ImageBase64 {

    public static String fileToBase64(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            // read gives -1 at the end of the file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // NO_WRAP leaves out line breaks; an empty file gives an empty string.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static String getImageStr(String path) throws IOException {
        return fileToBase64(new File(path));
    }
}
