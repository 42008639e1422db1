/*
 * Shows a list of short movies as poster cards, puts native banner ads in some rows, and opens a
 * player or a detail screen when a card is tapped. getItemViewType decides for each position
 * whether the row is an ad: the item's ad flag must be set and the position must not be 0. It
 * stores that result in a field that onCreateViewHolder reads to pick the layout, so the two
 * depend on being called in that order for the same row. onBindViewHolder then either requests a
 * fresh banner ad for the ad holder or fills the movie holder's name and poster, choosing the
 * image source from a stored preference. Movie holders set up their click listeners once, when
 * they are created, and look up their item by the current adapter position at click time, reading
 * the same shared list the adapter binds from.
 */
package player.limitedtech.jazze.Movies.Movie.ShortMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.PlayerActivity;
import player.limitedtech.jazze.R;

/**
 * Mixes two row kinds in one list, told apart by the item's ad flag rather than by separate data
 * sources.
 */
public class ShortMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and also handed to every RecyclerViewHolder, so changes to the list are
     * seen both when binding and when a card is clicked. Each item supplies the card data and also
     * says whether its row is an ad.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Used to start the player and detail screens, to read shared preferences, and as the context
     * for Glide, the layout inflater and the ad.
     */
    private final Activity ctx;
    /**
     * Passed unchanged to the detail screen as the "backFlag" extra.
     */
    private final int backFlag;
    /**
     * Holds the last result of getItemViewType: 1 for an ad row, 0 otherwise. onCreateViewHolder
     * reads this field instead of its viewType argument.
     */
    private int facebookAdShow;


    public ShortMovieAdapter(Activity ctx, List<JustAddedMessages> productList, int backFlag) {

        this.productList = productList;
        this.ctx = ctx;
        this.backFlag = backFlag;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The viewType argument is not consulted; the layout follows facebookAdShow, which holds
        // whatever getItemViewType last returned for the row being created.
        if (facebookAdShow == 1) {
            View v3=LayoutInflater.from(parent.getContext()).inflate(R.layout.movies_native_ad,parent,false);
            FacebookViewHolder facebookViewHolder=new FacebookViewHolder(v3);
            return  facebookViewHolder;
        } else {
            View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.short_movie_layout, parent, false);
            // Movie holders get the activity, the shared list and backFlag so their click
            // listeners can build intents without going back through the adapter.
            RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(v2, ctx,productList,backFlag);
            return recyclerViewHolder;
        }
    }


    /**
     * Card holder for a movie row. Both click listeners are set once here and find their item
     * through getAdapterPosition on each click, so a recycled holder opens the item it currently
     * shows, not the one it was created for.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final RoundRectCornerImageView imageView;
        private final TextView movieName;

        public RecyclerViewHolder(View itemView, Activity ctx, List<JustAddedMessages> productList,int flag) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            imageView.setClickable(true);
            movieName=itemView.findViewById(R.id.name);

            RelativeLayout detailButton=itemView.findViewById(R.id.detailButton);

            // Tapping the poster opens a player chosen by the item's activity string: "1" opens
            // VideoPlayer, "2" opens Youtube, and any other value opens DrivePlayer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JustAddedMessages justAddedMessages;
                    try {
                    // A NullPointerException or ArrayIndexOutOfBoundsException here, including one
                    // from a null activity string reaching the switch, lands in the outer catch,
                    // and the tap only prints a stack trace.
                    justAddedMessages= productList.get(getAdapterPosition());

                    switch (justAddedMessages.getActivity()) {
                        case "1":
                            try {
                                {
                                    // VideoPlayer is the only player given key and path. It gets
                                    // directLinkSecond but not the second video URL or the
                                    // download URLs that the other two players receive. Its flag
                                    // and catergoryFlag extras are always 0.
                                    Intent i = new Intent(ctx, VideoPlayer.class);
                                    i.putExtra("url", justAddedMessages.getVideoUrl());
                                    i.putExtra("movieName",justAddedMessages.getMovieName());
                                    i.putExtra("key", justAddedMessages.getKey());
                                    i.putExtra("path", justAddedMessages.getPath());
                                    i.putExtra("flag", 0);
                                    i.putExtra("imageHorizontalPoster", justAddedMessages.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", justAddedMessages.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", justAddedMessages.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", justAddedMessages.getDriveImageUrlVertical());
                                    i.putExtra("Catergory", justAddedMessages.getCatergory());
                                    i.putExtra("activity",justAddedMessages.getActivity());
                                    i.putExtra("rating",justAddedMessages.getRating());
                                    i.putExtra("Industry",justAddedMessages.getIndustry());
                                    i.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    i.putExtra("catergoryFlag",0);
                                    i.putExtra("htmlFile",justAddedMessages.getHtmlFile());
                                    ctx.startActivity(i);
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException  e) {
                                e.printStackTrace();
                            }

                            break;
                        case "2":
                            try {
                                {
                                    // Youtube gets both video URLs, both download URLs and both
                                    // direct links, but no key or path.
                                    Intent i = new Intent(ctx, Youtube.class);
                                    i.putExtra("url", justAddedMessages.getVideoUrl());
                                    i.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    i.putExtra("movieName",justAddedMessages.getMovieName());
                                    i.putExtra("flag", 0);
                                    i.putExtra("imageHorizontalPoster", justAddedMessages.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", justAddedMessages.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", justAddedMessages.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", justAddedMessages.getDriveImageUrlVertical());
                                    i.putExtra("Catergory", justAddedMessages.getCatergory());
                                    i.putExtra("activity",justAddedMessages.getActivity());
                                    i.putExtra("rating",justAddedMessages.getRating());
                                    i.putExtra("Industry",justAddedMessages.getIndustry());
                                    i.putExtra("htmlFile",justAddedMessages.getHtmlFile());
                                    ctx.startActivity(i);
                                }
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            try {
                                {
                                    // Sends the same extras as the Youtube branch, to DrivePlayer,
                                    // for every activity value other than "1" and "2".
                                    Intent i = new Intent(ctx, DrivePlayer.class);
                                    i.putExtra("url", justAddedMessages.getVideoUrl());
                                    i.putExtra("urlSecond", justAddedMessages.getVideoUrlSecond());
                                    i.putExtra("downloadUrlFirst", justAddedMessages.getDownloadUrlFirst());
                                    i.putExtra("downloadUrlSecond", justAddedMessages.getDownloadUrlSecond());
                                    i.putExtra("directLinkFirst", justAddedMessages.getDirectLinkFirst());
                                    i.putExtra("directLinkSecond", justAddedMessages.getDirectLinkSecond());
                                    i.putExtra("flag", 0);
                                    i.putExtra("movieName",justAddedMessages.getMovieName());
                                    i.putExtra("imageHorizontalPoster", justAddedMessages.getImageUrlHorizontal());
                                    i.putExtra("imageVericalPoster", justAddedMessages.getImageUrlVertical());
                                    i.putExtra("driveImageHorizontalPoster", justAddedMessages.getDriveImageUrlHorizontal());
                                    i.putExtra("driveImageVerticalPoster", justAddedMessages.getDriveImageUrlVertical());
                                    i.putExtra("Catergory", justAddedMessages.getCatergory());
                                    i.putExtra("activity",justAddedMessages.getActivity());
                                    i.putExtra("rating",justAddedMessages.getRating());
                                    i.putExtra("Industry",justAddedMessages.getIndustry());
                                    i.putExtra("htmlFile",justAddedMessages.getHtmlFile());
                                    ctx.startActivity(i);
                                }

                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }

            });


            // The detail button opens DetailActivity with more of the item than any player
            // receives, adding imbd, latest, key, path and latestCatergory.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        JustAddedMessages msg = productList.get(getAdapterPosition());
                        Intent i = new Intent(ctx, DetailActivity.class);
                        i.putExtra("url", msg.getVideoUrl());
                        i.putExtra("urlSecond", msg.getVideoUrlSecond());
                        i.putExtra("downloadUrlFirst", msg.getDownloadUrlFirst());
                        i.putExtra("downloadUrlSecond", msg.getDownloadUrlSecond());
                        i.putExtra("directLinkFirst", msg.getDirectLinkFirst());
                        i.putExtra("directLinkSecond", msg.getDirectLinkSecond());
                        i.putExtra("movieName",msg.getMovieName());
                        i.putExtra("imbd",msg.getImbd());
                        i.putExtra("imageHorizontalPoster", msg.getImageUrlHorizontal());
                        i.putExtra("imageVericalPoster", msg.getImageUrlVertical());
                        i.putExtra("driveImageHorizontalPoster", msg.getDriveImageUrlHorizontal());
                        i.putExtra("driveImageVerticalPoster", msg.getDriveImageUrlVertical());
                        // The category is fixed to "short movie" instead of being taken from the
                        // item, and the item's html file is sent under "shareUrl" rather than
                        // "htmlFile".
                        i.putExtra("Catergory", "short movie");
                        i.putExtra("activity", msg.getActivity());
                        i.putExtra("shareUrl", msg.getHtmlFile());
                        i.putExtra("rating",msg.getRating());
                        i.putExtra("Industry",msg.getIndustry());
                        i.putExtra("latest",msg.getLatest());
                        i.putExtra("key",msg.getKey());
                        i.putExtra("path",msg.getPath());
                        i.putExtra("latestCatergory",msg.getLatestCatergory());
                        // flag is the adapter's backFlag, handed in through the holder
                        // constructor.
                        i.putExtra("backFlag",flag);

                        ctx.startActivity(i);
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }


                }
            });
        }
    }

    /**
     * Ad row holder. nativeBannerAd is the ad last requested for this holder; it is kept so the
     * next bind can destroy it before asking for a new one.
     */
    public static class FacebookViewHolder extends RecyclerView.ViewHolder {
        private final NativeAdLayout nativeAdLayout;
        /**
         * Shown when the ad fails to load and hidden once an ad loads.
         */
        private final RelativeLayout adverstimentLayout;
        private NativeBannerAd nativeBannerAd;

        public FacebookViewHolder(View itemView) {
            super(itemView);
            nativeAdLayout = itemView.findViewById(R.id.native_banner_ad_container);
            adverstimentLayout=itemView.findViewById(R.id.adverstimentLayout);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final JustAddedMessages  justAddedMessages= productList.get(position);
        // Uses the same test as getItemViewType, so this branch only receives FacebookViewHolder
        // instances. Row 0 is always a movie card, even when its item is flagged for an ad.
        if (justAddedMessages.isShowFacbookAd() && position != 0) {

            final FacebookViewHolder facebookViewHolder = (FacebookViewHolder) holder;

                //for Facebook Ad//
                if (facebookViewHolder.nativeBannerAd != null) {
                    // Each bind requests a new ad, so the ad tied to the holder's previous bind is
                    // destroyed first.
                    facebookViewHolder.nativeBannerAd.destroy();
                }
                final NativeBannerAd nativeBannerAd = new NativeBannerAd(ctx,"YOUR_PLACEMENT_ID");
                // Stored before loading so that onAdLoaded can compare the loaded ad with the
                // holder's current one.
                facebookViewHolder.nativeBannerAd = nativeBannerAd;
                NativeAdListener nativeAdListener;
                nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Reveals the holder's error layout; no retry is made here.
                        facebookViewHolder.adverstimentLayout.setVisibility(View.VISIBLE);


                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Drops callbacks from older requests. Since the holder's ad is replaced on
                        // each bind, a late load from an earlier request must not fill this slot.
                        if (facebookViewHolder.nativeBannerAd != ad) {
                            return;
                        }
                        // Hides the layout that onError may have shown on an earlier bind of this
                        // holder.
                        facebookViewHolder.adverstimentLayout.setVisibility(View.GONE);
                        // Inflate Native Banner Ad into Container
                        inflateAd(nativeBannerAd,facebookViewHolder);

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

                // Request an ad
                nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());



        } else {
            // Holders are reused, so both the name and the image are reset on every bind.
            final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;

            // Clears the previous row's name. For an item named "FALSE" (in any case) the label
            // stays empty through the rest of the bind.
            recyclerViewHolder.movieName.setText("");
            if(!justAddedMessages.getMovieName().equalsIgnoreCase("FALSE")) {
                String movieName= PlayerActivity.validMovieName(justAddedMessages.getMovieName());
                recyclerViewHolder.movieName.setText(movieName);
            }

            try {

                // The preference "driveImageShowOrNot" picks the poster source. If it is missing
                // or equals "true" (in any case), the drive image is loaded with a fallback; any
                // other value loads only the plain horizontal image.
                SharedPreferences prefs=ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                String drive=prefs.getString("driveImageShowOrNot",null);
                if(drive!=null) {

                    if(drive.equalsIgnoreCase("true")) {
                        driveImageLoad(justAddedMessages, recyclerViewHolder);
                    }else {

                        myDataLoad(justAddedMessages, recyclerViewHolder);
                    }
                }else {
                    driveImageLoad(justAddedMessages, recyclerViewHolder);
                }


            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
            // Long names are cut. A name over 45 characters keeps its first 40 and gets "...."
            // appended, so a 50-character name becomes 44 characters. Names of 41 to 45 characters
            // are left whole.
            String movieName=PlayerActivity.validMovieName(justAddedMessages.getMovieName());
            if (movieName.length() > 45) {


                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 40; i++) {

                    builder.append(movieName.charAt(i));

                }

                movieName = builder.append("....").toString();

            }

            // Capitalizes each word; this text replaces the name set above unless the item's name
            // is "FALSE".
            movieName = firstLetterCaps(movieName);
            if(!justAddedMessages.getMovieName().equalsIgnoreCase("FALSE")) {
                recyclerViewHolder.movieName.setText(movieName);
            }

        }



    }


     //for Facebook Ad//
    private void inflateAd(NativeBannerAd nativeBannerAd,FacebookViewHolder facebookViewHolder) {

        // Releases any views registered for an earlier load before the new layout is registered
        // below.
        nativeBannerAd.unregisterView();


        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated without attaching and then added after removeAllViews, so repeated loads into
        // the same container replace the old ad view instead of stacking.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.movies_native_banner_ad_unit, facebookViewHolder.nativeAdLayout, false);
        facebookViewHolder.nativeAdLayout.removeAllViews();
        facebookViewHolder.nativeAdLayout.addView(adView);


        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view goes in first, at index 0, in a container that is cleared the same way.
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeBannerAd, facebookViewHolder.nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the title, CTA button and icon to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title, the button and the icon respond to clicks; the social context and
        // sponsored label do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);

        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Loads the drive poster with Glide. If that load fails, the listener falls back to Picasso
     * with the plain horizontal URL, resized to 400 by 400.
     */
    private void driveImageLoad(JustAddedMessages justAddedMessages, RecyclerViewHolder recyclerViewHolder) {


        try {
            // Cancels any Picasso fallback still pending for this ImageView from a previous bind,
            // so it cannot overwrite the new poster.
            Picasso.get().cancelRequest(recyclerViewHolder.imageView);
            Glide.with(ctx)
                .load(justAddedMessages.getDriveImageUrlHorizontal())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.banner_hoirzontal_image)
                        .error(R.drawable.banner_hoirzontal_image)
                )

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //.//to load image from picasso//
                        try {
                            Picasso.get().load(justAddedMessages.getImageUrlHorizontal())
                                    .error(R.drawable.banner_hoirzontal_image)
                                    .resize(400, 400)
                                    .placeholder(R.drawable.banner_hoirzontal_image)
                                    .into(recyclerViewHolder.imageView);
                        } catch (IllegalArgumentException | NullPointerException logException) {
                            logException.printStackTrace();
                        }
                        // Returning true tells Glide the failure is handled, so Glide does not put
                        // its own error drawable on the view on top of Picasso's image.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable on the view as usual.
                        return false;
                    }
                })


                .into(recyclerViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal poster through Glide, with no fallback; on failure the error
     * drawable stays.
     */
    private void myDataLoad(JustAddedMessages justAddedMessages, RecyclerViewHolder recyclerViewHolder) {
        try {
            // Same cancel as in driveImageLoad, because a Picasso fallback started when the drive
            // source was in use may still be running for this view.
            Picasso.get().cancelRequest(recyclerViewHolder.imageView);
            Glide.with(ctx)
                    .load(justAddedMessages.getImageUrlHorizontal())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.banner_hoirzontal_image)
                            .error(R.drawable.banner_hoirzontal_image)
                    )

                    .into(recyclerViewHolder.imageView);

        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemViewType(int position) {


        // An item flagged for an ad becomes an ad row at any position except 0. The result is also
        // stored in facebookAdShow for onCreateViewHolder.
        if(productList.get(position).isShowFacbookAd()  && position != 0) {
            facebookAdShow = 1;
            return  1;

        } else {

            facebookAdShow = 0;
            return 0;

        }
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so RecyclerView has no positions to bind or type-check
        // against it.
        return  productList == null ? 0 : productList.size();


    }


    /**
     * Capitalizes the first letter of each space-separated word and lowercases the rest, so "the
     * DARK knight" becomes "The Dark Knight". Splitting on a single space keeps empty words where
     * spaces are doubled, and the loop writes a space for each of them, so "a  b" becomes "A  B".
     */
    private String firstLetterCaps(String data) {

        //Capitalize First Letter of Each Word
        String[] words = data.split(" ");
        StringBuilder builder = new StringBuilder();
        try {
            if (words[0].length() > 0) {
                builder.append(Character.toUpperCase(words[0].charAt(0)));
                builder.append(words[0].subSequence(1, words[0].length()).toString().toLowerCase());
                for (int i = 1; i < words.length; i++) {
                    builder.append(" ");
                    if (words[i].length() > 0) {
                        builder.append(Character.toUpperCase(words[i].charAt(0)));
                        builder.append(words[i].subSequence(1, words[i].length()).toString().toLowerCase());
                    }
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return builder.toString();

    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its position.
        return position;
    }
}
