package player.limitedtech.jazze;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import player.limitedtech.jazze.Movies.Movie.Home.DetailActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;

/**
 * Shows a slider poster built from the first entry of the slider list and opens the matching
 * detail screen when the poster is tapped. The entry comes first from the local cache, then from
 * the realtime database.
 */
public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {
    private ImageView poster;
    private Firebase ref;

    /**
     * Renders in two passes. The cached list under "sliderNavigationList" fills the poster at
     * once, then a database listener rebuilds the list, rewrites the cache and renders again.
     */
    private void getNavigationSliderPosterURL(){
        List<JustAddedMessages> list = new ArrayList<>();
        try{
            // Mode 0 is MODE_PRIVATE. The same file and key are written at 213, so the names must
            // stay identical in both places.
            SharedPreferences preferences = getSharedPreferences("JazzeAllValues",0);
            Gson gson = new Gson();
            String json = preferences.getString("sliderNavigationList",null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            if (json!=null){
                try {
                    // A parse failure leaves the empty list in place. A corrupt cache then shows
                    // nothing until the database listener refreshes it.
                    list = gson.fromJson(json, type);
                }catch(NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        }catch (NullPointerException | IncompatibleClassChangeError ex){
            ex.printStackTrace();
        }
        // Gson returns null rather than throwing for an empty JSON string, so this keeps
        // list.size() below from failing.
        if (list==null){
            list = new ArrayList<>();
        }
        // Only index 0 is ever displayed. With an empty list no image is loaded and no click
        // listener is set.
        if (list.size() > 0) {
            JustAddedMessages singleList = list.get(0);
            if (singleList.getImageUrlHorizontal() != null) {
                try {
                    // The drive URL is tried first, with the banner placeholder shown until Glide
                    // finishes.
                    Glide.with(this).load(singleList.getDriveImageUrlHorizontal())
                            .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        Picasso.get().load(singleList.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image)
                                                .resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image)
                                                .into(poster);
                                    }catch (IllegalArgumentException | NullPointerException ex){
                                        ex.printStackTrace();
                                    }
                                    // Returning true marks the failure as handled, so Glide does
                                    // not apply its own failure handling to the poster and the
                                    // view is left to Picasso.
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide set the loaded drawable on the
                                    // poster as usual.
                                    return false;
                                }
                            }).into(poster);
                } catch (IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // Copied into locals because the anonymous listener can only capture effectively final
            // variables. The values are fixed when the poster is rendered, so newer data needs a
            // new listener, which 273 installs.
            String finalIndustry = singleList.getIndustry();
            String finalHorizontalImage = singleList.getImageUrlHorizontal();
            String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
            String finalKey = singleList.getKey();
            String finalPath = singleList.getPath();
            String finalMovieUrl = singleList.getVideoUrl();
            String finalMovieUrlSecond = singleList.getVideoUrlSecond();
            String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
            String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
            String finalDirectUrlFirst = singleList.getDirectLinkFirst();
            String finalDirectUrlSecond = singleList.getDirectLinkSecond();
            String finalActivity = singleList.getActivity();
            String finalMovieName = singleList.getMovieName();
            String finalImbd = singleList.getImbd();
            String finalVerticalImage = singleList.getImageUrlVertical();
            String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
            String finalCatergory = singleList.getCatergory();
            String finalHtmlFile = singleList.getHtmlFile();
            String finalRating = singleList.getRating();
            String finalEpisode = singleList.getLatest();
            String finalLatestCatergory = singleList.getLatestCatergory();
            // setOnClickListener replaces any earlier listener. A tap does nothing when the
            // industry is null.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        if (finalIndustry!=null){
                            // Matched case-insensitively. Any other value, including an empty
                            // string, opens DetailActivity.
                            if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                Intent in = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                // In this branch "url" carries the horizontal image, while in the
                                // DetailActivity branch it carries the video URL. Each receiver
                                // reads by key, so keep the key names per target screen.
                                in.putExtra("url", finalHorizontalImage);
                                in.putExtra("DriveUrl", finalDriveHorizontalImage);
                                in.putExtra("verticalImage", finalVerticalImage);
                                in.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                in.putExtra("key", finalKey);
                                in.putExtra("episodeNo", finalEpisode);
                                in.putExtra("flag", "1");
                                in.putExtra("season", finalPath);
                                in.putExtra("videoUrl", finalMovieUrl);
                                in.putExtra("urlSecond", finalMovieUrlSecond);
                                in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                in.putExtra("activity", finalActivity);
                                in.putExtra("fullName", finalMovieName);
                                // This is an int extra, unlike the string extras around it, so the
                                // receiver has to read it as an int.
                                in.putExtra("recentBackFlag",3);
                                startActivity(in);
                                // The web series path closes this screen. The detail path leaves
                                // it on the back stack.
                                finish();
                            } else {
                                Intent in = new Intent(PlayerActivity.this, DetailActivity.class);
                                in.putExtra("url", finalMovieUrl);
                                in.putExtra("urlSecond", finalMovieUrlSecond);
                                in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                in.putExtra("movieName", finalMovieName);
                                in.putExtra("imbd", finalImbd);
                                in.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                in.putExtra("imageVericalPoster", finalVerticalImage);
                                in.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                in.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                in.putExtra("Catergory", finalCatergory);
                                in.putExtra("activity", finalActivity);
                                in.putExtra("shareUrl", finalHtmlFile);
                                in.putExtra("rating", finalRating);
                                in.putExtra("Industry", finalIndustry);
                                in.putExtra("latest", finalEpisode);
                                in.putExtra("key", finalKey);
                                in.putExtra("path", finalPath);
                                in.putExtra("latestCatergory", finalLatestCatergory);
                                startActivity(in);
                            }
                        }
                    }catch (NullPointerException ex){
                        ex.printStackTrace();
                    }

                }
            });
        }
        // "false" means no database location is stored, and the remote refresh is skipped
        // entirely.
        String movie = "false";
        try{
            movie  = getSharedPreferences("JazzeAllValues", 0).getString("movie","false");
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        if (movie!=null) {
            if (!movie.equalsIgnoreCase("false")) {
                // The stored value is used as a plain prefix with no separator added. It must
                // already end with "/" for "sliderPoster" to name a child node.
                ref = new Firebase(movie + "sliderPoster");
                // Keeps a local copy of this node, so the listener can fire from local data
                // without a connection.
                ref.keepSynced(true);
                // Fires once with the current value and again on every change. Each call rebuilds
                // the list from scratch.
                ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot1) {
                        List<JustAddedMessages> list = new ArrayList<>();
                        // An absent field makes getValue() return null, so toString() throws. That
                        // entry is then skipped whole, and the first complete child becomes index
                        // 0.
                        for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {
                            try {
                                String activity = snapshot.child("activity").getValue().toString();
                                // Node keys are case-sensitive and use mixed casing
                                // ("ImageUrlHorizontal", "Industry"). They must match the stored
                                // node exactly.
                                String imageUrlHorizontal = snapshot.child("ImageUrlHorizontal").getValue().toString();
                                String imageUrlVertical = snapshot.child("ImageUrlVertical").getValue().toString();
                                String videoUrl = snapshot.child("videoUrl").getValue().toString();
                                String videoUrlSecond = snapshot.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne = snapshot.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond = snapshot.child("downloadUrlSecond").getValue().toString();
                                String directOne = snapshot.child("directOne").getValue().toString();
                                String directSecond = snapshot.child("directSecond").getValue().toString();
                                String movieName = snapshot.child("movieName").getValue().toString();
                                String imbd = snapshot.child("imbd").getValue().toString();
                                String catergory = snapshot.child("catergory").getValue().toString();
                                String rating = snapshot.child("rating").getValue().toString();
                                String htmlFile = snapshot.child("htmlFile").getValue().toString();
                                String industry = snapshot.child("Industry").getValue().toString();
                                String latest = snapshot.child("latest").getValue().toString();
                                String latestCatergory = snapshot.child("latestCatergory").getValue().toString();
                                String keyName = snapshot.child("keyName").getValue().toString();
                                String pathName = snapshot.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = snapshot.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = snapshot.child("driveImageUrlVertical").getValue().toString();
                                // The argument order must match the JustAddedMessages constructor.
                                // For example, keyName and pathName come back as getKey() and
                                // getPath(), and downloadUrlOne comes back as
                                // getDownloadUrlFirst().
                                list.add(new JustAddedMessages(activity, imageUrlHorizontal, imageUrlVertical,
                                        videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond, directOne,
                                        directSecond, movieName, imbd, catergory, rating, htmlFile, industry,
                                        latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal,
                                        driveImageUrlVertical));
                            } catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // The cache is written before the empty check. An empty snapshot
                            // therefore stores "[]", and the next cached pass at 58 shows nothing.
                            SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", 0).edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(list);
                            editor.putString("sliderNavigationList", json);
                            editor.apply();
                        } catch (OutOfMemoryError | NullPointerException | NoSuchMethodError r) {
                            r.printStackTrace();
                        }
                        // Nothing to show when the slider node has no usable entries
                        if (list.isEmpty()) {
                            return;
                        }
                        // Same rendering as the cached pass, so a fresh snapshot replaces both the
                        // cached image and the click target.
                        JustAddedMessages singleList = list.get(0);
                        if (singleList.getImageUrlHorizontal() != null) {
                            try {
                                Glide.with(PlayerActivity.this).load(singleList.getDriveImageUrlHorizontal())
                                        .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image))
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                try {
                                                    Picasso.get().load(singleList.getImageUrlHorizontal()).error(R.drawable.banner_hoirzontal_image)
                                                            .resize(400, 400).placeholder(R.drawable.banner_hoirzontal_image)
                                                            .into(poster);
                                                }catch (IllegalArgumentException | NullPointerException ex){
                                                    ex.printStackTrace();
                                                }
                                                return true;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(poster);
                            } catch (IllegalArgumentException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        String finalIndustry = singleList.getIndustry();
                        String finalHorizontalImage = singleList.getImageUrlHorizontal();
                        String finalDriveHorizontalImage = singleList.getDriveImageUrlHorizontal();
                        String finalKey = singleList.getKey();
                        String finalPath = singleList.getPath();
                        String finalMovieUrl = singleList.getVideoUrl();
                        String finalMovieUrlSecond = singleList.getVideoUrlSecond();
                        String finaldownloadUrlFirst = singleList.getDownloadUrlFirst();
                        String finaldownloadUrlSecond = singleList.getDownloadUrlSecond();
                        String finalDirectUrlFirst = singleList.getDirectLinkFirst();
                        String finalDirectUrlSecond = singleList.getDirectLinkSecond();
                        String finalActivity = singleList.getActivity();
                        String finalMovieName = singleList.getMovieName();
                        String finalImbd = singleList.getImbd();
                        String finalVerticalImage = singleList.getImageUrlVertical();
                        String finalDriveVerticalImage = singleList.getDriveImageUrlVertical();
                        String finalCatergory = singleList.getCatergory();
                        String finalHtmlFile = singleList.getHtmlFile();
                        String finalRating = singleList.getRating();
                        String finalEpisode = singleList.getLatest();
                        String finalLatestCatergory = singleList.getLatestCatergory();
                        poster.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    if (finalIndustry!=null){
                                        if (finalIndustry.equalsIgnoreCase("webSeries")) {
                                            Intent in = new Intent(PlayerActivity.this, WebDetailActivity.class);
                                            in.putExtra("url", finalHorizontalImage);
                                            in.putExtra("DriveUrl", finalDriveHorizontalImage);
                                            in.putExtra("verticalImage", finalVerticalImage);
                                            in.putExtra("driveVerticalImage", finalDriveVerticalImage);
                                            in.putExtra("key", finalKey);
                                            in.putExtra("episodeNo", finalEpisode);
                                            in.putExtra("flag", "1");
                                            in.putExtra("season", finalPath);
                                            in.putExtra("videoUrl", finalMovieUrl);
                                            in.putExtra("urlSecond", finalMovieUrlSecond);
                                            in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                            in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                            in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                            in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                            in.putExtra("activity", finalActivity);
                                            in.putExtra("fullName", finalMovieName);
                                            in.putExtra("recentBackFlag",3);
                                            startActivity(in);
                                            // As at 132, only the web series path closes this
                                            // screen.
                                            finish();
                                        } else {
                                            Intent in = new Intent(PlayerActivity.this, DetailActivity.class);
                                            in.putExtra("url", finalMovieUrl);
                                            in.putExtra("urlSecond", finalMovieUrlSecond);
                                            in.putExtra("downloadUrlFirst", finaldownloadUrlFirst);
                                            in.putExtra("downloadUrlSecond", finaldownloadUrlSecond);
                                            in.putExtra("directLinkFirst", finalDirectUrlFirst);
                                            in.putExtra("directLinkSecond", finalDirectUrlSecond);
                                            in.putExtra("movieName", finalMovieName);
                                            in.putExtra("imbd", finalImbd);
                                            in.putExtra("imageHorizontalPoster", finalHorizontalImage);
                                            in.putExtra("imageVericalPoster", finalVerticalImage);
                                            in.putExtra("driveImageHorizontalPoster", finalDriveHorizontalImage);
                                            in.putExtra("driveImageVerticalPoster", finalDriveVerticalImage);
                                            in.putExtra("Catergory", finalCatergory);
                                            in.putExtra("activity", finalActivity);
                                            in.putExtra("shareUrl", finalHtmlFile);
                                            in.putExtra("rating", finalRating);
                                            in.putExtra("Industry", finalIndustry);
                                            in.putExtra("latest", finalEpisode);
                                            in.putExtra("key", finalKey);
                                            in.putExtra("path", finalPath);
                                            in.putExtra("latestCatergory", finalLatestCatergory);
                                            startActivity(in);
                                        }
                                    }
                                }catch (NullPointerException ex){
                                    ex.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

}
