package app.model;

/**
 * Reports an outcome as a success flag plus a message.
 */
public interface ResultCallback {
    void onStart();
    void onResult(boolean isSuccess, String message);
}
