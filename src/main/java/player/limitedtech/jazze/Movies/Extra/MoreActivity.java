/*
 * Reads the preference key from the extra "name" and turns it into a title. It then loads the
 * saved list through SearchActivity.savedList and shows it in a single-column MoreListAdapter. The
 * empty text appears when that list has no items.
 */
package player.limitedtech.jazze.Movies.Extra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import player.limitedtech.jazze.Adapter.MoreListAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Search.SearchActivity;
import player.limitedtech.jazze.R;

/**
 * The whole list behind a "more" link. The extra "name" is the preference key that
 * CatergoryAdapter, FullListAdapter and MovieFragment saved that list under.
 */
public class MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        String name = getIntent().getStringExtra("name");
        // Defaults to "" because switching on a null String throws NullPointerException.
        if (name == null) name = "";

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title(name));

        List<JustAddedMessages> messages = SearchActivity.savedList(this, name);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoreListAdapter(this, messages, 0));
        findViewById(R.id.emptyText).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The fixed keys match case-sensitively, and "hollywoodenglish" here is all lower case.
     */
    private static String title(String name) {
        switch (name) {
            case "latestList":
            case "WebSeriesLatest":
                return "Latest";
            case "popularList":
            case "webSeriespopular":
                return "Popular";
            case "latestHDPrintList":
                return "Latest HD Print";
            case "allHDPrintList":
                return "All HD Print";
            case "hollywood":
                return "Hollywood in Hindi";
            case "hollywoodenglish":
                return "Hollywood in English";
            case "animated":
                return "Animated";
            case "NewPrintList":
                return "New Print";
        }
        // Strips the 9-character "webSeries" prefix: "webSeriesAction" gives "Action", and
        // "webSeries" alone gives "".
        if (name.startsWith("webSeries")) return name.substring(9);
        // Otherwise the first letter is capitalized, so "comedy" gives "Comedy".
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
