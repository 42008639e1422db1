/*
 * Builds the pages of a ViewPager from a list of JustAddedMessages, inflating custom_layout for
 * each position and adding it to the container. A page shows a Facebook native ad when its item is
 * flagged for ads and it is not the first page. Other pages show a poster with a quality badge, a
 * language label, two server buttons and tap handlers. Both buttons go through playVideo: when
 * flag is 0 it opens a player chosen by the item's activity code, and otherwise it opens a detail
 * screen, first collapsing an expanded bottom sheet. Posters load through Glide, from either the
 * drive URL with a Picasso fallback or the plain horizontal URL, as a shared preference selects;
 * destroyItem frees any ad stored in a page's tag.
 */
package player.limitedtech.jazze.Movies.Movie.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

import player.limitedtech.jazze.Lib.RoundRectCornerImageView;
import player.limitedtech.jazze.Movies.Movie.JustAdded.JustAddedMessages;
import player.limitedtech.jazze.Movies.Player.DrivePlayer;
import player.limitedtech.jazze.Movies.Player.VideoPlayer;
import player.limitedtech.jazze.Movies.Player.Youtube;
import player.limitedtech.jazze.Movies.WebSeries.WebDetailActivity;
import player.limitedtech.jazze.R;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Activity used to inflate pages, start every intent, read shared preferences and scope Glide
     * requests; it is held as passed in and never replaced.
     */
    private final Activity context;
    /**
     * Backing items, held by reference with no copy; getCount and instantiateItem read it
     * directly, so the page count follows this list's size.
     */
    private final List<JustAddedMessages> productList;
    /**
     * Mode switch read by playVideo: 0 sends the server buttons straight to a player activity, and
     * any other value sends them to a detail screen.
     */
    private final int flag;
    /**
     * Bottom sheet that playVideo collapses before navigating when it is expanded; null when the
     * three-argument constructor is used, and playVideo checks for that.
     */
    private final BottomSheetBehavior bottomSheetBehavior;


    /**
     * Use this constructor on screens where a server-button tap in non-zero flag mode should first
     * hide an expanded bottom sheet.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag, BottomSheetBehavior bottomSheetBehavior) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    /**
     * Without a bottom sheet, playVideo in non-zero flag mode navigates on the first tap, because
     * the collapse step is skipped when bottomSheetBehavior is null.
     */
    public ViewPagerAdapter(Activity context, List<JustAddedMessages> productList, int flag) {
        this.context = context;
        this.productList = productList;
        this.flag = flag;
        this.bottomSheetBehavior = null;
    }

    /**
     * One page per item; an empty list gives a pager with no pages.
     */
    @Override
    public int getCount() {
        return productList.size();
    }


    /**
     * Returns the inflated page view itself as the page key, which isViewFromObject compares by
     * identity and destroyItem casts back to a view.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This runs outside the try below, so a missing inflater throws NullPointerException to
        // the caller instead of being printed.
        Objects.requireNonNull(inflater);
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        View view = inflater.inflate(R.layout.custom_layout, container, false);
        try {
            RelativeLayout posterLayout = view.findViewById(R.id.poster_Layout);
            final RelativeLayout bannerLayout = view.findViewById(R.id.banner_container);
            final RelativeLayout bannerContainerLayout = view.findViewById(R.id.banner_container_layout);
            final TextView printText = view.findViewById(R.id.printText);
            final TextView languageText = view.findViewById(R.id.languageText);
            final RelativeLayout printLayout = view.findViewById(R.id.printLayout);
            final RelativeLayout languageLayout = view.findViewById(R.id.languageLayout);
            final RelativeLayout playLayout = view.findViewById(R.id.playLayout);
            final Button primaryButton = view.findViewById(R.id.button1);
            final Button secondaryButton = view.findViewById(R.id.button2);
            // Start from the poster state: play buttons hidden, badge and language shown. The ad
            // branch then hides the badge and language again.
            playLayout.setVisibility(View.GONE);
            printLayout.setVisibility(View.VISIBLE);
            languageLayout.setVisibility(View.VISIBLE);
            final JustAddedMessages product = productList.get(position);

            // Items flagged for ads (except the first page) show a Facebook native ad instead of the poster
            if (product.isShowFacbookAd() && position!=0) {
                posterLayout.setVisibility(View.GONE);
                bannerContainerLayout.setVisibility(View.VISIBLE);
                bannerLayout.setVisibility(View.VISIBLE);
                printLayout.setVisibility(View.GONE);
                languageLayout.setVisibility(View.GONE);
                // Each ad page gets its own NativeAd, created fresh whenever the pager
                // re-instantiates the page.
                final NativeAd nativeAd = new NativeAd(context, "YOUR_NATIVE_AD_PLACEMENT_ID");
                // The tag is the only link from the page to its ad; destroyItem reads it to
                // destroy the ad when the page leaves the pager.
                view.setTag(nativeAd);

                // Only onAdLoaded acts. Errors, clicks and impressions are ignored, so a failed
                // load leaves the ad page with an empty banner container.
                NativeAdListener adListenerNew = new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Fixed colour scheme for the rendered ad: light grey background, black
                        // text and a yellow button with black text.
                        NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                .setBackgroundColor(Color.LTGRAY)
                                .setTitleTextColor(Color.BLACK)
                                .setDescriptionTextColor(Color.BLACK)
                                .setButtonColor(Color.YELLOW)
                                .setButtonTextColor(Color.BLACK);

                        // The ad loads asynchronously, so the rendered view is attached here in
                        // the callback and fills the banner container.
                        View adView = NativeAdView.render(context, nativeAd, viewAttributes);
                        bannerLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };

                // A rejected load configuration is only printed, leaving the page in its ad layout
                // with nothing in the banner.
                try {
                    nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                            .withAdListener(adListenerNew)
                            .build());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }


            } else {

                // Quality badge. A null or empty rating gives "N/A". A rating of "FALSE",
                // "English" or "Hindi" gives a green "HD" whatever the industry. Otherwise the
                // result depends on the industry.
                if (product.getRating() == null || product.getRating().equalsIgnoreCase(""))
                    printText.setText("N/A");
                else {
                    if (product.getRating().equalsIgnoreCase("FALSE") || product.getRating().equalsIgnoreCase("English") || product.getRating().equalsIgnoreCase("Hindi")) {
                        printText.setText("HD");
                        printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                    } else {

                    // With a null industry and any other rating, the badge keeps whatever text and
                    // background the layout defines.
                    if (product.getIndustry() != null) {

                            // Web series get a green "HD" for any rating. For example, rating
                            // "Season 2" with industry "webSeries" shows "HD".
                            if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                                printText.setText("HD");
                            } else {
                                // For other industries only two rating values change the badge.
                                // "pDVDRip" shows "pDVD" on the shadow background, and "HD 720p"
                                // or "HD 1080p" show a green "HD". Any other value, such as "CAM",
                                // leaves the layout default.
                                if (product.getRating().equalsIgnoreCase("pDVDRip")) {
                                    printText.setText("pDVD");
                                    printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_layout_shadow));
                                } else if (product.getRating().equalsIgnoreCase("HD 720p") || product.getRating().equalsIgnoreCase("HD 1080p")) {
                                    printText.setText("HD");
                                    printLayout.setBackground(context.getResources().getDrawable(R.drawable.print_green_layout));
                                }
                            }
                        }
                      }
                }

                // The language label is set only when htmlFile is non-null. An empty htmlFile
                // gives "N/A"; a non-empty one maps the industry, and a null industry leaves the
                // layout default.
                String htmlFile = product.getHtmlFile();
                if (htmlFile != null) {
                    if (!product.getHtmlFile().equalsIgnoreCase("")) {
                        if (product.getIndustry() != null) {

                            // Industry to label mapping: "Bollywood" or "South" give "Hindi",
                            // "Hollywood" gives "Dubbed", "HollywoodEnglish" gives "English" and
                            // "Punjabi" gives "Punjabi". For "webSeries" the rating text itself is
                            // shown, and any other industry gives "N/A".
                            if (product.getIndustry().equalsIgnoreCase("Bollywood") || product.getIndustry().equalsIgnoreCase("South"))
                                languageText.setText("Hindi");
                            else if (product.getIndustry().equalsIgnoreCase("Hollywood"))
                                languageText.setText("Dubbed");
                            else if (product.getIndustry().equalsIgnoreCase("HollywoodEnglish"))
                                languageText.setText("English");
                            else if (product.getIndustry().equalsIgnoreCase("Punjabi"))
                                languageText.setText("Punjabi");
                            else if (product.getIndustry().equalsIgnoreCase("webSeries")) {
                                languageText.setText(product.getRating());
                            } else {
                                languageText.setText("N/A");
                            }
                        }

                    } else {
                        languageText.setText("N/A");
                    }
                }
                // Poster state, the counterpart of the ad branch: poster shown and both banner
                // containers hidden.
                posterLayout.setVisibility(View.VISIBLE);
                bannerContainerLayout.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);

                ImageView informationImage = view.findViewById(R.id.information);
                TextView movieName = view.findViewById(R.id.movieName);
                movieName.setText(product.getMovieName());
                final RoundRectCornerImageView movieImage = view.findViewById(R.id.imageView);
                if (flag == 0) {
                    informationImage.setVisibility(View.GONE);
                } else
                    informationImage.setVisibility(View.GONE);

                // Server 1 button. A video URL equal to "FALSE" (any case) means this server has
                // nothing to play, so a toast points to server 2. A null URL is still passed on,
                // because playVideo decides what to do from the item's other fields.
                primaryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (product.getVideoUrl() != null) {
                            if (product.getVideoUrl().equalsIgnoreCase("FALSE")) {
                                Toast.makeText(context, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                            } else playVideo(product.getVideoUrl(), product);
                        } else
                            playVideo(product.getVideoUrl(), product);
                    }
                });

                // Server 2 button: the mirror of server 1, using the second video URL and pointing
                // to server 1 when that URL is "FALSE".
                secondaryButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (product.getVideoUrlSecond() != null) {
                            if (product.getVideoUrlSecond().equalsIgnoreCase("FALSE")) {
                                Toast.makeText(context, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                            } else {
                                playVideo(product.getVideoUrlSecond(), product);
                            }
                        } else
                            playVideo(product.getVideoUrlSecond(), product);
                    }
                });

                // Tapping the poster opens the web-series detail screen for web series. For any
                // other item it toggles the play-button row.
                movieImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieFragment movieFragment = new MovieFragment();
                        // A null industry is treated as not webSeries. The try below covers only
                        // building and starting the intent.
                        if ("webSeries".equalsIgnoreCase(product.getIndustry())) {
                            try {
                                // Here episodeNo and flag are sent as the String "1", unlike the
                                // int flag extras that playVideo sends to the players.
                                Intent intent = new Intent(context, WebDetailActivity.class);
                                intent.putExtra("url", product.getImageUrlHorizontal());
                                intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                                intent.putExtra("verticalImage", product.getImageUrlVertical());
                                intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                                intent.putExtra("key", product.getKey());
                                intent.putExtra("episodeNo", "1");
                                intent.putExtra("flag", "1");
                                intent.putExtra("fullName", product.getMovieName());
                                intent.putExtra("season", product.getPath());
                                intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                                intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                                intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                                intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                                intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                                intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                                intent.putExtra("Catergory", product.getCatergory());
                                intent.putExtra("activity", product.getActivity());
                                intent.putExtra("rating", product.getRating());
                                intent.putExtra("Industry", product.getIndustry());
                                intent.putExtra("latestCatergory", product.getLatestCatergory());
                                intent.putExtra("latest", product.getLatest());
                                intent.putExtra("htmlFile", product.getHtmlFile());
                                context.startActivity(intent);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Showing the play row also calls AutoStopScroll on a MovieFragment;
                            // hiding the row makes no other call.
                            if (playLayout.getVisibility() == View.GONE){
                                playLayout.setVisibility(View.VISIBLE);
                                movieFragment.AutoStopScroll();
                            }
                            else playLayout.setVisibility(View.GONE);
                        }
                    }
                });
                // Opens DetailActivity with the item's fields. It sends the first video URL as
                // "url" and the HTML file as "shareUrl", the same keys that playVideo's detail
                // branch uses.
                informationImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("url", product.getVideoUrl());
                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("imbd", product.getImbd());
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("shareUrl", product.getHtmlFile());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        context.startActivity(intent);
                    }
                });


                // Poster source comes from preference "driveImageShowOrNot" in "JazzeAllValues". A
                // missing value or "true" uses the drive image with a fallback, and any other
                // value, such as "false", loads only the plain horizontal URL.
                if (context != null) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("JazzeAllValues", Context.MODE_PRIVATE);
                        String url = sharedPreferences.getString("driveImageShowOrNot", null);
                        if (url != null) {
                            if (url.equalsIgnoreCase("true"))
                                driveImageLoad(product, movieImage);
                            else
                                myDataLoad(product, movieImage);
                        } else driveImageLoad(product, movieImage);
                    } catch (IllegalArgumentException | NullPointerException  e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (ArrayIndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }


        // The view is returned as its own key; destroyItem later removes this same object from the
        // container.
        container.addView(view);
        return view;
    }

    /**
     * Takes the URL of the pressed server, which may be null, and the item, and starts the
     * matching screen. NullPointerExceptions inside each branch are printed and nothing is
     * launched.
     */
    private void playVideo(String url, JustAddedMessages product) {
        // Player mode: the item's activity code chooses the player, and each player receives the
        // URL plus the item's metadata as extras.
        if (flag == 0) {
            try {
                // A String switch throws NullPointerException on a null activity code; the catch
                // prints it and no player opens. "1" opens VideoPlayer, "2" opens Youtube, and any
                // other code, for example "3", opens DrivePlayer.
                switch (product.getActivity()) {
                    case "1":
                            Intent intent = new Intent(context, VideoPlayer.class);
                            intent.putExtra("url", url);
                            intent.putExtra("movieName", product.getMovieName());
                            // VideoPlayer gets int flag 3 and int catergoryFlag 0, while the
                            // Youtube and DrivePlayer branches send int flag 0 and no
                            // catergoryFlag.
                            intent.putExtra("flag", 3);
                            intent.putExtra("catergoryFlag", 0);
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("path", product.getPath());
                            intent.putExtra("episode", "1");
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            // Only the VideoPlayer branch passes directLinkSecond.
                            intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);
                        break;

                    case "2":
                        Intent intent1 = new Intent(context, Youtube.class);
                        intent1.putExtra("url", url);
                        intent1.putExtra("movieName", product.getMovieName());
                        intent1.putExtra("flag", 0);
                        intent1.putExtra("key", product.getKey());
                        intent1.putExtra("path", product.getPath());
                        intent1.putExtra("episode", "1");
                        intent1.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent1.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent1.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent1.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent1.putExtra("Catergory", product.getCatergory());
                        intent1.putExtra("activity", product.getActivity());
                        intent1.putExtra("rating", product.getRating());
                        intent1.putExtra("Industry", product.getIndustry());
                        intent1.putExtra("latestCatergory", product.getLatestCatergory());
                        intent1.putExtra("latest", product.getLatest());
                        intent1.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent1);
                        break;

                    default:
                        Intent intent2 = new Intent(context, DrivePlayer.class);
                        intent2.putExtra("url", url);
                        intent2.putExtra("flag", 0);
                        intent2.putExtra("movieName", product.getMovieName());
                        intent2.putExtra("key", product.getKey());
                        intent2.putExtra("path", product.getPath());
                        intent2.putExtra("episode", "1");
                        intent2.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent2.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent2.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent2.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent2.putExtra("Catergory", product.getCatergory());
                        intent2.putExtra("activity", product.getActivity());
                        intent2.putExtra("rating", product.getRating());
                        intent2.putExtra("Industry", product.getIndustry());
                        intent2.putExtra("latestCatergory", product.getLatestCatergory());
                        intent2.putExtra("latest", product.getLatest());
                        intent2.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent2);
                        break;
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        } else {
            // Detail mode with a bottom sheet. If the sheet is expanded, this tap only hides it,
            // and the next tap navigates.
            if (bottomSheetBehavior != null) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else {
                    try {
                        // Items without a key open nothing. A null industry makes the
                        // equalsIgnoreCase call below throw, which the catch prints, so no screen
                        // opens.
                        if (product.getKey() == null) return;
                        if (!product.getIndustry().equalsIgnoreCase("webSeries")) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("urlSecond", product.getVideoUrlSecond());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                            intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                            intent.putExtra("movieName", product.getMovieName());
                            intent.putExtra("imbd", product.getImbd());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            // For the industry "short movie", the industry string is sent as the
                            // Catergory extra in place of the item's category.
                            if (product.getIndustry().equalsIgnoreCase("short movie"))
                                intent.putExtra("Catergory", product.getIndustry());
                            else
                                intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("shareUrl", product.getHtmlFile());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("path", product.getPath());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            context.startActivity(intent);
                        } else {
                            // Web series open WebDetailActivity. Its "url" extra carries the
                            // horizontal image URL rather than the pressed server's video URL.
                            Intent intent = new Intent(context, WebDetailActivity.class);
                            intent.putExtra("url", product.getImageUrlHorizontal());
                            intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                            intent.putExtra("verticalImage", product.getImageUrlVertical());
                            intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                            intent.putExtra("key", product.getKey());
                            intent.putExtra("episodeNo", "1");
                            intent.putExtra("flag", "1");
                            intent.putExtra("fullName", product.getMovieName());
                            intent.putExtra("season", product.getPath());
                            intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                            intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                            intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                            intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                            intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                            intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                            intent.putExtra("Catergory", product.getCatergory());
                            intent.putExtra("activity", product.getActivity());
                            intent.putExtra("rating", product.getRating());
                            intent.putExtra("Industry", product.getIndustry());
                            intent.putExtra("latestCatergory", product.getLatestCatergory());
                            intent.putExtra("latest", product.getLatest());
                            intent.putExtra("htmlFile", product.getHtmlFile());
                            context.startActivity(intent);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // No bottom sheet: the same key check and detail navigation as above, without the
                // collapse step.
                try {
                    if (product.getKey() == null) return;
                    if (!product.getIndustry().equalsIgnoreCase("webSeries")) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("urlSecond", product.getVideoUrlSecond());
                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                        intent.putExtra("directLinkFirst", product.getDirectLinkFirst());
                        intent.putExtra("directLinkSecond", product.getDirectLinkSecond());
                        intent.putExtra("movieName", product.getMovieName());
                        intent.putExtra("imbd", product.getImbd());
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        if (product.getIndustry().equalsIgnoreCase("short movie"))
                            intent.putExtra("Catergory", product.getIndustry());
                        else
                            intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("shareUrl", product.getHtmlFile());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("path", product.getPath());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebDetailActivity.class);
                        intent.putExtra("url", product.getImageUrlHorizontal());
                        intent.putExtra("DriveUrl", product.getDriveImageUrlHorizontal());
                        intent.putExtra("verticalImage", product.getImageUrlVertical());
                        intent.putExtra("driveVerticalImage", product.getDriveImageUrlVertical());
                        intent.putExtra("key", product.getKey());
                        intent.putExtra("episodeNo", "1");
                        intent.putExtra("flag", "1");
                        intent.putExtra("fullName", product.getMovieName());
                        intent.putExtra("season", product.getPath());
                        intent.putExtra("downloadUrlFirst", product.getDownloadUrlFirst());
                        intent.putExtra("downloadUrlSecond", product.getDownloadUrlSecond());
                        intent.putExtra("imageHorizontalPoster", product.getImageUrlHorizontal());
                        intent.putExtra("imageVericalPoster", product.getImageUrlVertical());
                        intent.putExtra("driveImageHorizontalPoster", product.getDriveImageUrlHorizontal());
                        intent.putExtra("driveImageVerticalPoster", product.getDriveImageUrlVertical());
                        intent.putExtra("Catergory", product.getCatergory());
                        intent.putExtra("activity", product.getActivity());
                        intent.putExtra("rating", product.getRating());
                        intent.putExtra("Industry", product.getIndustry());
                        intent.putExtra("latestCatergory", product.getLatestCatergory());
                        intent.putExtra("latest", product.getLatest());
                        intent.putExtra("htmlFile", product.getHtmlFile());
                        context.startActivity(intent);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tries the drive-hosted horizontal image with Glide first. If that fails, Picasso loads the
     * plain horizontal URL into the same view, resized to 400x400, with the banner drawable as
     * placeholder and error image.
     */
    private void driveImageLoad(final JustAddedMessages product, final ImageView imageView){
        try {
            Glide.with(context).load(product.getDriveImageUrlHorizontal())
                    .apply(new RequestOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try{
                                Picasso.get().load(product.getImageUrlHorizontal())
                                        .error(R.drawable.banner_hoirzontal_image)
                                        .resize(400, 400)
                                        .placeholder(R.drawable.banner_hoirzontal_image)
                                        .into(imageView);
                            }
                            catch (IllegalArgumentException | NullPointerException e1){
                                e1.printStackTrace();
                            }
                            // Returning true tells Glide the failure is handled here, so Glide
                            // does not apply its own failure handling to the target while Picasso
                            // fills it.
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    }).into(imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Loads only the plain horizontal URL with Glide, showing the banner drawable while the
     * request is pending; it has no second source to fall back to.
     */
    private void myDataLoad(JustAddedMessages product, ImageView imageView){
        try{
            Glide.with(context).load(product.getImageUrlHorizontal())
                    .apply(new RequestOptions().placeholder(R.drawable.banner_hoirzontal_image).error(R.drawable.banner_hoirzontal_image))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return true;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
        }catch (IllegalArgumentException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Frees the page's native ad, if its tag holds one, before removing the view. The
     * RelativeLayout cast requires custom_layout's root to be a RelativeLayout, or it throws
     * ClassCastException.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Object tag = ((View) object).getTag();
            if (tag instanceof NativeAd) ((NativeAd) tag).destroy();
            container.removeView((RelativeLayout) object);
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View v, @NonNull Object obj) {
        return v == obj;
    }

}
