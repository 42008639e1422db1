/*
 * Holds one list row as plain strings plus a few extras, with a separate constructor for each kind
 * of row. Each constructor fills only its own fields and leaves the rest null or false, so a
 * reader must know which constructor built an item before trusting a getter. Gson writes the
 * fields by name for the cache; the icon is transient, so no Drawable is ever serialized.
 * Everything is set at construction except the two playback times, which setTimes fills in later.
 */
package player.limitedtech.jazze.Movies.Movie.JustAdded;

import android.graphics.drawable.Drawable;

// One catalogue item (or ad slot, banner, category row, share target, search entry); its field names are the Gson cache format.
public class JustAddedMessages {

    /**
     * Set only by the id-taking 22-argument constructor; it has no getter here.
     */
    private String id;
    private String activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond;
    private String downloadUrlOne, downloadUrlSecond, directOne, directSecond, movieName, imbd;
    private String catergory, rating, htmlFile, industry, latest, latestCatergory, keyName, pathName;
    private String driveImageUrlHorizontal, driveImageUrlVertical;
    private String currentTime, totalTime;
    private String imageUrl, advertismentUrl;
    private boolean showFacbookAd;
    private String[] catergoryList;
    private String searchText;
    /**
     * Transient, so an item reloaded from the cache has a null icon.
     */
    private transient Drawable icon;
    private String appName, packageName;

    /**
     * Parameter order matches the FIELDS array in JustAddedActivity, whose message() passes values
     * by index.
     */
    public JustAddedMessages(String activity, String imageUrlHorizontal, String imageUrlVertical, String videoUrl,
                             String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne,
                             String directSecond, String movieName, String imbd, String catergory, String rating,
                             String htmlFile, String industry, String latest, String latestCatergory, String keyName,
                             String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.activity = activity;
        this.imageUrlHorizontal = imageUrlHorizontal;
        this.imageUrlVertical = imageUrlVertical;
        this.videoUrl = videoUrl;
        this.videoUrlSecond = videoUrlSecond;
        this.downloadUrlOne = downloadUrlOne;
        this.downloadUrlSecond = downloadUrlSecond;
        this.directOne = directOne;
        this.directSecond = directSecond;
        this.movieName = movieName;
        this.imbd = imbd;
        this.catergory = catergory;
        this.rating = rating;
        this.htmlFile = htmlFile;
        this.industry = industry;
        this.latest = latest;
        this.latestCatergory = latestCatergory;
        this.keyName = keyName;
        this.pathName = pathName;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    public JustAddedMessages(String id, String activity, String imageUrlHorizontal, String imageUrlVertical, String videoUrl,
                             String videoUrlSecond, String downloadUrlOne, String downloadUrlSecond, String directOne,
                             String directSecond, String movieName, String imbd, String catergory, String rating,
                             String htmlFile, String industry, String latest, String latestCatergory, String keyName,
                             String pathName, String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this(activity, imageUrlHorizontal, imageUrlVertical, videoUrl, videoUrlSecond, downloadUrlOne, downloadUrlSecond,
                directOne, directSecond, movieName, imbd, catergory, rating, htmlFile, industry, latest, latestCatergory,
                keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical);
        // Delegates first so all 21 content fields are set, then adds the id.
        this.id = id;
    }

    /**
     * The order here differs from the 21-argument form, with industry first and movieName before
     * keyName. Fields not listed stay null.
     */
    public JustAddedMessages(String industry, String activity, String imageUrlHorizontal, String imageUrlVertical,
                             String movieName, String keyName, String videoUrl, String htmlFile,
                             String driveImageUrlHorizontal, String driveImageUrlVertical) {
        this.industry = industry;
        this.activity = activity;
        this.imageUrlHorizontal = imageUrlHorizontal;
        this.imageUrlVertical = imageUrlVertical;
        this.movieName = movieName;
        this.keyName = keyName;
        this.videoUrl = videoUrl;
        this.htmlFile = htmlFile;
        this.driveImageUrlHorizontal = driveImageUrlHorizontal;
        this.driveImageUrlVertical = driveImageUrlVertical;
    }

    /**
     * Overloads are chosen by argument types: two Strings pick this one, a lone String picks the
     * searchText constructor, and a String[] picks the category list.
     */
    public JustAddedMessages(String imageUrl, String advertismentUrl) {
        this.imageUrl = imageUrl;
        this.advertismentUrl = advertismentUrl;
    }

    public JustAddedMessages(String searchText) {
        this.searchText = searchText;
    }

    /**
     * Every string field stays null, and the flag alone marks the row.
     */
    public JustAddedMessages(boolean showFacbookAd) {
        this.showFacbookAd = showFacbookAd;
    }

    public JustAddedMessages(String[] catergoryList) {
        this.catergoryList = catergoryList;
    }

    public JustAddedMessages(Drawable icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getActivity() {
        return activity;
    }

    public String getImageUrlHorizontal() {
        return imageUrlHorizontal;
    }

    public String getImageUrlVertical() {
        return imageUrlVertical;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlSecond() {
        return videoUrlSecond;
    }

    /**
     * Returns downloadUrlOne; the getter name and the field name differ.
     */
    public String getDownloadUrlFirst() {
        return downloadUrlOne;
    }

    public String getDownloadUrlSecond() {
        return downloadUrlSecond;
    }

    public String getDirectLinkFirst() {
        return directOne;
    }

    /**
     * Returns the same field as getDirectLinkFirst.
     */
    public String getDirectOne() {
        return directOne;
    }

    public String getDirectLinkSecond() {
        return directSecond;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImbd() {
        return imbd;
    }

    public String getCatergory() {
        return catergory;
    }

    public String getRating() {
        return rating;
    }

    public String getHtmlFile() {
        return htmlFile;
    }

    public String getIndustry() {
        return industry;
    }

    public String getLatest() {
        return latest;
    }

    public String getLatestCatergory() {
        return latestCatergory;
    }

    /**
     * Returns keyName, as getPath returns pathName.
     */
    public String getKey() {
        return keyName;
    }

    public String getPath() {
        return pathName;
    }

    public String getDriveImageUrlHorizontal() {
        return driveImageUrlHorizontal;
    }

    public String getDriveImageUrlVertical() {
        return driveImageUrlVertical;
    }

    /**
     * Null until setTimes has been called, and always null for items built straight from a
     * constructor.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    // The saved position and length of a recently-watched node; a node without them leaves null.
    public void setTimes(Object currentTime, Object totalTime) {
        // Each value is stored by its toString, so a Long 125000 becomes "125000".
        this.currentTime = currentTime == null ? null : currentTime.toString();
        this.totalTime = totalTime == null ? null : totalTime.toString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns advertismentUrl despite the different spelling in the getter name.
     */
    public String getAdverstimentUrl() {
        return advertismentUrl;
    }

    public boolean isShowFacbookAd() {
        return showFacbookAd;
    }

    public String getSearchText() {
        return searchText;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
