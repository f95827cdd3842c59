package com.tool.image.compressor.resizer.crop.pdf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;

import app.model.ConfigModel;
import app.model.ResultCallback;

/**
 * Writes dirPath + options.fileName + ".pdf" off the main thread: one page of size
 * options.pageSize ("A4") per image path in options.imagePaths, the image scaled to fit the page
 * margins keeping its aspect ratio and centred, with a "Page x of n" footer. The callback runs on
 * the main thread.
 */
public class PdfCreateTask {
    public final Context context;
    public final ConfigModel options;
    public final String dirPath;
    public final ResultCallback callback;

    public PdfCreateTask(Context context, ConfigModel options, String dirPath, ResultCallback callback) {
        this.context = context;
        this.options = options;
        this.dirPath = dirPath;
        this.callback = callback;
    }

    /** Call on the main thread: onStart runs at once, onResult when the file is written or failed. */
    public void execute() {
        callback.onStart();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String path = dirPath + options.fileName + ".pdf";
            boolean success;
            try {
                Rectangle pageSize = PageSize.getRectangle(options.pageSize);
                Document document = new Document(pageSize);
                PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(path));
                document.addCreator(options.creator);
                document.open();
                int count = options.imagePaths.size();
                for (int i = 0; i < count; i++) {
                    Image image = Image.getInstance(options.imagePaths.get(i));
                    image.scaleToFit(pageSize.getWidth() - document.leftMargin() - document.rightMargin(),
                            pageSize.getHeight() - document.topMargin() - document.bottomMargin());
                    image.setAbsolutePosition((pageSize.getWidth() - image.getScaledWidth()) / 2,
                            (pageSize.getHeight() - image.getScaledHeight()) / 2);
                    document.add(image);
                    ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                            new Phrase("Page " + (i + 1) + " of " + count), pageSize.getWidth() / 2,
                            document.bottomMargin() / 2, 0);
                    document.newPage();
                }
                document.close();
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            boolean result = success;
            mainHandler.post(() -> callback.onResult(result, result ? path : null));
        }).start();
    }
}
