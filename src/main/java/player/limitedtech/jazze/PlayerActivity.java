package player.limitedtech.jazze;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.limitedtech.jazze.Adapter.SliderRecylerAdapter;
import player.limitedtech.jazze.Movies.Download.DownloadManagerOwn;
import player.limitedtech.jazze.Movies.Extra.NewInformationActivity;
import player.limitedtech.jazze.Movies.Movie.Home.MovieFragment;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedActivity;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Movie.ShortMovies.ShortMoviesActivity;
import player.limitedtech.jazze.Movies.Search.SearchActivity;
import player.limitedtech.jazze.Movies.WebSeries.WebSeriesActivity;
import player.limitedtech.jazze.Network.NetworkError;

public class PlayerActivity extends AppCompatActivity implements InstallStateUpdatedListener {

    private static final int PERMISSION_REQUEST_CODE = 1;
    public static String apkFileName;
    public static RelativeLayout downloadListButton;
    private static boolean firstTimeLoadingLayout = true;
    private static String shareUrlLink;
    private static boolean shortLinkMovieFlag = true;
    private static boolean startFlag = true;
    private String APP_NAME;
    private InterstitialAd FirstInterstitialAd;
    private AppUpdateManager appUpdateManager;
    public static LinearLayout loadingLayout;
    public static ImageView backButton;
    public ViewPager viewPager;
    public static RelativeLayout silderLinear;
    public static RelativeLayout searchButton;
    private final int MY_REQUEST_CODE = 100;
    private final ArrayList<String> arrayList = new ArrayList<>();
    private final NetworkError internetCheck = new NetworkError();
    private ImageView adImageView;
    Runnable mTabLayout_config = new Runnable() {
        @Override
        public void run() {
            int width = tabLayout.getWidth();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;

            if (width < screenWidth) {

                // Change the layout
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            } else {

                // Scrollable
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            }
        }
    };
    private ProgressDialog pDialog;
    private RecyclerView.Adapter adapter;
    private TabLayout tabLayout;
    private boolean doubleTapFlag = true;
    private DrawerLayout drawerLayout;
    private ImageView poster;
    private List<JustAddedMessages> list;
    private Dialog updatDialog;
    private String appDownloadLink;
    private boolean doubleBackToExitPressedOnce = false;
    private Firebase ref;
    private boolean whichFileShare = false;
    private Dialog dialog, appCloseDialog;
    private static boolean adFlag = true;
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            Toast.makeText(PlayerActivity.this, "Downloading Complete", Toast.LENGTH_LONG).show();
            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            promptInstall.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/Jazze.apk")), "application/vnd.android.package-archive");
            promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PlayerActivity.this.startActivity(promptInstall);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            AudienceNetworkAds.initialize(this);
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        RelativeLayout ownBannerLayout = findViewById(R.id.ownBannerLayout);
        RelativeLayout adverstimentLayout = findViewById(R.id.adverstimentLayout);
        adImageView = findViewById(R.id.imageView);
        SharedPreferences sharedPreferences = this.getSharedPreferences("JazzeAllValues", 0);
        Objects.requireNonNull(sharedPreferences);
        String adLayout = sharedPreferences.getString("adLayoutShowOrNot", "");
        if (adLayout != null) {
            if (adLayout.equalsIgnoreCase("true")) {
                adverstimentLayout.setVisibility(View.GONE);
                ownBannerLayout.setVisibility(View.VISIBLE);
                adShowinLayout();
            } else {
                adverstimentLayout.setVisibility(View.VISIBLE);
                ownBannerLayout.setVisibility(View.GONE);
                AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);

                // Add the ad view to your activity layout
                adContainer.addView(adView);

                // Request an ad
                adView.loadAd();
            }
        }

        loadingLayout = findViewById(R.id.loadingLayout);

        RelativeLayout top_movie = findViewById(R.id.tollbarMovie);
        top_movie.setVisibility(View.VISIBLE);

        silderLinear = findViewById(R.id.silderLinear);
        silderLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes clicks so they don't reach the views behind the drawer
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        drawerLayout = findViewById(R.id.drawable_layout);
        silderLinear.setGravity(Gravity.NO_GRAVITY);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String versionName;

        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "0";
        }

        final RelativeLayout newInfoButtonLayout = findViewById(R.id.newInformationButton);
        newInfoButtonLayout.setVisibility(View.GONE);

        newInfoButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent newInfoIntent = new Intent(PlayerActivity.this, NewInformationActivity.class);
                    newInfoIntent.putExtra("flag", true);
                    startActivity(newInfoIntent);
                }
            }
        });

        String newInfoButtonAdmin = sharedPreferences.getString("newInfoShowIconOrNot", "");
        if (newInfoButtonAdmin != null) {
            if (newInfoButtonAdmin.equalsIgnoreCase("true")) {
                newInfoButtonLayout.setVisibility(View.VISIBLE);
                String title[] =
                        {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "New Info", "Check For Update", "Version " + versionName};
                arrayList.addAll(Arrays.asList(title));
                int pic[] =
                        {R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.info, R.drawable.updateicon, R.drawable.version};
                try {
                    adapter = new SliderRecylerAdapter(arrayList, pic, PlayerActivity.this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                newInfoButtonLayout.setVisibility(View.GONE);
                String title[] =
                        {"Movie Suggestion", "Invite Friends", "Privacy Policy", "Download Manager", "Join Telegram", "Check For Update", "Version " + versionName};
                arrayList.addAll(Arrays.asList(title));
                int pic[] =
                        {R.drawable.moviesuggestion, R.drawable.invite, R.drawable.privacy, R.drawable.downlaodbut, R.drawable.tgram, R.drawable.updateicon, R.drawable.version};
                try {
                    adapter = new SliderRecylerAdapter(arrayList, pic, PlayerActivity.this);
                    recyclerView.setAdapter(adapter);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(silderLinear);
            }
        });

        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent searchIntent = new Intent(PlayerActivity.this, SearchActivity.class);
                    startActivity(searchIntent);
                }
            }
        });

        downloadListButton = findViewById(R.id.downloadListButton);
        downloadListButton.setVisibility(View.VISIBLE);
        downloadListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleTapFlag) {
                    doubleTapFlag = false;
                    Intent downloadListIntent = new Intent(PlayerActivity.this, DownloadManagerOwn.class);
                    downloadListIntent.putExtra("flag", true);
                    startActivity(downloadListIntent);
                }
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Just Added"));
        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Web Series"));
        tabLayout.addTab(tabLayout.newTab().setText("Short Movies"));
        tabLayout.post(mTabLayout_config);

        viewPager = findViewById(R.id.pager);
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle != null) {
                int Index = bundle.getInt("flag", 0);
                if (Index == 0) {
                    viewPager.setCurrentItem(1);
                } else if (Index == 1) {
                    viewPager.setCurrentItem(2);
                } else if (Index == 2) {
                    viewPager.setCurrentItem(3);
                } else if (Index == 3) {
                    viewPager.setCurrentItem(0);
                }
            } else {
                viewPager.setCurrentItem(1);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        poster = findViewById(R.id.poster);
        int h = 200;
        int H = getWindowManager().getDefaultDisplay().getHeight();
        H = pxToDp(H);
        int heights = (int)((((float)H)/640)* h);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(heights));
        poster.setLayoutParams(lp);
        FirstTimeLoaderLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        doubleTapFlag = true;
        internetCheck.checkInternet(this);
        try {
            Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        GetWebSeriesPath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        internetCheck.cancelDailogBox();
        try {
            if (appCloseDialog != null && appCloseDialog.isShowing()) {
                appCloseDialog.cancel();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (updatDialog != null && updatDialog.isShowing()) {
                updatDialog.cancel();
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        internetCheck.ondestory(this);
        try {
            super.onStop();
        } catch (IllegalArgumentException e) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(silderLinear)) {
                drawerLayout.closeDrawer(silderLinear);
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                }
                if (!doubleBackToExitPressedOnce) {
                    Toast.makeText(this, "Press once again to exit", Toast.LENGTH_SHORT).show();
                }
                doubleBackToExitPressedOnce = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    static class PagerAdapter extends FragmentPagerAdapter {

        int mNumOfTabs;
        private final List<Fragment> fragments;

        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            fragments = new ArrayList<>();
            fragments.add(new JustAddedActivity());
            fragments.add(new MovieFragment());
            fragments.add(new WebSeriesActivity());
            fragments.add(new ShortMoviesActivity());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    // ADS FUNCTIONALITY
    private void adsLayout() {
        String url = this.getSharedPreferences("JazzeAllValues", 0).getString("urlPath", "false");
        try {
            @SuppressLint("StaticFieldLeak")
            class GetBannerAdData extends AsyncTask<String, Void, String> {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... args) {
                    String pagename = args[0];
                    if (url != null && pagename.equals("getAllMovieData")) {
                        if (!url.equalsIgnoreCase("false")) {
                            String link = url + "PhpFile/bannerAdLayout.php";
                            try {
                                URL url = new URL(link);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setReadTimeout(5000);
                                conn.setConnectTimeout(5000);
                                OutputStream outputStream = conn.getOutputStream();
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                                String post_data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                bufferedWriter.write(post_data);
                                bufferedWriter.flush();
                                bufferedWriter.close();
                                outputStream.close();
                                InputStream inputStream = conn.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.ISO_8859_1));
                                StringBuilder result = new StringBuilder();
                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    result.append(line);
                                }
                                bufferedReader.close();
                                inputStream.close();
                                conn.disconnect();
                                pagename = result.toString();
                            } catch (IOException | NullPointerException | IllegalArgumentException e) {
                                e.printStackTrace();
                                return null;
                            }
                            return pagename;
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            // Getting JSON Array node
                            JSONArray bannerAdArray = jsonObj.getJSONArray("bannerAdList");
                            List<JustAddedMessages> bannerList = new ArrayList<>();
                            try {
                                for (int i = 0; i < bannerAdArray.length(); i++) {
                                    JSONObject adData = bannerAdArray.getJSONObject(i);
                                    try {
                                        JustAddedMessages bannerMovie = new JustAddedMessages(adData.getString("imageUrl"), adData.getString("advertismentUrl"));
                                        bannerList.add(bannerMovie);
                                    } catch (NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    SharedPreferences sharedPreferences = PlayerActivity.this.getSharedPreferences("JazzeAllValues", 0);
                                    @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = sharedPreferences.edit();
                                    String allMovieData = new Gson().toJson(bannerList);
                                    editor.putString("bannerAdLayoutList", allMovieData);
                                    editor.apply();
                                    adShowinLayout();
                                } catch (NullPointerException | NoSuchMethodError | OutOfMemoryError | JsonSyntaxException | ClassCastException e2) {
                                    e2.printStackTrace();
                                }
                            } catch (JSONException | NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            GetBannerAdData load = new GetBannerAdData();
            load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
