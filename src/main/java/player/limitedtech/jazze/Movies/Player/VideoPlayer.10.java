package player.limitedtech.jazze.Movies.Player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import es.claucookie.miniequalizerlibrary.EqualizerView;
import java.util.Date;
import java.util.List;

import player.limitedtech.jazze.Lib.PhonecallReceiver;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

//////////////////////////////////////////          THE PLAYER
public class VideoPlayer extends AppCompatActivity implements
        PlaybackPreparer, RewardedVideoAdListener{

    private ProgressBar bar;
    private RelativeLayout bottomLayout;
    private RelativeLayout bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;
    private String catergory;
    private RelativeLayout forward;
    private TextView forwardText;
    private RelativeLayout layout;
    private String movieName;
    private ImageView pause;
    private ImageView play;
    private SimpleExoPlayer player_2;
    private List<JustAddedMessages> productList;
    private String rating;
    private TextView rewardText;
    private RelativeLayout rewind;
    private RelativeLayout suggestionListLayout;
    /**
     * False at start, so suggestion taps are ignored until something enables them.
     */
    private boolean bottomSheetClickableFlag = false;
    /**
     * True at start, so the first tap on the last inner-season row resumes playback rather than
     * collapsing the sheet.
     */
    private boolean bottomSheetFlag = true;
    /**
     * While false, resuming from the suggestion list makes the bottom sheet visible again.
     */
    private boolean visbilityBottomSheetOrNot = false;


/////////////////////////////////////////////////////     CUSTOM CALL RECIEVER
    public class CallReceiver extends PhonecallReceiver {

        /**
         * Declared as an inner class so it can reach this activity's player. It pauses on an
         * incoming or missed call, and no callback resumes playback, so the user has to press play
         * again.
         */
        @Override
        protected void onIncomingCallReceived(Context ctx, String number, Date start) {

// If there is incoming call pause the video
            player_2.setPlayWhenReady(false);
        }

        /**
         * Answering a call leaves playback paused. Nothing is resumed here.
         */
        @Override
        protected void onIncomingCallAnswered(Context ctx, String number, Date start) {
        }

        @Override
        protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {

        }

        @Override
        protected void onOutgoingCallStarted(Context ctx, String number, Date start) {

        }

        @Override
        protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {

        }

        @Override
        protected void onMissedCall(Context ctx, String number, Date start) {

// If the missed call is done pause the video
            player_2.setPlayWhenReady(false);

        }

    }


//////////////////////////////////////   SUGGESTION PANNEL RECYCLER VIEW ADAPTER

    class playerSuggestionList   extends RecyclerView.Adapter<playerSuggestionList.RecyclerViewHolder> {

// Declaration

        private List<JustAddedMessages> productList;
        private Activity ctx;
        private int episodeNo;
        private boolean innerSeasonFlag;


///////////// SUGGESTION PANNEL RECYCLER VIEW ADAPTER   CONSTRUCTOR

        public playerSuggestionList(List<JustAddedMessages> productList, int episodeNo, boolean innerSeasonFlag) {

            // The list is kept by reference, so item count and binding follow later changes to it.
            // The adapter still has to be notified for the rows to redraw.
            this.productList = productList;
            this.episodeNo=episodeNo;
            this.innerSeasonFlag=innerSeasonFlag;

        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
            View view=layoutInflater.inflate(R.layout.play_next_cardview_adapter,parent,false);

            return new RecyclerViewHolder(view,ctx,productList,viewType,episodeNo);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {

            final JustAddedMessages message=productList.get(position);

/////////////////////////////  ANIMATION FOR CARDVIEW
            holder.movieName.setAnimation(AnimationUtils.loadAnimation(VideoPlayer.this,R.anim.bottomside_animation));
            holder.catergory.setAnimation(AnimationUtils.loadAnimation(VideoPlayer.this,R.anim.bottomside_animation));
            holder.rating.setAnimation(AnimationUtils.loadAnimation(VideoPlayer.this,R.anim.topside_animation));
            // The bars are stopped before animating again so a recycled holder restarts cleanly
            // instead of carrying on from its last run.
            holder.equalizerView.stopBars();
            holder.equalizerView.animateBars();

/////////////////////////// SETTING INDUSTRY
            if (message.getIndustry().equalsIgnoreCase("comedy")){
                // Comedy rows are numbered from 1: position 0 reads "Comedy | 1".
                holder.movieName.setText("Comedy | "+(position+1));
                holder.catergory.setText(message.getCatergory());
            }
            else if (message.getIndustry().equalsIgnoreCase("webSeries")){

// SET EPISODE NUMBER
                if (position ==0){

                    // For the first row of an inner-season list, the card is switched to its
                    // season look: header shown, background shown, equalizer hidden.
                    if (innerSeasonFlag){
                        holder.episodeText.setText("Season "+Integer.toString(position)+" "+message.getCatergory());
                        holder.episodeText.setVisibility(View.VISIBLE);
                        holder.movieName.setText("Episode " + Integer.toString(position + 2));
                        holder.catergory.setText(message.getCatergory());
                        holder.seasonBackgroundView.setVisibility(View.VISIBLE);
                        holder.equalizerView.setVisibility(View.GONE);
                    }
                    else {
                        holder.movieName.setText("Episode "+ Integer.toString(position+2));
                        holder.catergory.setText(message.getCatergory());
                    }

                }
                else if (position ==episodeNo-1){

                    // The last row gets the same season look as row 0, with the season number
                    // taken from position+1.
                    if (innerSeasonFlag){
                        holder.episodeText.setText("Season "+Integer.toString(position+1)+" "+message.getCatergory());
                        holder.episodeText.setVisibility(View.VISIBLE);
                        holder.movieName.setText("Episode " + Integer.toString(1));
                        holder.catergory.setText(message.getCatergory());
                        holder.seasonBackgroundView.setVisibility(View.VISIBLE);
                        holder.equalizerView.setVisibility(View.GONE);
                    }
                    else {
                        holder.movieName.setText("Episode "+ Integer.toString(1));
                        holder.catergory.setText(message.getCatergory());
                    }

                }
                else{
                    // Middle rows are numbered straight from the position, so position 3 reads
                    // "Episode 4".
                    holder.movieName.setText("Episode "+ Integer.toString(position+1));
                    holder.catergory.setText(message.getCatergory());
                }

            }

            // The rating is set for every industry. Industries other than comedy and webSeries
            // leave the name and category untouched, so a recycled card keeps its old text in
            // those fields.
            holder.rating.setText(message.getRating());
            holder.star.setAnimation(AnimationUtils.loadAnimation(VideoPlayer.this,R.anim.topside_animation));

        }

/////////////////////////// SUGGESTION PANNEL RECYCLER VIEW ADAPTER   RECYCLER VIEW HOLDER

        public class RecyclerViewHolder extends RecyclerView.ViewHolder {

// Variable Declaration

            Context ctx;
            ImageView imageView;
            TextView movieName;
            TextView catergory;
            TextView rating;
            ImageView star;
            RelativeLayout rootlayout;
            LinearLayout innerLayout;
            RelativeLayout bottomLayout;
            TextView episodeText;
            View seasonBackgroundView;
            EqualizerView equalizerView;



//////////////////////////////  SUGGESTION PANNEL RECYCLER VIEW ADAPTER   RECYCLER VIEW CONSTRUCTOR


            RecyclerViewHolder(View itemView, Activity ctx, final List<JustAddedMessages> productList, final int index, final int episodeNo) {
                super(itemView);

                this.ctx = ctx;

                // The poster is made clickable so its own listener below gets taps separately from
                // the inner layout.
                imageView=(ImageView)itemView.findViewById(R.id.image);
                imageView.setClickable(true);

                movieName=(TextView)itemView.findViewById(R.id.movieName);
                catergory=(TextView)itemView.findViewById(R.id.catergory);
                rating=(TextView)itemView.findViewById(R.id.rating);
                star=(ImageView)itemView.findViewById(R.id.star);
                rootlayout =itemView.findViewById(R.id.imageClick);
                innerLayout=itemView.findViewById(R.id.innerLayout);
                bottomLayout=itemView.findViewById(R.id.bottomLayout);
                episodeText=(TextView)itemView.findViewById(R.id.episodeText);
                seasonBackgroundView= itemView.findViewById(R.id.seasonBackgroundView);
                equalizerView=itemView.findViewById(R.id.equalizer_view);

                // The view type arrives here as index. Type 0 shows the bottom layout and hides
                // the episode text, season background and equalizer. Any other type shows the
                // episode text and season background instead.
                if (index ==0){

                    bottomLayout.setVisibility(View.VISIBLE);
                    episodeText.setVisibility(View.GONE);
                    seasonBackgroundView.setVisibility(View.GONE);
                    equalizerView.setVisibility(View.GONE);

                }
                else {

                    bottomLayout.setVisibility(View.GONE);
                    episodeText.setVisibility(View.VISIBLE);
                    seasonBackgroundView.setVisibility(View.VISIBLE);

                }

                // This click and the poster click below follow the same rules. Change both
                // together.
                innerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Suggestion clicks do nothing until bottomSheetClickableFlag is set, so
                        // the list cannot start playback while it is not meant to accept input.
                        if (bottomSheetClickableFlag){
                            JustAddedMessages model = productList.get(getAdapterPosition());
                                // A null model or a model without a key makes the click a no-op.
                                if (model != null){
                                    try {
                                        if (model.getKey() != null){

                                            if (model.getIndustry().equalsIgnoreCase("webSeries")){

                                                // Only the last row of an inner-season list stays in
                                                // this activity. It either brings the bottom sheet
                                                // back or resumes the current player. Every other
                                                // web series row starts a new VideoPlayer.
                                                if (innerSeasonFlag && episodeNo-1==getAdapterPosition()){


                                                    // When bottomSheetFlag is false, the flag is set
                                                    // back to true first, then the sheet is collapsed
                                                    // and the timer restarted. The next click on this
                                                    // row then takes the resume branch instead.
                                                    if (!bottomSheetFlag){

                                                        bottomSheetFlag=true;
                                                        if (bottomSheetBehavior!=null)
                                                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                        timerStart();

                                                    }
                                                    else {

                                                        // Resuming restores the playing-state controls:
                                                        // pause is shown, play and the loading bar are
                                                        // hidden, and seek buttons are shown without their
                                                        // reward and forward texts.
                                                        player_2.setPlayWhenReady(true);
                                                        suggestionListLayout.setVisibility(View.GONE);
                                                        layout.setVisibility(View.VISIBLE);

                                                        // The bottom sheet is only shown again when
                                                        // visbilityBottomSheetOrNot is false.
                                                        if (!visbilityBottomSheetOrNot) {
                                                            bottomSheet.setVisibility(View.VISIBLE);
                                                        }

                                                        bar.setVisibility(View.GONE);
                                                        play.setVisibility(View.GONE);
                                                        pause.setVisibility(View.VISIBLE);
                                                        forward.setVisibility(View.VISIBLE);
                                                        rewind.setVisibility(View.VISIBLE);
                                                        forwardText.setVisibility(View.GONE);
                                                        rewardText.setVisibility(View.GONE);

                                                    }
                                                }
                                                else {

                                                    // The current player is released and nulled before
                                                    // the new VideoPlayer starts, so it stops using its
                                                    // resources while the next one loads. Any later null
                                                    // check on player_2 then skips it.
                                                    if (player_2!=null){
                                                        player_2.release();
                                                        player_2=null;
                                                    }
                                                    Intent intent = new Intent(ctx, VideoPlayer.class);
                                                    intent.putExtra("url", model.getVideoUrl());
                                                    intent.putExtra("key",model.getKey());
                                                    intent.putExtra("path", model.getPath());
                                                    // The episode extra is 1-based text: adapter
                                                    // position 2 is sent as "3".
                                                    intent.putExtra("episode", Integer.toString(getAdapterPosition() + 1));
                                                    intent.putExtra("movieName", model.getMovieName());
                                                    intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                                    intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                                    intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                                    intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                                    intent.putExtra("Catergory", model.getCatergory());
                                                    intent.putExtra("activity", model.getActivity());
                                                    intent.putExtra("rating",model.getRating());
                                                    intent.putExtra("Industry",model.getIndustry());
                                                    intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                                    // The web series launch sends catergoryFlag 1 and
                                                    // flag 0, and the other launch sends 0 and 3. The
                                                    // receiving VideoPlayer tells the two paths apart
                                                    // only by these values, so keep them in step with
                                                    // it.
                                                    intent.putExtra("catergoryFlag",1);
                                                    intent.putExtra("htmlFile", model.getHtmlFile());
                                                    intent.putExtra("flag",0);
                                                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing
                                                    // VideoPlayer in the task and everything above it
                                                    // are cleared. Picking one suggestion after another
                                                    // therefore does not pile up players on the back
                                                    // stack.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    ctx.startActivity(intent);

                                                }
                                            }
                                            else{
                                                if (player_2!=null){
                                                    player_2.release();
                                                    player_2=null;
                                                }
                                                // Non-series suggestions always replace the player,
                                                // with no episode extra. They send catergoryFlag 0
                                                // and flag 3.
                                                Intent intent = new Intent(ctx, VideoPlayer.class);
                                                intent.putExtra("url", model.getVideoUrl());
                                                intent.putExtra("key",model.getKey());
                                                intent.putExtra("path", model.getPath());
                                                intent.putExtra("movieName", model.getMovieName());
                                                intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                                intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                                intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                                intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                                intent.putExtra("Catergory", model.getCatergory());
                                                intent.putExtra("activity", model.getActivity());
                                                intent.putExtra("rating",model.getRating());
                                                intent.putExtra("Industry",model.getIndustry());
                                                intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                                intent.putExtra("catergoryFlag",0);
                                                intent.putExtra("htmlFile", model.getHtmlFile());
                                                intent.putExtra("flag",3);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                ctx.startActivity(intent);
                                            }
                                        }
                                    }
                                    catch (NullPointerException | ArrayIndexOutOfBoundsException mNull){
                                        mNull.printStackTrace();
                                    }
                                }
                        }

                    }
                });

                // The poster tap repeats the inner layout rules. Only its resume branch differs in
                // which views it shows.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (bottomSheetClickableFlag){
                            JustAddedMessages model = productList.get(getAdapterPosition());
                            if (model != null){


                                try {
                                    if (model.getKey()!=null){

                                        if (model.getIndustry().equalsIgnoreCase("webSeries")){

                                            // Same rule as the inner layout click: the last row of
                                            // an inner-season list stays here, and every other web
                                            // series row opens a new player.
                                            if (innerSeasonFlag && episodeNo-1==getAdapterPosition()){


                                                if (!bottomSheetFlag){

                                                    bottomSheetFlag=true;
                                                    if (bottomSheetBehavior!=null)
                                                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                                    timerStart();

                                                }
                                                else {

                                                    // This resume path shows the card's own root layout
                                                    // and leaves the bottom sheet untouched, unlike the
                                                    // inner layout click.
                                                    player_2.setPlayWhenReady(true);
                                                    suggestionListLayout.setVisibility(View.GONE);
                                                    rootlayout.setVisibility(View.VISIBLE);
                                                    bar.setVisibility(View.GONE);
                                                    play.setVisibility(View.GONE);
                                                    pause.setVisibility(View.VISIBLE);
                                                    forward.setVisibility(View.VISIBLE);
                                                    rewind.setVisibility(View.VISIBLE);
                                                    forwardText.setVisibility(View.GONE);
                                                    rewardText.setVisibility(View.GONE);

                                                }
                                            }
                                            else {

                                                if (player_2!=null){
                                                    player_2.release();
                                                    player_2=null;
                                                }
                                                Intent intent = new Intent(ctx, VideoPlayer.class);
                                                intent.putExtra("url", model.getVideoUrl());
                                                intent.putExtra("key",model.getKey());
                                                intent.putExtra("path", model.getPath());
                                                intent.putExtra("episode", Integer.toString(getAdapterPosition() + 1));
                                                intent.putExtra("movieName", model.getMovieName());
                                                intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                                intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                                intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                                intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                                intent.putExtra("Catergory", model.getCatergory());
                                                intent.putExtra("activity", model.getActivity());
                                                intent.putExtra("rating",model.getRating());
                                                intent.putExtra("Industry",model.getIndustry());
                                                intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                                intent.putExtra("catergoryFlag",1);
                                                intent.putExtra("htmlFile", model.getHtmlFile());
                                                intent.putExtra("flag",0);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                ctx.startActivity(intent);
                                            }
                                        }
                                        else{
                                            if (player_2!=null){
                                                player_2.release();
                                                player_2=null;
                                            }
                                            // Same launch as the non-series branch of the inner
                                            // layout click: no episode extra, catergoryFlag 0,
                                            // flag 3.
                                            Intent intent = new Intent(ctx, VideoPlayer.class);
                                            intent.putExtra("url", model.getVideoUrl());
                                            intent.putExtra("key",model.getKey());
                                            intent.putExtra("path", model.getPath());
                                            intent.putExtra("movieName", model.getMovieName());
                                            intent.putExtra("imageHorizontalPoster", model.getImageUrlHorizontal());
                                            intent.putExtra("imageVericalPoster", model.getImageUrlVertical());
                                            intent.putExtra("driveImageHorizontalPoster", model.getDriveImageUrlHorizontal());
                                            intent.putExtra("driveImageVerticalPoster", model.getDriveImageUrlVertical());
                                            intent.putExtra("Catergory", model.getCatergory());
                                            intent.putExtra("activity", model.getActivity());
                                            intent.putExtra("rating",model.getRating());
                                            intent.putExtra("Industry",model.getIndustry());
                                            intent.putExtra("directLinkSecond",model.getDirectLinkSecond());
                                            intent.putExtra("catergoryFlag",0);
                                            intent.putExtra("htmlFile", model.getHtmlFile());
                                            intent.putExtra("flag",3);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ctx.startActivity(intent);
                                        }
                                    }
                                }
                                catch (NullPointerException | ArrayIndexOutOfBoundsException mNull){
                                    mNull.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {

            // The row count is the size of the list passed to the constructor. An empty list shows
            // no rows, so no click can fire.
            return productList.size();
        }
    }
}
