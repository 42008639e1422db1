/*
 * Fills a vertical list of titled rows, one per label, each holding a horizontal RecyclerView fed
 * by FullListAdapter; a row labelled "Facebook" at any position but 0 shows a Facebook native
 * banner ad instead. When webSeriesOrNot is true, dataAdd builds rows from the message list given
 * to the constructor; otherwise webSeriesLoad parses a list stored as JSON in the "JazzeAllValues"
 * preferences. Content rows save their matching items to those preferences, some only at 10 or
 * more, and a row's "more" layout starts MoreActivity with the key as its "name" extra.
 * getItemViewType leaves the row kind in a field that onCreateViewHolder reads, so the first must
 * run before the second.
 */
package player.limitedtech.jazze.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import player.limitedtech.jazze.Movies.Extra.MoreActivity;
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

/**
 * Row kind comes from the entry text: an ad when it reads "Facebook", ignoring case, at position 1
 * or later. Row content is chosen by position for the first rows (0 to 3 for movies, 0 and 1 for
 * series) and by the category key for the rest.
 */
public class CatergoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to read and write the "JazzeAllValues" preferences and to start
     * MoreActivity.
     */
    private final Activity activity;
    /**
     * Row labels, one row per entry. A null array gives zero rows, and a null entry gives a type-0
     * row that onBindViewHolder skips.
     */
    private final String[] productList;
    /**
     * Kept only to hand to each RecyclerViewHolder when it is created.
     */
    private final int backFlag;
    /**
     * True sends content rows through dataAdd with the movie list; false sends them through
     * webSeriesLoad with the stored JSON list.
     */
    private final boolean webSeriesOrNot;
    /**
     * Holds the ad created by the latest ad-row bind. The load callbacks compare against it, so an
     * earlier request that finishes after a newer one is ignored.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Set to 1 after getItemViewType sees an ad row, else 0; onCreateViewHolder reads it to pick
     * the layout.
     */
    private int facebookAdShow;
    /**
     * Stays null with the four-argument constructor until dataAdd swaps in an empty list. dataAdd
     * never adds or removes entries; it only filters copies.
     */
    private List<JustAddedMessages> movieMessageList=null;

    /**
     * Without a message list, dataAdd finds no items, so movie rows get no inner adapter, though
     * their click listener is still set.
     */
    public CatergoryAdapter(Activity activity, String[] productList,int backFlag,boolean webSeriesOrNot){
        this.productList=productList;
        this.activity=activity;
        this.backFlag=backFlag;
        this.webSeriesOrNot=webSeriesOrNot;
    }
    /**
     * Stores the given list in the field directly; dataAdd filters it again on every bind.
     */
    public CatergoryAdapter(Activity activity, String[] productList, List<JustAddedMessages>movieMessageList, int backFlag, boolean webSeriesOrNot){
        this.productList=productList;
        this.activity=activity;
        this.movieMessageList=movieMessageList;
        this.backFlag=backFlag;
        this.webSeriesOrNot=webSeriesOrNot;
    }
    /**
     * Ignores viewType and uses facebookAdShow, the value left by the latest getItemViewType call.
     * RecyclerView asks for the type of a position before it creates a holder for it, which is
     * what keeps the two in step.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(facebookAdShow==1){
         // The ad layout is inflated with the parent's context and the row layout with the
         // activity; neither is attached here, since RecyclerView adds the view itself.
         View vi= LayoutInflater.from(parent.getContext()).inflate(R.layout.movies_native_ad,parent,false);
         return new FacebookViewHolder(vi,activity);
        }else {
            View vi = LayoutInflater.from(activity).inflate(R.layout.catergory_list_layout,parent,false);
            return new RecyclerViewHolder(vi,activity,productList,backFlag);
        }
    }

    /**
     * Null entries are skipped. An ad row starts a new ad load into its holder; any other row is
     * cast to RecyclerViewHolder, its label is turned into a category key, and dataAdd or
     * webSeriesLoad fills it. The casts depend on getItemViewType applying the same
     * "Facebook"-and-not-position-0 test.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (webSeriesOrNot){
            if(productList[position]!= null){
                // Position 0 never counts as an ad, matching getItemViewType; a "Facebook" label
                // there falls to the else branch and, matching no case, gets an empty key.
                if(productList[position].equalsIgnoreCase("Facebook") && position != 0){
                    FacebookViewHolder facebookViewHolder=(FacebookViewHolder)holder;
                    // A new ad object per bind replaces the shared field, so rebinding an ad row,
                    // for example after scrolling back to it, asks for a fresh ad.
                    nativeBannerAd = new NativeBannerAd(activity,"YOUR_PLACEMENT_ID");
                    NativeAdListener nativeAdListener=new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // On failure adverstimentLayout is made visible; a later successful
                            // load on this holder hides it again.
                            facebookViewHolder.adverstimentLayout.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Drops callbacks for any ad other than the one in the field. Example:
                            // ad rows at positions 5 and 12 are bound in turn; if the first ad
                            // loads after the second was created, it fails this test and position
                            // 5 is not filled.
                            if(nativeBannerAd==null || nativeBannerAd !=ad){
                                return;
                            }
                            // Hiding adverstimentLayout before inflateAd undoes a visible state
                            // left by an earlier error on this recycled holder.
                            facebookViewHolder.adverstimentLayout.setVisibility(View.GONE);
                            inflateAd(nativeBannerAd,facebookViewHolder);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // Loading is asynchronous: the holder is filled later from onAdLoaded, not
                    // during this bind.
                    nativeBannerAd.loadAd(
                            nativeBannerAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());

                }else {
                    String catergory;
                    RecyclerViewHolder recyclerViewHolder=(RecyclerViewHolder)holder;
                    // The label is shown first. dataAdd later overwrites it with the key for rows
                    // past position 3, then puts back the two Hollywood labels.
                    recyclerViewHolder.text.setText(productList[position]);
                    // Maps display labels to the keys used for filtering and for preference names;
                    // only the two Hollywood labels differ from their keys. The match is
                    // case-sensitive, unlike the ad test, and an unlisted label gets an empty key.
                    switch (productList[position]) {
                        case "Hollywood in English":
                            catergory = "HollywoodEnglish";
                            break;
                        case "Drama":
                            catergory = "Drama";
                            break;
                        case "Hollywood in Hindi":
                            catergory = "Hollywood";
                            break;
                        case "Horror":
                            catergory = "Horror";
                            break;
                        case "Adult":
                            catergory = "Adult";
                            break;
                        case "Romance":
                            catergory = "Romance";
                            break;
                        case "Animated":
                            catergory = "Animated";
                            break;
                        case "Action":
                            catergory = "Action";
                            break;
                        case "Comedy":
                            catergory = "Comedy";
                            break;
                        case "South":
                            catergory = "South";
                            break;
                        case "Bollywood":
                            catergory = "Bollywood";
                            break;
                        case "Punjabi":
                            catergory = "Punjabi";
                            break;
                        case "Fantasy":
                            catergory = "Fantasy";
                            break;
                        case "Motivational":
                            catergory = "Motivational";
                            break;
                        case "Thriller":
                            catergory = "Thriller";
                            break;
                        default:
                            catergory = "";
                            break;
                    }
                    // The position is passed so dataAdd can treat rows 0 to 3 as fixed sections
                    // whatever their key.
                    dataAdd(recyclerViewHolder.recyclerView, position, catergory, recyclerViewHolder.text, recyclerViewHolder.more, recyclerViewHolder.moreListLayout);
                }
            }
        }else {
           // Same null skip and ad handling as the branch above; only the label table and the
           // filling method differ.
           if(productList[position]!= null) {
               if (productList[position].equalsIgnoreCase("Facebook") && position != 0) {
                   FacebookViewHolder facebookViewHolder = (FacebookViewHolder) holder;
                   nativeBannerAd = new NativeBannerAd(activity, "YOUR_PLACEMENT_ID");
                   NativeAdListener nativeAdListener = new NativeAdListener() {
                       @Override
                       public void onMediaDownloaded(Ad ad) {

                       }

                       @Override
                       public void onError(Ad ad, AdError adError) {
                           facebookViewHolder.adverstimentLayout.setVisibility(View.VISIBLE);
                       }

                       @Override
                       public void onAdLoaded(Ad ad) {
                           if (nativeBannerAd == null || nativeBannerAd != ad) {
                               return;
                           }
                           facebookViewHolder.adverstimentLayout.setVisibility(View.GONE);
                           inflateAd(nativeBannerAd, facebookViewHolder);
                       }

                       @Override
                       public void onAdClicked(Ad ad) {

                       }

                       @Override
                       public void onLoggingImpression(Ad ad) {

                       }
                   };
                   nativeBannerAd.loadAd(
                           nativeBannerAd.buildLoadAdConfig()
                                   .withAdListener(nativeAdListener)
                                   .build());

               } else {
                   String catergory;
                   RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
                   // Labels equal their keys here. webSeriesLoad swaps "Hot" for "Adult" when
                   // filtering but keeps "Hot" for the title and the preference key.
                   switch (productList[position]){
                       case "Latest":
                           catergory="Latest";
                           break;
                       case "Romance":
                           catergory="Romance";
                           break;
                       case "Animated":
                           catergory="Animated";
                           break;
                       case "Drama":
                           catergory="Drama";
                           break;
                       case "Horror":
                           catergory="Horror";
                           break;
                       case "Popular":
                           catergory="Popular";
                           break;
                       case "Action":
                           catergory="Action";
                           break;
                       case "Hot":
                           catergory="Hot";
                           break;
                       case "Comedy":
                           catergory="Comedy";
                           break;
                       case "Mystery":
                           catergory="Mystery";
                           break;
                       case "Crime":
                           catergory="Crime";
                           break;
                       case "Fantasy":
                           catergory="Fantasy";
                           break;
                       case "Thriller":
                           catergory="Thriller";
                           break;
                       default:
                           catergory="";
                           break;
                   }
                   // The title is not set here; webSeriesLoad sets it only when the stored list is
                   // non-empty.
                   webSeriesLoad(activity,recyclerViewHolder.recyclerView,position,catergory,recyclerViewHolder.text,recyclerViewHolder.more,recyclerViewHolder.moreListLayout);
               }
           }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Resets the shared flag first so a non-ad row never leaves a 1 behind from an earlier
        // call.
        facebookAdShow=0;
        if (productList[position]!=null){
            // Must stay the same test as in onBindViewHolder, because the casts there rely on the
            // holder class chosen from this result.
            if(productList[position].equalsIgnoreCase("Facebook") && position != 0){
              facebookAdShow=1;
              return 1;
            }else {
                facebookAdShow=0;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null label array gives an empty list rather than an error.
        return productList==null?0:productList.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds a row's title, "more" text, clickable more layout and horizontal inner list. The setup
     * here runs once per created holder, while dataAdd and webSeriesLoad set the contents on every
     * bind.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        private final TextView text,more;
        private final RelativeLayout moreListLayout;
        public RecyclerViewHolder(@NonNull View itemView, Activity activity, String[] productList,int backFlag) {
            super(itemView);
            text=itemView.findViewById(R.id.text);
            more=itemView.findViewById(R.id.more);
            RelativeLayout loadingBar=itemView.findViewById(R.id.loadingBar);
            // The row's loading overlay starts hidden, and nothing in this adapter shows it again.
            loadingBar.setVisibility(View.GONE);
            ProgressBar bar=itemView.findViewById(R.id.bar);
            // Tints the spinner's indeterminate drawable with movieTextColor in MULTIPLY mode,
            // which scales each color channel of the drawable by the tint's channel.
            bar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.movieTextColor), PorterDuff.Mode.MULTIPLY);
            moreListLayout=itemView.findViewById(R.id.moreListLayout);
            recyclerView=itemView.findViewById(R.id.recyclerView);
            // The inner list scrolls sideways; webSeriesLoad sets a new horizontal manager of the
            // same kind on each bind that has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(false);
            // With nested scrolling off, the inner sideways list does not pass its scroll events
            // up to the outer vertical list.
            recyclerView.setNestedScrollingEnabled(false);

        }

    }
    /**
     * Holds the container the ad view is inflated into, and adverstimentLayout, which the load
     * callbacks show on error and hide on success.
     */
    public static class FacebookViewHolder extends RecyclerView.ViewHolder {
        private final NativeAdLayout nativeAdLayout;
        private final RelativeLayout adverstimentLayout;
        public FacebookViewHolder(View itemView,Activity activity) {
            super(itemView);
            nativeAdLayout=itemView.findViewById(R.id.native_banner_ad_container);
            adverstimentLayout=itemView.findViewById(R.id.adverstimentLayout);
        }
    }
    /**
     * Picks a row's items from movieMessageList by position: 0 takes the first ten entries in list
     * order, 1 entries flagged by getLatestCatergory, 2 those flagged by getLatest, 3 those with
     * an HD rating, and any later position those whose category or industry equals the key. It
     * saves a list under a preference key, sets the "more" visibility, attaches a FullListAdapter
     * and then sets the click listener.
     */
    private void dataAdd(RecyclerView recyclerView,int i,String catergory,TextView text,TextView more, RelativeLayout moreListLayout){
        int myData;
        List<JustAddedMessages> datalist;
        List<JustAddedMessages> selectedData;
        // A null list becomes an empty one so the size checks below hold; the field stays non-null
        // from then on.
        if(movieMessageList==null) {
            movieMessageList = new ArrayList<>();
        }
        // With no messages the row gets no new adapter and its "more" visibility is untouched, but
        // the click listener below is still set.
        if (movieMessageList.size() > 0) {
            if(i==0){
                myData=0;
                // Takes at most the first 10 entries: 25 messages give indexes 0 to 9, and 7
                // messages give all 7.
                if(movieMessageList.size()>10){
                    myData=10;
                }else {
                    myData=movieMessageList.size();
                }
                datalist=new ArrayList<>();
                for(int p=0;p<myData;p++){
                    datalist.add(movieMessageList.get(p));
                }
                boolean showCase = true;
                // The cap tests for more than 10 while this tests for less than 10, so exactly 10
                // messages shows all 10 and also makes "more" visible and saves the list.
                if(movieMessageList.size()<10){
                    more.setVisibility(View.GONE);
                    showCase = false;
                }else {
                    more.setVisibility(View.VISIBLE);
                    // Saves the whole list, not the 10 shown, under "latestList", the extra this
                    // row's click sends; apply writes it in the background.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        editor.putString("latestList", gson.toJson(movieMessageList));
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    showCase = true;
                }
                // showCase, true when there are 10 or more items, goes to FullListAdapter along
                // with the section's tag string.
                FullListAdapter fullListAdapter = new FullListAdapter(activity, datalist, 0, true, showCase,  "Latest");
                recyclerView.setAdapter(fullListAdapter);
            }else if (i==1){
                datalist=new ArrayList<>();
                for(int p=0;p<movieMessageList.size();p++){
                    if(movieMessageList.get(p).getLatestCatergory().equalsIgnoreCase("yes")) {
                        datalist.add(movieMessageList.get(p));
                    }
                }
                boolean showCase = true;
                // The threshold is on the full filtered count, before randomList trims the shown
                // list to 10.
                if(datalist.size()<10){
                    more.setVisibility(View.GONE);
                    showCase = false;
                }else {
                    more.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        editor.putString("popularList", gson.toJson(datalist));
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    showCase = true;
                }
                // Shows up to 10 entries in the order from randomList, while the saved list keeps
                // its filtered order.
                List<JustAddedMessages> randomList = randomList(datalist);
                FullListAdapter fullListAdapter = new FullListAdapter(activity, randomList,  0,true, showCase, "popular");
                recyclerView.setAdapter(fullListAdapter);
            }else if (i==2){
                datalist=new ArrayList<>();
                for(int p=0;p<movieMessageList.size();p++){
                    // Unlike row 1, this filter uses getLatest, and the shown entries are the
                    // first 10 matches in list order rather than a random pick.
                    if(movieMessageList.get(p).getLatest().equalsIgnoreCase("yes")) {
                        datalist.add(movieMessageList.get(p));
                    }
                }
                int s = 0;
                if (datalist.size() > 10) {
                    s = 10;
                } else {
                    s=datalist.size();
                }
                selectedData = new ArrayList<>();
                for (int p = 0; p < s; p++) {
                    selectedData.add(datalist.get(p));
                }
                boolean showCase = true;
                // Example: 14 matches show the first 10 and save all 14 under "latestHDPrintList";
                // 9 matches show 9 and save nothing.
                if (datalist.size() < 10) {
                    more.setVisibility(View.GONE);
                    showCase = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        editor.putString("latestHDPrintList", gson.toJson(datalist));
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    showCase = true;
                }
                FullListAdapter fullListAdapter = new FullListAdapter(activity, selectedData, 0,true, showCase,  "latestHDPrint");
                recyclerView.setAdapter(fullListAdapter);
            }else if(i==3){
                datalist=new ArrayList<>();
                for(int p=0;p<movieMessageList.size();p++){
                    JustAddedMessages aus = movieMessageList.get(p);
                    // Only the rating strings "HD 1080p" and "HD 720p", ignoring case, qualify;
                    // anything else, such as extra spaces, is left out.
                    if(aus.getRating().equalsIgnoreCase("HD 1080p") || aus.getRating().equalsIgnoreCase("HD 720p")) {
                        datalist.add(movieMessageList.get(p));
                    }
                }
                boolean showCase = true;
                if(datalist.size()<10){
                    more.setVisibility(View.GONE);
                    showCase = false;
                }else {
                    more.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        editor.putString("allHDPrintList", gson.toJson(datalist));
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    showCase = true;
                }
                // As in row 1, the full match list is saved but a random pick of at most 10 is
                // shown.
                List<JustAddedMessages> randomList = randomList(datalist);
                FullListAdapter fullListAdapter = new FullListAdapter(activity, randomList, 0, true, showCase,  "allHDPrint");
                recyclerView.setAdapter(fullListAdapter);
            }else {
                // The title becomes the key itself, which for every key but the two Hollywood ones
                // is the same as its label.
                text.setText(catergory);
                datalist=new ArrayList<>();
                for(int p=0;p<movieMessageList.size();p++){
                    JustAddedMessages aus =movieMessageList.get(p);
                    // An entry qualifies when either its category or its industry equals the key,
                    // ignoring case, so one filter serves both kinds of key.
                    if(aus.getCatergory().equalsIgnoreCase(catergory) || aus.getIndustry().equalsIgnoreCase(catergory)) {
                        datalist.add(movieMessageList.get(p));
                    }
                }
                // Unlike the fixed sections, the category list is saved on every bind whatever its
                // size, under the category key in lower case, the name the "more" link sends.
                SharedPreferences.Editor editor =activity.getSharedPreferences("JazzeAllValues",Activity.MODE_PRIVATE).edit();
                Gson gson =new Gson();
                String json=gson.toJson(datalist);
                // Example: the key "HollywoodEnglish" is stored as "hollywoodenglish", the same
                // string its click case sends.
                editor.putString(catergory.toLowerCase(),json);
                editor.apply();
                if(catergory.equalsIgnoreCase("Hollywood")){
                    text.setText("Hollywood in Hindi");
                }else if(catergory.equalsIgnoreCase("HollywoodEnglish")){
                    text.setText("Hollywood in English");
                }
                boolean showCase = true;
                // randomList caps the list at 10, so the test below sees at most 10: 14 matches
                // show 10 items with "more" visible, 9 matches show 9 with it hidden.
                datalist=randomList(datalist);
                if(datalist.size()<10){
                    more.setVisibility(View.GONE);
                    showCase = false;
                }else {
                    more.setVisibility(View.VISIBLE);
                    showCase = true;
                }
                // An empty category hides its title and clears the row's adapter.
                if(datalist.isEmpty()){
                    text.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                }else {
                    text.setVisibility(View.VISIBLE);
                    FullListAdapter fullListAdapter = new FullListAdapter(activity, datalist, 0, true, showCase,  catergory);
                    recyclerView.setAdapter(fullListAdapter);
                }
            }
        }
        // setOnClickListener replaces the listener from any earlier bind of this recycled holder,
        // so a click uses this bind's position and key.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // Positions 0 to 3 open the list saved under the matching preference key. Later rows
             // are dispatched by the category switch that follows. The category extras are
             // the preference keys used above, such as "animated" for "Animated".
             switch (i){
                 case 0:{
                     Intent intent=new Intent(activity, MoreActivity.class);
                     intent.putExtra("name",  "latestList");
                     activity.startActivity(intent);
                 }
                 break;
                 case 1:{
                     Intent intent=new Intent(activity, MoreActivity.class);
                     intent.putExtra("name",  "popularList");
                     activity.startActivity(intent);
                 }
                 break;
                 case 2:{
                     Intent intent=new Intent(activity, MoreActivity.class);
                     intent.putExtra("name",  "latestHDPrintList");
                     activity.startActivity(intent);
                 }
                 break;
                 case 3:{
                          Intent intent=new Intent(activity, MoreActivity.class);
                         intent.putExtra("name",  "allHDPrintList");
                         activity.startActivity(intent);
                     }
                     break;
             }
                // A key with no case here, such as the empty key of an unlisted label, starts no
                // activity from this switch.
                switch (catergory) {
                    case "Horror": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "horror");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Romance": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "romance");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Hollywood": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "hollywood");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Animated": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "animated");
                        activity.startActivity(intent);
                    }
                    break;
                    case "HollywoodEnglish": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "hollywoodenglish");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Adult": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "adult");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Drama": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "drama");
                        activity.startActivity(intent);
                    }
                    break;
                    case "South": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "south");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Action": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "action");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Motivational": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "motivational");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Comedy": {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "comedy");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Bollywood":{
                        Intent intent=new Intent(activity, MoreActivity.class);
                        intent.putExtra("name",  "bollywood");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Punjabi":{
                        Intent intent=new Intent(activity, MoreActivity.class);
                        intent.putExtra("name",  "punjabi");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Thriller":{
                        Intent intent=new Intent(activity, MoreActivity.class);
                        intent.putExtra("name",  "thriller");
                        activity.startActivity(intent);
                    }
                    break;
                    case "Fantasy":{
                        Intent intent=new Intent(activity, MoreActivity.class);
                        intent.putExtra("name",  "fantasy");
                        activity.startActivity(intent);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Reads the stored series list from the "webSeriesList" preference on each bind, then fills
     * the row by position: 0 from entries whose getActivity is "FALSE", taken from the end of the
     * list, 1 from entries whose getDirectOne contains "Popular", and later rows from entries
     * whose getDirectOne contains the category key. It saves the chosen items, sets the title and
     * "more" visibility, attaches a FullListAdapter and sets the click listener.
     */
    private void webSeriesLoad(Activity activity, RecyclerView recyclerView, int i, String catergory, TextView text, TextView more, RelativeLayout moreListLayout){
        List<JustAddedMessages> datalist=null;
        List<JustAddedMessages> moviesMessages;
        // selectCatergory is the text used for filtering and as the adapter tag, while catergory
        // stays the title and the preference suffix.
        String selectCatergory = catergory;
        try {
            SharedPreferences prefs = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE);
            Gson gson = new Gson();
            // A missing preference leaves json null, so nothing is parsed and the list ends up
            // empty.
            String json = prefs.getString("webSeriesList", null);
            // The TypeToken carries the generic element type, so Gson builds JustAddedMessages
            // objects rather than maps.
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            try {
                if (json != null) {
                    datalist = gson.fromJson(json, type);
                }
            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException | NoSuchMethodError e) {
            e.printStackTrace();
        }
        if(datalist==null){
            datalist=new ArrayList<>();
        }
        // With an empty list no title, adapter or "more" visibility is set on this bind; only the
        // click listener below is replaced.
        if(datalist.size()>0) {
            // A new horizontal manager replaces the one set when the holder was created, on every
            // bind that has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            if (i == 0) {
                text.setText("Latest");
                moviesMessages = new ArrayList<>();
                for (int p = 0; p < datalist.size(); p++) {
                    // Matches getActivity against "FALSE" ignoring case; entries with any other
                    // value are left out of this row.
                    if (datalist.get(p).getActivity().equalsIgnoreCase("FALSE")) {
                        moviesMessages.add(datalist.get(p));
                    }
                }
                List<JustAddedMessages> arrayList=new ArrayList<>();
                if(moviesMessages.size()>0) {
                    int j=0;
                    // This walks from the last element toward the front and stops after 30 entries
                    // or after index 0. The result is newest-first on the assumption that the
                    // stored order is oldest-first. Example: 45 matches give 30 entries here, 10
                    // shown, "more" visible, and all 30 saved.
                    for(int p=moviesMessages.size()-1;p>=0;p--) {
                        arrayList.add(moviesMessages.get(p));
                        j=j+1;
                        if(j==30) {
                            break;
                        }
                    }

                }
                int myData;
                if (arrayList.size() > 10) {
                    myData = 10;
                } else {
                    myData = arrayList.size();
                }
                moviesMessages = new ArrayList<>();
                for (int p = 0; p < myData; p++) {
                    moviesMessages.add(arrayList.get(p));
                }
                boolean showCase = true;
                // The test uses the up-to-30 list, not the 10 shown, so anywhere from 10 to 30
                // matches makes "more" visible.
                if (arrayList.size() < 10) {
                    more.setVisibility(View.GONE);
                    showCase = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        // Saves the up-to-30 reversed list; with fewer than 10 matches nothing is
                        // written, so any value saved earlier stays.
                        editor.putString("WebSeriesLatest", gson.toJson(arrayList));
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    showCase = true;
                }
                // The tag is the same string as the preference key written above.
                FullListAdapter fullListAdapter = new FullListAdapter(activity, moviesMessages, 0,true, showCase, "WebSeriesLatest");
                recyclerView.setAdapter(fullListAdapter);
            } else if (i == 1) {
                text.setText("Popular");
                moviesMessages = new ArrayList<>();
                for (int p = 0; p < datalist.size(); p++) {
                    JustAddedMessages aus = datalist.get(p);
                    // contains is a case-sensitive substring test, so a value holding only
                    // "popular" in lower case does not qualify.
                    if (aus.getDirectOne().contains("Popular")) {
                        moviesMessages.add(datalist.get(p));
                    }
                }
                boolean showCase = true;
                if (moviesMessages.size() < 10) {
                    more.setVisibility(View.GONE);
                    showCase = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        editor.putString("webSeriespopular", gson.toJson(moviesMessages));
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    showCase = true;
                }
                // Shows a random pick of at most 10, while the saved list keeps all matches in
                // stored order.
                List<JustAddedMessages> randomList = randomList(moviesMessages);
                FullListAdapter fullListAdapter = new FullListAdapter(activity, randomList, 0, true, showCase,  "webSeriespopular");
                recyclerView.setAdapter(fullListAdapter);
            } else {
                // The title is the row's own key, so the "Hot" row is titled "Hot" even though it
                // filters on "Adult".
                text.setText(catergory);
                moviesMessages = new ArrayList<>();
                // "Hot" series are tagged as "Adult" in the data
                if (catergory.equals("Hot")) {
                    selectCatergory="Adult";
                }
                // A substring test: a getDirectOne value containing several keys puts the entry in
                // each of those rows.
                for (int p = 0; p < datalist.size(); p++) {
                    if (datalist.get(p).getDirectOne().contains(selectCatergory)) {
                        moviesMessages.add(datalist.get(p));
                    }
                }
                // Saved on every bind whatever the count, including an empty list.
                SharedPreferences.Editor editor = activity.getSharedPreferences("JazzeAllValues", Activity.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String json = gson.toJson(moviesMessages);
                // The key is "webSeries" plus the row's category, so "Hot" is stored as
                // "webSeriesHot", the name the "more" link sends.
                editor.putString("webSeries" + catergory, json);
                editor.apply();

                // randomList caps at 10, so "more" shows only when exactly 10 items were picked,
                // which needs at least 10 matches.
                List<JustAddedMessages> arrayList = randomList(moviesMessages);
                boolean showCase = true;
                if (arrayList.size() < 10) {
                    more.setVisibility(View.GONE);
                    showCase = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    showCase = true;
                }
                if (arrayList.isEmpty()) {
                    text.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                } else {
                    text.setVisibility(View.VISIBLE);
                    // For the "Hot" row the tag is "Adult", while the preference key and the click
                    // extra use "Hot".
                    FullListAdapter fullListAdapter = new FullListAdapter(activity, arrayList, 0, true, showCase,  selectCatergory);
                    recyclerView.setAdapter(fullListAdapter);
                }
            }
        }
        // Replaces any earlier listener on this recycled holder, capturing this bind's position
        // and key.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(webSeriesOrNot) {
                    switch (i) {
                        case 0: {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "latestList");
                            activity.startActivity(intent);
                        }
                        break;
                        case 1: {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "popularList");
                            activity.startActivity(intent);
                        }
                        break;
                        case 2: {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "latestHDPrintList");
                            activity.startActivity(intent);
                        }
                        break;
                        case 3: {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "allHDPrintList");
                            activity.startActivity(intent);
                        }
                        break;
                    }
                    switch (catergory) {
                        case "Horror": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "horror");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Romance": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "romance");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Animated": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "animation");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Adult": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "adult");
                            activity.startActivity(intent);
                        }
                        break;
                        case "South": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "south");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Drama": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "drama");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Action": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "action");
                            activity.startActivity(intent);
                        }
                        break;
                        case "HollywoodEnglish": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "hollywoodEnglish");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Hollywood": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "hollywood");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Comedy": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "comedy");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Motivational": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "motivational");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Bollywood":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "latestList");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Punjabi":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "punjabi");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Thriller":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "thriller");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Fantasy":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "fantasy");
                            activity.startActivity(intent);
                        }
                        break;
                    }
                }else {
                    // Web series rows use the extras "WebSeriesLatest" and "webSeriespopular" for
                    // positions 0 and 1. These are the same strings passed as adapter tags above,
                    // and the preference keys written for those rows.
                    if (i == 0) {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "WebSeriesLatest");
                        activity.startActivity(intent);
                    } else if (i == 1) {
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "webSeriespopular");
                        activity.startActivity(intent);
                    }
                    // Each extra is "webSeries" followed by the key, matching what the category
                    // branch saved; a key with no case here opens nothing from this switch.
                    switch (catergory) {
                        case "Romance": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesRomance");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Animated": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesAnimated");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Fantasy": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesFantasy");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Action": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesAction");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Drama": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesDrama");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Horror": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesHorror");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Comedy": {
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "webSeriesComedy");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Crime":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "webSeriesCrime");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Hot":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "webSeriesHot");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Mystery":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "webSeriesMystery");
                            activity.startActivity(intent);
                        }
                        break;
                        case "Thriller":{
                            Intent intent=new Intent(activity, MoreActivity.class);
                            intent.putExtra("name",  "webSeriesThriller");
                            activity.startActivity(intent);
                        }
                        break;
                    }
                }
            }
        });
    }
    /**
     * Builds the ad row's view from a loaded NativeBannerAd: it clears the holder's container,
     * inflates the banner unit, adds the ad-choices view, copies the ad's texts and registers the
     * views that react to clicks. It runs only from onAdLoaded, after the ad passed the current-ad
     * check.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, FacebookViewHolder facebookViewHolder) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView;
        // Add the Ad view into the ad container.
        adView = (LinearLayout) inflater.inflate(R.layout.movies_native_banner_ad_unit, facebookViewHolder.nativeAdLayout, false);
        // Inflating without attaching and then clearing the container before adding means a view
        // left from an earlier load on this holder is replaced rather than stacked.
        facebookViewHolder.nativeAdLayout.removeAllViews();
        facebookViewHolder.nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // AdOptionsView is built from the ad and the NativeAdLayout holding it, then placed first
        // in the ad-choices container once that container is emptied.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, facebookViewHolder.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the title, CTA button and icon to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        // Registers adView as the ad's view, the icon MediaView as where the SDK draws the icon,
        // and only the title, button and icon as click targets.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
    /**
     * Reorders a list by the indices MovieFragment.getRandomNonRepeatingIntegers returns for its
     * size, then keeps the first 10 picks. Rows 1 and 3 and the category rows of dataAdd, and the
     * Popular and category rows of webSeriesLoad, use it.
     */
    private List<JustAddedMessages> randomList(List<JustAddedMessages> moviesMessages) {
        List<JustAddedMessages> selectedData = new ArrayList<>();
        List<Integer> temp=null;
        // Called with the list size as the count and 0 to size - 1 as the range, so one index is
        // asked for per entry.
        temp= MovieFragment.getRandomNonRepeatingIntegers(moviesMessages.size(), 0, moviesMessages.size() - 1);
        // Any index at or past the end is clamped to size - 2. The caller's order is replaced by
        // the order of the returned integers.
        for (int p = 0; p < temp.size(); p++) {
            int pos=temp.get(p);
            if(pos>=moviesMessages.size()){
                pos=moviesMessages.size()-2;
            }
            selectedData.add(moviesMessages.get(pos));
        }

            // The result is capped at 10 whatever the input size. Example: 25 messages give 25
            // picks, and the first 10 of those are returned.
            int myData=0;
            // Same cap as elsewhere: more than 10 picks are cut to 10, and 10 or fewer are all
            // kept.
            if(selectedData.size()>10){
                myData=10;
            }else {
                myData=selectedData.size();
            }
        // A new list is returned, and the caller's list is left unchanged.
        List<JustAddedMessages> results =new ArrayList<>();
            for(int p=0;p<myData;p++){
                results.add(selectedData.get(p));
            }
            return results;
    }

}
