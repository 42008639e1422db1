/*
 * Fills the notice at once from the static mixList. When that is absent and a Firebase prefix is
 * saved, a live listener fills it instead and may call show again on every data change. The
 * listener and its reference are kept in fields so onDestroy can detach them. The exit button and
 * the back key both call finishAffinity, so neither returns to an earlier screen.
 */
package player.limitedtech.jazze.Movies.Extra;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import player.limitedtech.jazze.R;
import player.limitedtech.jazze.SplashActivity;

/**
 * Opened by the splash when the backend's appClose is "true": says the app is closed, with the
 * backend's text and image (Firebase <mixData>jazzeappClose, or SplashActivity.mixList), and an
 * exit button.
 */
public class AppCloseActivity extends AppCompatActivity {

    private TextView text;
    private ImageView imageView;
    /**
     * Stay null on the mixList path, which is why onDestroy checks them.
     */
    private Firebase closeRef;
    private ValueEventListener closeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_close);
        text = findViewById(R.id.text);
        imageView = findViewById(R.id.imageView);
        Button exit = findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        // The splash loaded mixList on the PHP path; otherwise it came through the Firebase settings.
        String mixData = getSharedPreferences("JazzeAllValues", MODE_PRIVATE).getString("mixData", "false");
        if (SplashActivity.mixList != null) {
            show(SplashActivity.mixList.getAppCloseText(), SplashActivity.mixList.getAdmobAppCloseImageUrl());
        } else if (mixData != null && !mixData.equalsIgnoreCase("false")) {
            Firebase.setAndroidContext(this);
            // The saved value is used as a prefix, and "jazzeappClose" is appended to it by plain
            // concatenation.
            closeRef = new Firebase(mixData + "jazzeappClose");
            closeListener = closeRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The notice whose value is "true" wins; otherwise the last one with a text.
                    for (DataSnapshot notice : dataSnapshot.getChildren()) {
                        try {
                            // A missing text or imageUrl makes getValue return null and toString
                            // throw. The catch skips that notice, including its "true" check, and
                            // the loop goes on.
                            show(notice.child("text").getValue().toString(), notice.child("imageUrl").getValue().toString());
                            if ("true".equals(String.valueOf(notice.child("value").getValue()))) break;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {

                }
            });
        }
    }

    private void show(String message, String imageUrl) {
        text.setText(message);
        try {
            Glide.with(this).load(imageUrl).apply(new RequestOptions()).into(imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (closeRef != null && closeListener != null) {
            // Detached here so later data changes stop updating a destroyed screen.
            closeRef.removeEventListener(closeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, so back works like the exit button.
        finishAffinity();
    }
}
