package app.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * ScrollerCompat is an abstract wrapper around a scroller;
 * {@link OverScrollerCompat} delegates to {@link OverScroller}.
 */
public abstract class ScrollerCompat {

    /**
     * Forces the finished state of the scroller.
     * @param finished The new finished state.
     */
    public abstract void forceFinished(boolean finished);

    /**
     * Gets the curr x value.
     * @return The curr x value.
     */
    public abstract int getCurrX();

    /**
     * Gets the curr y value.
     * @return The curr y value.
     */
    public abstract int getCurrY();

    /**
     * Computes the offset of scrolling.
     * @return Returns True when the computation is not finished.
     */
    public abstract boolean computeScrollOffset();

    /**
     * Starts scrolling.
     * @param startX The start x value.
     * @param startY The start y value.
     * @param velocityX The velocity for the axis-x.
     * @param velocityY The velocity for the axis-y.
     * @param minX Minimum allowed value of x axis.
     * @param maxX Maximum allowed value of x axis.
     * @param minY Minimum allowed value of y axis.
     * @param maxY Maximum allowed value of y axis.
     * @param overX Ignored by the implementation.
     * @param overY Ignored by the implementation.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY);

    /**
     * Checks whether the scroller is finished.
     * @return true If the scroller is finished, false otherwise.
     */
    public abstract boolean isFinished();

    /**
     * {@link OverScroller} implementation.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static final class OverScrollerCompat extends ScrollerCompat {

        // OverScroller Instance
        public OverScroller scroller;

        /**
         * @see OverScroller#OverScroller(Context)
         */
        public OverScrollerCompat(Context context) {
            // Each wrapper owns one OverScroller built from this context. Every method below
            // forwards to it, so units, timing and defaults are those of OverScroller.
            this.scroller = new OverScroller(context);
        }

        @Override
        public void forceFinished(boolean finished) {
            // Passing true stops the animation where it is; getCurrX and getCurrY keep their last
            // computed values.
            this.scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return this.scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return this.scroller.getCurrY();
        }

        @Override
        public boolean computeScrollOffset() {
            // Returns true while the animation is still running. The current positions only
            // advance when this is called, so callers poll it once per frame before reading them.
            return this.scroller.computeScrollOffset();
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY,
                          int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // The eight-argument OverScroller fling is used, so the result stays within the
            // min/max bounds with no overscroll distance.
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public boolean isFinished() {
            return this.scroller.isFinished();
        }
    }
}
