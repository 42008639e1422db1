package player.limitedtech.jazze.Movies.Player;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.List;
import java.util.concurrent.TimeUnit;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

/*
 * Playback controls: the auto-hide timer, the play/pause layout state, the seek bar
 * updater, time formatting and the auto-play suggestion countdown.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private CoordinatorLayout rootLayout;
    private RelativeLayout layout, suggestionListLayout, rewind, forward, autoPlayLayout, autoPlayRootLayout, bottomSheet;
    private ImageView play, pause, rewindImage;
    private CircularProgressBar progressBar, playProgressBar;
    private SimpleExoPlayer player_2;
    private Handler seekBarhandler;
    private SeekBar seekBar;
    private Runnable seekBarRunnable;
    private TextView forwardText, rewardText, playmovieName, rewindTenTxt;
    private ProgressBar bar;
    private String episode;
    private List<JustAddedMessages> allSuggestionList;

    /**
     * crossFlag gates the auto-play launch, pauseFlag is the paused state layoutGoneorVisible
     * applies, and timerFlag marks a running auto-hide timer.
     */
    private boolean crossFlag = true, pauseFlag = false, timerFlag = false;
    private CountDownTimer countDownTimer, AutoPlaytimer;
    /**
     * 0 picks the first suggestion; any other value picks the item at the parsed episode index.
     */
    private int catergoryFlag = 0;
    private boolean visbilityBottomSheetOrNot = false;



    private void timerStart() {
        // Only a timer known to be running is cancelled; timerFlag turns true on its ticks and
        // false when it finishes.
        if (timerFlag) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                timerFlag = false;
            }
        }
        // A 7-second auto-hide with 1-second ticks; each tick marks the timer as running so the
        // next timerStart cancels it before replacing it.
        countDownTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerFlag = true;
            }

            @Override
            public void onFinish() {
                // When the countdown runs out the controls and bottom sheet hide and play is
                // re-enabled; pauseFlag is reset, so the next layoutGoneorVisible call resumes
                // playback.
                layout.setVisibility(View.GONE);
                rootLayout.setEnabled(true);
                play.setEnabled(true);
                play.setClickable(true);
                bottomSheet.setVisibility(View.GONE);
                hideSystemUi();
                timerFlag = false;
                pauseFlag = false;
            }
        }.start();
    }


    /**
     * Cancels the auto-hide without touching timerFlag, so a later timerStart may cancel this
     * timer again, which has no further effect.
     */
    private void timerStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideSystemUi();
    }


    /**
     * Applies pauseFlag to the player and swaps the play/pause icons, then shows the controls; at
     * or past the end, forward is hidden and any auto-play countdown is cancelled with its overlay
     * hidden.
     */
    private void layoutGoneorVisible() {
        if (pauseFlag) {
            player_2.setPlayWhenReady(false);//pause
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        } else {
            player_2.setPlayWhenReady(true);//play
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
        }

        if (player_2.getCurrentPosition() >= player_2.getDuration()) {
            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // A true visbilityBottomSheetOrNot leaves the bottom sheet's visibility as it is.
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
            if (AutoPlaytimer != null) {
                AutoPlaytimer.cancel();
            }
            autoPlayRootLayout.setVisibility(View.GONE);
        } else {
            suggestionListLayout.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            if (!visbilityBottomSheetOrNot) {
                bottomSheet.setVisibility(View.VISIBLE);
            }
            bar.setVisibility(View.GONE);
            forward.setVisibility(View.VISIBLE);
            rewind.setVisibility(View.VISIBLE);
            forwardText.setVisibility(View.GONE);
            rewardText.setVisibility(View.GONE);
        }


    }

    private void startHandlerForSeekBar() {
        // new Handler() binds to the calling thread's looper, so this has to be called on the main
        // thread for the view updates to be allowed.
        seekBarhandler = new Handler();
        seekBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (player_2 != null) {
                        // The rewind-ten controls only appear once more than 10 seconds (10000 ms)
                        // have played.
                        if (player_2.getCurrentPosition() > 10000L) {

                            rewindImage.setVisibility(View.VISIBLE);
                            rewindTenTxt.setVisibility(View.VISIBLE);
                        } else {
                            rewindImage.setVisibility(View.GONE);
                            rewindTenTxt.setVisibility(View.GONE);
                        }


                        // Positions are milliseconds cast to int, which holds up to about 596
                        // hours, so the bar's max has to be in milliseconds too.
                        seekBar.setProgress((int) player_2.getCurrentPosition());

                        seekBar.setSecondaryProgress((int) (player_2.getBufferedPosition()));

                        // playback reached the end: show the controls with play disabled
                        if (player_2.getCurrentPosition() >= player_2.getDuration()) {
                            layout.setVisibility(View.VISIBLE);
                            if (!visbilityBottomSheetOrNot) {
                                bottomSheet.setVisibility(View.VISIBLE);
                            }
                            play.setVisibility(View.VISIBLE);
                            bar.setVisibility(View.GONE);

                            pause.setVisibility(View.GONE);
                            play.setEnabled(false);
                            // Stopping the auto-hide timer keeps the end-of-playback controls on
                            // screen; play stays disabled until the timer's finish re-enables it.
                            timerStop();
                        }

                        // Re-posting only happens while player_2 is non-null, so releasing and
                        // nulling the player ends the loop; an exception thrown earlier in the run
                        // also skips this line and ends polling.
                        seekBarhandler.postDelayed(seekBarRunnable, 500);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        };
        seekBarhandler.postDelayed(seekBarRunnable, 500);
    }

    /**
     * Formats a position as MM:SS below one hour, e.g. 754000 ms gives "12:34"; from one hour on
     * as H:MM:SS with the hour space-padded, so 3723000 ms gives " 1:02:03".
     */
    private String convertTime(long millis) {
        if (millis < 3600000) { // if is less than 1 Hour, no reason to display hours
            // Hours are zero here, so the minutes term is just whole minutes; seconds drop whole
            // minutes to stay within 0-59.
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        } else {
            return String.format("%2d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            );
        }
    }


    /**
     * Shows the auto-play overlay with the next title and starts a 6-second countdown that opens
     * it unless either overlay button is tapped first.
     */
    private void AutoPlayFunction() {
        autoPlayRootLayout.setVisibility(View.VISIBLE);
        autoPlayRootLayout.setClickable(true);
        autoPlayLayout.setVisibility(View.VISIBLE);
        playProgressBar.setVisibility(View.VISIBLE);
        playmovieName.setVisibility(View.VISIBLE);
        // With a null or empty list the overlay still shows, but its title is not changed.
        if (allSuggestionList != null && allSuggestionList.size() > 0) {
            if (catergoryFlag == 0) {
                playmovieName.setText(allSuggestionList.get(0).getMovieName());
            } else {
                try {
                    // The parsed episode is used directly as the list index of the next item, so
                    // the title shown is the one the countdown will launch.
                    int sizeMovie = Integer.parseInt(episode);
                    playmovieName.setText(allSuggestionList.get(sizeMovie).getMovieName());
                } catch (IndexOutOfBoundsException | NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        ImageView playCrossButton = (ImageView) findViewById(R.id.playCrossButton);
        // Ticks every 100 ms and feeds the bar the seconds left, e.g. 4500 ms remaining gives 4.5.
        AutoPlaytimer = new CountDownTimer(6000, 100) {

            public void onTick(long millisUntilFinished) {
                playProgressBar.setProgress(((float) millisUntilFinished / 1000));

            }

            public void onFinish() {
                // crossFlag is cleared by either overlay button, so a countdown that still
                // finishes after a tap launches nothing.
                if (crossFlag) {
                    playProgressBar.setVisibility(View.GONE);
                    autoPlayRootLayout.setVisibility(View.GONE);
                    // A null list skips the launch silently; only an empty list shows the error
                    // toast.
                    if(allSuggestionList != null) {
                        if (allSuggestionList.size() > 0) {
                            // The player is released and nulled before the next one starts;
                            // nulling it also stops the seek-bar polling loop.
                            if (player_2 != null) {
                                player_2.release();
                                player_2 = null;
                            }
                            if (catergoryFlag == 0) {
                                Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                                in.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                                in.putExtra("key", allSuggestionList.get(0).getKey());
                                in.putExtra("path", allSuggestionList.get(0).getPath());
                                in.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                                in.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                                in.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                                in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                                in.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                                in.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                                in.putExtra("activity", allSuggestionList.get(0).getActivity());
                                in.putExtra("rating", allSuggestionList.get(0).getRating());
                                in.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                                in.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                                in.putExtra("catergoryFlag", 0);
                                in.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                                in.putExtra("flag", 3);

                                // CLEAR_TOP removes a VideoPlayer already in the task and anything
                                // above it instead of stacking a new player on top.
                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);

                            } else {
                                try {
                                    // The launched player receives index plus one as its episode,
                                    // so episode "3" selects item 3 and passes "4" on.
                                    int sizeMovie = Integer.parseInt(episode);

                                    Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                                    in.putExtra("url", allSuggestionList.get(sizeMovie).getVideoUrl());
                                    in.putExtra("key", allSuggestionList.get(sizeMovie).getKey());
                                    in.putExtra("path", allSuggestionList.get(sizeMovie).getPath());
                                    in.putExtra("episode", String.valueOf(sizeMovie+1));
                                    in.putExtra("movieName", allSuggestionList.get(sizeMovie).getMovieName());
                                    in.putExtra("imageHorizontalPoster", allSuggestionList.get(sizeMovie).getImageUrlHorizontal());
                                    in.putExtra("imageVericalPoster", allSuggestionList.get(sizeMovie).getImageUrlVertical());
                                    in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlHorizontal());
                                    in.putExtra("driveImageVerticalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlVertical());
                                    in.putExtra("Catergory", allSuggestionList.get(sizeMovie).getCatergory());
                                    in.putExtra("activity", allSuggestionList.get(sizeMovie).getActivity());
                                    in.putExtra("rating", allSuggestionList.get(sizeMovie).getRating());
                                    in.putExtra("Industry", allSuggestionList.get(sizeMovie).getIndustry());
                                    in.putExtra("directLinkSecond", allSuggestionList.get(sizeMovie).getDirectLinkSecond());
                                    in.putExtra("catergoryFlag", 1);
                                    in.putExtra("htmlFile", allSuggestionList.get(sizeMovie).getHtmlFile());
                                    in.putExtra("flag", 0);

                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(in);

                                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }.start();

        // Tapping the overlay plays the suggestion at once with the same extras as the countdown
        // path, so the two blocks have to be kept in step.
        autoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                if (allSuggestionList != null) {
                    if (allSuggestionList.size() > 0) {
                        if (player_2 != null) {
                            player_2.release();
                            player_2 = null;
                        }
                        if (catergoryFlag == 0) {
                            Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                            in.putExtra("url", allSuggestionList.get(0).getVideoUrl());
                            in.putExtra("key", allSuggestionList.get(0).getKey());
                            in.putExtra("path", allSuggestionList.get(0).getPath());
                            in.putExtra("movieName", allSuggestionList.get(0).getMovieName());
                            in.putExtra("imageHorizontalPoster", allSuggestionList.get(0).getImageUrlHorizontal());
                            in.putExtra("imageVericalPoster", allSuggestionList.get(0).getImageUrlVertical());
                            in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(0).getDriveImageUrlHorizontal());
                            in.putExtra("driveImageVerticalPoster", allSuggestionList.get(0).getDriveImageUrlVertical());
                            in.putExtra("Catergory", allSuggestionList.get(0).getCatergory());
                            in.putExtra("activity", allSuggestionList.get(0).getActivity());
                            in.putExtra("rating", allSuggestionList.get(0).getRating());
                            in.putExtra("Industry", allSuggestionList.get(0).getIndustry());
                            in.putExtra("directLinkSecond", allSuggestionList.get(0).getDirectLinkSecond());
                            in.putExtra("catergoryFlag", 0);
                            in.putExtra("htmlFile", allSuggestionList.get(0).getHtmlFile());
                            in.putExtra("flag", 3);

                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);

                        } else {
                           try {
                               int sizeMovie = Integer.parseInt(episode);
                               Intent in = new Intent(VideoPlayer.this, VideoPlayer.class);
                               in.putExtra("url", allSuggestionList.get(sizeMovie).getVideoUrl());
                               in.putExtra("key", allSuggestionList.get(sizeMovie).getKey());
                               in.putExtra("path", allSuggestionList.get(sizeMovie).getPath());
                               in.putExtra("episode", String.valueOf(sizeMovie+1));
                               in.putExtra("movieName", allSuggestionList.get(sizeMovie).getMovieName());
                               in.putExtra("imageHorizontalPoster", allSuggestionList.get(sizeMovie).getImageUrlHorizontal());
                               in.putExtra("imageVericalPoster", allSuggestionList.get(sizeMovie).getImageUrlVertical());
                               in.putExtra("driveImageHorizontalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlHorizontal());
                               in.putExtra("driveImageVerticalPoster", allSuggestionList.get(sizeMovie).getDriveImageUrlVertical());
                               in.putExtra("Catergory", allSuggestionList.get(sizeMovie).getCatergory());
                               in.putExtra("activity", allSuggestionList.get(sizeMovie).getActivity());
                               in.putExtra("rating", allSuggestionList.get(sizeMovie).getRating());
                               in.putExtra("Industry", allSuggestionList.get(sizeMovie).getIndustry());
                               in.putExtra("directLinkSecond", allSuggestionList.get(sizeMovie).getDirectLinkSecond());
                               in.putExtra("catergoryFlag", 1);
                               in.putExtra("htmlFile", allSuggestionList.get(sizeMovie).getHtmlFile());
                               in.putExtra("flag", 0);

                               in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                               startActivity(in);
                           }catch ( NumberFormatException  | IndexOutOfBoundsException e) {
                               e.printStackTrace();

                           }
                        }

                    } else {
                        Toast.makeText(VideoPlayer.this, "Something error Please try Sometime later", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Dismissing leaves the end-of-playback controls with play disabled and forward hidden;
        // pauseFlag true keeps the player paused on the next layoutGoneorVisible call.
        playCrossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crossFlag = false;
                AutoPlaytimer.cancel();
                autoPlayRootLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                if (!visbilityBottomSheetOrNot) {
                    bottomSheet.setVisibility(View.VISIBLE);
                }
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                rewind.setVisibility(View.VISIBLE);
                forward.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                play.setEnabled(false);
                pauseFlag = true;
            }
        });
    }

}
