/*
 * Shows a list of JustAddedMessages as horizontal poster cards in a RecyclerView and opens a
 * detail screen when a card is tapped. onCreateViewHolder inflates each card and gives the holder
 * the same list, back flag and click flag that the adapter holds, so the holder's listeners look
 * up the tapped item in that list at tap time. onBindViewHolder picks an image loader from a
 * stored preference, then fills the title, category and rating from the item's string fields,
 * where the literal "FALSE" marks an absent value. Images load through Glide, and the drive-image
 * path falls back to Picasso.
 */
package player.limitedtech.jazze.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import player.limitedtech.jazze.Lib.RoundRectCornerImageView;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.R;

public class MoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter shares this list by reference with every holder, and clicks look items up in it
     * at tap time, so replacing or editing the list changes what a tap opens. A null list shows
     * zero rows.
     */
    public List<JustAddedMessages> productList;
    private Activity ctx;
    /**
     * Passed on only to DetailActivity as the "backFlag" extra; the WebDetailActivity route sends
     * a fixed recentBackFlag of 4 instead.
     */
    private int backFlag;
    /**
     * When false, holders attach no click listeners and cards do nothing on tap. It defaults to
     * true, which the three-argument constructor keeps.
     */
    private boolean clickFlag = true;

    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }

    public MoreListAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag, boolean clickFlag) {
        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
        this.clickFlag = clickFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView adds it to the parent
        // itself. viewType is ignored, so every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list, parent, false);

        return new RecyclerViewHolder(view, ctx, productList, backFlag, clickFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final JustAddedMessages product = productList.get(position);
        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

        //  Load Image
        if (ctx != null) {
            try {
                // Holders are recycled, so a Picasso fallback still pending from an earlier item
                // is cancelled first; otherwise it could finish later and draw the old poster over
                // this item.
                Picasso.get().cancelRequest(recyclerViewHolder.imageView);
                // A missing preference or "true" in any case selects the drive image with the
                // Picasso fallback. Any other value, such as "false", loads only the regular
                // horizontal URL through Glide.
                SharedPreferences preferences = ctx.getSharedPreferences("JazzeAllValues", 0);
                String value = preferences.getString("driveImageShowOrNot", null);

                if (value != null) {
                    if (value.equalsIgnoreCase("true")) {
                        driveImageLoad(product, recyclerViewHolder);
                    } else {
                        myDataLoad(product, recyclerViewHolder);
                    }
                } else {
                    driveImageLoad(product, recyclerViewHolder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        // When the name is the literal "FALSE", the title text is cleared during this bind.
        recyclerViewHolder.movieName.setText("");
        if (!product.getMovieName().equalsIgnoreCase("FALSE")) {
            String movieName;
            // Short movies keep their full title, and only other industries get cut. Both paths
            // add the "[+18] " prefix for the Adult category before the length check, so the
            // prefix counts toward the limit.
            if ("short movie".equalsIgnoreCase(product.getIndustry())) {
                movieName = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult"))
                    movieName = "[+18] " + movieName;
            } else {
                movieName = product.getMovieName();
                if (product.getCatergory().equalsIgnoreCase("Adult"))
                    movieName = "[+18] " + movieName;
                // Titles over 50 characters keep their first 45 and gain "....", so a 60-character
                // title becomes 45 + 4 = 49 characters. A title of exactly 50 stays whole.
                if (movieName.length() > 50) {
                    StringBuilder temp = new StringBuilder();
                    for (int i = 0; i < 45; i++) {
                        char c = movieName.charAt(i);
                        temp.append(c);
                    }
                    temp.append("....");
                    movieName = temp.toString();
                }
            }
            recyclerViewHolder.movieName.setText(movieName);

        }
        // A category of "FALSE" hides the label. The Fantacy check runs first, so such an item
        // shows "Fantasy" even when its latest category is webSeries. Next, a webSeries latest
        // category shows "Web Series"; otherwise the raw category is shown.
        if (product.getCatergory().equalsIgnoreCase("FALSE")) {
            recyclerViewHolder.catergory.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.catergory.setVisibility(View.VISIBLE);
            if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                recyclerViewHolder.catergory.setText("Fantasy");
            } else if (product.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                recyclerViewHolder.catergory.setText("Web Series");
            } else {
                recyclerViewHolder.catergory.setText(product.getCatergory());
            }

        }

        // A null rating throws inside this block and the exception is swallowed, so the rating
        // view keeps the state it had before.
        try {
            // The rating is set only when industry is non-null. With a null industry, this
            // recycled holder keeps the rating visibility and text from its previous bind.
            if (!(product.getIndustry() == null)) {
                if (product.getRating().equalsIgnoreCase("FALSE")) {
                    recyclerViewHolder.rating.setVisibility(View.GONE);
                } else {
                    recyclerViewHolder.rating.setVisibility(View.VISIBLE);
                    // Branch order decides the result. An Adult industry or a Hindi/English rating
                    // always shows the rating, so a webSeries item rated "English" still shows it,
                    // while a webSeries item rated "8.1" has it hidden. Every other case shows the
                    // rating.
                    if (product.getIndustry().equalsIgnoreCase("Adult")) {
                        recyclerViewHolder.rating.setText(product.getRating());
                    } else if (product.getRating().equalsIgnoreCase("Hindi") || product.getRating().equalsIgnoreCase("English")) {
                        recyclerViewHolder.rating.setText(product.getRating());
                    } else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                        recyclerViewHolder.rating.setVisibility(View.GONE);
                    } else {
                        recyclerViewHolder.rating.setText(product.getRating());
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return productList == null ? 0 : productList.size();
    }

    /**
     * Caches the card's views and, when clicks are enabled, gives the outer layout and the poster
     * one routing rule. The listeners are attached once per holder and read the item through
     * getAdapterPosition at tap time, so they stay correct after the holder is rebound to another
     * row.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout, imageLayout;
        private RoundRectCornerImageView imageView;
        private TextView movieName, catergory, rating;
        private Context ctx;


        public RecyclerViewHolder(View itemView, Activity context, List<JustAddedMessages> productList, int backFlag, boolean clickFlag) {
            super(itemView);
            // The context is an Activity, so startActivity needs no new-task flag.
            ctx = context;

            imageView = (RoundRectCornerImageView) itemView.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.catergory);
            rating = itemView.findViewById(R.id.rating);
            layout = itemView.findViewById(R.id.imageClick);
            imageLayout = itemView.findViewById(R.id.cardView);

            if (clickFlag) {
                layout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The position is read when the tap happens rather than captured at
                            // bind time, which keeps it in step with recycling.
                            JustAddedMessages messages = productList.get(getAdapterPosition());

                            if (messages != null && messages.getKey() != null) {

                                // Routing rule: an industry of webSeries or an activity of "FALSE"
                                // opens the series screen, and anything else opens the movie
                                // screen. Example: industry "Hindi" with activity "FALSE" still
                                // opens WebDetailActivity.
                                if (messages.getIndustry().equalsIgnoreCase("webSeries") || messages.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    // The series screen receives the horizontal poster under
                                    // "url". The movie-screen branch below uses the same "url" key
                                    // for the first video URL instead.
                                    intent.putExtra("url", messages.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl", messages.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage", messages.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage", messages.getDriveImageUrlVertical());

                                    intent.putExtra("key", messages.getKey());
                                    // A latest value of "FALSE" sends episode "1"; otherwise the
                                    // stored latest value is sent as the episode.
                                    if (messages.getLatest().equalsIgnoreCase("FALSE")) {
                                        intent.putExtra("episodeNo", "1");
                                    } else {
                                        intent.putExtra("episodeNo", messages.getLatest());
                                    }
                                    intent.putExtra("activity", messages.getActivity());
                                    intent.putExtra("videoUrl", messages.getVideoUrl());
                                    intent.putExtra("urlSecond", messages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", messages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", messages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", messages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", messages.getDirectLinkSecond());
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("fullName", messages.getMovieName());
                                    intent.putExtra("season", messages.getPath());
                                    intent.putExtra("recentBackFlag", 4);

                                    // setFlags replaces any flags set earlier. CLEAR_TOP clears
                                    // the activities above an existing instance of the target in
                                    // this task instead of stacking another copy on top.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", messages.getVideoUrl());
                                    intent.putExtra("urlSecond", messages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", messages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", messages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", messages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", messages.getDirectLinkSecond());
                                    intent.putExtra("movieName", messages.getMovieName());
                                    intent.putExtra("imbd", messages.getImbd());
                                    intent.putExtra("imageHorizontalPoster", messages.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", messages.getImageUrlVertical());

                                    intent.putExtra("driveImageHorizontalPoster", messages.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", messages.getDriveImageUrlVertical());

                                    // Short movies send their industry as the "Catergory" extra,
                                    // which matches how the title code treats them apart from
                                    // other industries.
                                    if (messages.getIndustry().equalsIgnoreCase("short movie"))
                                        intent.putExtra("Catergory", messages.getIndustry());
                                    else intent.putExtra("Catergory", messages.getCatergory());
                                    intent.putExtra("activity", messages.getActivity());
                                    intent.putExtra("shareUrl", messages.getHtmlFile());
                                    intent.putExtra("rating", messages.getRating());
                                    intent.putExtra("Industry", messages.getIndustry());
                                    intent.putExtra("latest", messages.getLatest());
                                    intent.putExtra("key", messages.getKey());
                                    intent.putExtra("path", messages.getPath());
                                    intent.putExtra("latestCatergory", messages.getLatestCatergory());
                                    intent.putExtra("backFlag", backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                }
                            }

                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            // An item with a null industry, activity or latest field throws before
                            // startActivity, so that tap opens nothing.
                            e.printStackTrace();
                        }
                    }
                });

                // The poster carries the same handler as the layout, so tapping it opens the same
                // screen with the same extras. Any change to one handler has to be made in the
                // other too.
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            JustAddedMessages messages = productList.get(getAdapterPosition());

                            if (messages != null && messages.getKey() != null) {

                                if (messages.getIndustry().equalsIgnoreCase("webSeries") || messages.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url", messages.getImageUrlHorizontal());
                                    intent.putExtra("DriveUrl", messages.getDriveImageUrlHorizontal());
                                    intent.putExtra("verticalImage", messages.getImageUrlVertical());
                                    intent.putExtra("driveVerticalImage", messages.getDriveImageUrlVertical());

                                    intent.putExtra("key", messages.getKey());
                                    if (messages.getLatest().equalsIgnoreCase("FALSE")) {
                                        intent.putExtra("episodeNo", "1");
                                    } else {
                                        intent.putExtra("episodeNo", messages.getLatest());
                                    }
                                    intent.putExtra("activity", messages.getActivity());
                                    intent.putExtra("videoUrl", messages.getVideoUrl());
                                    intent.putExtra("urlSecond", messages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", messages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", messages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", messages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", messages.getDirectLinkSecond());
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("fullName", messages.getMovieName());
                                    intent.putExtra("season", messages.getPath());
                                    intent.putExtra("recentBackFlag", 4);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", messages.getVideoUrl());
                                    intent.putExtra("urlSecond", messages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", messages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", messages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", messages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", messages.getDirectLinkSecond());
                                    intent.putExtra("movieName", messages.getMovieName());
                                    intent.putExtra("imbd", messages.getImbd());
                                    intent.putExtra("imageHorizontalPoster", messages.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", messages.getImageUrlVertical());

                                    intent.putExtra("driveImageHorizontalPoster", messages.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", messages.getDriveImageUrlVertical());

                                    if (messages.getIndustry().equalsIgnoreCase("short movie"))
                                        intent.putExtra("Catergory", messages.getIndustry());
                                    else intent.putExtra("Catergory", messages.getCatergory());
                                    intent.putExtra("activity", messages.getActivity());
                                    intent.putExtra("shareUrl", messages.getHtmlFile());
                                    intent.putExtra("rating", messages.getRating());
                                    intent.putExtra("Industry", messages.getIndustry());
                                    intent.putExtra("latest", messages.getLatest());
                                    intent.putExtra("key", messages.getKey());
                                    intent.putExtra("path", messages.getPath());
                                    intent.putExtra("latestCatergory", messages.getLatestCatergory());
                                    intent.putExtra("backFlag", backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                }
                            }

                        } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }


    /**
     * Loads the drive horizontal URL with Glide. If that fails, Picasso tries the regular
     * horizontal URL resized to 200x200 and shows the banner drawable while loading and on error.
     * The cancelRequest in onBindViewHolder exists because of this fallback.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder recyclerViewHolder) {
        try {
            // Glide throws IllegalArgumentException when the Activity is already destroyed, and
            // the catch stops a late bind from crashing.
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image))

                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            try {
                                Picasso.get()
                                        .load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(200, 200)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(recyclerViewHolder.imageView);
                            } catch (IllegalArgumentException | NullPointerException error) {
                                error.printStackTrace();
                            }

                            // Returning true tells Glide the failure is handled, so Glide skips
                            // its own failure handling on the target and the Picasso result stays
                            // in the view.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })

                    .into(recyclerViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the regular horizontal URL through Glide only, with the banner placeholder and no
     * second loader if the load fails.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder recyclerViewHolder) {
        try {
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image))
                    .into(recyclerViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
