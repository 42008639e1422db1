/*
 * Binds a list of JustAddedMessages into poster rows for a RecyclerView: vertical posters in one
 * mode, and in the others wide rows mixed with native banner ad rows. On each bind a shared
 * preference decides whether Glide loads the drive poster URL first, with a Picasso fallback to
 * the item's own URL, or loads the own URL directly. Row text treats "FALSE" as a missing name or
 * rating and relabels some categories. The holders handle taps and start WebDetailActivity,
 * DetailActivity or MoreActivity with the item's fields as extras. getItemViewType writes
 * facebookAdShow, and onCreateViewHolder then reads it to pick the layout.
 */
package player.limitedtech.jazze.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import player.limitedtech.jazze.Movies.Extra.MoreActivity;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.R;

/**
 * The flag given to every constructor fixes the layout mode for the adapter's whole life. 0 means
 * every row is a vertical poster holder. Any other value means wide rows, plus ad rows for items
 * marked to show an ad. The mode is also passed to each RecyclerViewHolder, whose constructor
 * looks up a different set of views for each mode, so the holder's fields and the bind code must
 * agree on it.
 */
public class FullListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every holder gets this same list reference, so click handlers read whatever the list holds
     * at tap time, indexed by the holder's current adapter position. Binding and the click
     * handlers both skip null entries.
     */
    private final List<JustAddedMessages> productList;
    private final Activity ctx;
    private final int flag ;
    /**
     * Points to the ad created by the most recent ad-row bind and is replaced on every such bind.
     * Each ad holder keeps its own reference, and that reference is the one the load listener
     * compares against.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Each getItemViewType call sets this to 1 or 0. onCreateViewHolder reads it instead of its
     * viewType argument, so the layout a new holder gets follows the type computed last.
     */
    private int facebookAdShow;

    /**
     * Used only by flag-0 holders. When true, the poster box gets a 5 dp right margin on top of
     * the 10 dp left and 15 dp top margins. When false, the right margin is 0.
     */
    private boolean pixelFlag = false;
    /**
     * When true in flag-0 mode, the last row shows the "more" tile instead of a poster. When
     * false, the tile is hidden on every row.
     */
    private boolean  tenOrMoreFlag = false;
    /**
     * Chooses which list MoreActivity opens when the "more" tile is tapped. While it is null, as
     * the first two constructors leave it, that tap does nothing.
     */
    private  String catergoryText;
    /**
     * Leaves pixelFlag and tenOrMoreFlag false and catergoryText null, so no "more" tile is shown
     * and the poster boxes get no right margin.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag){
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
    }
    /**
     * Same as the three-argument form plus the sizing flag and the "more" tile flag. catergoryText
     * stays null, so a visible "more" tile ignores taps.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag){
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag = pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
    }
    /**
     * Full form. catergoryText is passed to each RecyclerViewHolder, where it is matched exactly
     * against the case labels of the "more" tile's switch.
     */
    public FullListAdapter(Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, boolean tenOrMoreFlag, String catergoryText){
        this.productList = productList;
        this.ctx = ctx;
        this.flag = flag;
        this.pixelFlag = pixelFlag;
        this.tenOrMoreFlag = tenOrMoreFlag;
        this.catergoryText = catergoryText;
    }
    /**
     * In flag 0, the vertical poster layout is always inflated, whatever the row type. Otherwise
     * the ad layout is used when facebookAdShow is 1 and the wide row layout when it is 0. The
     * viewType argument is never read, so facebookAdShow must already hold the type of the row
     * being created.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (flag==0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_list_layout,parent,false);
            return new RecyclerViewHolder(view,ctx,productList,flag,pixelFlag,catergoryText);
        }
         if(facebookAdShow==1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.justadded_native_ad,parent,false);
            return new FacebookViewHolder(view, (Activity) ctx);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.full_list_layout, parent, false);
            return new RecyclerViewHolder(view, ctx,productList, flag, pixelFlag, catergoryText);
        }
    }
    /**
     * Returns 1 for an item flagged to show an ad unless it is at position 0, and 0 otherwise; an
     * item at position 0 is type 0 even when flagged. The result is also recorded in
     * facebookAdShow. onBindViewHolder repeats the same test, so both agree on which rows are ads
     * as long as the list does not change between the two calls.
     */
    @Override
    public int getItemViewType(int position) {
         if(productList.get(position).isShowFacbookAd() && position!=0){
             facebookAdShow = 1;
             return 1;
         }
         else {
             facebookAdShow = 0;
             return 0;
         }
    }
    /**
     * A null entry is not bound at all, so a reused holder keeps what it showed before. In flag-0
     * mode every row is bound as a vertical poster, including rows flagged for ads. In other
     * modes, flagged rows after position 0 load an ad and the rest are filled as wide rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JustAddedMessages product = productList.get(position);
        if (product!=null){
            if (flag==0){
                // The cast holds because onCreateViewHolder creates only RecyclerViewHolder
                // instances in flag-0 mode.
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                try{
                    // The preference is read on every bind. A missing value, or "true" in any
                    // case, loads the drive poster first. Any other value, such as "false", loads
                    // the item's own vertical URL through Glide alone.
                    String drivePoster = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot",null);
                    if(drivePoster!=null){
                        if(drivePoster.equalsIgnoreCase("true")){
                            driveImageLoad(product,viewHolder);
                        }
                        else {
                            myDataLoad(product,viewHolder);
                        }
                    }
                    else {
                        driveImageLoad(product,viewHolder);
                    }
                }catch (IllegalArgumentException | NullPointerException e){
                    // Load setup errors are only logged, and the row goes on to set its text and
                    // visibility.
                    e.printStackTrace();
                }
                // With tenOrMoreFlag, the last position swaps the poster for the "more" tile.
                // Every other row sets both views back explicitly because holders are reused. In a
                // list of 11 items, position 10 shows the tile and positions 0 to 9 show posters.
                if(tenOrMoreFlag){
                    if(position == productList.size()-1){
                        viewHolder.innerLayout.setVisibility(View.GONE);
                        viewHolder.OneMoreLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        viewHolder.OneMoreLayout.setVisibility(View.GONE);
                        viewHolder.innerLayout.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    viewHolder.OneMoreLayout.setVisibility(View.GONE);
                }
                // "FALSE" is the sentinel for no name and is matched case-sensitively here, while
                // the horizontal branch ignores case. For a "FALSE" name the text view is cleared
                // on this bind.
                if(!product.getMovieName().equals("FALSE")){
                    String name = product.getMovieName();
                    // The "[+18] " prefix is added before truncation, so it takes 6 of the 10
                    // visible characters.
                    if(product.getCatergory().equalsIgnoreCase("Adult")){
                        name = "[+18] "+name;
                    }
                    // Names longer than 10 characters keep their first 10 and gain "...".
                    // "Interstellar" becomes "Interstell...", and an Adult item named "Inception"
                    // becomes "[+18] Ince...".
                    if(name.length()>10){
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i=0;i<10;i++){
                            stringBuilder.append(name.charAt(i));
                        }
                        stringBuilder.append("...");
                        name = stringBuilder.toString();
                    }
                    viewHolder.movieName.setText(name);
                }
                else {
                    viewHolder.movieName.setText("");
                }
                // The stored spelling "Fantacy", in any case, is shown as "Fantasy". Web series
                // show a season label built from the path instead of a category name. Any other
                // category is shown as stored.
                if (product.getCatergory().equalsIgnoreCase("Fantacy")){
                    viewHolder.catergory.setText("Fantasy");
                } else if(product.getCatergory().equalsIgnoreCase("webSeries")){
                    // For web series the path carries the season. A null path, or "false" in any
                    // case, sets no category text on this bind. A path that does not start with s
                    // or S, such as "Part 2", is shown as it is.
                    String number = product.getPath();
                    try{
                        if(number!=null){
                            if(!number.equalsIgnoreCase("false")){
                                // A path starting with s or S is shown as a season using everything
                                // after its first character. "S3" gives "Season- 3", "S12" gives
                                // "Season- 12", and a bare "S" gives "Season- ".
                                if(number.charAt(0)=='s'|| number.charAt(0)=='S'){
                                    String no = " ";
                                    try{
                                        no = number.substring(1);
                                    }
                                    catch (IndexOutOfBoundsException e){
                                        e.printStackTrace();
                                    }
                                    viewHolder.catergory.setText("Season- "+no);
                                }
                                else {
                                    viewHolder.catergory.setText(product.getPath());
                                }
                            }
                        }
                    }
                    catch (NullPointerException e){
                        e.printStackTrace();
                    }
                } else {
                    viewHolder.catergory.setText(product.getCatergory());
                }
                // A rating of "FALSE" in any case hides the rating view. Any other value is shown,
                // and the view is made visible again, which matters because a reused holder may
                // have hidden it.
                if(product.getRating().equalsIgnoreCase("FALSE")){
                    viewHolder.rating.setVisibility(View.GONE);
                }
                else {
                    viewHolder.rating.setVisibility(View.VISIBLE);
                    viewHolder.rating.setText(product.getRating());
                }
            }
            else {
                // Repeats the getItemViewType test, so this branch runs for the holders built from
                // the ad layout and the cast below matches.
                if(product.isShowFacbookAd() && position!=0){
                    FacebookViewHolder facebookViewHolder = (FacebookViewHolder) holder;
                    // A new ad object is made for every bind of an ad row, including rebinding the
                    // same row after scrolling. It is stored on the holder before loading so the
                    // listener can tell the current load from an older one.
                    nativeBannerAd = new NativeBannerAd(ctx, "YOUR_PLACEMENT_ID");
                    facebookViewHolder.nativeBannerAd = nativeBannerAd;
                    // The listener captures this holder, so its callbacks change only this
                    // holder's views.
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        // A failed load shows the holder's adverstimentLayout. Only a later
                        // successful load of this holder's current ad hides it again.
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            facebookViewHolder.adverstimentLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Each ad row holder remembers the ad of its latest bind. A load that
                            // finishes after this holder has been bound again no longer matches
                            // it, so it is dropped here and the holder keeps its current state.
                            if (facebookViewHolder.nativeBannerAd == null || facebookViewHolder.nativeBannerAd != ad) {
                                return;
                            }
                            facebookViewHolder.adverstimentLayout.setVisibility(View.GONE);
                            // inflateAd receives the holder's ad, which the check above has just
                            // shown to be the ad that loaded.
                            inflateAd(facebookViewHolder.nativeBannerAd,facebookViewHolder);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };

                    // Request an ad
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }
                else {
                    // Wide row for a non-ad item. Each bind hides the banner containers and shows
                    // the inner and bottom layouts, since a reused holder may have had them
                    // otherwise. The name is cleared first, so a "FALSE" name leaves the text
                    // empty instead of the previous row's name.
                    RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                    viewHolder.innerLayout.setVisibility(View.VISIBLE);
                    viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                    viewHolder.facebook_banner_layout.setVisibility(View.GONE);
                    viewHolder.facebooklayout.setVisibility(View.GONE);
                    viewHolder.movieName.setText("");
                    if(!product.getMovieName().equalsIgnoreCase("FALSE")){
                        String name = product.getMovieName();
                        if(product.getCatergory().equalsIgnoreCase("Adult")){
                            name = "[+18] "+name;
                        }
                        // Names over 45 characters are cut to their first 40 plus "....", which
                        // gives 44 characters; a name of exactly 45 is kept whole. The "[+18] "
                        // prefix counts, so a 40-character Adult title becomes 46 characters and
                        // is cut.
                        if(name.length()>45){
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i=0;i<40;i++){
                                stringBuilder.append(name.charAt(i));
                            }
                            stringBuilder.append("....");
                            name = stringBuilder.toString();
                        }
                        viewHolder.movieName.setText(name);
                    }
                    // Same preference rule as the vertical branch, using the horizontal URLs and
                    // placeholder: a missing value or "true" tries the drive image first.
                    try{
                        String drivePoster = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE).getString("driveImageShowOrNot",null);
                        if(drivePoster!=null){
                            if(drivePoster.equalsIgnoreCase("true")){
                                horizontalDriveImageLoad(product,viewHolder);
                            }
                            else {
                                horizontalMyDataLoad(product,viewHolder);
                            }
                        }
                        else {
                            horizontalDriveImageLoad(product,viewHolder);
                        }
                    }catch (IllegalArgumentException | NullPointerException e){
                        e.printStackTrace();
                    }

                    // Unlike the vertical branch, web series are labelled "Web Series" here and
                    // the path is not shown.
                    if (product.getCatergory().equalsIgnoreCase("Fantacy")){
                        viewHolder.catergory.setText("Fantasy");
                    } else if(product.getCatergory().equalsIgnoreCase("webSeries")){
                        viewHolder.catergory.setText("Web Series");
                    } else {
                        viewHolder.catergory.setText(product.getCatergory());
                    }
                    // The star icon follows the rating: both are hidden for "FALSE" in any case,
                    // and both are shown for any other value.
                    if(product.getRating().equalsIgnoreCase("FALSE")){
                        viewHolder.rating.setVisibility(View.GONE);
                        viewHolder.star.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.rating.setVisibility(View.VISIBLE);
                        viewHolder.star.setVisibility(View.VISIBLE);
                        viewHolder.rating.setText(product.getRating());
                    }
                }
            }
        }

    }
    /**
     * Fills an ad row after its ad has loaded. Each call inflates a new ad unit view and puts it
     * in the holder's container in place of any earlier one.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, FacebookViewHolder viewHolder) {
        // Releases any views this ad object registered earlier, so the registration at the end of
        // this method is the only one in force.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflate the Ad view and add it into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.justadded_native_banner_ad_unit, viewHolder.nativeAdLayout, false);
        // Clearing the container before adding keeps at most one ad unit view in it when the same
        // holder is filled again.
        viewHolder.nativeAdLayout.removeAllViews();
        viewHolder.nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and to the holder's NativeAdLayout. Clearing its
        // container first likewise leaves a single options view.
        AdOptionsView adOptionsView = new AdOptionsView(ctx, nativeBannerAd, viewHolder.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space, unlike GONE, so the row layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title, the button and the icon go into the clickable list. The social context
        // and sponsored label are not registered for taps.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);

        // Register the title, CTA button and icon to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                (View) adView, nativeAdIconView, clickableViews);

    }
    /**
     * Loads the drive vertical poster with Glide, with the banner image as placeholder. If that
     * fails, Picasso loads the item's own vertical URL resized to 200 by 200 pixels. Exceptions
     * thrown while setting up the requests are caught and logged, so the bind continues.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try{
            // Cancels any Picasso fallback still pending on this view from an earlier bind, so it
            // cannot overwrite the poster of the item bound now.
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx)
                    .load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try{
                                // The fallback targets the same image view. Its placeholder
                                // replaces Glide's while it loads, and its error drawable is shown
                                // if this URL fails too.
                                Picasso.get().load(product.getImageUrlVertical()).error(R.drawable.bannerimage).resize(200,200).placeholder(R.drawable.bannerimage).into(holder.imageView);

                            }
                            catch (IllegalArgumentException| NullPointerException ex){
                                ex.printStackTrace();

                            }
                            // Returning true marks the failure as handled, so Glide does not put
                            // its own error state on the view and the Picasso request controls
                            // what is shown.
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the view as
                            // usual.
                            return false;
                        }
                    }).into(holder.imageView);

        }
        catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Own-URL path: a single Glide request with the banner image as both placeholder and error
     * drawable, and no second source.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try{
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx)
                    .load(product.getImageUrlVertical())
                    .apply(new RequestOptions().error(R.drawable.bannerimage)
                            .placeholder(R.drawable.bannerimage))
                    .into(holder.imageView);
        }
        catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Horizontal counterpart of driveImageLoad. Glide tries the drive horizontal URL; on failure,
     * Picasso loads the own horizontal URL at 200 by 200 pixels. The wide banner serves as
     * placeholder and error image.
     */
    private void horizontalDriveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try{
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx)
                    .load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try{
                                Picasso.get().load(product.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image).resize(200,200).placeholder(R.drawable.banner_hoirzontal_image).into(holder.imageView);

                            }
                            catch (IllegalArgumentException | NullPointerException ex){
                                ex.printStackTrace();

                            }
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(holder.imageView);

        }
        catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }
    /**
     * Single Glide load of the own horizontal URL. Only a placeholder is set: there is no error
     * drawable and no fallback source.
     */
    private void horizontalMyDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try{
            Picasso.get().cancelRequest(holder.imageView);
            Glide.with(ctx)
                    .load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                    .into(holder.imageView);
        }
        catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView asks for no rows.
     */
    @Override
    public int getItemCount() {
        if (productList==null){
            return 0;
        }
        else {
            return productList.size();
        }
    }
    /**
     * The id is the row position, so it changes whenever rows before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds the views of both poster layouts. Flag 0 fills OneMoreLayout and leaves star,
     * bottomLayout and the two banner layouts null; other modes do the reverse. Bind code may
     * therefore touch only the fields that belong to its mode.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{
        private final RoundRectCornerImageView imageView;
        private final TextView movieName;
        private final TextView catergory;
        private final TextView rating;
        private final LinearLayout innerLayout;
        private RelativeLayout bottomLayout;
        private RelativeLayout facebooklayout;
        private RelativeLayout facebook_banner_layout;
        private ImageView star;
        private  RelativeLayout OneMoreLayout;
        /**
         * Finds the views, sizes the poster box from the screen width, and installs click
         * listeners. The listeners read productList at the holder's current adapter position when
         * tapped, and ctx supplies the display size and starts the activities.
         */
        public RecyclerViewHolder(@NonNull View itemView, Activity ctx, List<JustAddedMessages> productList, int flag, boolean pixelFlag, String catergoryText) {
            super(itemView);
            // Flag 0 uses the vertical layout's ids, such as movieCatergory and rootLayout. The
            // wide branch uses catergory and innerLayout. These ids must match the layout that
            // onCreateViewHolder inflates for the same flag.
            if (flag ==0 ){
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.movieCatergory);
                rating = itemView.findViewById(R.id.rating);
                // The poster box is resized in code, replacing the size given in the layout file,
                // so each poster takes about a third of the screen width.
                RelativeLayout pixelLayout  = itemView.findViewById(R.id.imageClick);
                innerLayout = itemView.findViewById(R.id.rootLayout);
                OneMoreLayout = itemView.findViewById(R.id.oneMoreLayout);

                // The width in dp is the screen width in dp divided by 3, minus 20. On a 1080 px
                // screen at density 2.625 that is 411 dp, then 137, then 117 dp, or 307 px; the
                // height of 200 dp is 525 px. Both branches share this size and differ only in the
                // right margin.
                if(pixelFlag){
                    int width = pxToDp(ctx.getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(width),dpToPx(200));
                    layoutParams.setMargins(dpToPx(10),dpToPx(15),dpToPx(5),0);
                    pixelLayout.setLayoutParams(layoutParams);
                }
                else {
                    int width = pxToDp(ctx.getWindowManager().getDefaultDisplay().getWidth())/3-20;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(width),dpToPx(200));
                    layoutParams.setMargins(dpToPx(10),dpToPx(15),0,0);
                    pixelLayout.setLayoutParams(layoutParams);
                }

               // The "more" tile opens MoreActivity with a "name" extra chosen from catergoryText,
               // using one table for web series and another for everything else. The table is
               // picked by the industry of the item in this row, not by catergoryText.
               OneMoreLayout.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       try {
                           if (catergoryText ==null) return;
                           // Position 0 and NO_POSITION both return here, so the tile does nothing
                           // on the first row or while the holder has no adapter position.
                           if(getAdapterPosition() <=0 ) return;
                           if(productList.get(getAdapterPosition()).getIndustry().equalsIgnoreCase("webSeries")){
                               switch (catergoryText){
                                   // Case labels are matched exactly, so "adult" does not match
                                   // "Adult", and a category not listed opens nothing. For web
                                   // series, "Adult" maps to "webSeriesHot" and most other genres
                                   // gain a "webSeries" prefix; for example, "Crime" gives
                                   // "webSeriesCrime".
                                   case "WebSeriesLatest"  : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","WebSeriesLatest");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "webSeriespopular":{
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriespopular");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Adult":{
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesHot");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Thriller":{
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesThriller");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Action": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesAction");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Mystery": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesMystery");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Crime": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesCrime");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Drama": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesDrama");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Romance": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesRomance");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Horror": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesHorror");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Animated": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesAnimated");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Fantasy": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesFantasy");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Comedy": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","webSeriesComedy");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                               }
                           }
                           else {
                               // For other items most genres map to their lowercase name, such as
                               // "Horror" to "horror". List names gain a suffix instead: "Latest"
                               // gives "latestList", "latestHDPrint" gives "latestHDPrintList",
                               // and "justAddedNewList" gives "NewPrintList".
                               switch (catergoryText){
                                   case "Latest" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","latestList");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "popular": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","popularList");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "latestHDPrint" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","latestHDPrintList");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "allHDPrint" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","allHDPrintList");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Bollywood": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","bollywood");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Action": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","action");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Comedy": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","comedy");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Drama": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","drama");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Horror": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","horror");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Motivational": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","motivational");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Romance": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","romance");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Thriller": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","thriller");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Animated": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","animated");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Fantasy": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","fantasy");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Hollywood": {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","hollywood");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Adult" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","adult");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "HollywoodEnglish" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","hollywoodenglish");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "Punjabi" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","punjabi");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "South" : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","south");
                                       ctx.startActivity(intent);
                                       break;
                                   }
                                   case "justAddedNewList"  : {
                                       Intent intent  = new Intent(ctx, MoreActivity.class);
                                       intent.putExtra("name","NewPrintList");
                                       ctx.startActivity(intent);
                                       break;
                                   }

                               }
                           }
                       }catch (IndexOutOfBoundsException| NullPointerException e){
                           e.printStackTrace();
                       }
                       catch (IllegalStateException e){
                           e.printStackTrace();
                       }
                   }
               });

                // Tapping the poster box opens the detail screen for the row's item, and rows
                // whose key is null do nothing. Web series go to WebDetailActivity and every other
                // industry goes to DetailActivity, each with the item's links and metadata as
                // extras.
                pixelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read at tap time by the holder's current adapter position,
                        // so it reflects the list as it is at that moment, not as it was at bind
                        // time.
                        JustAddedMessages mMessage =productList.get(getAdapterPosition());
                        if(mMessage!=null){
                            try {
                                if(mMessage.getKey()!=null){
                                    // Industry, not category, picks the screen: an item whose
                                    // category is "webSeries" but whose industry differs opens
                                    // DetailActivity.
                                    if(mMessage.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx,WebDetailActivity.class);
                                        // In this intent, "url" carries the horizontal image URL
                                        // and the video URL goes under "videoUrl". The
                                        // DetailActivity intent below puts the video URL under
                                        // "url", so the two intents use this key for different
                                        // values.
                                        intent.putExtra("url",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage",mMessage.getDriveImageUrlVertical());
                                        intent.putExtra("key",mMessage.getKey());
                                        // A latest value of "FALSE", in any case, opens episode
                                        // "1". Any other value, such as "4", is passed on as the
                                        // episode number.
                                        if(mMessage.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }
                                        else {
                                            intent.putExtra("episodeNo",mMessage.getLatest());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("videoUrl",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",mMessage.getMovieName());
                                        intent.putExtra("season",mMessage.getPath());
                                        intent.putExtra("recentBackFlag", 2);
                                        // CLEAR_TOP: if the target activity is already in the
                                        // task, the activities above it are closed instead of a
                                        // new copy being stacked on top.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                    else {
                                        // Non-series items pass the video, download and direct
                                        // links, both sets of poster URLs and the item's metadata.
                                        // backFlag is put as an int, while WebDetailActivity gets
                                        // recentBackFlag instead.
                                        Intent intent = new Intent(ctx,DetailActivity.class);
                                        intent.putExtra("url",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("movieName",mMessage.getMovieName());
                                        intent.putExtra("imbd",mMessage.getImbd());
                                        intent.putExtra("imageHorizontalPoster",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",mMessage.getDriveImageUrlVertical());
                                        // For the "short movie" industry, in any case, the
                                        // "Catergory" extra holds the industry instead of the
                                        // item's category.
                                        if(mMessage.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",mMessage.getIndustry());
                                        }
                                        else {
                                            intent.putExtra("Catergory",mMessage.getCatergory());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("shareUrl",mMessage.getHtmlFile());
                                        intent.putExtra("rating",mMessage.getRating());
                                        intent.putExtra("Industry",mMessage.getIndustry());
                                        intent.putExtra("latest",mMessage.getLatest());
                                        intent.putExtra("key",mMessage.getKey());
                                        intent.putExtra("path",mMessage.getPath());
                                        intent.putExtra("latestCatergory",mMessage.getLatestCatergory());
                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                            catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // The image view is made clickable above, so it takes taps that would otherwise
                // reach the poster box. It therefore repeats the same navigation and extras.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JustAddedMessages mMessage =productList.get(getAdapterPosition());
                        if(mMessage!=null){
                            try {
                                if(mMessage.getKey()!=null){
                                    if(mMessage.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx,WebDetailActivity.class);
                                        intent.putExtra("url",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage",mMessage.getDriveImageUrlVertical());
                                        intent.putExtra("key",mMessage.getKey());
                                        if(mMessage.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }
                                        else {
                                            intent.putExtra("episodeNo",mMessage.getLatest());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("videoUrl",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",mMessage.getMovieName());
                                        intent.putExtra("season",mMessage.getPath());
                                        intent.putExtra("recentBackFlag", 2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(ctx,DetailActivity.class);
                                        intent.putExtra("url",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("movieName",mMessage.getMovieName());
                                        intent.putExtra("imbd",mMessage.getImbd());
                                        intent.putExtra("imageHorizontalPoster",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",mMessage.getDriveImageUrlVertical());
                                        if(mMessage.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",mMessage.getIndustry());
                                        }
                                        else {
                                            intent.putExtra("Catergory",mMessage.getCatergory());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("shareUrl",mMessage.getHtmlFile());
                                        intent.putExtra("rating",mMessage.getRating());
                                        intent.putExtra("Industry",mMessage.getIndustry());
                                        intent.putExtra("latest",mMessage.getLatest());
                                        intent.putExtra("key",mMessage.getKey());
                                        intent.putExtra("path",mMessage.getPath());
                                        intent.putExtra("latestCatergory",mMessage.getLatestCatergory());
                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                            catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            else{
                // Wide-row mode looks up the horizontal layout's views, including the rating star
                // and banner containers. It installs detail-screen click listeners on the inner
                // layout and the image, and this layout has no "more" tile.
                imageView = itemView.findViewById(R.id.image);
                imageView.setClickable(true);
                movieName = itemView.findViewById(R.id.movieName);
                catergory = itemView.findViewById(R.id.catergory);
                rating = itemView.findViewById(R.id.rating);
                star = itemView.findViewById(R.id.star);
                RelativeLayout pixelLayout  = itemView.findViewById(R.id.imageClick);
                innerLayout = itemView.findViewById(R.id.innerLayout);
                bottomLayout = itemView.findViewById(R.id.bottomLayout);
                facebooklayout = itemView.findViewById(R.id.banner_container_layout);
                facebook_banner_layout = itemView.findViewById(R.id.banner_container);
                // Wide rows use half the screen width minus 20 dp, at 180 dp high, with no margins
                // set. On a 1080 px screen at density 2.625, 411 dp halves to 205, minus 20 is 185
                // dp: 485 px wide and 472 px high.
                int width = pxToDp(ctx.getWindowManager().getDefaultDisplay().getWidth())/2-20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(width),dpToPx(180));
                pixelLayout.setLayoutParams(layoutParams);

                // A tap anywhere on the inner layout opens the detail screen, following the same
                // key, industry and extras rules as the vertical holder's listeners.
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JustAddedMessages mMessage =productList.get(getAdapterPosition());
                        if(mMessage!=null){
                            try {
                                if(mMessage.getKey()!=null){
                                    if(mMessage.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx,WebDetailActivity.class);
                                        intent.putExtra("url",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage",mMessage.getDriveImageUrlVertical());
                                        intent.putExtra("key",mMessage.getKey());
                                        if(mMessage.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }
                                        else {
                                            intent.putExtra("episodeNo",mMessage.getLatest());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("videoUrl",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",mMessage.getMovieName());
                                        intent.putExtra("season",mMessage.getPath());
                                        intent.putExtra("recentBackFlag", 2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(ctx,DetailActivity.class);
                                        intent.putExtra("url",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("movieName",mMessage.getMovieName());
                                        intent.putExtra("imbd",mMessage.getImbd());
                                        intent.putExtra("imageHorizontalPoster",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",mMessage.getDriveImageUrlVertical());
                                        if(mMessage.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",mMessage.getIndustry());
                                        }
                                        else {
                                            intent.putExtra("Catergory",mMessage.getCatergory());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("shareUrl",mMessage.getHtmlFile());
                                        intent.putExtra("rating",mMessage.getRating());
                                        intent.putExtra("key",mMessage.getKey());
                                        intent.putExtra("path",mMessage.getPath());
                                        intent.putExtra("Industry",mMessage.getIndustry());
                                        intent.putExtra("latest",mMessage.getLatest());
                                        intent.putExtra("latestCatergory",mMessage.getLatestCatergory());
                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                            catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // The clickable image consumes its own taps, so it repeats the inner layout's
                // navigation for a tap on the poster to open the detail screen too.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JustAddedMessages mMessage =productList.get(getAdapterPosition());
                        if(mMessage!=null){
                            try {
                                if(mMessage.getKey()!=null){
                                    if(mMessage.getIndustry().equalsIgnoreCase("webSeries")){
                                        Intent intent = new Intent(ctx,WebDetailActivity.class);
                                        intent.putExtra("url",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage",mMessage.getDriveImageUrlVertical());
                                        intent.putExtra("key",mMessage.getKey());
                                        if(mMessage.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }
                                        else {
                                            intent.putExtra("episodeNo",mMessage.getLatest());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("videoUrl",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("flag","1");
                                        intent.putExtra("fullName",mMessage.getMovieName());
                                        intent.putExtra("season",mMessage.getPath());
                                        intent.putExtra("recentBackFlag", 2);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                    else {
                                        Intent intent = new Intent(ctx,DetailActivity.class);
                                        intent.putExtra("url",mMessage.getVideoUrl());
                                        intent.putExtra("urlSecond",mMessage.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",mMessage.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",mMessage.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",mMessage.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",mMessage.getDirectLinkSecond());
                                        intent.putExtra("movieName",mMessage.getMovieName());
                                        intent.putExtra("imbd",mMessage.getImbd());
                                        intent.putExtra("imageHorizontalPoster",mMessage.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster",mMessage.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",mMessage.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",mMessage.getDriveImageUrlVertical());
                                        if(mMessage.getIndustry().equalsIgnoreCase("short movie")){
                                            intent.putExtra("Catergory",mMessage.getIndustry());
                                        }
                                        else {
                                            intent.putExtra("Catergory",mMessage.getCatergory());
                                        }
                                        intent.putExtra("activity",mMessage.getActivity());
                                        intent.putExtra("shareUrl",mMessage.getHtmlFile());
                                        intent.putExtra("rating",mMessage.getRating());
                                        intent.putExtra("Industry",mMessage.getIndustry());
                                        intent.putExtra("latest",mMessage.getLatest());
                                        intent.putExtra("key",mMessage.getKey());
                                        intent.putExtra("path",mMessage.getPath());
                                        intent.putExtra("latestCatergory",mMessage.getLatestCatergory());
                                        intent.putExtra("backFlag", 4);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                            }
                            catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
        /**
         * Multiplies by the system display density and truncates: 117 dp at density 2.625 gives
         * 307 px.
         */
        private int dpToPx(int dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }
        /**
         * Divides by the system display density and truncates: 1080 px at density 2.625 gives 411
         * dp.
         */
        private int pxToDp(int px) {
            return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }
    }

    /**
     * Holder for ad rows. It keeps the container the ad unit is inflated into, the layout shown
     * when a load fails, and the ad most recently bound to it.
     */
    public static class FacebookViewHolder extends RecyclerView.ViewHolder{
        private final NativeAdLayout nativeAdLayout;
        private final RelativeLayout adverstimentLayout;
        /**
         * The adapter writes this on every ad bind, replacing the previous ad with a newly created
         * one.
         */
        private NativeBannerAd nativeBannerAd;
        public FacebookViewHolder(@NonNull View itemView, Activity ctx) {
            super(itemView);
            // Both views come from the ad row layout. The ad unit itself is inflated into
            // nativeAdLayout later, by inflateAd, once a load succeeds.
            nativeAdLayout = itemView.findViewById(R.id.native_banner_ad_container);
            adverstimentLayout = itemView.findViewById(R.id.adverstimentLayout);
        }
    }
}
