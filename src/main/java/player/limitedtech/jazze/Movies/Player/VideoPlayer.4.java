package player.limitedtech.jazze.Movies.Player;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Plays one video with ExoPlayer, loads rewarded ads at random points during playback, and reports
 * failed links, views and recent-watch entries to remote stores.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private PlayerView playerView;

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static String url;
    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player_2;
    private long playbackPosition;
    private DefaultTrackSelector.Parameters currentParameters;
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private RewardedVideoAd mRewardedVideoAd;
    private boolean firstTimeCall = true, firstTimeVideoPlayOrNot = true;
    private boolean betweenAdShow = false;
    private Handler handler;
    private Runnable runnable;
    private boolean handerFlag = true;

    private boolean[] checkAdShowArray;
    private String verticalImage, horizontalImage;
    private String Industry, activity, catergory;
    private String latest, latestCatergory, rating, key, episode, movieName;
    private String path, driveHorizontalImage, driveVerticalImage, htmlFile, currentTime;


    private void initializePlayer() {
        firstTimeVideoPlayOrNot = false;
        if (player_2 == null) {
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
            // Buffer between 5 and 10 minutes ahead. Start after 2.5 s buffered, or 5 s after a
            // rebuffer. -1 leaves the byte target unset, and time thresholds win over size.
            LoadControl loadControl = new DefaultLoadControl(allocator, 300000, 600000,
                    2500, 5000, -1, true);
            currentParameters = trackSelector.getParameters();
            // Caps video at SD, prefers Hindi audio and English subtitles.
            DefaultTrackSelector.ParametersBuilder builder =
                    currentParameters
                            .buildUpon()
                            .setMaxVideoSizeSd()
                            .setPreferredAudioLanguage("hi")
                            .setPreferredTextLanguage("en");
            trackSelector.setParameters(builder.build());
            // Extension decoders are used when bundled, behind the built-in ones.
            RenderersFactory renderersFactory = new DefaultRenderersFactory(this, null,
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

            player_2 = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl);
            MediaSource mediaSource = getMediaSource(getIntent().getIntExtra("video_type", 101));
            if (mediaSource != null) {
                // "0" means no saved resume point, so this seeks to the in-memory playbackPosition
                // (0 on first start).
                if (currentTime.equalsIgnoreCase("0")) {
                    long dr = player_2.getDuration();
                    // resetPosition true, resetState false. The seek below then sets the start
                    // point.
                    player_2.prepare(mediaSource, true, false);
                    player_2.addListener(new PlayerEventListener());

                    playerView.setPlayer(player_2);
                    playerView.setHorizontalFadingEdgeEnabled(true);
                    playerView.setHorizontalScrollBarEnabled(true);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    player_2.seekTo(playbackPosition);
                    player_2.setPlayWhenReady(true);
                } else {
                    // Throws for a non-numeric value. A value of zero or less prepares nothing and
                    // leaves the view without a player.
                    long savedTime = Long.parseLong(currentTime);
                    if (savedTime > 0) {
                        long dr = player_2.getDuration();
                        player_2.prepare(mediaSource, true, false);
                        player_2.addListener(new PlayerEventListener());

                        playerView.setPlayer(player_2);
                        playerView.setHorizontalFadingEdgeEnabled(true);
                        playerView.setHorizontalScrollBarEnabled(true);
                        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        player_2.seekTo(savedTime);
                        player_2.setPlayWhenReady(true);
                    }
                }
            } else {
                Toast.makeText(this, "Something Wrong please try again Later", Toast.LENGTH_LONG).show();
            }
        } else {
            // Reuse path after releasePlayer: return to the remembered position, paused.
            player_2.seekTo(playbackPosition);
            player_2.setPlayWhenReady(false);
        }
    }

    /**
     * Keeps the player instance. It only pauses and remembers the position, so initializePlayer
     * takes its reuse branch next time.
     */
    private void releasePlayer() {
        if (player_2 != null) {
            playbackPosition = player_2.getCurrentPosition();
            player_2.setPlayWhenReady(false);

        }
    }

    private void ShareBoxShowRandomNumberFunction() {

        SharedPreferences sp = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        int rNumber = sp.getInt("rNumber", 0);
        int rCount = sp.getInt("howManyTimePlayVideoCount", 0);
        // 0 means no threshold stored yet. Once the play count reaches the threshold, a new one is
        // drawn, the count restarts and shareApkBox is cleared.
        if (rNumber == 0) {
            Random rand = new Random();
            // nextInt(6) + 5 gives 5 to 10 inclusive.
            int r = rand.nextInt((10 - 5) + 1) + 5;
            editor.putInt("rNumber", r);
            editor.apply();
        } else if (rCount >= rNumber) {
            Random rand = new Random();
            int r = rand.nextInt((10 - 5) + 1) + 5;
            editor.putInt("rNumber", r);
            editor.putInt("howManyTimePlayVideoCount", 0);
            editor.putBoolean("shareApkBox", false);
            editor.apply();
        }
    }

    /**
     * Returns one random time per ad, each inside its own equal slice of the playable span.
     */
    private long[] generateRandomTime(long adShowHowManyTimeInVideo, long totalTime, long offset) {
        long[] timeIntervals = new long[(int) adShowHowManyTimeInVideo];
        // The flags are rebuilt here with the same length that addTimer stores as array_size.
        // showAdFunction indexes them by that size, so this must run before it.
        checkAdShowArray = new boolean[(int) adShowHowManyTimeInVideo];
        // Dividing (total minus offset) into equal slices keeps every point out of the last offset
        // milliseconds. Example: 2,700,000 ms with 2 ads and offset 600,000 gives slices of
        // 1,050,000, so the points fall in 0–1,050,000 and 1,050,000–2,100,000.
        double interval = (float) (totalTime - offset) / adShowHowManyTimeInVideo;

        // one random point inside each equal slice of the playable time
        Random Rand = new Random();
        for (int i = 0; i < adShowHowManyTimeInVideo; i++) {
            timeIntervals[i] = (int) Math.round(i * interval + Rand.nextDouble() * interval);
        }
        return timeIntervals;
    }

    /**
     * Chooses the ad count by length: 1 up to 30 min, 2 up to 60, 3 up to 120, else 4. It then
     * stores the times in preferences.
     */
    private void addTimer(long totalTime) {
        long adShowHowManyTimeInVideo;
        long[] randomTime;

        if (totalTime > 600000 && totalTime <= 1800000) {
            adShowHowManyTimeInVideo = 1;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 120000);
        } else if (totalTime > 1800000 && totalTime <= 3600000) {
            adShowHowManyTimeInVideo = 2;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 600000);
        } else if (totalTime > 3600000 && totalTime <= 7200000) {
            adShowHowManyTimeInVideo = 3;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 720000);
        } else {
            adShowHowManyTimeInVideo = 4;
            randomTime = generateRandomTime(adShowHowManyTimeInVideo, totalTime, 1200000);
        }

        try {
            SharedPreferences prefs = getSharedPreferences("randomTimeSave", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("array_size", randomTime.length);
            for (int i = 0; i < randomTime.length; i++) {
                edit.putLong("randomTime_" + i, randomTime[i]);
            }
            edit.apply();
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    /**
     * Called once per second with the playback position. It loads a rewarded ad for each stored
     * time that has been reached.
     */
    private void showAdFunction(long videoCurrentTime) {

        long[] randomTime;
        try {
            SharedPreferences prefs = getSharedPreferences("randomTimeSave", Context.MODE_PRIVATE);
            // Times come from preferences, while the shown flags live only in memory. A stored
            // size with no matching flag array fails at the index and is caught.
            int size = prefs.getInt("array_size", 0);
            randomTime = new long[size];
            for (int i = 0; i < size; i++) {
                randomTime[i] = prefs.getLong("randomTime_" + i, -1);
                if (randomTime[i] != -1) {
                    if ((videoCurrentTime >= randomTime[i])) {
                        // Each slot fires at most once per flag array. Later ticks past the same
                        // point are skipped.
                        if (!checkAdShowArray[i]) {
                            checkAdShowArray[i] = true;
                            betweenAdShow = true;
                            try {
                                SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                                // An empty id is used when none is stored.
                                String admobId = (shared.getString("admobvideoId", ""));
                                if (mRewardedVideoAd != null) {
                                    mRewardedVideoAd.loadAd(admobId, new AdRequest.Builder().build());
                                }
                            } catch (IllegalArgumentException ie) {
                                ie.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void HandlerStop() {
        // handerFlag is true while no tick loop is running and false while one is.
        handerFlag = true;
        if (handler != null) {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(this.runnable);
            }
        }

    }

    private void HandlerStart() {
        handerFlag = false;
        // A new Handler each call. HandlerStop removes only the runnable held in the field at that
        // time.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                if (player_2 != null) {
                    showAdFunction(player_2.getCurrentPosition());
                }
                // Reschedules itself, so once started it ticks every 1000 ms until HandlerStop
                // removes it.
                handler.postDelayed(runnable, 1000); //for interval...
            }
        };
        handler.postDelayed(runnable, 0); //for initial delay..
    }

    private String Date() {
        Calendar c = Calendar.getInstance();
        // Uses the device's default time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    private void ErrorVideoSaveInDatabase(final String ErrorType) {
        boolean databaseOff = false;
        String path = "false";

        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);

        final Map<String, String> map = new HashMap<>();
        map.put("errorType", ErrorType);
        map.put("code", htmlFile);
        map.put("link", VideoPlayer.url);
        map.put("Name", movieName);
        // Date() is called again for text, so the two timestamps can differ by a second.
        map.put("Date", Date());
        final String text = "ErrorType : " + ErrorType + "\nCode : " + htmlFile +
                "\nLink : " + url + "\nName : " + movieName + "\nDate : " +
                Date() + "\n";

        try {
            path = (shared.getString("recent", "false"));
            // The string "false" is the sentinel for no database configured.
            if (path != null && path.equalsIgnoreCase("false")) {
                databaseOff = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            databaseOff = true;
        }

        if (!databaseOff) {
            if (!path.equalsIgnoreCase("false")) {
                Firebase reference = new Firebase(path + "videoErrorLink");
                reference.keepSynced(true);
                final String finalPath = path;
                // The listener stays attached, so onDataChange runs again on every later change
                // under videoErrorLink.
                reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        try {
                            boolean newLink = true;

                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                String htmlCodeName = dataSnapshot.child("code").getValue().toString();
                                // A code already listed (compared case-insensitively) stops the
                                // write, so no second entry and no mail.
                                if (htmlFile.equalsIgnoreCase(htmlCodeName)) {
                                    newLink = false;
                                    break;
                                }
                            }
                            if (newLink) {
                                StringBuilder stringBuilder = new StringBuilder(finalPath);
                                // The stored base ends in a separator, which is needed for the
                                // path + "videoErrorLink" form above. It is cut off here before
                                // being used as the database URL.
                                stringBuilder.deleteCharAt(finalPath.length() - 1);

                                DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                                String key = databaseReference.push().getKey();
                                if (key != null) {
                                    databaseReference.child("videoErrorLink").child(key).setValue(map).
                                            addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // Mail goes out only after the database write
                                                    // succeeds.
                                                    sendMail(text);
                                                }
                                            }).
                                            addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {

                                                }
                                            });
                                }
                            }
                        } catch (NullPointerException np) {
                            np.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }
    }

    private void ErrorVideoSaveInOwnDatabase(final String ErrorType) {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        final String path = (shared.getString("urlPath", "false"));

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String s = params[0];
                    BufferedReader bufferedReader;
                    // Runs only with the matching task name and a configured urlPath. Otherwise it
                    // returns null without a request.
                    if (path != null && s.equals("ErrorVideo") && !path.equalsIgnoreCase("false")) {
                        String link = path + "PhpFile/ErrorVideoSave.php";

                        try {
                            HttpURLConnection con = (HttpURLConnection)
                                    (new URL(link).openConnection());
                            con.setRequestMethod("POST");
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            con.setReadTimeout(5000);
                            con.setConnectTimeout(5000);

                            OutputStream os = con.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // A null htmlFile, url or movieName throws here. The report is then
                            // dropped by the catch below.
                            String data = URLEncoder.encode("Code", "UTF-8") + "=" +
                                    URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                    URLEncoder.encode("ErrorType", "UTF-8") + "=" +
                                    URLEncoder.encode(ErrorType, "UTF-8") + "&" +
                                    URLEncoder.encode("Link", "UTF-8") + "=" +
                                    URLEncoder.encode(VideoPlayer.url, "UTF-8") + "&" +
                                    URLEncoder.encode("Name", "UTF-8") + "=" +
                                    URLEncoder.encode(movieName, "UTF-8") + "&" +
                                    URLEncoder.encode("Date", "UTF-8") + "=" +
                                    URLEncoder.encode(Date(), "UTF-8");
                            writer.write(data);

                            writer.flush();
                            writer.close();
                            os.close();
                            // The response is read but not used. onPostExecute ignores it.
                            InputStream inputStream = con.getInputStream();
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder result = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            con.disconnect();
                            return result.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String jsonString) {

                }
            }
            loginUser store = new loginUser();
            store.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ErrorVideo");
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    private void VideoViewCount() {
        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        final String path = (shared.getString("urlPath", "false"));

        try {
            class loginUser extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    String s = params[0];
                    BufferedReader bufferedReader;
                    if (path != null && s.equals("VideoViewCount") && !path.equalsIgnoreCase("false")) {
                        String link = path + "PhpFile/movieViewCount.php";

                        try {
                            HttpURLConnection con = (HttpURLConnection)
                                    (new URL(link).openConnection());
                            con.setRequestMethod("POST");
                            con.setDoOutput(true);
                            con.setDoInput(true);
                            con.setReadTimeout(5000);
                            con.setConnectTimeout(5000);

                            OutputStream os = con.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                            // Form-encoded body with only the code and name.
                            String data = URLEncoder.encode("Code", "UTF-8") + "=" +
                                    URLEncoder.encode(htmlFile, "UTF-8") + "&" +
                                    URLEncoder.encode("Name", "UTF-8") + "=" +
                                    URLEncoder.encode(movieName, "UTF-8");

                            writer.write(data);

                            writer.flush();
                            writer.close();
                            os.close();
                            InputStream inputStream = con.getInputStream();
                            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                            StringBuilder result = new StringBuilder();
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                result.append(line);
                            }
                            bufferedReader.close();
                            inputStream.close();
                            con.disconnect();
                            return result.toString();
                        } catch (IOException | NullPointerException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String jsonString) {
                    // This runs whether or not the request succeeded, including when
                    // doInBackground returned null.
                    firstTimeCall = false;
                }
            }
            loginUser store = new loginUser();
            store.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VideoViewCount");
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }

    private void sendMail(String text) {
        final String user = "sender@mail.example";
        final String host = "smtp.gmail.com";

        class sendemail extends AsyncTask<String, Integer, Integer> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                Properties props = new Properties();
                props.put("mail.smtp.host", host);
                props.put("mail.smtp.socketFactory.port", "465");
                // SMTP over SSL on port 465 through the socket factory, not STARTTLS.
                props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                props.put("mail.smtp.auth", "true");
                props.put("mail.smtp.port", "465");

                // getDefaultInstance returns the process-wide shared session, so the properties
                // and authenticator of the first call are the ones kept.
                Session session = Session.getDefaultInstance(props,
                        new javax.mail.Authenticator() {
                            protected PasswordAuthentication getPasswordAuthentication() {
                                return new PasswordAuthentication("mailer@mail.example",
                                        "YOUR_SMTP_PASSWORD");
                            }
                        });
                try {
                    Message message = new MimeMessage(session);
                    message.setFrom(new InternetAddress(user));
                    message.setRecipients(Message.RecipientType.TO, InternetAddress.parse("reports@mail.example"));
                    message.setSubject("Video Error Link");
                    message.setText(text);

                    try {
                        Transport.send(message);
                    } catch (AuthenticationFailedException e) {
                        e.printStackTrace();
                    }
                } catch (MessagingException e) {
                    // Only authentication failures are swallowed. Any other MessagingException
                    // escapes doInBackground as a RuntimeException.
                    throw new RuntimeException(e);
                }

                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
            }
        }

        sendemail sendemail = new sendemail();
        sendemail.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void recentListAdd() {

        // "FALSE" is the sentinel for an unset category. Unset categories become webSeries, and a
        // short movie industry overrides the category.
        if (catergory.equalsIgnoreCase("FALSE") && catergory.equalsIgnoreCase("FALSE")) {
            catergory = "webSeries";
        } else if (catergory.equalsIgnoreCase("FALSE") && Industry.equalsIgnoreCase("webSeries")) {
            catergory = "webSeries";
        } else if (Industry.equalsIgnoreCase("short movie")) {
            catergory = "short movie";
        }

        // An unset latest falls back to the episode value.
        if (latest.equalsIgnoreCase("FALSE")) {
            latest = episode;
        }
        boolean databaseOff = false;

        SharedPreferences shared = getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
        String referNumber = (shared.getString("myRefer", "PRI98036"));
        String currentTime, duration;

        // An unknown position or duration (zero or negative) is stored as "0", which
        // initializePlayer treats as no resume point.
        if (player_2 != null && player_2.getCurrentPosition() > 0) {
            currentTime = String.valueOf(player_2.getCurrentPosition());
        } else {
            currentTime = "0";
        }
        if (player_2 != null && player_2.getDuration() > 0) {
            duration = String.valueOf(player_2.getDuration());
        } else {
            duration = "0";
        }

        Map<String, String> map = new HashMap<>();
        map.put("referNo", referNumber);
        map.put("ImageUrlHorizontal", horizontalImage);
        map.put("ImageUrlVertical", verticalImage);
        map.put("driveImageUrlHorizontal", driveHorizontalImage);
        map.put("driveImageUrlVertical", driveVerticalImage);
        map.put("Industry", Industry);
        map.put("activity", activity);
        map.put("catergory", catergory);
        map.put("htmlFile", htmlFile);
        map.put("keyName", key);
        map.put("latest", latest);
        map.put("latestCatergory", latestCatergory);
        map.put("movieName", movieName);
        // This line reads the field path, since the local path declared below does not exist yet;
        // likewise key at 609 is the field, not the push key made later.
        map.put("path", path);
        map.put("rating", rating);
        map.put("videoUrl", url);
        map.put("currentTime", currentTime);
        map.put("totalTime", duration);

        String path = "false";
        try {
            path = shared.getString("recent", "false");
            if (path != null && path.equalsIgnoreCase("false")) {
                databaseOff = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            databaseOff = true;
        }

        if (!databaseOff) {
            if (!path.equalsIgnoreCase("false")) {
                StringBuilder stringBuilder = new StringBuilder(path);
                // Drops the trailing character of the stored base so it can be passed as a
                // database URL.
                stringBuilder.deleteCharAt(path.length() - 1);

                DatabaseReference databaseReference = FirebaseDatabase.getInstance(stringBuilder.toString()).getReference();
                String key = databaseReference.push().getKey();
                if (key != null && referNumber != null){
                    // Stored under lopsRecentWatch/referNo/pushKey. Push keys sort by creation
                    // time.
                    databaseReference.child("lopsRecentWatch").child(referNumber).child(key).setValue(map).
                            addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {

                                }
                            }).
                            addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {

                                }
                            });
                }
            }
        }
    }

}
