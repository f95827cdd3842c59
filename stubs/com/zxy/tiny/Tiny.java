// Stand-in for Tiny (com.zxy.android:tiny), not served here: compresses an image file to a JPEG file at a quality,
// on a background thread, and calls back on the main thread.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileCompressEngine source(File file) {
        return new FileCompressEngine(file);
    }

    public static class FileCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        public int quality = 76;
        public String outfile;
    }

    public static class FileCompressEngine {
        private final File source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(File source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(FileCallback callback) {
            new Thread(() -> {
                Throwable error = null;
                try {
                    BitmapFactory.Options decode = new BitmapFactory.Options();
                    decode.inPreferredConfig = options.config;
                    // The image keeps its full pixel size, while Tiny also scales it down before
                    // encoding.
                    Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), decode);
                    if (bitmap == null) throw new IOException("Cannot decode " + source);
                    // Tiny chooses its own output path when outfile is null; here a null outfile
                    // throws, and the callback reports a failure.
                    File out = new File(options.outfile);
                    out.getParentFile().mkdirs();
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, stream);
                    }
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                Throwable t = error;
                new Handler(Looper.getMainLooper()).post(() -> callback.callback(t == null, options.outfile, t));
            }).start();
        }
    }
}
