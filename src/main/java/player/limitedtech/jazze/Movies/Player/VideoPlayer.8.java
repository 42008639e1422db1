package player.limitedtech.jazze.Movies.Player;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;

/**
 * Playback screen that also serves as ExoPlayer's playback preparer and as the rewarded-video ad
 * listener.
 */
public class VideoPlayer extends AppCompatActivity implements PlaybackPreparer, RewardedVideoAdListener {

    private DefaultTrackSelector trackSelector;
    private SimpleExoPlayer player_2;
    private int catergoryFlag=0;
    /**
     * Language codes for the available tracks, read by adapter position, so row i labels entry i
     * of the list for the current mode.
     */
    private List<String> audioList = new ArrayList<>(), subtitleList = new ArrayList<>();
    private List<JustAddedMessages> productList;
    private String Industry;


    /**
     * Adapter for the audio and subtitle pickers: one radio button per track code, labelled with a
     * language name and checked when it matches the current selection.
     */
    class AudioSubtitleList extends RecyclerView.Adapter<AudioSubtitleList.RecyclerViewHolder> {
        /**
         * Shadows the activity's productList; it only decides whether a row is bound, while labels
         * come from audioList or subtitleList.
         */
        private List<String> productList;
        /**
         * Shadows the activity's field of the same name; only this copy is read when binding. 0
         * selects audio mode and any other value selects subtitle mode.
         */
        private int catergoryFlag;
        /**
         * Shared by every row and every rebind, and never reset here, so "Untitle" numbers follow
         * bind order rather than track position.
         */
        private int count = 0;

