/*
 * Runs one Callable on its own single-thread executor and hands the value to a ResultListener.
 * execute stores the listener and submits the task, or, if the task has already finished, delivers
 * the result at once on the calling thread. On completion, done runs on the worker thread, shuts
 * the executor down and calls the listener there.
 */
package app.media.capture.async;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class AsyncResult<T> extends FutureTask<T> {

    public ResultListener<T> listener;

    public AsyncResult(Callable<T> callable) {
        super(callable);
    }

    @Override
    public void done() {
        super.done();
        // The task runs once, so its worker thread is let go as soon as it is done.
        executor.shutdown();
        try {
            if (listener != null) {
                // get does not block here since done runs after completion; if the task threw or
                // was cancelled, the exception is only printed and the listener is not called.
                listener.onSuccess(get());
            }
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        } catch (ExecutionException executionException) {
            executionException.printStackTrace();
        } catch (CancellationException cancellationException) {
            cancellationException.printStackTrace();
        }
    }

    public final void execute(ResultListener<T> listener) {
        try {
            this.listener = listener;
            // After done shuts the executor down, a new submit would be rejected, so a finished
            // task is answered directly.
            if (!isDone()) {
                executor.submit(this);
            } else {
                if (listener != null) {
                    listener.onSuccess(get());
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            throw sneakyThrow(e);
        }
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
