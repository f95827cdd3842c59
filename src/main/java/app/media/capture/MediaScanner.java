/*
 * Asks the system media scanner to index one file, then calls an optional callback and
 * disconnects. Constructing the object starts all of it: the constructor connects, the connected
 * callback requests the scan, and the completion callback finishes.
 */
package app.media.capture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final File file;
    public final Function0<Unit> callback;

    public MediaScanner(Context context, File file, Function0<Unit> callback) {
        this.file = file;
        this.callback = callback;
        // connection is assigned before connect because both callbacks read it.
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (callback != null) {
            callback.invoke();
        }
        connection.disconnect();
    }

    public final MediaScannerConnection connection;
}
