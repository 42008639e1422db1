/*
 * Backs a swipeable pager of ad banners built from a list of JustAddedMessages. Each page inflates
 * an ad layout, loads the entry's image with Glide and sets a tap handler that opens the entry's
 * advertisement URL. instantiateItem adds each page to the container and destroyItem removes it.
 * The inflated view itself is the page key, which isViewFromObject compares by identity. The list
 * is kept by reference, so its size at each getCount call sets the page count.
 */
package player.limitedtech.jazze.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Objects;

import player.limitedtech.jazze.Lib.RoundRectCornerImageView;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class AdlayoutPageAdapter extends PagerAdapter {


    private Activity context;

    private List<JustAddedMessages> productList;


    public AdlayoutPageAdapter(Activity context, List<JustAddedMessages> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        // Page count follows the list's current size; an empty list gives zero pages.
        return productList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned from instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws a NullPointerException here if no inflater service is returned, before any page
        // is built.
        Objects.requireNonNull(inflater);


        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end.
        View view1 = inflater.inflate(R.layout.own_ad_layout, container, false);

        // Errors in this block, such as a bad position, a missing image view or null URL fields,
        // are only logged, so the bare inflated layout is still added and returned.
        try {
            RoundRectCornerImageView imageView = view1.findViewById(R.id.imageView);

            final JustAddedMessages newlist = productList.get(position);


            // Any URL containing ".gif" anywhere, e.g. "a.gif?x=1", is decoded as an animated GIF;
            // everything else loads as a static image, and both show the placeholder banner while
            // loading.
            if (newlist.getImageUrl().contains(".gif")) {
                try {
                    Glide.with(context).asGif().load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(imageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    Glide.with(context).load(newlist.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(imageView);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }

            }


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Read at tap time from the entry captured when the page was built.
                    String url = newlist.getAdverstimentUrl();

                    // Store links use a plain view intent so the system picks the handler; other
                    // links are aimed at one specific browser package first.
                    if (url.contains("play.google.com")) {

                        try {

                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // Starts the target activity in its own task rather than on top of this
                        // app's activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.UCMobile.intl");
                        try {

                            context.startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            // If the first browser package cannot handle the intent, the same
                            // intent is retried against a second package; if that also fails, the
                            // tap only logs.
                            intent.setPackage("com.android.chrome");
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                }
            });


        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }

        // Added even when binding failed above, so the pager always gets a view for each position.
        container.addView(view1);
        return view1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((RelativeLayout) object);
    }


}
