/*
 * Runs posted blocks on the main thread by wrapping each in a BlockRunnable and queuing it on a
 * main-looper Handler.
 */
package app.media.capture;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThreadPoster implements BlockPoster {
    @Override
    public void post(Function0<Unit> block) {
        handler.post(new BlockRunnable(block));
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
}
