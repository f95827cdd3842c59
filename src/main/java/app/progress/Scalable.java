package app.progress;

/**
 * Implementors of this interface can scale their animations.
 */
public interface Scalable {

    /**
     * Invoked when a new scale has been set into the view.
     * @param scale New scale factor
     */
    void setScale(float scale);
}
