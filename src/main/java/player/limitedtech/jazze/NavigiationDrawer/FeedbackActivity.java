/*
 * Validates the typed message, reads two values the app cached in preferences, and writes the
 * message as a new pushed child of the Firebase path built from them. Each entry carries a 12-hour
 * time, a date, sender "user" and seen "false". An empty message marks the field with an error,
 * and an unset backend base, stored as "false" or absent, stops the send with a retry toast. On
 * success the field is cleared. The screen slides in and out vertically and shows the NetworkError
 * offline dialog while started.
 */
package player.limitedtech.jazze.NavigiationDrawer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.firebase.client.Firebase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import player.limitedtech.jazze.Network.NetworkError;
import player.limitedtech.jazze.R;
import player.limitedtech.jazze.databinding.ActivityFeedbackBinding;

/**
 * Movie Suggestion: the user's message is pushed as a ChatMessages under
 * <mixData>jazzeChatMessage/<myRefer>, the node the home screen's chat sync reads back.
 */
public class FeedbackActivity extends AppCompatActivity {

    private ActivityFeedbackBinding binding;
    private final NetworkError internetCheck = new NetworkError();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>" + "Movie Suggestion" + "</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        String message = binding.enterText.getText().toString().trim();
        if (message.equals("")) {
            binding.enterText.setError("Please write your message");
            Toast.makeText(this, "Please write your message first", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences pref = getSharedPreferences("JazzeAllValues", MODE_PRIVATE);
        // Without a stored referral code the built-in default is used, so all such messages land
        // under one node.
        String refer = pref.getString("myRefer", "PRI98036");
        String mixData = pref.getString("mixData", "false");
        // mixData is the base that the chat path is appended to; "false" is the default, meaning
        // it was never stored.
        if (mixData == null || mixData.equalsIgnoreCase("false")) {
            Toast.makeText(this, "Please try again after some time", Toast.LENGTH_LONG).show();
            return;
        }
        Date now = new Date();
        // Locale.US keeps the digits and the AM/PM marker the same whatever the device language,
        // and both strings come from one Date so they agree.
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(now);
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now);
        try {
            Firebase.setAndroidContext(this);
            // push gives each message its own generated child key, so a send never overwrites
            // earlier ones; setAndroidContext has to run before the Firebase reference is created.
            new Firebase(mixData + "jazzeChatMessage/" + refer).push().setValue(new ChatMessages(message, time, date, "user", "false"));
            binding.enterText.setText("");
            Toast.makeText(this, "Thank you, your message has been sent", Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, "Message not sent, please try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
