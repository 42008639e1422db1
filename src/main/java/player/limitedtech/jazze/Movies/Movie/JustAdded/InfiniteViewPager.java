/*
 * Swaps the ViewPager's private scroller, through reflection, for one whose scroll durations are
 * multiplied by an adjustable factor, so page changes animate slower or faster. Both constructors
 * install it right after the ViewPager is built, and setScrollDurationFactor later changes the
 * factor on that same scroller instance.
 */
package player.limitedtech.jazze.Movies.Movie.JustAdded;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

// A ViewPager whose page scroll can be slowed down by a factor.
public class InfiniteViewPager extends ViewPager {

    private SlowScroller scroller;

    public InfiniteViewPager(Context context) {
        super(context);
        setScroller();
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    public void setScrollDurationFactor(double factor) {
        // If reflection failed, scroller stays null, this call does nothing, and the pager keeps
        // its own timing.
        if (scroller != null) {
            scroller.factor = factor;
        }
    }

    private void setScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // Reusing the ViewPager's own static interpolator keeps the easing curve unchanged, so
            // only the length of the scroll differs.
            scroller = new SlowScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static class SlowScroller extends Scroller {

        private double factor = 1;

        SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // For example, with factor 5 a 200 ms scroll runs for 1000 ms; the int cast drops any
            // fraction, and a factor of 0 makes the scroll end at once.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
