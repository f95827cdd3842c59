package app.progress;

/**
 * Implementors of this interface can accept progress updates.
 */
public interface ProgressTarget {

    /**
     * Invoked when a new progress value has been reported to the view.
     * @param progress New progress value
     */
    void setProgress(int progress);
}
