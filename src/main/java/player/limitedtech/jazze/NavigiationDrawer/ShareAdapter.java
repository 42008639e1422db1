/*
 * Binds a list of JustAddedMessages to tiles that each show an app name and icon. Each tile's
 * width is recomputed at bind time from the screen width, so about three tiles fit across; the
 * height is a fixed 90 dp.
 */
package player.limitedtech.jazze.NavigiationDrawer;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.RecyclerViewHolder> {
    private List<JustAddedMessages> productList;
    private Activity activity;

    public ShareAdapter(Activity activity, List<JustAddedMessages> productList) {
        this.productList = productList;
        this.activity = activity;
    }

    @Override
    public ShareAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sharelistlayout, parent, false);
        return new ShareAdapter.RecyclerViewHolder(view,activity,productList);
    }

    @Override
    public void onBindViewHolder(ShareAdapter.RecyclerViewHolder holder, int position) {
        JustAddedMessages movieMessages = productList.get(position);
        holder.appName.setText(movieMessages.getAppName());
        holder.icon.setImageDrawable(movieMessages.getIcon());
        // Screen pixels become dp, are divided by three and reduced by 25; for example, 1080 px at
        // density 3 gives 360 dp, then 120, then 95 dp, which is 285 px wide and 270 px tall.
        // Integer division truncates.
        @SuppressWarnings("deprecation") int displayWidth = pxToDp(activity.getWindowManager().getDefaultDisplay().getWidth())/3 - 25;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(displayWidth),dpToPx(90));
        holder.rootLayout.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return (productList == null) ? 0 : productList.size();
    }

    private int dpToPx(int dp) {
        // Uses the system display density, which may differ from the activity's own resources; the
        // cast truncates toward zero.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder
    {
        TextView appName;
        ImageView icon;
        LinearLayout rootLayout;

        public RecyclerViewHolder(View view, final Activity activity, final List<JustAddedMessages> productList)
        {
            super(view);
            appName = view.findViewById(R.id.appName);
            icon = view.findViewById(R.id.icon);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
