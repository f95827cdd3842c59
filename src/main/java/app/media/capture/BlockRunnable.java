/*
 * Wraps a Kotlin block as a Runnable so that Handler.post can execute it.
 */
package app.media.capture;

import kotlin.jvm.functions.Function0;

public final class BlockRunnable implements Runnable {
    public final Function0 block;

    @Override
    public final void run() {
        block.invoke();
    }

    public BlockRunnable(Function0 block) {
        this.block = block;
    }
}
