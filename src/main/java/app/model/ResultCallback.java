package app.model;

/**
 * Reports an outcome as a success flag plus the written file's path (null on failure).
 */
public interface ResultCallback {
    void onStart();
    void onResult(boolean isSuccess, String filePath);
}
