/*
 * Feeds a RecyclerView with search results from a list of JustAddedMessages. Flagged entries after
 * the first become native banner ad rows and the rest become title rows. getItemViewType stores
 * the row kind in facebookAdShow, and onCreateViewHolder then reads it to pick the layout and
 * holder class, so those two calls must run in that order for the same position. Binding an ad row
 * starts an ad load and fills the row when the ad arrives. Binding a title row loads a poster and
 * fills the text, and tapping it opens a movie or web-series detail screen.
 */
package player.limitedtech.jazze.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import player.limitedtech.jazze.Lib.RoundRectCornerImageView;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.R;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {

    /**
     * Holders receive this list when they are created, so changes to the list's contents reach
     * both the adapter and the holders, but assigning a new list to this field later leaves
     * existing holders reading the old one.
     */
    public List<JustAddedMessages> productList;
    /**
     * The Activity used to inflate ad views, read preferences and build ads; it is also handed to
     * title holders so they can start detail screens.
     */
    private final Activity ctx;
    /**
     * Passed unchanged into every title holder and sent as the "backFlag" extra only when
     * DetailActivity is opened.
     */
    private final int backFlag;
    /**
     * The ad created by the most recent ad-row bind; each bind replaces it, while the ad that
     * belongs to a row is kept in FacebookViewHolder.boundAd.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * 1 for an ad row and 0 for a title row; getItemViewType writes it and onCreateViewHolder
     * reads it.
     */
    private int facebookAdShow;

    public SearchListAdapter(Activity context, List<JustAddedMessages> productList,int backFlag) {
        this.productList = productList;
        this.ctx = context;
        this.backFlag = backFlag;
    }

    /**
     * Reads facebookAdShow instead of its viewType argument. RecyclerView asks getItemViewType for
     * a position just before creating a holder for it, so the field matches the type requested.
     * Example: a flagged entry at position 3 sets the field to 1, which inflates
     * searchlist_native_ad.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (facebookAdShow == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchlist_native_ad,parent,false);
            return new SearchListAdapter.FacebookViewHolder(view);
        }else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.see_more_list,parent,false);
            // Title holders get the activity, the list and backFlag so that their click handlers
            // can build intents without going back through the adapter.
            return new SearchListAdapter.RecyclerViewHolder(view,ctx,productList,backFlag);

        }
    }
    /**
     * Applies the same test as getItemViewType, so an ad entry reaches a FacebookViewHolder and
     * every other entry reaches a RecyclerViewHolder; both casts below depend on the two tests
     * staying identical.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        final JustAddedMessages justAddedMessages = productList.get(position);
        if (productList.get(position).isShowFacbookAd() && position != 0) {
            FacebookViewHolder facebookViewHolder = (FacebookViewHolder) holders;
            // A recycled holder may still own the ad from its previous row, and destroying it here
            // stops that ad from outliving the row.
            if (facebookViewHolder.boundAd != null) {
                facebookViewHolder.boundAd.destroy();
            }
            // A new ad is built on every bind, so an ad row that scrolls back into view loads a
            // new ad instead of reusing the old one.
            nativeBannerAd = new com.facebook.ads.NativeBannerAd(ctx, "YOUR_PLACEMENT_ID");
            final NativeBannerAd rowAd = nativeBannerAd;
            // Recording the ad on the holder lets a later bind destroy it, and lets the listener
            // check whether this load is still the one the holder is waiting for.
            facebookViewHolder.boundAd = rowAd;

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                // On failure the row's adverstimentLayout is made visible in place of the ad unit.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    facebookViewHolder.adverstimentLayout.setVisibility(View.VISIBLE);

                }

                // Fills the row only when the loaded ad is the one from this bind and the holder
                // has not been rebound to a newer ad since then. A late callback is dropped, so an
                // old ad is never drawn into a row that now belongs to another.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (rowAd != ad || facebookViewHolder.boundAd != rowAd) {
                        // Race condition, load() called again before last ad was displayed

                    } else {
                        // Hides adverstimentLayout before the ad unit is drawn, undoing what
                        // onError shows.
                        facebookViewHolder.adverstimentLayout.setVisibility(View.GONE);
                        inflateAd(rowAd,facebookViewHolder);
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

// Request an ad
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        }else {
            RecyclerViewHolder holder = (RecyclerViewHolder) holders;
            try {
                // A missing value, or "true" in any case, loads the drive poster with a fallback.
                // Any other value, such as "false", loads only the regular horizontal image.
                String driveImageShowOrNot = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot", null);
                if (driveImageShowOrNot != null) {
                    if (driveImageShowOrNot.equalsIgnoreCase("true")){
                        driveImageLoad(justAddedMessages,holder);
                    }else {
                        myDataLoad(justAddedMessages,holder);
                    }
                }else {
                    driveImageLoad(justAddedMessages,holder);
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                // Errors while reading the preference or starting an image load are only logged,
                // so the text fields below are still bound.
                e.printStackTrace();
            }
            // A movie name of "FALSE" clears the text view, so a recycled holder drops its earlier
            // title.
            holder.movieName.setText("");
            if (!justAddedMessages.getMovieName().equalsIgnoreCase("FALSE")) {
                String movieNames;
                // Short-movie titles keep their full length; only the other branch truncates.
                if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")){
                    movieNames = justAddedMessages.getMovieName();
                    if (justAddedMessages.getCatergory().equalsIgnoreCase("Adult")){
                        movieNames = "[+18] "+movieNames;
                    }
                }else {
                    movieNames = justAddedMessages.getMovieName();
                    if (justAddedMessages.getCatergory().equalsIgnoreCase("Adult")){
                        movieNames = "[+18] "+movieNames;
                    }
                    // The "[+18] " prefix counts toward the 50-character limit. Example: a
                    // 60-character title becomes its first 45 characters plus "....", 49 in all,
                    // and a 50-character title stays whole. A 46-character adult title grows to 52
                    // with the prefix and is cut. The length check ensures at least 51 characters,
                    // so copying 45 never runs past the end.
                    if (movieNames.length()> 50) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < 45; i++) {
                            stringBuilder.append(movieNames.charAt(i));
                        }
                        stringBuilder.append("....");
                        movieNames = stringBuilder.toString();
                    }

                }

                holder.movieName.setText(movieNames);
            }


            // "FALSE" hides the category label, and any other value shows it. Visibility is set
            // both ways, so a recycled holder never keeps the state from its earlier row.
            if (justAddedMessages.getCatergory().equalsIgnoreCase("FALSE")){
                holder.catergory.setVisibility(View.GONE);
            }else {
                holder.catergory.setVisibility(View.VISIBLE);
                // The stored value "Fantacy" is displayed as "Fantasy". Any entry whose latest
                // category is "webSeries" is labelled "Web Series", and every other entry shows
                // its category as stored.
                if (justAddedMessages.getCatergory().equalsIgnoreCase("Fantacy")) {
                    holder.catergory.setText("Fantasy");
                }else {
                    if (justAddedMessages.getLatestCatergory().equalsIgnoreCase("webSeries")) {
                        holder.catergory.setText("Web Series");
                    }else {
                        holder.catergory.setText(justAddedMessages.getCatergory());
                    }
                }
            }

            // The rating is only touched when an industry is set. A null rating throws inside the
            // try and is logged, which leaves the rating view as the holder last had it.
            if (justAddedMessages.getIndustry()!=null){
                try {
                    // The checks run in this order: "FALSE" hides the rating, an "Adult" industry
                    // shows it, and a rating of "Hindi" or "English" shows it. After those, a
                    // "webSeries" industry hides it and everything else shows it. Example:
                    // industry "webSeries" with rating "English" is shown, but with rating "7.5"
                    // it is hidden.
                    if (justAddedMessages.getRating().equalsIgnoreCase("FALSE")){
                        holder.rating.setVisibility(View.GONE);
                    }else {
                        holder.rating.setVisibility(View.VISIBLE);
                        if (justAddedMessages.getIndustry().equalsIgnoreCase("Adult")){
                            holder.rating.setText(justAddedMessages.getRating());
                        }else if (justAddedMessages.getRating().equalsIgnoreCase("Hindi")||justAddedMessages.getRating().equalsIgnoreCase("English")){
                            holder.rating.setText(justAddedMessages.getRating());
                        } else {
                            if (justAddedMessages.getIndustry().equalsIgnoreCase("webSeries")){
                                holder.rating.setVisibility(View.GONE);
                            }else {
                                holder.rating.setText(justAddedMessages.getRating());
                            }
                        }
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Draws a loaded ad into the holder's NativeAdLayout. Unregistering first detaches the ad from
     * any views it was tied to before. A new ad unit is then inflated with attachToRoot false, so
     * it can be added after the container is emptied, and registration comes last, once every view
     * is in place.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, SearchListAdapter.FacebookViewHolder holder) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ctx);
// Inflate the Ad view.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.searchlist_native_banner_ad_unit, holder.nativeAdLayout,false);

        // Any earlier ad unit is removed before the new one is added to the container.
        holder.nativeAdLayout.removeAllViews();
        holder.nativeAdLayout.addView(adView);

// Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is built for this ad and the outer NativeAdLayout; clearing
        // adChoicesContainer first keeps at most one such view in it.
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeBannerAd, holder.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the unit's layout is the same
        // whether or not the ad has a call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Specify the clickable areas.

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        // Only the title, the button and the icon respond to taps, and the icon view is also
        // passed as the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }


    /**
     * Loads the drive horizontal poster with Glide and, if that fails, loads the regular
     * horizontal poster with Picasso into the same view. Cancelling Picasso first stops a fallback
     * started for this view's earlier row from landing on top of the new image.
     */
    private void driveImageLoad(JustAddedMessages justAddedMessages,RecyclerViewHolder holder){
        try {
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx).load(justAddedMessages.getDriveImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                Picasso.get().load(justAddedMessages.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(200, 200).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);
                            }catch (IllegalArgumentException | NullPointerException e2){
                                e2.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Failures while starting either load are logged, and the placeholder or the view's
            // current image stays.
            e.printStackTrace();
        }
    }

    /**
     * Loads only the regular horizontal poster through Glide, with no fallback. Picasso is
     * cancelled first for the same reason as in driveImageLoad.
     */
    private void myDataLoad(JustAddedMessages justAddedMessages,RecyclerViewHolder holder){
        try {
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx).load(justAddedMessages.getImageUrlHorizontal()).apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image)).into(holder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 0 is never an ad row, even when its entry is flagged. Example: flagged entries at
     * positions 0 and 4 give types 0 and 1. The result is also kept in facebookAdShow for
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (productList.get(position).isShowFacbookAd() && position != 0){
            facebookAdShow = 1;
        }else {
            facebookAdShow = 0;
        }
        return facebookAdShow;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * The id is the position itself, so an entry's id changes when entries before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one ad row inflated from searchlist_native_ad.
     */
    public static class FacebookViewHolder extends RecyclerView.ViewHolder {


        /**
         * The container that inflateAd empties and refills with the ad unit and its AdOptionsView.
         */
        private final NativeAdLayout nativeAdLayout;
        /**
         * Shown when the ad fails to load and hidden when one loads.
         */
        private final RelativeLayout adverstimentLayout;
        /**
         * The ad this holder currently owns. onBindViewHolder destroys it on rebind, and the load
         * listener compares against it to drop late results.
         */
        private NativeBannerAd boundAd;


        public FacebookViewHolder(View itemView) {
            super(itemView);

            nativeAdLayout = itemView.findViewById(R.id.native_banner_ad_container);
            adverstimentLayout =itemView.findViewById(R.id.adverstimentLayout);

        }
    }



    /**
     * Holds one title row and wires both the row layout and the poster image to open the entry's
     * detail screen.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        RoundRectCornerImageView imageView;
        TextView movieName,catergory,rating;
        LinearLayout layout, firstLayout,imageLayout;
        /**
         * The Activity used to start detail screens; launching from an Activity needs no new-task
         * flag.
         */
        Context ctx;

        /**
         * Both listeners look up the entry with getAdapterPosition when the tap happens, not with
         * the position it was bound at, so they follow moves in the adapter.
         */
        public RecyclerViewHolder(View itemView, Activity activity, List<JustAddedMessages> productList,int backFlag) {
            super(itemView);
            ctx = activity;
            imageView = itemView.findViewById(R.id.image);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.catergory);
            rating = itemView.findViewById(R.id.rating);
            layout = itemView.findViewById(R.id.imageClick);
            firstLayout = itemView.findViewById(R.id.firstLayout);
            imageLayout = itemView.findViewById(R.id.cardView);


            // An entry without a key does nothing. An entry whose industry is not "webSeries" and
            // whose activity is not "FALSE" opens DetailActivity. All others, including any
            // non-web-series entry with activity "FALSE", open WebDetailActivity.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JustAddedMessages justAddedMessages = productList.get(getAdapterPosition());
                        if (justAddedMessages != null) {
                            if (justAddedMessages.getKey() != null) {
                                if (!justAddedMessages.getIndustry().equalsIgnoreCase("webSeries")&&!justAddedMessages.getActivity().equalsIgnoreCase("FALSE")) {

                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("movieName", justAddedMessages.getMovieName());
                                    intent.putExtra("imbd", justAddedMessages.getImbd());
                                    intent.putExtra("imageHorizontalPoster",justAddedMessages.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster",justAddedMessages.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster",justAddedMessages.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster",justAddedMessages.getDriveImageUrlVertical());
                                    // Short movies send their industry string as the "Catergory"
                                    // extra in place of their category.
                                    if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory",justAddedMessages.getIndustry());
                                    }else {
                                        intent.putExtra("Catergory", justAddedMessages.getCatergory());
                                    }
                                    intent.putExtra("activity", justAddedMessages.getActivity());
                                    intent.putExtra("shareUrl", justAddedMessages.getHtmlFile());
                                    intent.putExtra("rating", justAddedMessages.getRating());
                                    intent.putExtra("Industry", justAddedMessages.getIndustry());
                                    intent.putExtra("latest", justAddedMessages.getLatest());
                                    intent.putExtra("key", justAddedMessages.getKey());
                                    intent.putExtra("path", justAddedMessages.getPath());
                                    intent.putExtra("latestCatergory", justAddedMessages.getLatestCatergory());
                                    intent.putExtra("backFlag",backFlag);
                                    // setFlags replaces any earlier flags. CLEAR_TOP closes the
                                    // activities above an existing DetailActivity in the task
                                    // instead of stacking another on top of them.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                }else {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    // Extras for the web-series screen use different keys: "url"
                                    // carries the horizontal image here, and the video link goes
                                    // under "videoUrl".
                                    intent.putExtra("url", justAddedMessages.getImageUrlHorizontal());  //HorizontalImageUrl
                                    intent.putExtra("DriveUrl",justAddedMessages.getDriveImageUrlHorizontal());    //DriveHorzontalImageUrl
                                    intent.putExtra("verticalImage", justAddedMessages.getImageUrlVertical());//VerticalImageUrl
                                    intent.putExtra("driveVerticalImage", justAddedMessages.getDriveImageUrlVertical());//DriveVerticalImageUrl
                                    intent.putExtra("key", justAddedMessages.getKey());   //key
                                    // A latest value of "FALSE" starts at episode "1"; any other
                                    // latest value is sent as the episode number.
                                    if (justAddedMessages.getLatest().equalsIgnoreCase("FALSE")){
                                        intent.putExtra("episodeNo", "1");
                                    }else {
                                        intent.putExtra("episodeNo", justAddedMessages.getLatest());  //latest ==episode
                                    }

                                    intent.putExtra("activity", justAddedMessages.getActivity());  //activity

                                    intent.putExtra("videoUrl", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    // "flag" is always "1" and "recentBackFlag" is always 4 on
                                    // this path, and backFlag is not sent to this screen.
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("fullName",justAddedMessages.getMovieName());
                                    intent.putExtra("season",justAddedMessages.getPath());
                                    intent.putExtra("recentBackFlag",4);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                   ctx.startActivity(intent);
                                }
                            }
                        }
                    } catch (NullPointerException|ArrayIndexOutOfBoundsException e) {
                        // A null field or a failed lookup is only logged, so the tap simply does
                        // nothing.
                        e.printStackTrace();
                    }
                }
            });
            // Applies the same routing and extras as the row listener, so tapping the poster opens
            // the same screen as tapping the row.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JustAddedMessages justAddedMessages = productList.get(getAdapterPosition());
                        if (justAddedMessages != null) {
                            if (justAddedMessages.getKey() != null) {
                                if (!justAddedMessages.getIndustry().equalsIgnoreCase("webSeries")&&!justAddedMessages.getActivity().equalsIgnoreCase("FALSE")) {
                                    Intent intent = new Intent(ctx, DetailActivity.class);
                                    intent.putExtra("url", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("movieName", justAddedMessages.getMovieName());
                                    intent.putExtra("imbd", justAddedMessages.getImbd());
                                    intent.putExtra("imageHorizontalPoster",justAddedMessages.getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster",justAddedMessages.getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster",justAddedMessages.getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster",justAddedMessages.getDriveImageUrlVertical());
                                    if (justAddedMessages.getIndustry().equalsIgnoreCase("short movie")){
                                        intent.putExtra("Catergory",justAddedMessages.getIndustry());
                                    }else {
                                        intent.putExtra("Catergory", justAddedMessages.getCatergory());
                                    }
                                    intent.putExtra("activity", justAddedMessages.getActivity());
                                    intent.putExtra("shareUrl", justAddedMessages.getHtmlFile());
                                    intent.putExtra("rating", justAddedMessages.getRating());
                                    intent.putExtra("Industry", justAddedMessages.getIndustry());
                                    intent.putExtra("latest", justAddedMessages.getLatest());
                                    intent.putExtra("key", justAddedMessages.getKey());
                                    intent.putExtra("path", justAddedMessages.getPath());
                                    intent.putExtra("latestCatergory", justAddedMessages.getLatestCatergory());
                                    intent.putExtra("backFlag",backFlag);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    ctx.startActivity(intent);

                                }else {
                                    Intent intent = new Intent(ctx, WebDetailActivity.class);
                                    intent.putExtra("url", justAddedMessages.getImageUrlHorizontal());  //HorizontalImageUrl
                                    intent.putExtra("DriveUrl",justAddedMessages.getDriveImageUrlHorizontal());    //DriveHorzontalImageUrl
                                    intent.putExtra("verticalImage", justAddedMessages.getImageUrlVertical());//VerticalImageUrl
                                    intent.putExtra("driveVerticalImage", justAddedMessages.getDriveImageUrlVertical());//DriveVerticalImageUrl
                                    intent.putExtra("key", justAddedMessages.getKey());   //key
                                    // As in the row listener, "FALSE" as the latest value maps to
                                    // episode "1".
                                    if (justAddedMessages.getLatest().equalsIgnoreCase("FALSE")){
                                        intent.putExtra("episodeNo", "1");
                                    }else {
                                        intent.putExtra("episodeNo", justAddedMessages.getLatest());  //latest ==episode
                                    }

                                    intent.putExtra("activity", justAddedMessages.getActivity());  //activity

                                    intent.putExtra("videoUrl", justAddedMessages.getVideoUrl());
                                    intent.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    intent.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    intent.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    intent.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    intent.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("fullName",justAddedMessages.getMovieName());
                                    intent.putExtra("season",justAddedMessages.getPath());
                                    intent.putExtra("recentBackFlag",4);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    ctx.startActivity(intent);
                                }
                            }
                        }
                    } catch (NullPointerException |ArrayIndexOutOfBoundsException e) {
                        // Errors are logged and the tap is ignored, matching the row listener.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
