package player.limitedtech.jazze.Movies.Player;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.List;
import java.util.Objects;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener
{
    private String movieName;
    private String activity;
    private String driveHorizontalImage;
    private String driveVerticalImage;
    private String horizontalImage;
    private String verticalImage;
    private CircularProgressBar progressBar;
    private String path;
    private String key;
    /**
     * url and flag are static, so every instance of this activity shares one value. Each onCreate
     * that has extras overwrites them.
     */
    private static String url;
    private SimpleExoPlayer player_2;
    private PlayerView playerView;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters currentParameters;
    private long playbackPosition;
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private PopupMenu popup;
    private TextView bottomSeasonText;
    private TextView currentDurationText;
    private RelativeLayout tollbarLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout bottomSeasonLayout;
    private SeekBar seekBar;
    private Handler seekBarhandler;
    private Runnable seekBarRunnable;
    private TextView totalDurationText;
    /**
     * A value of 3 means this screen was opened from "Next Movie" and shows recommendations. Any
     * other value, including the default 0, loads the regular suggestion list.
     */
    private static int flag;
    private List<JustAddedMessages> suggestionList;
    private List<JustAddedMessages> allSuggestionList;
    private List<JustAddedMessages> seasonMessage;
    private TextView suggestionText;
    private RelativeLayout suggestionListLayout;
    private TextView seasonText;
    private RelativeLayout seasonLayout;
    private String episode;
    private ProgressBar bar;
    private RelativeLayout layout;
    private CountDownTimer countDownTimer;
    private ImageView rewindImage;
    private TextView forwardText;
    private TextView rewardText;
    private ImageView forwardImage;
    private LinearLayoutManager horizontalManager;
    private LinearLayoutManager bottomHorizontalManager;
    private boolean crossFlag = true;
    private String seasonFullName;
    private RecyclerView RecyclerViewSuggestionList;
    private RecyclerView slidingRecyclerView;
    private boolean bottomSheetClickableFlag = false;
    private RelativeLayout bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    private CoordinatorLayout rootLayout;
    private boolean bottomSheetFlag = true;
    private RelativeLayout bottomSheetBackGroundLayout;
    private boolean pauseFlag = false;
    private RelativeLayout rewind;
    private RelativeLayout forward;
    private ImageView pause;
    private CircularProgressBar playProgressBar;
    private ImageView play;
    private RelativeLayout autoPlayRootLayout;
    private RelativeLayout internetLayout;
    private RelativeLayout autoPlayLayout;
    private boolean showpopupmenuFlag = false;
    private TextView playmovieName;
    private CountDownTimer AutoPlaytimer;
    private boolean internetconnectedFlag = false;
    private TextView internetLayoutText;
    private boolean playbuttoninternetConnectedFlag = false;
    private LinearLayout nextEpisodeLayout;
    private boolean rewardandForwardFlag = false;
    private TextView recommendedText;
    private RelativeLayout centerLayout;
    private TextView showAdText;
    private CountDownTimer firstDownTimer;
    private ProgressDialog progressDialog;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd FirstInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private TextView rewindTenTxt;
    private int forwardCount = 0, rewardCount = 0;
    private int catergoryFlag = 0;
    private boolean visbilityBottomSheetOrNot = false;
    private String catergory;
    private String rating;
    private String Industry;
    private String htmlFile;
    private String latest;
    private String latestCatergory;
    private String trailerLink;
    private String currentTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen is requested before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.hplib_activity_video_player);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // These flags are cleared by the first user interaction, after which the navigation bar
        // returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Without extras every string field stays null. Only path, movieName and trailerLink are
        // null-checked later.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            try {
                url = extras.getString("url", "");
                flag = extras.getInt("flag", 0);
                catergoryFlag = extras.getInt("catergoryFlag", 0);
                movieName = extras.getString("movieName", "");
                key = extras.getString("key", "");
                path = extras.getString("path", "");
                episode = extras.getString("episode", "");
                horizontalImage = extras.getString("imageHorizontalPoster", "");
                verticalImage = extras.getString("imageVericalPoster", "");
                driveHorizontalImage = extras.getString("driveImageHorizontalPoster", "");
                driveVerticalImage = extras.getString("driveImageVerticalPoster", "");
                catergory = extras.getString("Catergory", "");
                activity = extras.getString("activity", "");
                rating = extras.getString("rating", "");
                Industry = extras.getString("Industry", "");
                htmlFile = extras.getString("htmlFile", "");
                // "false" is used as the marker for a missing value. Missing trailer, latest and
                // latestCatergory extras read as "false", and a missing currentTime reads as "0".
                latest=extras.getString("latest","false");
                latestCatergory=extras.getString("latestCatergory","false");
                trailerLink=extras.getString("directLinkSecond","false");
                currentTime=extras.getString("currentTime","0");



            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }


        // Only IllegalStateException is caught here. Any other failure during view setup ends
        // onCreate.
        try {
            seasonText = findViewById(R.id.seasonText);
            bottomSeasonText = findViewById(R.id.bottomSeasonText);

            try {
                // "S1" becomes "Season 1"
                if (!path.equalsIgnoreCase("")) {
                    // Worked example: "S1" becomes "Season1" after inserting at index 1, then
                    // "Season 1" after inserting a space at index 6. "S10" gives "Season 10". Only
                    // the first character is treated as a prefix. An empty path leaves
                    // seasonFullName null, and a null path is caught below.
                    StringBuilder stringBuilder = new StringBuilder(path);
                    stringBuilder.insert(1, "eason");
                    stringBuilder.insert(6, " ");
                    String season = stringBuilder.toString();
                    seasonFullName = season;
                    seasonText.setText(season);
                    bottomSeasonText.setText(season);

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            recommendedText = findViewById(R.id.recommendedTxt);

            suggestionText = findViewById(R.id.suggestionText);
            seasonLayout = findViewById(R.id.seasonLayout);
            bottomSeasonLayout = findViewById(R.id.bottomSeasonLayout);
            bottomSeasonLayout.setVisibility(View.GONE);
            ImageView crossImage = findViewById(R.id.crossImage);
            suggestionListLayout = findViewById(R.id.suggestionListLayout);
            suggestionListLayout.setVisibility(View.GONE);
            showAdText = findViewById(R.id.showAdText);
            showAdText.setVisibility(View.GONE);
            LinearLayout episodeLayout = findViewById(R.id.episodeLayout);
            LinearLayout audioSubtitleLayout = findViewById(R.id.audioandsubtitleLayout);
            internetLayout = findViewById(R.id.internetLayout);
            internetLayoutText = findViewById(R.id.internetLayoutText);
            internetLayout.setVisibility(View.GONE);

            tollbarLayout = findViewById(R.id.toolBarLayout);
            bottomLayout = findViewById(R.id.bottomLayout);
            centerLayout = findViewById(R.id.centerLayout);
            tollbarLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            seekBar = findViewById(R.id.seekBar);
            currentDurationText = findViewById(R.id.currentDuration);
            totalDurationText = findViewById(R.id.totalDuration);
            RelativeLayout backButton = findViewById(R.id.backButton);
            TextView movieNameText = findViewById(R.id.movieName);
            forwardText = findViewById(R.id.forwardText);
            rewardText = findViewById(R.id.rewindText);
            forwardImage = findViewById(R.id.forwardImage);
            rewindImage = findViewById(R.id.rewindImage);
            rootLayout = findViewById(R.id.rootLayout);
            play = findViewById(R.id.play);
            pause = findViewById(R.id.pause);
            forward = findViewById(R.id.forward);
            rewind = findViewById(R.id.rewind);
            nextEpisodeLayout = findViewById(R.id.nextEpisodeButton);
            RelativeLayout trailerLayout = findViewById(R.id.trailerLayout);

            TextView nextEpisodeText = findViewById(R.id.nextEpisodeText);
            autoPlayLayout = findViewById(R.id.autoPlayLayout);
            playProgressBar = findViewById(R.id.play_progress_bar);
            autoPlayRootLayout = findViewById(R.id.autoPlayRootLayout);
            autoPlayRootLayout.setVisibility(View.GONE);
            autoPlayRootLayout.setClickable(false);
            rewindTenTxt = findViewById(R.id.rewindTenTxt);
            rewindTenTxt.setVisibility(View.GONE);
            playmovieName = findViewById(R.id.playmovieName);
            bottomSheetBackGroundLayout = findViewById(R.id.bottomSheetBackGroundLayout);
            bottomSheetBackGroundLayout.setVisibility(View.GONE);
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            // catergoryFlag 0 is treated as a movie everywhere in this class, and 1 as an episode
            // of a series.
            if (catergoryFlag == 0) {

                nextEpisodeText.setText("Next Movie");

            } else {
                nextEpisodeText.setText("Next Episode");
            }


            // The trailer button appears only when directLinkSecond is present and is not "false"
            // in any letter case. trailerLink is null only when the intent had no extras at all.
            if(trailerLink!=null)
            {
                if(!trailerLink.equalsIgnoreCase("FALSE"))
                {
                    trailerLayout.setVisibility(View.VISIBLE);
                }else {
                    trailerLayout.setVisibility(View.GONE);
                }
            }else {
                trailerLayout.setVisibility(View.GONE);
            }
            rewindImage.setVisibility(View.GONE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            play.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.GONE);
            layout = findViewById(R.id.layout);
            layout.setVisibility(View.VISIBLE);
            bar = findViewById(R.id.progressBar);
            bar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white_light), PorterDuff.Mode.MULTIPLY);
            playerView = findViewById(R.id.player_view);
            bottomSheet = findViewById(R.id.bottom_sheet); //bottomSheet is the id of our bottom sheet


            bottomSheet.setVisibility(View.GONE);


            // An empty listener still makes the sheet clickable, so taps on it are consumed
            // instead of reaching the player surface behind it.
            bottomSheet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // BottomSheetBehavior.from() requires the sheet to be a direct child of a
            // CoordinatorLayout.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setDraggable(true);

            // Opening or dragging the sheet stops the controls timer, and only a full collapse
            // restarts it. The season picker is shown only when Industry is "webSeries", ignoring
            // case. Hidden and settling states are ignored.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheetView, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            layout.setVisibility(View.VISIBLE);
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            timerStop();
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            bottomSheetBackGroundLayout.setVisibility(View.VISIBLE);
                            // These two flags are always opposite: bottomSheetFlag is true while
                            // collapsed, and bottomSheetClickableFlag is true while expanded.
                            bottomSheetFlag = false;
                            bottomSheetClickableFlag = true;
                            if (Industry.equalsIgnoreCase("webSeries")) {
                                bottomSeasonLayout.setVisibility(View.VISIBLE);
                            } else {
                                bottomSeasonLayout.setVisibility(View.GONE);
                            }
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheetBackGroundLayout.setVisibility(View.GONE);
                            bottomSheetFlag = true;
                            bottomSheetClickableFlag = false;
                            bottomSeasonLayout.setVisibility(View.GONE);
                            timerStart();

                            break;
                    }
                }


                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }


            });


            slidingRecyclerView = findViewById(R.id.slidingRecyclerView);
            bottomHorizontalManager = new LinearLayoutManager(VideoPlayer.this, LinearLayoutManager.HORIZONTAL, false);
            slidingRecyclerView.setLayoutManager(bottomHorizontalManager);

            RecyclerViewSuggestionList = findViewById(R.id.suggestionList);
            horizontalManager = new LinearLayoutManager(VideoPlayer.this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerViewSuggestionList.setLayoutManager(horizontalManager);

            progressBar = findViewById(R.id.progress_bar);
            progressBar.setProgress(0f);
            progressBar.setMaximum(6f);
            progressBar.setVisibility(View.GONE);

            playProgressBar = findViewById(R.id.play_progress_bar);
            playProgressBar.setProgress(0f);
            playProgressBar.setMaximum(6f);
            playProgressBar.setVisibility(View.GONE);
            // The dialog cannot be dismissed by touching outside it. It stays up until
            // firstDownTimer finishes, 15 seconds after onCreate.
            progressDialog = new ProgressDialog(VideoPlayer.this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please Wait Video Fetching...");
            progressDialog.show();


            // This applies only to movies. If neither preference is "true", including when they
            // are unset (""), the episode and next buttons are hidden. visbilityBottomSheetOrNot
            // then keeps every later path from showing the bottom sheet.
            if (catergoryFlag == 0) {

                SharedPreferences sharedPreferences = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                Objects.requireNonNull(sharedPreferences);
                String suggestionListValue = sharedPreferences.getString("suggestionListShowOrNot", "");
                String playersuggestionListValue = sharedPreferences.getString("playerSugggestionList", "");

                if (suggestionListValue != null) {
                    if (suggestionListValue.equals("true") || playersuggestionListValue.equals("true")) {
                        episodeLayout.setVisibility(View.VISIBLE);
                        nextEpisodeLayout.setVisibility(View.VISIBLE);
                        bottomSheetBehavior.setHideable(true);
                        bottomSheet.setVisibility(View.GONE);
                    } else {
                        visbilityBottomSheetOrNot = true;
                        episodeLayout.setVisibility(View.GONE);
                        nextEpisodeLayout.setVisibility(View.GONE);
                    }
                }
            }


            OnSwipeTouchListener onSwipeTouchListener = new OnSwipeTouchListener(VideoPlayer.this, findViewById(R.id.rootLayout));


            try {
                if (movieName != null) {
                    if (movieName.equalsIgnoreCase("false")) {
                        movieNameText.setText("");
                    } else {
                        // Names longer than 85 characters are cut to their first 80 characters
                        // plus "....". A 90-character name shows as 84 characters, while names of
                        // 81 to 85 characters are shown in full.
                        if (movieName.length() > 85) {

                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < 80; i++) {
                                stringBuilder.append(movieName.charAt(i));
                            }
                            String tempName = stringBuilder.append("....").toString();

                            movieNameText.setText(tempName);
                        } else {
                            movieNameText.setText(movieName);
                        }

                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }


            // Setting a listener makes the overlay clickable again, overriding setClickable(false)
            // above. While it is visible, it absorbs taps meant for the controls under it.
            autoPlayRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            nextEpisodeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {


                    // With a null list the tap does nothing. With an empty list only a toast is
                    // shown.
                    if (allSuggestionList != null) {


                        if (allSuggestionList.size() > 0) {

                            // The current player is released before the next title is launched.
                            // This ensures two players never hold decoders at the same time.
                            if (player_2 != null) {
                                player_2.release();
                                player_2 = null;
                            }

                            if (catergoryFlag == 0) {

                                // These extra keys must match the ones onCreate reads, including
                                // "imageVericalPoster", "Catergory" and "directLinkSecond". flag 3
                                // switches the new screen into recommended mode, while episode and
                                // currentTime are left to their defaults.
                                Intent i = new Intent(VideoPlayer.this, VideoPlayer.class);
                                i.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                                i.putExtra("key", allSuggestionList.get(0).getKey());
                                i.putExtra("path", allSuggestionList.get(0).getPath());
                                i.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                                i.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                                i.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                                i.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                                i.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                                i.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                                i.putExtra("activity", allSuggestionList.get(0).getActivity());
                                i.putExtra("rating", allSuggestionList.get(0).getRating());
                                i.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                                i.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                                i.putExtra("catergoryFlag", 0);
                                i.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                                i.putExtra("flag", 3);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);

                            } else {

                                try {

                                    // the episode number is 1-based, so it indexes the next episode
                                    int number = Integer.parseInt(episode);
                                    Intent intent = new Intent(VideoPlayer.this, VideoPlayer.class);
                                    intent.putExtra("url", allSuggestionList.get(number).getVideoUrl());
                                    intent.putExtra("key", allSuggestionList.get(number).getKey());
                                    intent.putExtra("path", allSuggestionList.get(number).getPath());
                                    intent.putExtra("episode", String.valueOf(number + 1));
                                    intent.putExtra("movieName", allSuggestionList.get(number).getMovieName());
                                    intent.putExtra("imageHorizontalPoster", allSuggestionList.get(number).getImageUrlHorizontal());
                                    intent.putExtra("imageVericalPoster", allSuggestionList.get(number).getImageUrlVertical());
                                    intent.putExtra("driveImageHorizontalPoster", allSuggestionList.get(number).getDriveImageUrlHorizontal());
                                    intent.putExtra("driveImageVerticalPoster", allSuggestionList.get(number).getDriveImageUrlVertical());
                                    intent.putExtra("Catergory", allSuggestionList.get(number).getCatergory());
                                    intent.putExtra("activity", allSuggestionList.get(number).getActivity());
                                    intent.putExtra("rating", allSuggestionList.get(number).getRating());
                                    intent.putExtra("Industry", allSuggestionList.get(number).getIndustry());
                                    intent.putExtra("directLinkSecond", allSuggestionList.get(number).getDirectLinkSecond());
                                    intent.putExtra("catergoryFlag", 1);
                                    intent.putExtra("htmlFile", allSuggestionList.get(number).getHtmlFile());
                                    intent.putExtra("flag", 0);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);

                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {

                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            // Menu item 0 is a non-checkable "Video Quality" header. Each video track group i
            // becomes item id i + 1 in the checkable group 1, labelled with its width followed by
            // "p". Only the first format of each group is read. player_2 must already exist.
            trailerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    PopupMenu popupMenu = new PopupMenu(VideoPlayer.this, view);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {


                            return false;
                        }
                    });

                    Menu menu = popupMenu.getMenu();
                    menu.add(0, 0, 0, "Video Quality");

                    for (int i = 0; i < player_2.getCurrentTrackGroups().length; i++) {
                        Format format = player_2.getCurrentTrackGroups().get(i).getFormat(0);
                        String mime = format.sampleMimeType; // Format of track
                        if (MimeTypes.isVideo(mime)) {
                            menu.add(1, i + 1, i + 1, format.width + "p");
                        }

                    }
                    menu.setGroupCheckable(1, true, true);

                    int id = player_2.getCurrentAdGroupIndex();

                    // Item ids start at 1, so a returned index of -1 or 0 checks nothing.
                    MenuItem checkedItem = menu.findItem(id);
                    if (checkedItem != null) {
                        checkedItem.setChecked(true);
                    }

                    popupMenu.show();

                }
            });


            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();

                }
            });

            // There is one "Season n" entry per seasonMessage element, numbered from 1.
            // seasonMessage must be non-null, because only NumberFormatException is caught here.
            seasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (seasonMessage.size() > 0) {

                            seasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, seasonLayout);
                            int j = 0;
                            for (int i = 0; i < seasonMessage.size(); i++) {

                                j++;
                                popup.getMenu().add("Season " + j);
                            }


                            try {
                                // highlight the season that is playing now
                                String playCurrentSeason = seasonText.getText().toString();
                                // Only the last character of the label is read, and subtracting 48
                                // turns an ASCII digit into its value. "Season 3" gives 3 and
                                // selects menu item 2. This works only for single-digit seasons:
                                // "Season 12" would highlight Season 2.
                                String season = playCurrentSeason.substring(playCurrentSeason.length() - 1);
                                int number = season.charAt(0) - 48;

                                MenuItem item = popup.getMenu().getItem(number - 1);
                                SpannableString s = new SpannableString(item.getTitle());
                                s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(), 0);
                                item.setTitle(s);
                                // show() is inside this try, so if the current season has no
                                // matching item, the menu is not opened on this tap.
                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }


                            showpopupmenuFlag = true;


                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(final MenuItem item) {


                                    String name = item.getTitle().toString();
                                    if (name.equalsIgnoreCase(seasonFullName)) {

                                        // Clicking "Season 2" passes "S2", the same form as the
                                        // path extra. Only the last character is kept, so
                                        // single-digit seasons are assumed. The third argument is
                                        // true only when the picked season is the one being
                                        // played. It is false whenever seasonFullName is null.
                                        String items = "S" + name.charAt(name.length() - 1);

                                        webSeriesSuggestion(items, suggestionList, true);


                                    } else {

                                        String items = "S" + name.charAt(name.length() - 1);
                                        webSeriesSuggestion(items, suggestionList, false);

                                    }

                                    seasonText.setText(name);

                                    return true;
                                }
                            });
                        } else {

                            seasonLayout.setVisibility(View.GONE);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }


                }
            });

            // This is the same picker as seasonLayout, but anchored to the bottom sheet and
            // updating bottomSeasonText.
            bottomSeasonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {


                        if (seasonMessage.size() > 0) {

                            bottomSeasonLayout.setVisibility(View.VISIBLE);
                            popup = new PopupMenu(VideoPlayer.this, bottomSeasonLayout);
                            int j = 0;
                            for (int i = 0; i < seasonMessage.size(); i++) {

                                j++;
                                popup.getMenu().add("Season " + j);
                            }

                            try {
                                String playCurrentSeason = bottomSeasonText.getText().toString();
                                String season = playCurrentSeason.substring(playCurrentSeason.length() - 1);
                                int number = season.charAt(0) - 48;

                                MenuItem item = popup.getMenu().getItem(number - 1);
                                SpannableString s = new SpannableString(item.getTitle());
                                s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(), 0);
                                item.setTitle(s);

                                popup.show();
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }


                            showpopupmenuFlag = true;

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(final MenuItem item) {

                                    String name = item.getTitle().toString();

                                    if (name.equalsIgnoreCase(seasonFullName)) {

                                        String items = "S" + name.charAt(name.length() - 1);

                                        webSeriesSuggestion(items, suggestionList, true);

                                    } else {

                                        String items = "S" + name.charAt(name.length() - 1);
                                        webSeriesSuggestion(items, suggestionList, false);

                                    }

                                    bottomSeasonText.setText(name);

                                    return true;
                                }
                            });
                        } else {
                            bottomSeasonLayout.setVisibility(View.GONE);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });


            // Once playback has reached the end, this tap shows the end state with play disabled.
            // Otherwise it toggles the controls and restarts the timer. player_2 must be non-null.
            suggestionListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (player_2.getCurrentPosition() >= player_2.getDuration()) {
                        layout.setVisibility(View.VISIBLE);

                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        rewind.setVisibility(View.VISIBLE);
                        forward.setVisibility(View.GONE);
                        suggestionListLayout.setVisibility(View.GONE);
                        play.setEnabled(false);
                        timerStop();

                    } else {
                        layoutGoneorVisible();
                        timerStart();
                    }

                }
            });

            // Clearing showpopupmenuFlag makes the next episodes tap open the panel instead of
            // trying to dismiss a popup.
            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showpopupmenuFlag = false;
                    layoutGoneorVisible();

                    timerStart();
                }
            });


            // While a season menu is flagged open, this tap only dismisses it. Otherwise it pauses
            // playback and opens the suggestion panel. For series (catergoryFlag 1) it also resets
            // both season labels and reloads the current season.
            episodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheet.setVisibility(View.GONE);
                    bottomSheetClickableFlag = true;

                    if (showpopupmenuFlag) {

                        showpopupmenuFlag = false;
                        popup.dismiss();

                    } else {

                        try {
                            if (player_2 != null) {
                                player_2.setPlayWhenReady(false);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        suggestionListLayout.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);

                        bottomSheet.setVisibility(View.GONE);
                        bar.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.GONE);
                        forward.setVisibility(View.VISIBLE);
                        rewind.setVisibility(View.VISIBLE);
                        forwardText.setVisibility(View.GONE);
                        rewardText.setVisibility(View.GONE);

                        if (AutoPlaytimer != null) {
                            AutoPlaytimer.cancel();

                        }

                        autoPlayRootLayout.setVisibility(View.GONE);

                        timerStop();

                        if (catergoryFlag == 1) {
                            seasonText.setText(seasonFullName);
                            bottomSeasonText.setText(seasonFullName);
                            webSeriesSuggestion(path, suggestionList, true);

                        }

                    }
                }
            });

            // Playback is paused and every timer stopped before the dialog opens, so the controls
            // do not hide behind it. player_2 must be non-null.
            audioSubtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    player_2.setPlayWhenReady(false);
                    layout.setVisibility(View.GONE);

                    bottomSheet.setVisibility(View.GONE);

                    bar.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    forward.setVisibility(View.VISIBLE);
                    rewind.setVisibility(View.VISIBLE);
                    forwardText.setVisibility(View.GONE);
                    rewardText.setVisibility(View.GONE);
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();

                    }
                    autoPlayRootLayout.setVisibility(View.GONE);
                    timerStop();
                    showCustomDialogBox();
                }
            });


            // When playbuttoninternetConnectedFlag is set and there is a connection, the player is
            // rebuilt from scratch and resumed at playbackPosition. Otherwise this tap only
            // resumes the existing player.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pauseFlag = false;

                    if (playbuttoninternetConnectedFlag) {

                        if (!internetconnectedFlag) {

                            timerStop();
                            playbuttoninternetConnectedFlag = false;
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            bar.setVisibility(View.VISIBLE);
                            play.setVisibility(View.GONE);
                            pause.setVisibility(View.GONE);
                            forward.setVisibility(View.VISIBLE);
                            rewind.setVisibility(View.VISIBLE);
                            forwardText.setVisibility(View.GONE);
                            rewardText.setVisibility(View.GONE);


                            AdaptiveTrackSelection.Factory FACTORY = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
                            trackSelector = new DefaultTrackSelector(FACTORY);

                            // The arguments are: an allocator that trims on reset and uses
                            // 65536-byte (64 KiB) segments; a minimum buffer of 300000 ms (5
                            // minutes); a maximum of 600000 ms (10 minutes); 2500 ms buffered
                            // before playback starts; 5000 ms buffered before resuming after a
                            // rebuffer; -1 for no target byte limit; and true so the time
                            // thresholds win over the size limit.
                            DefaultLoadControl loadControl = new DefaultLoadControl(
                                    new DefaultAllocator(true, 65536),
                                    300000,
                                    600000,
                                    2500, 5000, -1, true);

                            currentParameters = trackSelector.getParameters();

                            // This starts from the selector's current parameters and changes only
                            // these three. Video is capped at standard definition, Hindi ("hin")
                            // audio is preferred, and English text tracks are preferred.
                            DefaultTrackSelector.Parameters mSelectParameter = currentParameters.buildUpon().setMaxVideoSizeSd().setPreferredAudioLanguage("hin").setPreferredTextLanguage("eng").build();
                            trackSelector.setParameters(mSelectParameter);

                            //Creating ExoPlayer

                            player_2 = ExoPlayerFactory.newSimpleInstance(VideoPlayer.this, trackSelector, loadControl);


                            int videoType = getIntent().getIntExtra("video_type", 101);


                            // If getMediaSource returns null, the new player is never prepared or
                            // attached, and the spinner stays up.
                            MediaSource mediaSource = getMediaSource(videoType);
                            if (mediaSource != null) {
                                player_2.getDuration();

                                // prepare() is told to reset the position, so the seek to the
                                // saved playbackPosition must come after it. Moving the seek above
                                // prepare() would restart the video from 0.
                                player_2.prepare(mediaSource, true, false);
                                player_2.addListener(new PlayerEventListener());
                                playerView.setPlayer(player_2);
                                playerView.setHorizontalFadingEdgeEnabled(true);
                                playerView.setHorizontalScrollBarEnabled(true);
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

                                player_2.seekTo(playbackPosition);

                                player_2.setPlayWhenReady(true);
                            }

                        } else {
                            timerStop();
                            Toast.makeText(VideoPlayer.this, "Your Internet is not Connected Please Connect you Internet than Press the Play Button", Toast.LENGTH_LONG).show();
                            play.setVisibility(View.VISIBLE);
                        }
                    } else {

                        if (player_2 != null) {
                            player_2.setPlayWhenReady(true);
                        }

                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }

                        timerStart();


                    }
                }
            });

            // The hide timer is cancelled so the controls stay on screen for as long as playback
            // is paused.
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pauseFlag = true;

                    if (player_2 != null) {
                        player_2.setPlayWhenReady(false);
                    }

                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    if (!visbilityBottomSheetOrNot) {
                        bottomSheet.setVisibility(View.VISIBLE);
                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();

                    }

                }
            });


            forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    rewardandForwardFlag = true;
                    // forwardCount only grows here, so the label adds up across taps: two taps
                    // read "+ 20 seconds".
                    forwardCount = forwardCount + 10;
                    long movingTimer = player_2.getCurrentPosition() + 10000;

                    // The jump is 10000 ms. At 95000 ms of a 100000 ms video the target is 105000,
                    // so no seek happens and the end state is shown instead, with play disabled
                    // until rewind re-enables it. While the duration is still unknown, ExoPlayer
                    // reports a large negative value, so every jump takes this branch.
                    if (movingTimer > player_2.getDuration()) {


                        layout.setVisibility(View.VISIBLE);
                        if (!visbilityBottomSheetOrNot) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        }
                        play.setVisibility(View.VISIBLE);
                        bar.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                        play.setEnabled(false);
                        play.setClickable(false);
                        timerStop();
                    } else {

                        forwardText.setText("+ " + forwardCount + " seconds");
                        player_2.seekTo(movingTimer);


                        forwardText.setVisibility(View.VISIBLE);
                        forwardImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.forward_effect));

                    }

                }
            });


            rewind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This undoes the play.setEnabled(false) from the end-of-video paths, so
                    // rewinding away from the end makes play usable again.
                    play.setEnabled(true);
                    crossFlag = false;
                    if (AutoPlaytimer != null) {
                        AutoPlaytimer.cancel();

                    }
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    rewardandForwardFlag = true;
                    rewardCount = rewardCount + 10;
                    long movingTimer = player_2.getCurrentPosition() - 10000;
                    // Within the first 10 seconds the player jumps to 0, and no label or animation
                    // is shown.
                    if (movingTimer < 0) {
                        player_2.seekTo(0);
                    } else {

                        rewardText.setText("+ " + rewardCount + " seconds");

                        player_2.seekTo(movingTimer);

                        rewardText.setVisibility(View.VISIBLE);
                        rewindImage.startAnimation(AnimationUtils.loadAnimation(VideoPlayer.this, R.anim.rewind_effect));

                    }

                }
            });


            // Progress is in milliseconds, since it is passed straight to seekTo().
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                    currentDurationText.setText(convertTime(i));
                    seekBar.setProgress(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stopping the periodic updater while dragging keeps it from pulling the thumb
                    // back. seekBarhandler must already be set before the first drag.
                    seekBarhandler.removeCallbacks(seekBarRunnable);
                    timerStop();


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    if (player_2 != null) {
                        try {
                            player_2.seekTo(seekBar.getProgress());
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }


                    }

                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // This runs on every onCreate, including each relaunch for the next title. A stored count
        // of 4 becomes 5.
        SharedPreferences save = getSharedPreferences("JazzeAllValues",MODE_PRIVATE);
        SharedPreferences.Editor editor = save.edit();
        int timP = save.getInt("howManyTimePlayVideoCount", 0) + 1;
        editor.putBoolean("playVideoFirstTime",true);
        editor.putInt("howManyTimePlayVideoCount", timP);
        editor.apply();

        interstitialAd = new com.facebook.ads.InterstitialAd(VideoPlayer.this, "YOUR_FACEBOOK_PLACEMENT_ID");
        String admobInterstitialID = save.getString("admobinterstitialId", null);
        String admobReward = save.getString("admobvideoId", "");

        // The rewarded ad and the interstitial are set up only when an interstitial id is already
        // stored. Otherwise getAdmobId() is called.
        if (admobInterstitialID != null) {
            // Use an activity context to get the rewarded video instance.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd(admobReward, new AdRequest.Builder().build());

            FirstInterstitialAd = new InterstitialAd(VideoPlayer.this);
            FirstInterstitialAd.setAdUnitId(admobInterstitialID);
        } else {
            getAdmobId();

        }


        // if no ad has taken over after 15 seconds, drop the ads and start the video
        firstDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // The order matters. The dialog closes first, then any ad that finished loading is
            // destroyed so it cannot appear over the video, and only then does playback start. Ads
            // still loading are left alone.
            @Override
            public void onFinish() {

                progressDialog.cancel();

                if (mRewardedVideoAd != null) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.destroy();
                    }
                }

                if (interstitialAd != null) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.destroy();
                    }
                }


                try {

                    playVideoIfAdNotShow();


                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        };

        firstDownTimer.start();


        ShareBoxShowRandomNumberFunction();
        FirstadManage();

        // flag comes from the extras, or keeps the last static value if there were none.
        // Recommendations load only when either preference is exactly "true".
        if (flag == 3) {
            suggestionText.setText("Recommended");
            recommendedText.setVisibility(View.VISIBLE);
            seasonLayout.setVisibility(View.GONE);
            bottomSeasonLayout.setVisibility(View.GONE);

            String suggestionListValue = save.getString("suggestionListShowOrNot", "");
            String playersuggestionListValue = save.getString("playerSugggestionList", "");
            if (playersuggestionListValue != null) {
                if (suggestionListValue != null) {
                    if (suggestionListValue.equals("true") || playersuggestionListValue.equals("true")) {

                        recommendedList();
                    }
                }
            }
        } else {
            suggestListData();
        }

    }


}
