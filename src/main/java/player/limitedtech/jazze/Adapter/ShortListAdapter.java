/*
 * Binds a list of JustAddedMessages items to poster cards, each with an image, a shortened title,
 * a category, season or part label and a rating, and opens a detail screen when a card is tapped.
 * The constructors fix three settings (backFlag, webSeasonFlag, moviePartsFlag), which are handed
 * to each holder when it is created. The holder sizes its card from the screen width and wires two
 * click listeners that pick WebDetailActivity or DetailActivity from the item's industry. On each
 * bind, the shared preference "driveImageShowOrNot" chooses the image source. Most failures are
 * caught and printed, so a bad item leaves a partly filled card rather than a crash.
 */
package player.limitedtech.jazze.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * The adapter keeps the caller's list by reference, and the holders read that same list at click
 * time, so a tap resolves against the list's current contents.
 */
public class ShortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final List<JustAddedMessages> productList;
    /**
     * Passed only to DetailActivity under the "backFlag" extra; the web series launch sends a
     * fixed "recentBackFlag" of 2 instead.
     */
    private final int backFlag;
    /**
     * When true, the label shows a season from the path, and each card is 20 dp narrower than a
     * third of the screen instead of 15.
     */
    private boolean webSeasonFlag = false;
    /**
     * When true, non-web-series items show "Part- " plus the path, and cards are 210 dp tall
     * instead of 200.
     */
    private boolean moviePartsFlag = false;

    /**
     * Both display flags stay false with this constructor.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
    }

    /**
     * Same as the three-argument form, but it can turn on season labels; part labels stay off.
     */
    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
    }

    public ShortListAdapter(Activity activity, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag, boolean moviePartsFlag) {
        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeasonFlag = webSeasonFlag;
        this.moviePartsFlag = moviePartsFlag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the inflated view get layout params from
        // the RecyclerView without being added twice, since the RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.short_list_layout,parent,false);
        // The holder gets the list and flags here because its click listeners look items up by
        // adapter position long after this call.
        return new RecyclerViewHolder(view,activity,productList,backFlag,webSeasonFlag,moviePartsFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        JustAddedMessages product = productList.get(position);
        RecyclerViewHolder userViewHolder = (RecyclerViewHolder) holder;
        // Holders are recycled, so both layouts are made visible again on every bind.
        userViewHolder.bottomLayout.setVisibility(View.VISIBLE);
        userViewHolder.innerLayout.setVisibility(View.VISIBLE);

        try{

            SharedPreferences preferences = activity.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
            // A missing preference (null) is treated like "true", so the drive image is tried
            // first. Any other stored value, such as "false", goes to the direct image load.
            String showMode = preferences.getString("driveImageShowOrNot",null);

            if(showMode!=null){

                if(showMode.equalsIgnoreCase("true")){
                    driveImageLoad(product,userViewHolder);
                }
                else{
                    myDataLoad(product,userViewHolder);
                }
            }

            else{
                driveImageLoad(product,userViewHolder);
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        try {
            //set title in userViewHolder.movieName
            userViewHolder.movieName.setText("");
            if(product.getMovieName()!=null)
            {
                if(!product.getMovieName().equals("FALSE"))
                {
                    String title = product.getMovieName();
                    if(product.getCatergory().equalsIgnoreCase("Adult")){
                        // The prefix counts toward the 13-character limit below, leaving 7
                        // characters of the real name for adult titles.
                        title = "[+18] "+title;
                    }
                    // Keeps the first 13 characters and adds "...". For "The Great Escape" (16
                    // characters), this gives "The Great Esc...". A title of exactly 13 characters
                    // is shown whole.
                    if(title.length()> 13){
                        char []myTitle = new char[13];
                        StringBuilder showTitle = new StringBuilder();
                        for(int i=0;i<13;i++){
                            myTitle[i] = title.charAt(i);
                            showTitle.append(myTitle[i]);
                        }
                        title = showTitle+"...";
                    }
                    userViewHolder.movieName.setText(title);
                }
            }

            // In season mode, the rating is shown as stored, and the category view is reused for
            // the season text, whatever the item's category is.
            if(webSeasonFlag){
                userViewHolder.rating.setVisibility(View.VISIBLE);
                userViewHolder.catergory.setVisibility(View.VISIBLE);
                String webPath = " ";
                try {
                    // Everything after the first character of the path is shown. "S3" gives
                    // "Season- 3", and "S12" gives "Season- 12". An empty path leaves the blank
                    // default, so the text reads "Season- " with a trailing space.
                    webPath = product.getPath().substring(1);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                userViewHolder.rating.setText(product.getRating());
                userViewHolder.catergory.setText("Season- "+webPath);
            }

            else {
                userViewHolder.rating.setVisibility(View.VISIBLE);
                //set movie genre in userViewHolder.catergory
                if (product.getCatergory().equalsIgnoreCase("Fantacy")) {
                    userViewHolder.catergory.setText("Fantasy");
                } else if (product.getCatergory().equalsIgnoreCase("webSeries")) {
                    // A path of "Complete" in any case is shown exactly as stored. Any other path
                    // gets the same first-character-dropped season text as in season mode.
                    if (product.getPath().equalsIgnoreCase("Complete")) {
                        userViewHolder.catergory.setText(product.getPath());
                    } else {
                        String webPath = " ";
                        try {
                            webPath = product.getPath().substring(1);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                        userViewHolder.catergory.setText("Season- " + webPath);
                    }
                }
                else if(moviePartsFlag){
                    userViewHolder.catergory.setText("Part- "+product.getPath());
                }

                else {
                    userViewHolder.catergory.setText(product.getCatergory());
                }
                //set movie rating in userViewHolder.rating

                if (product.getIndustry() != null) {
                    try {
                        if (product.getRating().equalsIgnoreCase("FALSE")) {
                            userViewHolder.rating.setVisibility(View.VISIBLE);
                            userViewHolder.rating.setText(product.getRating());
                        } else {
                            userViewHolder.rating.setVisibility(View.VISIBLE);
                            userViewHolder.rating.setText(product.getRating());
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the drive image through Glide, and on failure falls back to the direct image through
     * Picasso.
     */
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder userViewHolder) {
        try{
            // A recycled card may still have a Picasso fallback load pending from its previous
            // item. Cancelling it stops that load from landing on top of this item's image.
            Picasso.get().cancelRequest(userViewHolder.imageView);
            Glide.with(activity)
                    .load(product.getDriveImageUrlVertical())
                    .apply(new RequestOptions().placeholder(R.drawable.bannerimage))
                    .listener(new RequestListener<Drawable>() {
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // show its own error image. Picasso then loads the direct vertical image,
                        // resized to 200x200 px, with the banner as placeholder and error image.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            Picasso.get()
                                    .load(product.getImageUrlVertical())
                                    .error(R.drawable.bannerimage)
                                    .resize(200,200)
                                    .placeholder(R.drawable.bannerimage)
                                    .into(userViewHolder.imageView);
                            return true;
                        }

                        // Returning false lets Glide put the loaded drawable into the view as
                        // usual.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(userViewHolder.imageView);
        }
        catch (IllegalArgumentException | NullPointerException ex){
            ex.printStackTrace();
        }

    }

    /**
     * Loads only the direct vertical image through Glide; a failure shows the banner drawable,
     * with no second source tried.
     */
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder userViewHolder) {
        try{
            // Cancels any Picasso fallback still pending on this recycled view from an earlier
            // drive-image bind.
            Picasso.get().cancelRequest(userViewHolder.imageView);
            Glide.with(activity)
                    .load(product.getImageUrlVertical())
                    .apply(new RequestOptions().error(R.drawable.bannerimage).placeholder(R.drawable.bannerimage))
                    .into(userViewHolder.imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return productList == null ? 0 : productList.size();
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private final RoundRectCornerImageView imageView;
        private final TextView movieName,catergory,rating;
        private final LinearLayout bottomLayout,innerLayout;

        /**
         * ctx receives the launched detail activities, while the outer activity supplies the
         * window manager used for sizing.
         */
        RecyclerViewHolder(View itemView, final Activity ctx, List<JustAddedMessages> productList, int backFlag, boolean webSeasonFlag, boolean moviePartsFlag) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            // Makes the image view take taps itself, so its own listener below handles touches on
            // the poster.
            imageView.setClickable(true);
            movieName = itemView.findViewById(R.id.movieName);
            catergory = itemView.findViewById(R.id.movieCatergory);
            rating = itemView.findViewById(R.id.rating);
            LinearLayout imageClick = itemView.findViewById(R.id.imageClick);
            LinearLayout rootLayout = itemView.findViewById(R.id.rootLayout);
            bottomLayout = itemView.findViewById(R.id.bottomLayout);
            innerLayout = itemView.findViewById(R.id.innerLayout);

            WindowManager wm = activity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();
            // Converts the screen width to dp and takes a third. For 1080 px at density 3.0, this
            // gives 360 dp, then 120 dp. Integer division drops any remainder.
            width = pxToDp(width)/3;

            if(webSeasonFlag) {
                // Continuing the example, season mode gives 100 dp and the default gives 105 dp,
                // which dpToPx turns back into 300 px and 315 px.
                width = width - 20;
            }
            else{
                width = width - 15;
            }

            if(moviePartsFlag){
                // At density 3.0, the card height is 630 px here and 600 px in the else branch.
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(width),dpToPx(210)));
            }
            else{
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(width),dpToPx(200)));
            }

            imageClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position past the end is clamped to the size, and the check below then
                    // rejects it along with -1, which getAdapterPosition returns for a holder no
                    // longer in the adapter. With five items, position 7 becomes 5 and nothing
                    // opens.
                    int size = getAdapterPosition()>productList.size()?productList.size():getAdapterPosition();
                    if(size >= 0 && size < productList.size()) {
                        try {

                            JustAddedMessages product = productList.get(size);

                            if(product==null){
                                return;
                            }

                            else{
                                try {
                                    // Matches "webSeries" in any case. A null industry, latest or
                                    // other value that gets dereferenced throws
                                    // NullPointerException, which is caught below, so the tap does
                                    // nothing.
                                    if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                        Intent intent = new Intent(ctx, WebDetailActivity.class);
                                        // For this target, "url" carries the horizontal poster;
                                        // the DetailActivity branch puts the video URL under the
                                        // same key.
                                        intent.putExtra("url", product.getImageUrlHorizontal());
                                        intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                                        intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                                        intent.putExtra("key", product.getKey());
                                        // A latest value of "FALSE" in any case opens episode "1";
                                        // otherwise the latest value is passed as the episode
                                        // number.
                                        if(product.getLatest().equalsIgnoreCase("FALSE")){
                                            intent.putExtra("episodeNo","1");
                                        }
                                        else {
                                            intent.putExtra("episodeNo",product.getLatest());
                                        }
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("videoUrl", product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("flag", "1");
                                        intent.putExtra("fullName", product.getMovieName());
                                        intent.putExtra("season", product.getPath());
                                        // The web detail screen always gets these two fixed
                                        // values, whatever backFlag this adapter holds.
                                        intent.putExtra("recentBackFlag",2);
                                        // If the target activity is already in the task, the
                                        // activities above it are finished and it comes to the
                                        // front instead of a new copy being stacked.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                    else {

                                        // Every other industry, including any that differs from
                                        // "webSeries" only by spelling, opens the movie detail
                                        // screen.
                                        Intent intent = new Intent(ctx, DetailActivity.class);
                                        intent.putExtra("url", product.getVideoUrl());
                                        intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                        intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                        intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                        intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                        intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                        intent.putExtra("movieName", product.getMovieName());
                                        intent.putExtra("imbd", product.getImbd());
                                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                        intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                        intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                        intent.putExtra("Catergory", product.getCatergory());
                                        intent.putExtra("activity", product.getActivity());
                                        intent.putExtra("shareUrl", product.getHtmlFile());
                                        intent.putExtra("rating", product.getRating());
                                        intent.putExtra("Industry",product.getIndustry());
                                        intent.putExtra("latest",product.getLatest());
                                        intent.putExtra("key",product.getKey());
                                        intent.putExtra("path",product.getPath());
                                        intent.putExtra("latestCatergory",product.getLatestCatergory());
                                        // The adapter's backFlag is forwarded only on this path.
                                        intent.putExtra("backFlag",backFlag);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        ctx.startActivity(intent);
                                    }
                                }
                                catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                                    e.printStackTrace();
                                }
                            }
                        }catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Builds the same two intents as the imageClick listener, with the same extras.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the imageClick listener, there is no lower-bound check here. The
                    // position goes straight to get, and IndexOutOfBoundsException is caught
                    // around it.
                    int size = getAdapterPosition()>productList.size()?productList.size():getAdapterPosition();

                    // With position -1 or a clamped position equal to the size, get throws and
                    // product stays null, so the tap is ignored.
                    JustAddedMessages product = null;
                    try {
                        product = productList.get(size);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    if(product!=null){
                        try {
                            if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                Intent intent = new Intent(ctx, WebDetailActivity.class);
                                intent.putExtra("url", product.getImageUrlHorizontal());
                                intent.putExtra("DriveUrl",product.getDriveImageUrlHorizontal());
                                intent.putExtra("verticalImage", product.getImageUrlVertical());
                                intent.putExtra("driveVerticalImage",product.getDriveImageUrlVertical());
                                intent.putExtra("key", product.getKey());
                                // As above, "FALSE" in any case maps to episode "1", and a null
                                // latest ends the launch through the caught NullPointerException.
                                if(product.getLatest().equalsIgnoreCase("FALSE")){
                                    intent.putExtra("episodeNo","1");
                                }
                                else{
                                    intent.putExtra("episodeNo",product.getLatest());
                                }
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("videoUrl", product.getVideoUrl());
                                intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                intent.putExtra("flag", "1");
                                intent.putExtra("fullName", product.getMovieName());
                                intent.putExtra("season", product.getPath());
                                intent.putExtra("recentBackFlag",2);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            }

                            else {

                                // The extras match the imageClick version. Only the order of
                                // putExtra calls differs, which does not change the intent.
                                Intent intent = new Intent(ctx, DetailActivity.class);
                                intent.putExtra("url", product.getVideoUrl());
                                intent.putExtra("urlSecond",product.getVideoUrlSecond());
                                intent.putExtra("downloadUrlFirst",product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond",product.getDownloadUrlSecond());
                                intent.putExtra("directLinkFirst",product.getDirectLinkFirst());
                                intent.putExtra("directLinkSecond",product.getDirectLinkSecond());
                                intent.putExtra("movieName", product.getMovieName());
                                intent.putExtra("imbd", product.getImbd());
                                intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster",product.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster",product.getDriveImageUrlVertical());
                                intent.putExtra("Catergory", product.getCatergory());
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("shareUrl", product.getHtmlFile());
                                intent.putExtra("rating", product.getRating());
                                intent.putExtra("latest",product.getLatest());
                                intent.putExtra("latestCatergory",product.getLatestCatergory());
                                intent.putExtra("Industry",product.getIndustry());
                                intent.putExtra("key",product.getKey());
                                intent.putExtra("path",product.getPath());
                                intent.putExtra("backFlag",backFlag);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ctx.startActivity(intent);
                            }
                        }
                        catch (NullPointerException | ArrayIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Uses the system display density and truncates, so 105 dp at density 2.75 gives 288.75,
         * stored as 288 px.
         */
        private int dpToPx(int dp) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return (int) (dp * density);
        }

        /**
         * Also truncates: 1080 px at density 2.75 gives 392.7, stored as 392 dp, before the
         * division by three.
         */
        private int pxToDp(int px) {
            float density = Resources.getSystem().getDisplayMetrics().density;
            return (int)(px / density);
        }

    }
}
