package app.media.capture;

import android.graphics.drawable.Drawable;

/**
 * Closed set of indicator kinds: none, text or a drawable. The private constructor limits
 * subclasses to these nested ones, so callers can branch on the three types with instanceof.
 */
public abstract class Indicator {
    private Indicator() {
    }

    public static final class EmptyIndicator extends Indicator {
        public static final EmptyIndicator INSTANCE = new EmptyIndicator();

        public EmptyIndicator() {
        }
    }

    public static final class TextIndicator extends Indicator {
        public final String text;

        public TextIndicator(String text) {
            this.text = text;
        }
    }

    public static final class DrawableIndicator extends Indicator {
        public final Drawable drawable;

        public DrawableIndicator(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
