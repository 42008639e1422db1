package player.limitedtech.jazze.Movies.Player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private static int flag = 0;
    private List<String> subtitleList = new ArrayList<>();
    private int catergoryFlag = 0;
    private List<String> audioList = new ArrayList<>();
    private float currentVolume;
    private String movieName;
    private Dialog main_dialog;

    private List<JustAddedMessages> productList;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters currentParameters;
    private SimpleExoPlayer player_2;




    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder>{

        private int catergoryFlag;
        private List<String> productList;

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return productList == null ? 0 : productList.size();
        }

        class RecyclerViewHolder extends RecyclerView.ViewHolder
        {
            RadioButton radioButton;
            RecyclerViewHolder(View itemView, int catergoryFlag) {
                super(itemView);
                radioButton=itemView.findViewById(R.id.radioButton);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This reads the constructor argument, not the adapter field: 0 drives the
                        // audio list and any other value drives the subtitle list.
                        if(catergoryFlag==0){
                            try {
                                // the last entry mutes the audio
                                if(getAdapterPosition()==audioList.size()-1){
                                    currentVolume=player_2.getVolume();
                                    player_2.setVolume(0);

                                }else{
                                    // A new audio language is applied only when a preferred text
                                    // language is already set. Otherwise nothing changes, and the
                                    // volume stays muted, before the layout is toggled and the
                                    // dialog closed.
                                    String overrideLanguage = trackSelector.getParameters().preferredTextLanguage;
                                    if (overrideLanguage != null) {
                                        player_2.setVolume(currentVolume);
                                        DefaultTrackSelector.Parameters parameters = currentParameters.buildUpon()
                                                .setMaxVideoSizeSd()
                                                .setPreferredAudioLanguage(audioList.get(getAdapterPosition()))
                                                .setPreferredTextLanguage(overrideLanguage)
                                                .build();
                                        trackSelector.setParameters(parameters);
                                    }
                                }
                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                                e.printStackTrace();
                            }

                        }else {
                            try {
                                // the last entry turns subtitles off
                                if(getAdapterPosition()==subtitleList.size()-1){
                                    trackSelector.setRendererDisabled(2, true);
                                    trackSelector.clearSelectionOverrides();
                                }else{
                                    trackSelector.setRendererDisabled(2, false);

                                    Format trackFormat = player_2.getAudioFormat();
                                    String overrideLanguage = Objects.requireNonNull(trackFormat).language;
                                    if (overrideLanguage != null) {
                                        DefaultTrackSelector.Parameters parameters = currentParameters.buildUpon()
                                                .setMaxVideoSizeSd()
                                                .setPreferredTextLanguage(subtitleList.get(getAdapterPosition()))
                                                .setPreferredAudioLanguage(overrideLanguage)
                                                .build();
                                        trackSelector.setParameters(parameters);
                                    }
                                }

                                layoutGoneorVisible();
                                main_dialog.dismiss();
                            }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
                                e.printStackTrace();
                            }
                        }

                    }
                });

            }
        }
    }

    class playerSuggestionList extends RecyclerView.Adapter<playerSuggestionList.RecyclerViewHolder>{

        private int flag;
        private int episodeNo;
        private boolean innerSeasonFlag;
        private Activity ctx;
        private List<JustAddedMessages> productList;
        playerSuggestionList(Activity ctx, List<JustAddedMessages> productList, int flag, int episodeNo, boolean innerSeasonFlag){
            this.productList=productList;
            this.ctx=ctx;
            this.flag=flag;
            this.episodeNo=episodeNo;
            this.innerSeasonFlag=innerSeasonFlag;

        }
        playerSuggestionList(Activity ctx, List<JustAddedMessages> productList, int flag){
            this.productList=productList;
            this.ctx=ctx;
            this.flag=flag;
            this.episodeNo=0;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.player_suggestion_list, parent, false);
            return new RecyclerViewHolder(v, ctx, productList, flag, episodeNo);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
            final JustAddedMessages product;
            product=productList.get(position);
            // A null entry leaves the row with whatever it showed before.
            if(product!=null){
                if(flag==0){
                    // A "FALSE" name leaves the text unset, so a recycled row can still show the
                    // previous item's name.
                    if(!product.getMovieName().equalsIgnoreCase("FALSE")){
                        String name = product.getMovieName();
                        if(product.getCatergory().equalsIgnoreCase("Adult")){
                            name = "[+18] "+name;
                        }
                        // Names longer than 35 characters keep only their first 30 plus "....".
                        // For example, a 40-character name shows as 34 characters, while a
                        // 33-character name stays whole. The "[+18] " prefix counts toward the
                        // length.
                        if(name.length()>35){
                            StringBuilder builder = new StringBuilder();
                            for (int i=0;i<30;i++){
                                builder.append(name.charAt(i));
                            }
                            builder.append("....");
                            name = builder.toString();
                        }
                        holder.movieName.setText(name);
                    }
                    if(ctx!=null){
                        try{
                            final SharedPreferences prefs = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String driveImageShowOrNot = prefs.getString("driveImageShowOrNot",null);
                            // A missing setting falls back to the drive image, and any value other
                            // than "true" (ignoring case) uses the horizontal URL.
                            if(driveImageShowOrNot!=null){
                                if(driveImageShowOrNot.equalsIgnoreCase("true")){
                                    horizontalDriveImageLoad(product, holder);
                                }else{
                                    horizontalMyDataLoad(product, holder);
                                }
                            }else{
                                horizontalDriveImageLoad(product, holder);
                            }
                        }catch (IllegalArgumentException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                    // This maps stored category keys to display labels, and other categories are
                    // shown as stored.
                    if(product.getCatergory().equalsIgnoreCase("Fantacy")){
                        holder.catergory.setText("Fantasy");
                    }else if(product.getCatergory().equalsIgnoreCase("webSeries")){
                        holder.catergory.setText("Web Series");
                    }else{
                        holder.catergory.setText(product.getCatergory());
                    }

                    // A "FALSE" rating hides both the rating and the star. The else branch must
                    // make them visible again, because rows are recycled.
                    if(product.getRating().equalsIgnoreCase("FALSE")){
                        holder.rating.setVisibility(View.GONE);
                        holder.star.setVisibility(View.GONE);
                    }else{
                        holder.rating.setVisibility(View.VISIBLE);
                        holder.star.setVisibility(View.VISIBLE);
                        holder.rating.setText(product.getRating());
                    }

                }else{

                    if(ctx!=null){
                        try{
                            final SharedPreferences prefs = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            String driveImageShowOrNot = prefs.getString("driveImageShowOrNot",null);
                            if(driveImageShowOrNot!=null){
                                if(driveImageShowOrNot.equalsIgnoreCase("true")){
                                    horizontalDriveImageLoad(product, holder);
                                }else{
                                    horizontalMyDataLoad(product, holder);
                                }
                            }else{
                                horizontalDriveImageLoad(product, holder);
                            }
                        }catch (IllegalArgumentException | NullPointerException e){
                            e.printStackTrace();
                        }
                    }

                    // Episodes are numbered from 1, so position 0 is "Episode- 1". The current
                    // episode gets the equalizer only when innerSeasonFlag is set.
                    int value = position + 1;
                    if(value == episodeNo ){
                        if(innerSeasonFlag){

                            holder.episodeText.setText("Now Playing");
                            holder.equalizerView.setVisibility(View.VISIBLE);
                            holder.equalizerView.animateBars();

                        }else{
                            holder.episodeText.setText("Episode- "+value);
                            holder.equalizerView.setVisibility(View.GONE);

                        }
                    }else {

                        holder.episodeText.setText("Episode- "+value);
                        holder.equalizerView.setVisibility(View.GONE);

                    }

                }

            }


        }

        @Override
        public int getItemCount() {
            return productList == null ? 0 : productList.size();
        }
        private void horizontalMyDataLoad(JustAddedMessages product, final RecyclerViewHolder holder) {
            try {
                Glide.with(ctx).load(product.getImageUrlHorizontal())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.banner_hoirzontal_image))
                        .into(holder.imageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }
        }
        private void horizontalDriveImageLoad(final JustAddedMessages product, final RecyclerViewHolder holder) {
            try{
                Glide.with(ctx).load(product.getDriveImageUrlHorizontal())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.banner_hoirzontal_image))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try{
                                    // The fallback loads the non-drive horizontal URL, scaled to
                                    // 200x200, with the same banner as placeholder and error
                                    // image.
                                    Picasso.get().load(product.getImageUrlHorizontal())
                                            .error(R.drawable.banner_hoirzontal_image)
                                            .resize(200, 200)
                                            .placeholder(R.drawable.banner_hoirzontal_image)
                                            .into(holder.imageView);
                                }catch (IllegalArgumentException | NullPointerException ex ){
                                    ex.printStackTrace();
                                }
                                // Returning true stops Glide from handling the failure itself, so
                                // the Picasso fallback is the only loader that writes the error
                                // image into the view.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the view
                                // as usual.
                                return false;
                            }
                        })
                        .into(holder.imageView);
            }catch (IllegalArgumentException | NullPointerException e){
                e.printStackTrace();
            }

        }

    }
}
