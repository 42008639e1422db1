/*
 * Detects taps and horizontal flings on a RecyclerView through a GestureDetector and reports them
 * with the row view and its adapter position. onInterceptTouchEvent feeds every event to the
 * detector but never claims the gesture, so scrolling and the rows' own touch handling continue as
 * usual. The tap and fling callbacks locate the row under the touch and forward to the supplied
 * listener.
 */
package player.limitedtech.jazze.Lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// Reports taps and left/right flings on a RecyclerView's rows, with the row's adapter position.
public class MyTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the touched row view and its adapter position, which can be
     * RecyclerView.NO_POSITION for a row being removed.
     */
    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);
    }

    /**
     * Both limits are raw pixels and pixels per second, not dp, so the effective distance is
     * shorter on denser screens.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private final GestureDetector gestureDetector;

    public MyTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener listener) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap that lands between rows finds no child and is silently ignored.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onClick(child, recyclerView.getChildAdapterPosition(child));
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the detector missed the down event, so such flings are
                // dropped.
                if (e1 == null || Math.abs(velocityX) < SWIPE_THRESHOLD_VELOCITY) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // The fling must move at least 120 px sideways and more sideways than vertically.
                // For example, dx = -150 with dy = 40 at 300 px/s becomes a left swipe, while dx =
                // 100 or dy = 200 is ignored.
                if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // The row is taken from where the fling started, not where it ended, so a fling
                // that drifts onto another row still reports the first one.
                View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                if (child == null) {
                    return false;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                if (dx < 0) {
                    listener.onLeftSwipe(child, position);
                } else {
                    listener.onRightSwipe(child, position);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Returning false lets RecyclerView and its children keep handling the same events.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
