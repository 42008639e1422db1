/*
 * Lets a ViewPager keep paging forward without reaching an end by reporting a very large page
 * count to the pager and mapping each position it asks for back onto a page of the wrapped
 * adapter. Item creation, removal, view matching and the update bracket calls all go to that one
 * wrapped adapter.
 */
package player.limitedtech.jazze.Movies.Movie.JustAdded;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

// Wraps a PagerAdapter so its pages repeat without end: page n shows the wrapped page n mod its count.
public class InfinitePagerAdapter extends PagerAdapter {

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter reports zero, so the pager shows nothing; otherwise
        // Integer.MAX_VALUE gives a count that no amount of swiping uses up.
        return adapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // For example, with 4 wrapped pages, position 10 asks for wrapped page 2. The remainder
        // divides by the wrapped count, so this relies on the pager asking for no items while
        // getCount is zero.
        return adapter.instantiateItem(container, position % adapter.getCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Uses the same remainder as instantiateItem, so each item is removed under the index it
        // was created with.
        adapter.destroyItem(container, position % adapter.getCount(), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }
}
