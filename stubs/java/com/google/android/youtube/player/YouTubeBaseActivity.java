// Stand-in for the YouTube Android Player API class of the same name: plays nothing; reports the player callbacks from the calls it gets.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