        /**
         * Any NullPointerException in here is caught at the end, so a failing row keeps whatever
         * text and check state its recycled holder already had.
         */
        @Override
        public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
            if(productList.get(i)!=null) {
                try {

                        if (catergoryFlag == 0) {

                            //If Audio Is Selected
                            Format sampleFormat = player_2.getAudioFormat();
                            String defaultLan = "English";
                            // Throws when the player has no audio format; the catch below then
                            // skips the row.
                            Objects.requireNonNull(sampleFormat);
                            String format = ((Format) sampleFormat).language;
                            // With no track codes, or a current format without a language, the row
                            // is left unlabelled and unchecked.
                            if (audioList.size() > 0 && format != null) {

                                switch (audioList.get(i)){
                                    case "eng":case "en":
                                    defaultLan = "English";
                                    break;
                                    case "spa":case "sp":
                                    defaultLan = "Spanish";
                                    break;
                                    case "ben":case "be":
                                    defaultLan = "Bengali";
                                    break;
                                    case "swe":case "sw":
                                    defaultLan = "Swedish";
                                    break;
                                    case "tha":case "th":
                                    defaultLan = "Thai";
                                    break;
                                    case "vie":case "vi":
                                    defaultLan = "Vietnamese";
                                    break;
                                    case "rum":
                                    defaultLan = "Romanian";
                                    break;
                                    case "por":case "po":
                                    defaultLan = "Portuguese";
                                    break;
                                    case "hin":case "hi":
                                    defaultLan = "Hindi";
                                    break;
                                    case "pol":
                                    defaultLan = "Polish";
                                    break;
                                    case "hun":case "hu":
                                    defaultLan = "Hungarian";
                                    break;
                                    case "fin":case "fi":
                                    defaultLan = "Finnish";
                                    break;
                                    case "gre":case "gr":
                                    defaultLan = "Greek";
                                    break;
                                    case "dan":case "da":
                                    defaultLan = "Danish";
                                    break;
                                    case "cze":case "cz":
                                    defaultLan = "Czech";
                                    break;
                                    case "amh":case "am":
                                    defaultLan = "Amharic";
                                    break;
                                    case "tur":case "tu":
                                    defaultLan = "Turkish";
                                    break;
                                    case "dut":case "du":
                                    defaultLan = "Dutch";
                                    break;
                                    case "chi":case "ch":
                                    defaultLan = "Chinese";
                                    break;
                                    case "fre":case "fr":
                                    defaultLan = "French";
                                    break;
                                    case "ger":case "ge":
                                    defaultLan = "German";
                                    break;
                                    case "guj":case "gu":
                                    defaultLan = "Gujarati";
                                    break;
                                    case "ind":case "in":
                                    defaultLan = "Indonesion";
                                    break;
                                    case "kor":case "ko":
                                    defaultLan = "Korean";
                                    break;
                                    // "ml" is recognised only for audio; a subtitle coded "ml"
                                    // falls through to the numbered label.
                                    case "mal":case "ma":case "ml":
                                    defaultLan = "Malayalam";
                                    break;
                                    case "mar":
                                    defaultLan = "Marathi";
                                    break;
                                    case "mni":case "mn":
                                    defaultLan = "Manipuri";
                                    break;
                                    case "jpn":case "jp":
                                    defaultLan = "Japanese";
                                    break;
                                    case "tel":case "te":
                                    defaultLan = "Telugu";
                                    break;
                                    case "tam":case "ta":
                                    defaultLan = "Tamil";
                                    break;
                                    case "kan":case "ka":
                                    defaultLan = "Kannada";
                                    break;
                                    case "nep":case "ne":
                                    defaultLan = "Nepali";
                                    break;
                                    case "rus":case "ru":
                                    defaultLan = "Russian";
                                    break;
                                    case "urd":case "ur":
                                    defaultLan = "Urdu";
                                    break;
                                    case "ara":case "ar":
                                    defaultLan = "Arabic";
                                    break;
                                    case "und":case "un":
                                    // "und"/"un" give "Untitle N" with a space, while unmatched
                                    // codes give "UntitleN" without one; both draw from the same
                                    // counter.
                                    count++;
                                    defaultLan = "Untitle " + count;
                                    break;
                                    // A literal "Disable" entry is shown as is.
                                    case "Disable":
                                    defaultLan = "Disable";
                                    break;
                                    default:
                                    count++;
                                    defaultLan = "Untitle" + count;
                                    break;
                                }

                                // A single audio track is labelled after the movie's industry
                                if (audioList.size() == 1) {
                                    // Industry must be set before binding, or this throws and the
                                    // row is skipped. Industries not listed keep the label from
                                    // the switch.
                                    if (Industry.equalsIgnoreCase("Bollywood")){
                                        defaultLan = "Hindi";
                                    } else if (Industry.equalsIgnoreCase("HollywoodEnglish")){
                                        defaultLan = "English";

                                    } else if (Industry.equalsIgnoreCase("Hollywood")){
                                        defaultLan = "Hindi";

                                    } else if (Industry.equalsIgnoreCase("South")){
                                        defaultLan = "South";

                                    } else if (Industry.equalsIgnoreCase("Punjabi")){
                                        defaultLan = "Punjabi";

                                    }
                                }

                                // A non-zero volume is treated as audio being on, so the row whose
                                // code equals the playing format's language is checked.
                                if (player_2.getVolume() > 0) {
                                    // The match is exact and case-sensitive, so a two-letter code
                                    // never matches a three-letter language and nothing is
                                    // checked.
                                    if (audioList.get(i).equals(format)) {
                                        recyclerViewHolder.radioButton.setChecked(true);
                                    } else {
                                        recyclerViewHolder.radioButton.setChecked(false);
                                    }

                                } else {
                                    // At zero volume the last row is checked, whatever its code.
                                    if ((audioList.size() - 1) == i) {
                                        recyclerViewHolder.radioButton.setChecked(true);
                                    } else {
                                        recyclerViewHolder.radioButton.setChecked(false);
                                    }
                                }

                                recyclerViewHolder.radioButton.setText(defaultLan);

                            }
                        } else {
                            //If Subtitle Is Selected
                            if (subtitleList.size() > 0) {
                                // The subtitle choice is read from the selector's preferred text
                                // language, not from the format that is playing.
                                String subtitlePreference = trackSelector.getParameters().preferredTextLanguage;
                                // Always overwritten by the switch below, because the whole block
                                // runs only when a preference exists.
                                String defaultSub = "Disable";
                                // Without a preferred text language, no subtitle row gets a label
                                // or a check state.
                                if (subtitlePreference!=null){

                                    switch (subtitleList.get(i)){
                                        case "eng":case "en":
                                        defaultSub = "English";
                                        break;
                                        case "spa":case "sp":
                                        defaultSub = "Spanish";
                                        break;
                                        case "ben":case "be":
                                        defaultSub = "Bengali";
                                        break;
                                        case "swe":case "sw":
                                        defaultSub = "Swedish";
                                        break;
                                        case "tha":case "th":
                                        defaultSub = "Thai";
                                        break;
                                        case "vie":case "vi":
                                        defaultSub = "Vietnamese";
                                        break;
                                        case "rum":
                                        defaultSub = "Romanian";
                                        break;
                                        case "por":case "po":
                                        defaultSub = "Portuguese";
                                        break;
                                        case "hin":case "hi":
                                        defaultSub = "Hindi";
                                        break;
                                        case "pol":
                                        defaultSub = "Polish";
                                        break;
                                        case "hun":case "hu":
                                        defaultSub = "Hungarian";
                                        break;
                                        case "fin":case "fi":
                                        defaultSub = "Finnish";
                                        break;
                                        case "gre":case "gr":
                                        defaultSub = "Greek";
                                        break;
                                        case "dan":case "da":
                                        defaultSub = "Danish";
                                        break;
                                        case "cze":case "cz":
                                        defaultSub = "Czech";
                                        break;
                                        case "amh":case "am":
                                        defaultSub = "Amharic";
                                        break;
                                        case "tur":case "tu":
                                        defaultSub = "Turkish";
                                        break;
                                        case "dut":case "du":
                                        defaultSub = "Dutch";
                                        break;
                                        case "chi":case "ch":
                                        defaultSub = "Chinese";
                                        break;
                                        case "fre":case "fr":
                                        defaultSub = "French";
                                        break;
                                        case "ger":case "ge":
                                        defaultSub = "German";
                                        break;
                                        case "guj":case "gu":
                                        defaultSub = "Gujarati";
                                        break;
                                        case "ind":case "in":
                                        defaultSub = "Indonesion";
                                        break;
                                        case "kor":case "ko":
                                        defaultSub = "Korean";
                                        break;
                                        case "mal":case "ma":
                                        defaultSub = "Malayalam";
                                        break;
                                        case "mar":
                                        defaultSub = "Marathi";
                                        break;
                                        case "mni":case "mn":
                                        defaultSub = "Manipuri";
                                        break;
                                        case "jpn":case "jp":
                                        defaultSub = "Japanese";
                                        break;
                                        case "tel":case "te":
                                        defaultSub = "Telugu";
                                        break;
                                        case "tam":case "ta":
                                        defaultSub = "Tamil";
                                        break;
                                        case "kan":case "ka":
                                        defaultSub = "Kannada";
                                        break;
                                        case "nep":case "ne":
                                        defaultSub = "Nepali";
                                        break;
                                        case "rus":case "ru":
                                        defaultSub = "Russian";
                                        break;
                                        case "urd":case "ur":
                                        defaultSub = "Urdu";
                                        break;
                                        case "ara":case "ar":
                                        defaultSub = "Arabic";
                                        break;
                                        case "und":case "un":
                                        count++;
                                        defaultSub = "Untitle " + count;
                                        break;
                                        case "Disable":
                                        defaultSub = "Disable";
                                        break;
                                        default:
                                        count++;
                                        defaultSub = "Untitle" + count;
                                        break;
                                    }


                                    // Renderer index 2 is read as the subtitle on/off switch.
                                    // While it is enabled, the row matching the preference is
                                    // checked.
                                    if (!trackSelector.getRendererDisabled(2)) {
                                        // Unlike the audio match, this ignores case.
                                        if (subtitleList.get(i).equalsIgnoreCase(subtitlePreference)) {
                                            recyclerViewHolder.radioButton.setChecked(true);
                                        } else {
                                            recyclerViewHolder.radioButton.setChecked(false);
                                        }
                                    } else {
                                        // With that renderer disabled, the last row is checked, as
                                        // in the muted audio case.
                                        if ((subtitleList.size() - 1) == i) {
                                            recyclerViewHolder.radioButton.setChecked(true);
                                        } else {
                                            recyclerViewHolder.radioButton.setChecked(false);
                                        }
                                    }
                                    recyclerViewHolder.radioButton.setText(defaultSub);
                                }
                            }
                        }

                }catch (NullPointerException e){
                    // Both the missing-format and missing-industry cases end here without
                    // rethrowing.
                    e.printStackTrace();
                }
            }
        }

    }

}
