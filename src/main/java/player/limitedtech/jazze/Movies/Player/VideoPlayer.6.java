package player.limitedtech.jazze.Movies.Player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

/**
 * Player screen. Besides playback, it fills two suggestion lists, a main list and a sliding list,
 * either with recommended titles or with episodes of the current series. It also shows the audio
 * and subtitle picker dialog.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    /**
     * Static, so it is shared by every instance of this activity. getMediaSource always builds
     * from this value.
     */
    private static String url;
    private RecyclerView slidingRecyclerView;
    private LinearLayout nextEpisodeLayout;
    private RelativeLayout layout,seasonLayout,bottomSeasonLayout;
    private TextView suggestionText,recommendedText;
    private String movieName;
    private SimpleExoPlayer player_2;
    private List<String> audioList = new ArrayList<>();
    private List<String> subtitleList = new ArrayList<>();
    private List<JustAddedMessages> suggestionList;
    private String key,episode,path ,catergory;
    private RecyclerView RecyclerViewSuggestionList;
    /**
     * 0 selects recommended mode in suggestListData; any other value selects episode mode.
     */
    private int catergoryFlag = 0;
    private List<JustAddedMessages> allSuggestionList ;
    private List<JustAddedMessages> seasonMessage;
    private Dialog main_dialog;
    private List<JustAddedMessages>productList,catergoryListAdapter;
    private LinearLayoutManager horizontalManager;
    private LinearLayoutManager bottomHorizontalManager;


    /**
     * Builds the suggestion lists from stored JSON. In recommended mode, season parts come first,
     * then suggestions, and only entries with activity "1" are kept. In any other mode, control
     * passes to webSeriesSuggestion.
     */
    private void  suggestListData(){
        suggestionList = new ArrayList<>();
        List<JustAddedMessages> seasonList=new ArrayList<>();
        try {
            SharedPreferences gson_data = getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            String gson_string= gson_data.getString ("playerSuggestionList",null);
            String seasonListGson = gson_data.getString ("movieParts",null);
            Type type = new TypeToken<List<JustAddedMessages>>() {}.getType();
            try {
                if (gson_string != null) {
                    suggestionList = gson.fromJson(gson_string, type);
                    // Season parts are parsed only when the suggestion JSON exists. Gson returns
                    // null for a null string, and the check below turns that into an empty list.
                    seasonList = gson.fromJson(seasonListGson, type);
                }

            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException | IncompatibleClassChangeError e) {
                e.printStackTrace();
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        try {
            if (suggestionList == null) {
                suggestionList = new ArrayList<>();
            }
            if (seasonList == null){
                seasonList = new ArrayList<>();
            }

            // With no stored suggestions, nothing is changed on screen.
            if (suggestionList.size() > 0) {
                if (catergoryFlag == 0){
                    SharedPreferences gson_data1 =  getSharedPreferences("JazzeAllValues", 0);
                    Objects.requireNonNull(gson_data1);
                    String suggestionFlag = gson_data1.getString("suggestionListShowOrNot","");
                    String playersSugggestionFlag = gson_data1.getString("playerSugggestionList","");
                    if (playersSugggestionFlag == null || suggestionFlag == null){
                        return;
                    }else if (suggestionFlag.equals("true")||playersSugggestionFlag.equals("true")){
                        suggestionText.setText("Recommended");
                        recommendedText.setVisibility(View.VISIBLE);
                        // Season rows are hidden because season parts are merged into the same
                        // recommended list here.
                        seasonLayout.setVisibility(View.GONE);
                        bottomSeasonLayout.setVisibility(View.GONE);
                        List<JustAddedMessages> mainList = new ArrayList<>();
                        for (int i = 0; i < seasonList.size(); i++) {
                            if (seasonList.get(i).getActivity().equals("1")) {
                                mainList.add(seasonList.get(i));
                            }
                        }
                        for (int j = 0; j < suggestionList.size(); j++) {
                            if (suggestionList.get(j).getActivity().equals("1")) {
                                mainList.add(suggestionList.get(j));
                            }
                        }
                        allSuggestionList = mainList;
                        // Each RecyclerView gets its own adapter instance over the same list.
                        playerSuggestionList pl = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
                        RecyclerViewSuggestionList.setAdapter(pl);
                        playerSuggestionList playerSuggestionList = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
                        slidingRecyclerView.setAdapter(playerSuggestionList);
                    }
                }
                else {
                    suggestionText.setText("Episodes");
                    recommendedText.setVisibility(View.GONE);
                    webSeriesSuggestion(path, suggestionList,true);
                }

            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //recomnmed model

    private void recommendedList(){
        try {
            SharedPreferences AllListMovieData = getSharedPreferences("JazzeAllValues", 0);
            Gson gson = new Gson();
            String gson_string = AllListMovieData.getString("AllListMovieData", null);
            Type type = new TypeToken<List<JustAddedMessages>>() {
            }.getType();
            if (gson_string != null) {
                productList = gson.fromJson(gson_string, type);
            }
        } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (productList == null) {
            productList = new ArrayList<>();
        }

        // Fallback chain: AllListMovieData, then latestListShow, then justAdded. Each is read only
        // when the one before gave no entries, and each null parse result becomes an empty list.
        if (productList.size() < 1) {
            try {
                SharedPreferences gdown_data = getSharedPreferences("JazzeAllValues", 0);
                Gson gson = new Gson();
                String latest_string = gdown_data.getString("latestListShow", null);
                Type type = new TypeToken<List<JustAddedMessages>>() {
                }.getType();
                if (latest_string != null) {
                    productList = gson.fromJson(latest_string, type);
                }
            } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                e.printStackTrace();
            }

            if (productList == null) {
                productList = new ArrayList<>();
            }
            if (productList.size() < 1) {
                try {


                    SharedPreferences gdown_data = getSharedPreferences("JazzeAllValues", 0);
                    Gson gson = new Gson();
                    String latest_string = gdown_data.getString("justAdded", null);
                    Type type = new TypeToken<List<JustAddedMessages>>() {
                    }.getType();
                    if (latest_string != null) {
                        productList = gson.fromJson(latest_string, type);
                    }
                } catch (JsonSyntaxException | NullPointerException | IllegalArgumentException | OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }
            if (productList == null) {
                productList = new ArrayList<>();
            }


        }
        if (productList.size() > 0){
            // Lower-case and capitalised spellings map to one canonical name. checkCatergory
            // compares ignoring case anyway. A category not listed here leaves the suggestion
            // adapters unchanged. "short movie" is matched against the industry field, not the
            // category.
            switch (catergory) {
                case "south":
                case "South":
                    checkCatergory("south");
                    break;
                case "short movie":
                    checkIndustry();
                    break;
                case "action":
                case "Action":
                    checkCatergory("Action");
                    break;
                case "horror":
                case "Horror":
                    checkCatergory("Horror");
                    break;
                case "drama":
                case "Drama":
                    checkCatergory("Drama");
                    break;
                case "Adult":
                    checkCatergory("Adult");
                    break;
                case "punjabi":
                case "Punjabi":
                    checkCatergory("Punjabi");
                    break;
                case "thriller":
                case "Thriller":
                    checkCatergory("Thriller");
                    break;
                case "romance":
                case "Romance":
                    checkCatergory("Romance");
                    break;
                case "Animated":
                    checkCatergory("Animated");
                    break;
                case "animation":
                case "Animation":
                    checkCatergory("Animation");
                    break;
                case "fantasy":
                case "Fantasy":
                    checkCatergory("Fantasy");
                    break;
                case "fantacy":
                case "Fantacy":
                    checkCatergory("Fantacy");
                    break;
                case "motivational":
                case "Motivational":
                    checkCatergory("Motivational");
                    break;
                case "comedy":
                case "Comedy":
                    checkCatergory("Comedy");
                    break;

            }
        }


    }

    /**
     * Keeps entries whose category equals the argument, ignoring case, and drops the movie now
     * playing by name, also ignoring case.
     */
    private void checkCatergory(String messages){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages singleMsg = productList.get(i);
            if (messages.equalsIgnoreCase(singleMsg.getCatergory())) {
                if (!movieName.equalsIgnoreCase(singleMsg.getMovieName())) {
                    catergoryListAdapter.add(singleMsg);
                }
            }
        }

        getRandomList();
    }
    /**
     * Same as checkCatergory but filters on industry "short movie".
     */
    private void checkIndustry(){
        catergoryListAdapter = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            JustAddedMessages singleMsg = productList.get(i);
            if ("short movie".equalsIgnoreCase(singleMsg.getIndustry())) {
                if (!movieName.equalsIgnoreCase(singleMsg.getMovieName())) {
                    catergoryListAdapter.add(singleMsg);
                }
            }
        }
        getRandomList();
    }

    private void getRandomList(){
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // Local list that shadows the field of the same name. The field is assigned explicitly
        // further down.
        List<JustAddedMessages> allSuggestionList = new ArrayList<>();
        // Picks a random sample when there are many candidates. More than 40 entries run 40 draws;
        // 21 to 39 entries run 30 draws. Any other size, including exactly 40, takes the copy-all
        // branch below.
        if (catergoryListAdapter.size() > 40){
            int[] ar = new int[40];
            int g = 0;
            for (int z = 0; z < 40; z++) {
                int max = 1;
                int min = catergoryListAdapter.size() - 1;
                int flag = 0;
                // Bounds give an index from 1 to size - 1, so index 0 is never drawn. Example: 50
                // entries gives nextInt(49) + 1, which is 1 to 49.
                int randomNum = new Random().nextInt((min - max) + 1) + max;
                ar[g] = randomNum;
                g++;
                if (z > 0) {
                    for (int l = 0; l < g - 1; l++) {
                        if (ar[l] == randomNum) {
                            flag = 1;
                            break;
                        }
                    }
                    // A repeated index is not kept. Lowering g lets the next draw reuse that slot
                    // in ar, so the loop makes a fixed number of draws and keeps only distinct
                    // indexes. The result can therefore be shorter than the loop count.
                    if (flag == 1) {

                        g--;
                    } else {
                        JustAddedMessages messages = catergoryListAdapter.get(randomNum);
                        if (!messages.getMovieName().equalsIgnoreCase(movieName)) {
                            allSuggestionList.add(messages);
                        }
                    }
                }
            }
        }else if (catergoryListAdapter.size() > 20 && catergoryListAdapter.size() < 40){
            int[] ar = new int[30];
            int g = 0;
            for (int z = 0; z < 30; z++) {
                int max = 1;
                int min = catergoryListAdapter.size() - 1;
                int flag = 0;
                int randomNum = new Random().nextInt((min - max) + 1) + max;
                ar[g] = randomNum;
                g++;
                if (z > 0) {
                    for (int l = 0; l < g - 1; l++) {
                        if (ar[l] == randomNum) {
                            flag = 1;
                            break;
                        }
                    }
                    if (flag == 1) {

                        g--;
                    } else {
                        JustAddedMessages messages = catergoryListAdapter.get(randomNum);
                        if (!messages.getMovieName().equalsIgnoreCase(movieName)) {
                            allSuggestionList.add(messages);
                        }
                    }
                }
            }
        } else{

            for (int i = 0; i <catergoryListAdapter.size() ; i++) {
                JustAddedMessages messages = catergoryListAdapter.get(i);
                if (!messages.getMovieName().equalsIgnoreCase(movieName)) {
                    allSuggestionList.add(messages);
                }
            }
        }
        try {
            SharedPreferences.Editor gson_data = getSharedPreferences("JazzeAllValues", 0).edit();
            Gson gson = new Gson();
            String json = gson.toJson(allSuggestionList);
            // Stored under the same key that suggestListData reads, so the sampled list is reused
            // for later suggestions. It is saved before the activity filter, so inactive entries
            // are kept in storage and dropped only when displayed.
            gson_data.putString("playerSuggestionList", json);
            gson_data.apply();

            List<JustAddedMessages> mainList = new ArrayList<>();

            for (int j = 0; j < allSuggestionList.size(); j++) {
                // Only entries whose activity is "1" reach the adapters.
                if (allSuggestionList.get(j).getActivity().equals("1")) {
                    mainList.add(allSuggestionList.get(j));
                }
            }

            // The field holds only the filtered, displayed list, not the stored one.
            VideoPlayer.this.allSuggestionList = mainList;
            playerSuggestionList pl = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
            RecyclerViewSuggestionList.setAdapter(pl);
            playerSuggestionList playerSuggestionList = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag);
            slidingRecyclerView.setAdapter(playerSuggestionList);
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }





    /**
     * Fills both lists with the episodes of the current title, selected by key and path. It also
     * sets the next-episode button and scrolls both lists near the current episode.
     */
    private void webSeriesSuggestion(String path, List<JustAddedMessages> suggestionList, boolean action) {
        List<JustAddedMessages> mainList = new ArrayList<>();
        seasonMessage = new ArrayList<>();
        int flags = 0;

        String valueSeason = "",episodeValuee="";
        // When action is false, "0" is used as the selected episode for the adapters and the
        // scroll position.
        String valueAction = "0";

        if (action) {
            valueAction = episode;
        }
        for (int i = 0; i < suggestionList.size(); i++) {
            JustAddedMessages messages = suggestionList.get(i);
            // An entry counts as an episode of the current title only when its latest value is not
            // "FALSE" and both key and path match, ignoring case. flags counts these matches.
            if (!messages.getLatest().equalsIgnoreCase("FALSE")) {
                if (messages.getKey().equalsIgnoreCase(key)) {
                    if (messages.getPath().equalsIgnoreCase(path)) {
                        flags++;
                        flags = (short) flags;
                        try {
                            valueSeason = messages.getLatest();
                            mainList.add(suggestionList.get(i));
                            episodeValuee = path;
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Web-series entries with videoUrl "FALSE" and the same key are collected separately
            // as season entries rather than playable episodes.
            if (messages.getIndustry().equalsIgnoreCase("webSeries")) {
                if (messages.getVideoUrl().equalsIgnoreCase("FALSE")) {
                    if (messages.getKey().equalsIgnoreCase(key)) {
                        try {
                            seasonMessage.add(suggestionList.get(i));
                        }catch (NullPointerException e){
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

        if (flags < 2) {
            if (!valueSeason.equalsIgnoreCase("Complete") && !episodeValuee.equalsIgnoreCase("Complete")) {
                try {
                    if (path != null && path.length() > 0) {
                        try {
                            StringBuilder str = new StringBuilder(path);
                            str.insert(1, "eason-");
                            String season = str.toString();
                        } catch (StringIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                flags = 2;
            }
        }

        else {
            if (!valueAction.equalsIgnoreCase("")) {
                StringBuilder str = new StringBuilder(path);
                str.insert(1, "eason-");
                String season = str.toString();
                if (valueAction.equalsIgnoreCase("Complete")) {

                }
            }

        }



        try {
            int episode = Integer.parseInt(this.episode);
            int last = mainList.size();
            // To hide or show next episode button

            if (episode >= last){
                nextEpisodeLayout.setVisibility(View.GONE);
            }else {
                nextEpisodeLayout.setVisibility(View.VISIBLE);
            }

        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if (flags > 0) {
            int position = 0;
            int episodeAction;
            try {
                // The displayed episode list replaces allSuggestionList, so later lookups in that
                // field see episodes, not recommendations.
                allSuggestionList = mainList;
                playerSuggestionList pl = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag,Integer.parseInt(valueAction),action);
                RecyclerViewSuggestionList.setAdapter(pl);
                playerSuggestionList playerSuggestionList = new playerSuggestionList(VideoPlayer.this,mainList,catergoryFlag,Integer.parseInt(valueAction),action);
                slidingRecyclerView.setAdapter(playerSuggestionList);
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            try {
                episodeAction = Integer.parseInt(valueAction);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                episodeAction = 0;
            }
            // Keeps the current episode in view with earlier ones before it. Example: episode 7
            // scrolls to position 5. Episodes 0 to 3 start at position 0.
            if (episodeAction > 3) {
                position = episodeAction - 2;

            }
            // Scrolling is skipped on an empty list.
            if (mainList.size() > 0){
                horizontalManager.scrollToPosition(position);
                horizontalManager.scrollToPositionWithOffset(position,mainList.size());
                horizontalManager.setSmoothScrollbarEnabled(true);
                bottomHorizontalManager.scrollToPosition(position);
                bottomHorizontalManager.scrollToPositionWithOffset(position,mainList.size());
                bottomHorizontalManager.setSmoothScrollbarEnabled(true);
            }

        }
    }


    /**
     * Opens the audio and subtitle picker. The audio tab is selected first, and switching tabs
     * swaps the colours and the list contents.
     */
    private void showCustomDialogBox(){
        try {
            View dialogView = LayoutInflater.from(VideoPlayer.this).inflate(R.layout.audio_subtitles_layout, null);
            main_dialog = new Dialog(VideoPlayer.this,R.style.CustomAlertDialog);
            main_dialog.setContentView(dialogView);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(dpToPx(60), dpToPx(80));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = main_dialog.getWindow();
                Objects.requireNonNull(window);
                lp.copyFrom(window.getAttributes());
            }
            Window window = main_dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawableResource(R.color.light_black_color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window1 = main_dialog.getWindow();
                Objects.requireNonNull(window1);
                window1.setAttributes(lp);
            }

            try {
                // show() can throw BadTokenException when the activity window is no longer valid.
                // Only the display is skipped then; listeners are still attached.
                main_dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }



            // Cancelling restores the player layout and restarts the timer that the dialog
            // interrupted.
            main_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    layoutGoneorVisible();
                    timerStart();
                }
            });

            TextView subtitleText = dialogView.findViewById(R.id.subtitleText);
            TextView audioText = dialogView.findViewById(R.id.audioText);
            RelativeLayout subtitleLayout = dialogView.findViewById(R.id.subtitleLayout);
            RelativeLayout audioLayout = dialogView.findViewById(R.id.audioLayout);
            TextView instructionText = dialogView.findViewById(R.id.instructionText);
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewAudioList);

            subtitleText.setTextColor(getResources().getColor(R.color.white_light));
            subtitleLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
            audioText.setTextColor(getResources().getColor(R.color.holo_light_primary));
            audioLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
            recyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayer.this,LinearLayoutManager.VERTICAL,false));
            // Audio tracks are listed only when names exist and the player reports an audio
            // format. Otherwise the instruction text explains there is none.
            if (audioList.size() != 0 && player_2.getAudioFormat() != null) {
                recyclerView.setVisibility(View.VISIBLE);
                instructionText.setVisibility(View.GONE);
                // The last argument selects the list type: 0 for audio and 1 for subtitles, as the
                // two tabs use it.
                AudioSubtitleList audioSubtitleList = new AudioSubtitleList(VideoPlayer.this,audioList,0);
                recyclerView.setAdapter(audioSubtitleList);
            }else{
                recyclerView.setVisibility(View.GONE);
                instructionText.setVisibility(View.VISIBLE);
                instructionText.setText("No Audio Present in this Video");
            }
            subtitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subtitleText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                    subtitleLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    audioText.setTextColor(getResources().getColor(R.color.white_light));
                    audioLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                    if (subtitleList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        instructionText.setVisibility(View.VISIBLE);
                        instructionText.setText("No Subtitle Present in this Video");
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        instructionText.setVisibility(View.GONE);
                        List<String> allList = subtitleList;
                        AudioSubtitleList audioSubtitleList1 = new AudioSubtitleList(VideoPlayer.this,allList,1);
                        recyclerView.setAdapter(audioSubtitleList1);
                    }
                }
            });
            audioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subtitleText.setTextColor(getResources().getColor(R.color.white_light));
                    subtitleLayout.setBackgroundColor(getResources().getColor(R.color.light_black_color));
                    audioText.setTextColor(getResources().getColor(R.color.holo_light_primary));
                    audioLayout.setBackgroundColor(getResources().getColor(R.color.white_light));
                    if (audioList.size() != 0 && player_2.getAudioFormat() != null) {
                        recyclerView.setVisibility(View.VISIBLE);
                        instructionText.setVisibility(View.GONE);
                        List<String> allList = audioList;
                        AudioSubtitleList audioSubtitleList1 = new AudioSubtitleList(VideoPlayer.this,allList,0);
                        recyclerView.setAdapter(audioSubtitleList1);
                    }else{
                        recyclerView.setVisibility(View.GONE);
                        instructionText.setVisibility(View.VISIBLE);
                        instructionText.setText("No Audio Present in this Video");
                    }
                }
            });
        }catch (WindowManager.BadTokenException e){
            e.printStackTrace();
        }



    }

    /**
     * Uses system display metrics, not this activity's, and truncates. Example: at density 2.75,
     * 60 dp gives 165 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * The index argument is ignored. Every call builds a source from the static url.
     */
    public MediaSource getMediaSource(int i) {
        return buildMediaSource(Uri.parse(url));
    }

}
