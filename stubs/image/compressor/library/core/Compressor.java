// Stand-in for the image resizer/compressor library (not served here): decodes the source file, scales it to the
// target size (fitting inside it when keepAspect), encodes it in the format at the quality and writes
// <cacheDir>/<name>.<jpg|png|webp>.
package image.compressor.library.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private int targetWidth, targetHeight, quality = 80;
    private boolean keepAspect;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String name, cacheDir;
    private File sourceFile;

    public Compressor(Context context) {
        cacheDir = context.getCacheDir().getAbsolutePath();
    }

    public Compressor setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
        return this;
    }

    public Compressor setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setKeepAspect(boolean keepAspect) {
        this.keepAspect = keepAspect;
        return this;
    }

    public Compressor setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public Compressor setName(String name) {
        this.name = name;
        return this;
    }

    public Compressor setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
        return this;
    }

    public Compressor setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public File compress() throws IOException {
        Bitmap source = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        if (source == null) throw new FileNotFoundException("No image in " + sourceFile);
        int width = targetWidth, height = targetHeight;
        if (keepAspect) {
            float scale = Math.min(targetWidth / (float) source.getWidth(), targetHeight / (float) source.getHeight());
            width = Math.round(source.getWidth() * scale);
            height = Math.round(source.getHeight() * scale);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        String ext = format == Bitmap.CompressFormat.JPEG ? "jpg" : format == Bitmap.CompressFormat.PNG ? "png" : "webp";
        File dir = new File(cacheDir);
        dir.mkdirs();
        File out = new File(dir, name + "." + ext);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(format, quality, stream);
        }
        return out;
    }
}
