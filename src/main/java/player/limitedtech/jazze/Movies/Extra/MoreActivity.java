package player.limitedtech.jazze.Movies.Extra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import player.limitedtech.jazze.Adapter.MoreListAdapter;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.R;

/**
 * The whole list behind a "more" link. The extra "name" is mapped to the preference key that
 * CatergoryAdapter and MovieFragment saved that list under.
 */
public class MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        String name = getIntent().getStringExtra("name");
        if (name == null) name = "";

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title(name));

        List<JustAddedMessages> messages = null;
        try {
            String json = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString(name, null);
            if (json != null) {
                messages = new Gson().fromJson(json, new TypeToken<List<JustAddedMessages>>() {}.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (messages == null) messages = new ArrayList<>();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MoreListAdapter(this, messages, 0));
        findViewById(R.id.emptyText).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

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
        if (name.startsWith("webSeries")) return name.substring(9);
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
