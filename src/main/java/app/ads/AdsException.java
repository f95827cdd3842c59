package app.ads;

/**
 * A failure in the ads layer, carrying its message and the cause.
 */
public class AdsException extends Exception {

    public AdsException(String message, Throwable cause) {
        super(message, cause);
    }

    public static AdsException create(String message, Throwable cause) {
        return new AdsException(message, cause);
    }
}
