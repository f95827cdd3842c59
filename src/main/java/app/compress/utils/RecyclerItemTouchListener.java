/*
 * Turns touches on a RecyclerView into item taps and long presses, each reported with the touched
 * child view and its adapter position. onInterceptTouchEvent feeds events to a GestureDetector and
 * reports a tap when the detector sees a finished single tap. Long presses come from the
 * detector's ItemGestureListener, which reaches the same callback through the touch listener.
 * Events are never consumed, so the list still scrolls normally.
 */
package app.compress.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final OnItemClickListener listener;
    public final GestureDetector detector;

    /**
     * Gesture callbacks for one RecyclerView. The click listener is read through touchListener at
     * press time, not copied.
     */
    public static final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final RecyclerView recyclerView;
        public final RecyclerItemTouchListener touchListener;

        public ItemGestureListener(RecyclerView recyclerView, RecyclerItemTouchListener touchListener) {
            this.recyclerView = recyclerView;
            this.touchListener = touchListener;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A press over empty space or with no listener is ignored.
            if (child != null) {
                RecyclerItemTouchListener.OnItemClickListener onItemClickListener = this.touchListener.listener;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true for each tap-up makes detector.onTouchEvent return true on a tap's up
            // event. onInterceptTouchEvent uses that as its signal to fire onItemClick.
            return true;
        }
    }

    public RecyclerItemTouchListener(Context context, RecyclerView recyclerView, RecyclerItemTouchListener.OnItemClickListener listener) {
        this.listener = listener;
        // The listener field is assigned before the detector is built, so it is already set when
        // gesture callbacks read it through this.
        detector = new GestureDetector(context, new RecyclerItemTouchListener.ItemGestureListener(recyclerView, this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a child while a listener exists. The tap is
        // reported for the child under the finishing event.
        if (child != null && this.listener != null && this.detector.onTouchEvent(e)) {
            this.listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves every event to the RecyclerView, so this listener's onTouchEvent
        // is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Positions come from getChildAdapterPosition and can be RecyclerView.NO_POSITION (-1) when a
     * view has no current adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
