/*
 * Shows saved search texts in a RecyclerView and lets each row either open the matching movie or
 * delete itself from history. History is a Gson JSON list under "searchHistory" in the
 * "JazzeAllValues" preferences, and both click handlers re-read it rather than relying on the
 * adapter's lists. A name tap finds the first SearchActivity.productList item with the same movie
 * name and shows it through MoreListAdapter in recyclerView. A cross tap removes the entry at the
 * row's position, saves the list, copies it into SearchActivity.MessageList and installs a new
 * adapter on searchRecyclerView. The views and lists arrive through the constructor and are passed
 * to every holder, which wires its listeners once when created.
 */
package player.limitedtech.jazze.Movies.Search;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import player.limitedtech.jazze.Adapter.MoreListAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.RecyclerViewHolder> {

    /**
     * Rows are bound from this list, while name taps read orginialTextList at the same position;
     * the cross handler passes one list for both.
     */
    private List<JustAddedMessages> List;
    private Activity activity;
    private RecyclerView searchRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayout layout;
    private AutoCompleteTextView textView;
    private List<JustAddedMessages> orginialTextList;

    public SearchHistoryAdapter(Activity activity, List<JustAddedMessages> orginialTextList,
                                List<JustAddedMessages> messageList, RecyclerView searchRecyclerView,
                                RecyclerView recyclerView, LinearLayout layout,
                                AutoCompleteTextView textView) {
        this.List = messageList;
        this.activity = activity;
        this.orginialTextList = orginialTextList;
        this.searchRecyclerView = searchRecyclerView;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.search_history_layout, parent, false);
        return new SearchHistoryAdapter.RecyclerViewHolder(view, activity, orginialTextList,
                List, searchRecyclerView, recyclerView, layout, textView);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final JustAddedMessages messageDetails = List.get(position);
        holder.searchName.setText(messageDetails.getSearchText());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (List == null) ? 0 : List.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView searchName;

        public RecyclerViewHolder(View itemView, Activity ctx, List<JustAddedMessages> orginialTextList,
                                  List<JustAddedMessages> List, RecyclerView searchRecyclerView,
                                  RecyclerView recyclerView, LinearLayout layout,
                                  AutoCompleteTextView textView) {
            super(itemView);
            // Lets the listeners ask for the holder's adapter position at click time, since a
            // holder is rebound to different rows over its life.
            final RecyclerViewHolder holder = this;
            searchName = (TextView) itemView.findViewById(R.id.searchText);
            RelativeLayout crossButton = (RelativeLayout) itemView.findViewById(R.id.crossButton);
            searchName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored history only gates this action: with an empty or unreadable
                    // history the tap does nothing, and the entry used below comes from
                    // orginialTextList instead.
                    List<JustAddedMessages> messages = null;
                    try {
                        SharedPreferences pref = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = pref.getString("searchHistory", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (json != null) {
                            try {
                                messages = gson.fromJson(json, type);
                            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                    if (messages == null) {
                        messages = new ArrayList<>();
                    }
                    if (messages.size() > 0) {
                        try {
                            layout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // A detached holder reports position -1, so get throws
                            // IndexOutOfBoundsException and the outer catch ends the tap with the
                            // visibility changes already applied.
                            JustAddedMessages mainList = orginialTextList.get(holder.getAdapterPosition());
                            String mainListName = mainList.getSearchText();
                            // The search box shows the title-cased text, while matching below uses
                            // the raw text compared ignoring case.
                            textView.setText(toCamelCase(mainListName));
                            List<JustAddedMessages> myMessages = new ArrayList<>();
                            // Stops at the first product whose movie name equals the search text,
                            // so at most one result is shown; no match hands MoreListAdapter an
                            // empty list.
                            for (int i = 0; i < SearchActivity.productList.size(); i++) {
                                JustAddedMessages message = SearchActivity.productList.get(i);
                                if (mainListName.equalsIgnoreCase(message.getMovieName())) {
                                    try {
                                        myMessages.add(message);
                                        break;
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            try {
                                RecyclerView.Adapter mAdapter = new MoreListAdapter(ctx, myMessages, 22);
                                recyclerView.setAdapter(mAdapter);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            crossButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<JustAddedMessages> messages = null;
                    try {
                        SharedPreferences pref = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        Gson gson = new Gson();
                        String json = pref.getString("searchHistory", null);
                        Type type = new TypeToken<List<JustAddedMessages>>() {
                        }.getType();
                        if (json != null) {
                            try {
                                messages = gson.fromJson(json, type);
                            } catch (NullPointerException | IllegalArgumentException | JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException | NoSuchMethodError e) {
                        e.printStackTrace();
                    }
                    if (messages == null) {
                        messages = new ArrayList<>();
                    }
                    try {
                        if (messages.size() > 0) {
                            layout.setVisibility(View.VISIBLE);
                            int pos = holder.getAdapterPosition();
                            // Removes by the row's position from the freshly loaded history, which
                            // relies on the stored order matching the displayed order; -1 or an
                            // index past the stored list throws IndexOutOfBoundsException, and the
                            // outer catch leaves the saved history unchanged.
                            messages.remove(pos);
                            SharedPreferences sharedPrefs = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(messages);
                                editor.putString("searchHistory", json);
                                editor.apply();
                            } catch (ClassCastException | IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                            // Keeps the activity's static copy in step with what was just saved.
                            SearchActivity.MessageList = messages;
                            if (messages.size() > 0) {
                                layout.setVisibility(View.VISIBLE);
                            } else {
                                layout.setVisibility(View.GONE);
                            }
                            // A new adapter over the shortened list replaces the old one instead
                            // of notifying a removal, so every row is rebound and positions
                            // restart from 0.
                            SearchHistoryAdapter mAdoptor = new SearchHistoryAdapter(ctx, messages,
                                    messages, searchRecyclerView, recyclerView, layout, textView);
                            searchRecyclerView.setAdapter(mAdoptor);
                        } else {
                            // Stored history already empty: an empty array is written back and the
                            // history layout is hidden.
                            SearchActivity.MessageList = messages;
                            SharedPreferences sharedPrefs = ctx.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            Gson gson = new Gson();
                            try {
                                String json = gson.toJson(messages);
                                editor.putString("searchHistory", json);
                                editor.apply();
                            } catch (ClassCastException e) {
                                e.printStackTrace();
                            }
                            layout.setVisibility(View.GONE);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Title-cases each space-separated word and adds spaces back until the length matches the
         * input. Example: "the DARK knight" gives "The " (length 4 of 15), then "The Dark " (9),
         * then "The Dark Knight" at 15, where no space is added. Runs of spaces survive because
         * empty words still add one space, so "a  b" becomes "A  B".
         */
        private String toCamelCase(String s) {
            if (s == null) {
                return null;
            }
            final StringBuilder result = new StringBuilder(s.length());

            final String[] words = s.split(" ");

            for (String w : words) {
                if (!w.isEmpty()) {
                    result.append(Character.toUpperCase(w.charAt(0)));
                    result.append(w.substring(1).toLowerCase());
                }
                if (result.length() != s.length()) {
                    result.append(" ");
                }
            }

            return result.toString();
        }
    }
}
