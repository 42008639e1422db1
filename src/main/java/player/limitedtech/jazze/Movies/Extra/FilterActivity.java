/*
 * loadList reads the saved catalogue, keeps the items for this page in baseList and collects the
 * genre choices. showList then filters baseList by the selected genres and rebuilds the results as
 * a grid or a list. The chip adapter and showList share choices and selected: tapping a chip
 * toggles selected and calls showList. loadList runs in onCreate and on pull to refresh, while the
 * other controls only rerun showList.
 */
package player.limitedtech.jazze.Movies.Extra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import player.limitedtech.jazze.Adapter.MoreListAdapter;
import player.limitedtech.jazze.Adapter.ShortListAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Search.SearchActivity;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.databinding.ActivityFilterBinding;

/**
 * The cached catalogue narrowed to the industry or genre in the extra "name" (web series when
 * "name" is "webSeries" or "flagName" is 1), with genre choices, grid/list switch and refresh.
 */
public class FilterActivity extends AppCompatActivity {
    /**
     * This order is the chip order for web series. A genre appears only when some item matches it,
     * and "Hot" is matched against "Adult".
     */
    private static final String[] WEB_GENRES = {"Popular", "Thriller", "Action", "Mystery", "Crime", "Drama",
            "Romance", "Hot", "Horror", "Animated", "Fantasy", "Comedy"};
    private ActivityFilterBinding binding;
    private String name;
    private boolean webSeries;
    /**
     * Starts in grid mode.
     */
    private boolean gridView = true;
    /**
     * Replaced on each loadList; showList only reads it.
     */
    private List<JustAddedMessages> baseList = new ArrayList<>();
    private final List<String> choices = new ArrayList<>();
    /**
     * Empty means no genre filter. Because it is a set, a genre can be selected at most once.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    /**
     * Created with the activity and reads choices and selected from it, so notifyDataSetChanged is
     * enough to redraw the chips.
     */
    private final FilterSelectAdapter filterSelectAdapter = new FilterSelectAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        name = getIntent().getStringExtra("name");
        if (name == null) name = "";
        // "webSeries" in any case, or flagName 1, switches to web-series mode. Otherwise name is
        // matched against category and industry.
        webSeries = name.equalsIgnoreCase("webSeries") || getIntent().getIntExtra("flagName", 0) == 1;
        binding.title.setText(title());

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FilterActivity.this, SearchActivity.class));
            }
        });
        binding.filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows or hides the chip row.
                binding.upperLayout.setVisibility(binding.upperLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        binding.clearAllFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the selection; the choices stay as loaded.
                selected.clear();
                showList();
            }
        });
        binding.gridViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridView = true;
                showList();
            }
        });
        binding.listViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridView = false;
                showList();
            }
        });
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.holo_light_primary);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
                // loadList does all its work on this thread before returning, so the spinner can
                // be stopped right away.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
        binding.filterSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.filterSelectRecyclerView.setAdapter(filterSelectAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up hides the button and scrolling down shows it. A dy of 0 leaves it
                // as it is.
                if (dy < 0) {
                    binding.scrollUpImage.setVisibility(View.GONE);
                } else if (dy > 0) {
                    binding.scrollUpImage.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.scrollUpImage.setVisibility(View.GONE);
                binding.recyclerView.scrollToPosition(0);
            }
        });
        loadList();
    }

    /**
     * Other names get only their first letter capitalized, so "bollywood" gives "Bollywood". The
     * two hollywood keys are matched case-sensitively.
     */
    private String title() {
        if (webSeries) return "Web Series";
        if (name.equals("hollywood")) return "Hollywood in Hindi";
        if (name.equals("hollywoodEnglish")) return "Hollywood in English";
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** Reads the catalogue (movies: AllListMovieData, else latestListShow, else justAdded). */
    private void loadList() {
        binding.loadingBar.setVisibility(View.VISIBLE);
        List<JustAddedMessages> all;
        // Web series come from the "webSeriesList" key, and movies from
        // SearchActivity.savedMovies.
        if (webSeries) {
            all = SearchActivity.savedList(this, "webSeriesList");
        } else {
            all = SearchActivity.savedMovies(this);
        }
        baseList = new ArrayList<>();
        Set<String> found = new LinkedHashSet<>();
        // In movie mode an item is kept when its category or industry equals name, ignoring case.
        // Its category becomes a choice only when it differs from name, so a genre page does not
        // offer itself. On the "hollywood" page, an item with category "Comedy" adds "Comedy".
        for (JustAddedMessages m : all) {
            if (webSeries) {
                baseList.add(m);
            } else if (name.equalsIgnoreCase(m.getCatergory()) || name.equalsIgnoreCase(m.getIndustry())) {
                baseList.add(m);
                if (m.getCatergory() != null && !m.getCatergory().isEmpty() && !name.equalsIgnoreCase(m.getCatergory())) {
                    found.add(m.getCatergory());
                }
            }
        }
        if (webSeries) {
            // Each web genre is added once, at the first item that matches it.
            for (String genre : WEB_GENRES) {
                for (JustAddedMessages m : baseList) {
                    if (matches(m, genre)) {
                        found.add(genre);
                        break;
                    }
                }
            }
        }
        choices.clear();
        choices.addAll(found);
        // Drops selections that are no longer offered after a refresh, so they stop filtering the
        // list.
        selected.retainAll(choices);
        // With no choices, the filter toggle and the chip row are both hidden.
        binding.filterImage.setVisibility(choices.isEmpty() ? View.GONE : View.VISIBLE);
        binding.upperLayout.setVisibility(choices.isEmpty() ? View.GONE : View.VISIBLE);
        showList();
        binding.loadingBar.setVisibility(View.GONE);
    }

    private boolean matches(JustAddedMessages m, String genre) {
        if (webSeries) {
            // A case-sensitive substring test on getDirectOne. A null value never matches.
            return m.getDirectOne() != null && m.getDirectOne().contains(genre.equals("Hot") ? "Adult" : genre);
        }
        // Movie genres compare the whole category, ignoring case.
        return genre.equalsIgnoreCase(m.getCatergory());
    }

    private void showList() {
        List<JustAddedMessages> shown = new ArrayList<>();
        for (JustAddedMessages m : baseList) {
            // Selected genres combine with OR. With "Action" and "Comedy" selected, an item
            // matching only "Comedy" is kept. With none selected, every item is kept.
            boolean keep = selected.isEmpty();
            for (String genre : selected) {
                if (matches(m, genre)) {
                    keep = true;
                    break;
                }
            }
            if (keep) shown.add(m);
        }
        // Redraws the chips so their colours follow the new selection.
        filterSelectAdapter.notifyDataSetChanged();
        binding.clearAllFilter.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        // Only the button for the other mode is shown.
        binding.gridViewImage.setVisibility(gridView ? View.GONE : View.VISIBLE);
        binding.listViewImage.setVisibility(gridView ? View.VISIBLE : View.GONE);
        if (gridView) {
            // Both branches build a new layout manager and adapter on every call. The grid has
            // three columns.
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            binding.recyclerView.setAdapter(new ShortListAdapter(this, shown, 1));
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(new MoreListAdapter(this, shown, 0));
        }
        // The empty layout shows whenever the filter leaves nothing, whether or not baseList
        // itself is empty.
        binding.listEmptyLayout.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        binding.scrollUpImage.setVisibility(View.GONE);
    }

    private class FilterSelectAdapter extends RecyclerView.Adapter<FilterSelectAdapter.RecyclerViewHolder> {
        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_select_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            final String genre = choices.get(position);
            boolean on = selected.contains(genre);
            holder.text.setText(genre);
            // Selected chips use the first colour with white text, and the others use the second
            // colour with black text.
            holder.text.setBackgroundColor(on ? Color.parseColor("#E53935") : Color.parseColor("#EEEEEE"));
            holder.text.setTextColor(on ? Color.WHITE : Color.BLACK);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove returns false when the genre was not selected, and it is then added,
                    // so each tap flips it.
                    if (!selected.remove(genre)) selected.add(genre);
                    showList();
                }
            });
        }

        @Override
        public int getItemCount() {
            return choices.size();
        }

        class RecyclerViewHolder extends RecyclerView.ViewHolder {
            private final TextView text;

            RecyclerViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.filterName);
            }
        }
    }
}
