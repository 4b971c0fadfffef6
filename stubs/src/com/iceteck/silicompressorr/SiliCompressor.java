// Stand-in for SiliCompressor (com.iceteck.silicompressorr), written for this project from the
// app's calls (not the library's code).
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a video into a destination directory and returns the new file's path. This stand-in has
 * no transcoder: the video is written unchanged.
 */
public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        try (InputStream in = new FileInputStream(videoFilePath)) {
            return writeTo(in, destinationDir);
        }
    }

    public String compressVideo(Uri videoContentUri, String destinationDir) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(videoContentUri);
        if (in == null) {
            throw new FileNotFoundException("Cannot open " + videoContentUri);
        }
        try {
            return writeTo(in, destinationDir);
        } finally {
            in.close();
        }
    }

    /**
     * Both compressVideo overloads end here, and the bytes are copied as they are; SiliCompressor
     * itself re-encodes the video into a smaller file, so the output here is never smaller than
     * the source.
     */
    private static String writeTo(InputStream in, String destinationDir) throws IOException {
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + destinationDir);
        }
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            out.delete();
            throw e;
        }
        return out.getAbsolutePath();
    }
}
