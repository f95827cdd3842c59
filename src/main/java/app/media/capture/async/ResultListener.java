package app.media.capture.async;

/**
 * Receives a finished task's value; AsyncResult calls it only on success.
 */
public interface ResultListener<T> {
    void onSuccess(T result);
}
