/*
 * Reads the item's title, poster and links from the intent extras, then shows one download button
 * per usable link, or a no-link text when neither link is usable. Each button passes its link to
 * startDownload, which builds a file name from the title and the URL's extension and starts
 * DownloadSongService. The network checker follows the lifecycle: checkInternet runs in onStart,
 * cancelDailogBox in onPause and ondestory in onStop.
 */
package player.limitedtech.jazze.Movies.Download;

import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import player.limitedtech.jazze.Lib.DownloadSongService;
import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;

/**
 * Offers the item's download links (server 1 and 2) and hands the picked one to
 * DownloadSongService, which saves it under DownloadManager/.
 */
public class InnerDownloadActivity extends AppCompatActivity {

    private final NetworkError internetCheck = new NetworkError();
    /**
     * Kept as fields because the click listeners read them after onCreate returns. The empty
     * defaults count as unusable when the extras are missing.
     */
    private String movieName = "", firstLink = "", secondLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_download);

        // Locals needed only while onCreate sets up the screen.
        String poster = "", videoUrl = "", videoUrlSecond = "", activity = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            movieName = extras.getString("movieName", "");
            poster = extras.getString("imageVericalPoster", "");
            videoUrl = extras.getString("videoUrl", "");
            videoUrlSecond = extras.getString("videoUrlSecond", "");
            activity = extras.getString("activity", "");
            firstLink = extras.getString("downloadUrlFirst", "");
            secondLink = extras.getString("downloadUrlSecond", "");
        }
        // Without its own download link, a direct-play item ("1", played by VideoPlayer) offers
        // its play link, which is a plain file too.
        if (!usable(firstLink) && activity.equals("1")) firstLink = videoUrl;
        // The same fallback for the second server, so each button keeps its own link.
        if (!usable(secondLink) && activity.equals("1")) secondLink = videoUrlSecond;

        RelativeLayout backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.movieName)).setText(movieName);
        ImageView posterImage = findViewById(R.id.imageView);
        // An exception thrown while starting the load is printed, and the rest of the screen still
        // gets set up.
        try {
            Glide.with(this).load(poster).apply(new RequestOptions()).into(posterImage);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }

        Button firstButton = findViewById(R.id.downloadFirst);
        Button secondButton = findViewById(R.id.downloadSecond);
        firstButton.setVisibility(usable(firstLink) ? View.VISIBLE : View.GONE);
        secondButton.setVisibility(usable(secondLink) ? View.VISIBLE : View.GONE);
        // Shown only when both links fail usable.
        findViewById(R.id.noLinkText).setVisibility(usable(firstLink) || usable(secondLink) ? View.GONE : View.VISIBLE);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload(firstLink);
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload(secondLink);
            }
        });
    }

    /**
     * Null, empty and "false" in any letter case all count as no link. For example, "False"
     * returns false.
     */
    private static boolean usable(String link) {
        return link != null && !link.equals("") && !link.equalsIgnoreCase("FALSE");
    }

    private void startDownload(String url) {
        // The extension comes from the URL's last path segment, so ".../film.mkv" gives "mkv".
        // When none is found, "mp4" is used.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null || extension.equals("")) extension = "mp4";
        // Drops every character other than letters, digits, space, dot, underscore and hyphen,
        // then trims: "Movie: Part 2!" becomes "Movie Part 2". A title with nothing left becomes
        // "video".
        String name = movieName.replaceAll("[^A-Za-z0-9 ._-]", "").trim();
        if (name.equals("")) name = "video";
        // Saves into the DownloadManager folder under the built name, for example "Movie Part
        // 2.mkv". The toast only reports that the service was asked to start.
        startService(DownloadSongService.getDownloadService(this, url, "DownloadManager" + "/", name + "." + extension));
        Toast.makeText(this, "Downloading start, see it in the Download Manager", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        // Called before super.onStop.
        internetCheck.ondestory(this);
        super.onStop();
    }
}
