/*
 * Feeds a RecyclerView with recent titles. Each row shows a horizontal poster, a name that may be
 * prefixed and shortened, and a playback progress bar, and a tap opens a player screen. While
 * binding, a shared-preferences flag picks one of two poster loads: a drive poster with a Picasso
 * fallback, or a plain Glide poster. The list and the Activity given to the constructor are handed
 * to each view holder, whose click listeners look the item up again by adapter position at tap
 * time. The item's activity string drives both the bar, which shows only for "1", and the choice
 * of player: "1", "2" or any other value.
 */
package player.limitedtech.jazze.Movies.Recent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;

import java.util.List;

import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.R;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;

/**
 * Holds the caller's list by reference and never copies it, so changes the caller makes show up
 * only after the caller notifies the adapter.
 */
public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecyclerViewHolder> {

    /**
     * Passed by reference to each view holder at creation, which indexes it by adapter position on
     * every click.
     */
    private List<JustAddedMessages> productList;
    /**
     * Used for shared preferences, image loading and starting player activities. When it is null,
     * binding skips only the poster load, not the name or the bar.
     */
    private Activity ctx;

    /**
     * Stores both arguments as given. A null list makes getItemCount report zero rows.
     */
    public RecentListAdapter(Activity ctx, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.ctx = ctx;
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires, and gives the holder the
     * adapter's Activity and list so its click listeners can resolve the tapped item.
     */
    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This method creates views from the layout file

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_layout, parent, false);
        return new RecyclerViewHolder(view, ctx, productList);
    }

    /**
     * Fills a reused holder in three independent parts: poster, name and progress bar. For a
     * non-null item, the name and bar steps set their view's state on every path, so nothing from
     * the item bound before carries over.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        final JustAddedMessages product = productList.get(position); //Match each value with each recycler view item
        // A null entry leaves the holder exactly as it was last bound.
        if (product != null) {
            if (ctx != null) {
                try {
                    // A recycled holder may still have a Picasso fallback pending from
                    // driveImageLoad for its previous item. Cancelling it stops that old poster
                    // from landing on top of this item's image.
                    Picasso.get().cancelRequest(holder.imageView);
                    // The preference file is read on every bind, so a change to the flag takes
                    // effect on the next scroll or refresh.
                    SharedPreferences preferences = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

                    String driveImageSetter = preferences.getString("driveImageShowOrNot", null);
                    // A missing key and "true" in any case both pick the drive poster. Any other
                    // stored value, for example "false" or "no", picks the plain Glide load.
                    if (driveImageSetter != null) {
                        if (driveImageSetter.equalsIgnoreCase("true")) {
                            driveImageLoad(product, holder);
                        } else {
                            myDataLoad(product, holder);
                        }
                    } else {
                        driveImageLoad(product, holder);
                    }
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // "FALSE" is the no-name marker and is compared exactly, unlike the case-insensitive
            // activity check below. When it matches, the label text is cleared.
            if (!product.getMovieName().equals("FALSE")) { //In case of no name
                String fullName = product.getMovieName();

                // The prefix is added before the length check, so its six characters count toward
                // the 62-character limit.
                if (product.getCatergory().equalsIgnoreCase("Adult")) {
                    fullName = "[+18] " + fullName;
                }

                // A 70-character name keeps its first 62 characters plus "...", 65 characters in
                // all. A 58-character adult title becomes 64 with the prefix and is cut the same
                // way. A name of exactly 62 characters is kept whole.
                if (fullName.length() > 62) {

                    // Copies characters one at a time. The result equals fullName.substring(0,
                    // 62).
                    StringBuilder myName = new StringBuilder();
                    for (int i = 0; i < 62; i++) {
                        myName.append(fullName.charAt(i));
                    }
                    fullName = myName + "...";

                }

                holder.movieName.setText(fullName);
            } else {
                holder.movieName.setText("");
            }

            // The bar is hidden when the activity is "false". It is shown
            // only for activity "1" when both times parse and are above zero.
            if (!product.getActivity().equalsIgnoreCase("false")) {

                if (holder.bar != null) {
                    if (product.getActivity().equalsIgnoreCase("1")) {
                        try {
                            // With total "5400" and current "1200", the bar shows 1200 of 5400,
                            // about 22 percent. A current time of "0" hides it. A null or
                            // non-numeric string makes parseInt throw NumberFormatException, and
                            // the catch hides the bar.
                            int totalTime = Integer.parseInt(product.getTotalTime());
                            int myTime = Integer.parseInt(product.getCurrentTime());

                            if (totalTime > 0 && myTime > 0) {
                                holder.bar.setVisibility(View.VISIBLE);
                                holder.bar.setMax(totalTime);
                                holder.bar.setProgress(myTime);
                            } else {
                                holder.bar.setVisibility(View.GONE);
                            }
                        } catch (NumberFormatException e) {
                            holder.bar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    } else {
                        // Any activity other than "1", such as "2", also hides the bar.
                        holder.bar.setVisibility(View.GONE);
                    }

                }
            } else if (holder.bar != null) {
                holder.bar.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Loads the drive horizontal poster with Glide. Only if that fails does it load the other
     * horizontal poster URL through Picasso into the same ImageView, and onBindViewHolder cancels
     * that Picasso load before rebinding.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        // Returning true tells Glide the failure is handled. Glide then does not
                        // put its own failure result into the view, and the Picasso load can fill
                        // it.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // Resizes to a 400 by 400 bitmap before display. The banner
                                // drawable shows while loading and if the fallback also fails.
                                Picasso.get()
                                        .load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(holder.imageView);
                            } catch (IllegalArgumentException | NullPointerException e2) {
                                e2.printStackTrace();
                            }

                            return true;
                        }

                        // Returning false lets Glide put the loaded drawable into the ImageView as
                        // usual.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single Glide load of the non-drive horizontal poster with no fallback. The banner drawable
     * shows while loading and on failure.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().error(R.drawable.banner_hoirzontal_image).placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView draws no rows instead of failing.
        return productList == null ? 0 : productList.size();
    }

    /**
     * Keeps the three row views and wires two tap targets, the surrounding layout and the image,
     * to the same player launch logic. The listeners use the Activity and list passed in at
     * creation rather than the adapter's fields.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // Class to initialize the Views
        private ImageView imageView;
        private ProgressBar bar;
        private TextView movieName;

        /**
         * Looks the views up once per holder rather than once per bind, so the tint set here stays
         * for every item the holder later shows.
         */
        public RecyclerViewHolder(View view, Activity ctx, List<JustAddedMessages> productList) {
            super(view);

            imageView = view.findViewById(R.id.image);
            movieName = view.findViewById(R.id.movieName);

            bar = view.findViewById(R.id.progressBar);
            // SRC_IN keeps the indeterminate drawable's shape and fills it with red.
            bar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);

            // The row's outer layout is a second tap target alongside the image.
            LinearLayout imageClick = view.findViewById(R.id.imageClick);

            // Resolves the item at tap time by adapter position, so the item opened is the one
            // currently in that row, even after items were inserted or removed.
            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION happens while the item is being removed or before layout has
                    // placed it. The tap is then ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    JustAddedMessages myProduct = productList.get(getAdapterPosition());

                    if (myProduct != null) {


                        try {
                            // An item without a key or an activity string opens nothing.
                            if (myProduct.getKey() != null && myProduct.getActivity() != null) {
                                Intent intent;

                                // The string switch is exact and case-sensitive: "1" opens
                                // VideoPlayer, "2" opens Youtube, and any other value opens
                                // DrivePlayer. That includes "false" and "1 " with a trailing
                                // space.
                                switch (myProduct.getActivity()) {
                                    case "1":
                                        // VideoPlayer gets fewer extras than the other two
                                        // players. It has no second URL, no download URLs and no
                                        // first direct link, but it gets a catergoryFlag of 0.
                                        intent = new Intent(ctx, VideoPlayer.class);
                                        intent.putExtra("url", myProduct.getVideoUrl());
                                        intent.putExtra("movieName", myProduct.getMovieName());
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("key", myProduct.getKey());
                                        intent.putExtra("path", myProduct.getPath());
                                        // Both "episode" and "latest" carry getLatest(). The
                                        // receiving activity has to read these keys spelled
                                        // exactly as written here.
                                        intent.putExtra("episode", myProduct.getLatest());
                                        intent.putExtra("imageHorizontalPoster", myProduct.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", myProduct.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", myProduct.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", myProduct.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", myProduct.getCatergory());
                                        intent.putExtra("activity", myProduct.getActivity());
                                        intent.putExtra("rating", myProduct.getRating());
                                        intent.putExtra("Industry", myProduct.getIndustry());
                                        intent.putExtra("latestCatergory", myProduct.getLatestCatergory());
                                        intent.putExtra("latest", myProduct.getLatest());
                                        intent.putExtra("catergoryFlag", 0);
                                        intent.putExtra("htmlFile", myProduct.getHtmlFile());
                                        intent.putExtra("directLinkSecond", myProduct.getDirectLinkSecond());
                                        // The saved position is passed on as the item's string,
                                        // without being parsed to a number here.
                                        intent.putExtra("currentTime", myProduct.getCurrentTime());
                                        // setFlags replaces any flags already on the intent. If an
                                        // instance of the target activity is already in the task,
                                        // CLEAR_TOP finishes the activities above it before
                                        // delivering the intent.
                                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
                                        // ctx is an Activity, so the launch needs no
                                        // FLAG_ACTIVITY_NEW_TASK.
                                        ctx.startActivity(intent);
                                        break;
                                    case "2":
                                        // The Youtube and DrivePlayer intents carry the same set
                                        // of extras and differ only in the target class.
                                        intent = new Intent(ctx, Youtube.class);
                                        intent.putExtra("url", myProduct.getVideoUrl());
                                        intent.putExtra("urlSecond", myProduct.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", myProduct.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", myProduct.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", myProduct.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", myProduct.getDirectLinkSecond());
                                        intent.putExtra("movieName", myProduct.getMovieName());
                                        // Every launch from this list puts a flag of 0.
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("key", myProduct.getKey());
                                        intent.putExtra("path", myProduct.getPath());
                                        intent.putExtra("episode", myProduct.getLatest());
                                        intent.putExtra("imageHorizontalPoster", myProduct.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", myProduct.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", myProduct.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", myProduct.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", myProduct.getCatergory());
                                        intent.putExtra("activity", myProduct.getActivity());
                                        intent.putExtra("rating", myProduct.getRating());
                                        intent.putExtra("Industry", myProduct.getIndustry());
                                        intent.putExtra("latestCatergory", myProduct.getLatestCatergory());
                                        intent.putExtra("latest", myProduct.getLatest());
                                        intent.putExtra("htmlFile", myProduct.getHtmlFile());
                                        intent.putExtra("currentTime", myProduct.getCurrentTime());
                                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;
                                    // Reached for every activity value other than "1" and "2".
                                    default:
                                        intent = new Intent(ctx, DrivePlayer.class);
                                        intent.putExtra("url", myProduct.getVideoUrl());
                                        intent.putExtra("urlSecond", myProduct.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", myProduct.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", myProduct.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", myProduct.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", myProduct.getDirectLinkSecond());
                                        intent.putExtra("movieName", myProduct.getMovieName());
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("key", myProduct.getKey());
                                        intent.putExtra("path", myProduct.getPath());
                                        intent.putExtra("episode", myProduct.getLatest());
                                        intent.putExtra("imageHorizontalPoster", myProduct.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", myProduct.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", myProduct.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", myProduct.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", myProduct.getCatergory());
                                        intent.putExtra("activity", myProduct.getActivity());
                                        intent.putExtra("rating", myProduct.getRating());
                                        intent.putExtra("Industry", myProduct.getIndustry());
                                        intent.putExtra("latestCatergory", myProduct.getLatestCatergory());
                                        intent.putExtra("latest", myProduct.getLatest());
                                        intent.putExtra("htmlFile", myProduct.getHtmlFile());
                                        intent.putExtra("currentTime", myProduct.getCurrentTime());
                                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;

                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

            // The image has its own listener with the same lookup and dispatch, so a tap on the
            // image opens the same player as a tap elsewhere in the row. A change to one of the
            // two switches has to be copied to the other to keep both targets in step.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same guard as the row listener: a tap during removal or before layout is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    JustAddedMessages myProduct = productList.get(getAdapterPosition());

                    if (myProduct != null) {

                        try {
                            // As in the row listener, an item with a null key or a null activity
                            // starts nothing.
                            if (myProduct.getKey() != null && myProduct.getActivity() != null) {
                                Intent intent;

                                // Same exact, case-sensitive dispatch as the row listener.
                                switch (myProduct.getActivity()) {
                                    case "1":
                                        // Same extras as the row listener's VideoPlayer case, put
                                        // in a different order. The order does not change the
                                        // extras the intent carries.
                                        intent = new Intent(ctx, VideoPlayer.class);
                                        intent.putExtra("url", myProduct.getVideoUrl());
                                        intent.putExtra("movieName", myProduct.getMovieName());
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("catergoryFlag", 0);
                                        intent.putExtra("key", myProduct.getKey());
                                        intent.putExtra("path", myProduct.getPath());
                                        intent.putExtra("episode", myProduct.getLatest());
                                        intent.putExtra("imageHorizontalPoster", myProduct.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", myProduct.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", myProduct.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", myProduct.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", myProduct.getCatergory());
                                        intent.putExtra("activity", myProduct.getActivity());
                                        intent.putExtra("rating", myProduct.getRating());
                                        intent.putExtra("Industry", myProduct.getIndustry());
                                        intent.putExtra("latestCatergory", myProduct.getLatestCatergory());
                                        intent.putExtra("latest", myProduct.getLatest());
                                        intent.putExtra("directLinkSecond", myProduct.getDirectLinkSecond());
                                        intent.putExtra("htmlFile", myProduct.getHtmlFile());
                                        intent.putExtra("currentTime", myProduct.getCurrentTime());
                                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;
                                    case "2":
                                        // Mirrors the row listener's Youtube case key for key.
                                        intent = new Intent(ctx, Youtube.class);
                                        intent.putExtra("url", myProduct.getVideoUrl());
                                        intent.putExtra("urlSecond", myProduct.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", myProduct.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", myProduct.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", myProduct.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", myProduct.getDirectLinkSecond());
                                        intent.putExtra("movieName", myProduct.getMovieName());
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("key", myProduct.getKey());
                                        intent.putExtra("path", myProduct.getPath());
                                        intent.putExtra("episode", myProduct.getLatest());
                                        intent.putExtra("imageHorizontalPoster", myProduct.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", myProduct.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", myProduct.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", myProduct.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", myProduct.getCatergory());
                                        intent.putExtra("activity", myProduct.getActivity());
                                        intent.putExtra("rating", myProduct.getRating());
                                        intent.putExtra("Industry", myProduct.getIndustry());
                                        intent.putExtra("latestCatergory", myProduct.getLatestCatergory());
                                        intent.putExtra("latest", myProduct.getLatest());
                                        intent.putExtra("htmlFile", myProduct.getHtmlFile());
                                        intent.putExtra("currentTime", myProduct.getCurrentTime());
                                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;
                                    default:
                                        // Mirrors the row listener's DrivePlayer case. It is
                                        // reached for any activity string other than "1" and "2".
                                        intent = new Intent(ctx, DrivePlayer.class);
                                        intent.putExtra("url", myProduct.getVideoUrl());
                                        intent.putExtra("urlSecond", myProduct.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst", myProduct.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond", myProduct.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst", myProduct.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond", myProduct.getDirectLinkSecond());
                                        intent.putExtra("movieName", myProduct.getMovieName());
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("key", myProduct.getKey());
                                        intent.putExtra("path", myProduct.getPath());
                                        intent.putExtra("episode", myProduct.getLatest());
                                        intent.putExtra("imageHorizontalPoster", myProduct.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", myProduct.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster", myProduct.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster", myProduct.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", myProduct.getCatergory());
                                        intent.putExtra("activity", myProduct.getActivity());
                                        intent.putExtra("rating", myProduct.getRating());
                                        intent.putExtra("Industry", myProduct.getIndustry());
                                        intent.putExtra("latestCatergory", myProduct.getLatestCatergory());
                                        intent.putExtra("latest", myProduct.getLatest());
                                        intent.putExtra("htmlFile", myProduct.getHtmlFile());
                                        intent.putExtra("currentTime", myProduct.getCurrentTime());
                                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                        break;

                                }
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });


        }
    }
}
