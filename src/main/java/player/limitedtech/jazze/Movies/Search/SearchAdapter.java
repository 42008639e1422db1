/*
 * Fills one list row per SearchList item with its name and an image, and hides the soft keyboard
 * when a row is touched. The image is first requested through Glide from the drive image URL. If
 * that load fails, the listener hands the same ImageView to Picasso with the plain image URL, so
 * either library may end up filling it.
 */
package player.limitedtech.jazze.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

import player.limitedtech.jazze.R;

public class SearchAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<SearchList> arrayList;

    public SearchAdapter(Activity context, ArrayList<SearchList> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return arrayList.size();
    }

    /**
     * Returns the position itself, not the SearchList element; callers that need the item must
     * index arrayList.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a new row on every call and ignores the recycled view passed in, so nothing from an
     * earlier row carries over.
     */
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.search_customer_row, parent, false);
        TextView nameView = (TextView) view.findViewById(R.id.tvCustomer);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(context);
                // Returning false leaves the touch unconsumed, so clicks and scrolling still reach
                // the list.
                return false;
            }
        });
        String name = arrayList.get(position).getName();
        if (nameView != null) {
            nameView.setText(name);
        }
        if (imageView != null) {
            try {
                Glide.with(context).load(arrayList.get(position).getDriveImageUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                try {
                                    Picasso.get().load(arrayList.get(position).getImageUrl()).error(R.drawable.bannerimage)
                                            .resize(200, 200).placeholder(R.drawable.bannerimage).into(imageView);
                                } catch (IllegalArgumentException | NullPointerException exception) {
                                    exception.printStackTrace();
                                }
                                // Returning true tells Glide the failure is handled, so it does
                                // not set its own error drawable over the Picasso request.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the
                                // ImageView itself.
                                return false;
                            }
                        }).into(imageView);
            } catch (IllegalArgumentException | NullPointerException ex) {
                ex.printStackTrace();
            }
        }
        try {
            // Context.getColor exists only from API 23; on older devices the NoSuchMethodError is
            // caught and the row keeps its layout background.
            view.setBackgroundColor(context.getColor(R.color.holo_light_primary));
        } catch (NoSuchMethodError | NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * requireNonNull turns "no focused view" into a NullPointerException, which the catch absorbs,
     * so nothing is hidden when focus is absent; API levels below 19 skip the call entirely.
     */
    private void hideSoftKeyboard(Activity context) {
        try {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                if (Build.VERSION.SDK_INT >= 19) {
                    im.hideSoftInputFromWindow(Objects.requireNonNull(context.getCurrentFocus()).getWindowToken(), 0);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
