/*
 * Builds a searchable index from the titles the app cached in preferences and switches between
 * three views over it: the history list, up to ten live suggestions and a full results list.
 * Typing calls suggest, while the search button, the keyboard's search or done action and a
 * suggestion tap all call search. search writes the chosen text back into the box with typing off
 * so the watcher ignores it. A search that matches a title exactly moves to the front of the
 * history, is saved as JSON, and the history adapter is rebuilt.
 */
package player.limitedtech.jazze.Movies.Search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

/**
 * Searches the cached movies and web series: title suggestions while typing, a results list, and
 * the search history kept in preference "searchHistory".
 */
public class SearchActivity extends AppCompatActivity {
    /** Everything that can be found: the cached movie catalogue plus the cached web series. */
    public static List<JustAddedMessages> productList = new ArrayList<>();
    /** The search history, newest first, as stored under "searchHistory". */
    public static List<JustAddedMessages> MessageList = new ArrayList<>();

    private AutoCompleteTextView searchText;
    private ListView suggestionList;
    private LinearLayout historyLayout;
    private RecyclerView historyRecyclerView, recyclerView;
    private TextView noResultText;
    /**
     * One SearchList per distinct title, in the same order as productList; suggest scans it.
     */
    private final ArrayList<SearchList> allNames = new ArrayList<>();
    /**
     * Replaced on each suggest call, and the item click listener indexes it by position, so it
     * must match the adapter on screen.
     */
    private ArrayList<SearchList> suggestions = new ArrayList<>();
    /**
     * Turned off only while search writes into the box, so that text change does not reopen the
     * suggestions.
     */
    private boolean typing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchText = findViewById(R.id.searchText);
        suggestionList = findViewById(R.id.suggestionList);
        historyLayout = findViewById(R.id.historyLayout);
        historyRecyclerView = findViewById(R.id.historyRecyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        noResultText = findViewById(R.id.noResultText);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(searchText.getText().toString());
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(searchText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set by a history tap (the box has lost focus) or by this screen is not typing.
                if (typing && searchText.hasFocus()) suggest(s.toString().trim());
            }
        });
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(suggestions.get(position).getName());
            }
        });
        // A touch on the history list takes focus away from the box, so the text a tap puts there
        // is not treated as typing.
        historyRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) hideKeyboard();
                return false;
            }
        });

        // Focus goes to the box last; without it afterTextChanged would ignore the first
        // keystrokes, since it requires hasFocus.
        loadProducts();
        MessageList = savedList(this, "searchHistory");
        showHistory();
        searchText.requestFocus();
    }

    /** A list the app cached as JSON under key (an empty list when there is none). */
    public static List<JustAddedMessages> savedList(Context context, String key) {
        List<JustAddedMessages> list = null;
        try {
            String json = context.getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString(key, null);
            if (json != null) {
                list = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {}.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // A missing key, malformed JSON (only logged) and the JSON literal null, which Gson turns
        // into null, all end here as a new empty list, so callers may add to the result without a
        // null check.
        return list == null ? new ArrayList<JustAddedMessages>() : list;
    }

    /** The movie catalogue the app cached: AllListMovieData, else latestListShow, else justAdded. */
    public static List<JustAddedMessages> savedMovies(Context context) {
        // Each fallback is taken only when the previous key gives an empty list; the lists are not
        // merged, so a non-empty AllListMovieData hides the other two.
        List<JustAddedMessages> all = savedList(context, "AllListMovieData");
        if (all.isEmpty()) all = savedList(context, "latestListShow");
        if (all.isEmpty()) all = savedList(context, "justAdded");
        return all;
    }

    /** Movies (AllListMovieData, else latestListShow, else justAdded) and webSeriesList, one entry per name. */
    private void loadProducts() {
        List<JustAddedMessages> all = savedMovies(this);
        // Movies come first, so when a movie and a web series share a name the movie's entry is
        // the one kept.
        all.addAll(savedList(this, "webSeriesList"));
        productList = new ArrayList<>();
        allNames.clear();
        Set<String> names = new HashSet<>();
        for (JustAddedMessages m : all) {
            // names holds lowercased titles and HashSet.add returns false for a repeat, so "Dark"
            // after "dark" is dropped; entries without a name are skipped, which lets search call
            // getMovieName without a null check.
            if (m.getMovieName() != null && names.add(m.getMovieName().toLowerCase())) {
                productList.add(m);
                allNames.add(new SearchList(m.getMovieName(), m.getImageUrlHorizontal(), m.getDriveImageUrlHorizontal()));
            }
        }
    }

    private void showHistory() {
        suggestionList.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noResultText.setVisibility(View.GONE);
        historyLayout.setVisibility(MessageList.isEmpty() ? View.GONE : View.VISIBLE);
        historyRecyclerView.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList,
                historyRecyclerView, recyclerView, historyLayout, searchText));
    }

    private void suggest(String text) {
        // An empty box (after trim) returns to the history view instead of listing every title.
        if (text.isEmpty()) {
            showHistory();
            return;
        }
        suggestions = new ArrayList<>();
        for (SearchList item : allNames) {
            // Case-insensitive substring match in catalogue order: "ar" finds both "Dark" and
            // "Ozark". The loop stops at the tenth hit, so for short queries later titles are not
            // suggested.
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                suggestions.add(item);
                if (suggestions.size() == 10) break;
            }
        }
        historyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noResultText.setVisibility(View.GONE);
        suggestionList.setAdapter(new SearchAdapter(this, suggestions));
        // With no match the list is hidden, leaving an empty area rather than the no-result text,
        // which only search shows.
        suggestionList.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String query) {
        // Whitespace-only queries do nothing: no view changes and no history entry.
        query = query.trim();
        if (query.isEmpty()) return;
        // setText fires afterTextChanged at once, so typing is cleared around it to keep the
        // suggestion list from reopening over the results; the cursor then moves to the end of the
        // text.
        typing = false;
        searchText.setText(query);
        searchText.setSelection(query.length());
        typing = true;
        hideKeyboard();

        List<JustAddedMessages> results = new ArrayList<>();
        boolean videoName = false;
        // Unlike suggest, results are not capped. videoName records whether any title equals the
        // query ignoring case, e.g. "ozark" against "Ozark", and that decides the history step
        // below.
        for (JustAddedMessages m : productList) {
            if (m.getMovieName().toLowerCase().contains(query.toLowerCase())) results.add(m);
            if (m.getMovieName().equalsIgnoreCase(query)) videoName = true;
        }
        suggestionList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(new SearchListAdapter(this, results, 22));
        noResultText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        // The history keeps only what its adapter can look up: a video's whole name.
        if (!videoName) return;

        // Walks backwards so removing an entry does not shift the ones still to check; every
        // case-insensitive duplicate goes, leaving the query at most once after the insert.
        for (int i = MessageList.size() - 1; i >= 0; i--) {
            if (query.equalsIgnoreCase(MessageList.get(i).getSearchText())) MessageList.remove(i);
        }
        // Example: history [Dark, Ozark] and a search for "ozark" gives [ozark, Dark]; the text is
        // stored as typed, not as the catalogue spells it.
        MessageList.add(0, new JustAddedMessages(query));
        SharedPreferences.Editor editor = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).edit();
        editor.putString("searchHistory", new Gson().toJson(MessageList));
        editor.apply();
        historyRecyclerView.setAdapter(new SearchHistoryAdapter(this, MessageList, MessageList,
                historyRecyclerView, recyclerView, historyLayout, searchText));
    }

    private void hideKeyboard() {
        // Moving focus to the root layout makes searchText.hasFocus false, which the text watcher
        // relies on to ignore text set by taps; the null check covers a missing input service.
        searchText.clearFocus();
        findViewById(R.id.rootLayout).requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) im.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }
}
