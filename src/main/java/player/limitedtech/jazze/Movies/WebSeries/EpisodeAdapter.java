/*
 * Fills a RecyclerView with one numbered button per episode, labelling each row with its 1-based
 * position rather than any field of the item, and giving a different background to the row whose
 * number matches episodeNo. For each row it reads a flag from shared preferences to choose one of
 * two image paths. The drive path loads the drive horizontal URL through Glide and, if that fails,
 * falls back to Picasso with the regular horizontal URL. The other path loads only the regular URL
 * through Glide. Both paths first cancel any pending Picasso request on the recycled image view,
 * so an older load cannot overwrite the new image.
 */
package player.limitedtech.jazze.Movies.WebSeries;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class EpisodeAdapter  extends RecyclerView.Adapter<EpisodeAdapter.RecyclerViewHolder> {



    /**
     * Items backing the list; a null list is reported as zero rows by getItemCount.
     */
    private List<JustAddedMessages> productList;
    /**
     * Activity used for the preferences lookup and as Glide's context; when it is null, rows still
     * get their number and background but no image load starts.
     */
    private Activity ctx;
    /**
     * Current episode number as text, compared case-insensitively with each row's 1-based position
     * string, so "3" highlights the third row.
     */
    private String episodeNo;



    public EpisodeAdapter(Activity ctx,  List<JustAddedMessages> productList,String episodeNo){
        this.productList=productList;
        this.ctx = ctx;
        this.episodeNo = episodeNo;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.episodelist, parent, false);
        return new RecyclerViewHolder(view,ctx, productList,episodeNo);
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        final JustAddedMessages product = productList.get(position);

        // A null entry leaves every view of the recycled row as it was last bound.
        if (product != null){
            // The label is the position plus one, so position 0 shows "1".
            holder.textView.setText(Integer.toString(position+1));
            // Both branches set a background, so a recycled row that was highlighted before is
            // reset when it shows another episode.
            if(episodeNo.equalsIgnoreCase(Integer.toString(position+1))){
                holder.button.setBackgroundResource(R.drawable.episodebuttonbluelayout);
            }else{
                holder.button.setBackgroundResource(R.drawable.episodebuttonlayout);
            }
            if(ctx!=null) {
                try {
                    SharedPreferences preferences = ctx.getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
                    // A missing key (null) is treated the same as "true" and tries drive images
                    // first; any other value, such as "false", loads only the regular URL.
                    String status = preferences.getString("driveImageShowOrNot", null);
                    if (status != null) {
                        if (status.equalsIgnoreCase("true")) {
                            driveImageLoad(product,holder);
                        } else {
                            myDataLoad(product,holder);
                        }
                    } else {
                        driveImageLoad(product,holder);
                    }
                }catch (IllegalArgumentException | NullPointerException e){
                    e.printStackTrace();
                }
            }}

    }

    //Fetch Drive Images
    private void driveImageLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Picasso.get().cancelRequest(holder.imageView);
            // Returning true from onLoadFailed tells Glide the failure is handled, so Glide does
            // not apply its own error handling to the view and the Picasso request below fills it
            // instead.
            Glide.with(ctx).load(product.getDriveImageUrlHorizontal()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        // Fallback to the regular horizontal URL, resized to 200 by 200, showing
                        // the banner drawable while loading and again if this load also fails.
                        Picasso.get().load(product.getImageUrlHorizontal())
                                .error(R.drawable.banner_hoirzontal_image)
                                .resize(200, 200)
                                .placeholder(R.drawable.banner_hoirzontal_image)
                                .into(holder.imageView);
                    }catch (IllegalArgumentException | NullPointerException ef) {
                        ef.printStackTrace();
                    }
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    return false;
                }
            }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    //My Movies Data
    private void myDataLoad(JustAddedMessages product, RecyclerViewHolder holder) {
        try {
            Picasso.get().cancelRequest(holder.imageView);
            // There is no fallback on this path; both callbacks return false, so Glide handles
            // success and failure on its own.
            Glide.with(ctx).load(product.getImageUrlHorizontal()).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(holder.imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return (productList == null) ? 0 : productList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not repeat
     * findViewById for every position.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        RelativeLayout button;
        TextView textView;
        Context ctx;


        public RecyclerViewHolder(@NonNull View itemView,Activity ctx, List<JustAddedMessages> productList, String episodeNo) {
            super(itemView);



            this.ctx = ctx;
            button = itemView.findViewById(R.id.buttonLayout);
            textView = itemView.findViewById(R.id.text);
            imageView = itemView.findViewById(R.id.poster);

        }
    }
}
