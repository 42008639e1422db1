/*
 * Holds data for one web-series entry: portrait and landscape poster URLs, drive-hosted versions
 * of both, a key, a season name and a language, each with a getter and setter. Three constructors
 * set different subsets of these fields. The five-argument form leaves seasonName and language
 * null, the six-argument form adds seasonName, and the seven-argument form sets every field.
 * Values are stored exactly as given, without checks, so any of them may be null.
 */
package player.limitedtech.jazze.Movies.WebSeries;

public class WebContact {

    private String posterVerticalUrl;
    private String posterHorizontalUrl;
    /**
     * Drive-hosted versions of the two poster URLs above, stored separately from the regular ones.
     */
    private String drivePosterHorizontalUrl;
    private String drivePosterVerticalUrl;
    private String key;
    private String seasonName;
    private String language;

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getDrivePosterHorizontalUrl() {
        return drivePosterHorizontalUrl;
    }

    public void setDrivePosterHorizontalUrl(String drivePosterHorizontalUrl) {
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
    }

    public String getDrivePosterVerticalUrl() {
        return drivePosterVerticalUrl;
    }

    public void setDrivePosterVerticalUrl(String drivePosterVerticalUrl) {
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
    }

    /**
     * Six-argument form: language stays null until setLanguage is called.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key, String seasonName) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Seven-argument form: sets every field, including language.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key, String seasonName, String language) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
        this.seasonName = seasonName;
        this.language = language;
    }

    /**
     * Five-argument form: seasonName and language stay null until their setters are called.
     */
    public WebContact(String posterVerticalUrl, String posterHorizontalUrl, String drivePosterHorizontalUrl, String drivePosterVerticalUrl, String key) {
        this.posterVerticalUrl = posterVerticalUrl;
        this.posterHorizontalUrl = posterHorizontalUrl;
        this.drivePosterHorizontalUrl = drivePosterHorizontalUrl;
        this.drivePosterVerticalUrl = drivePosterVerticalUrl;
        this.key = key;
    }

    public String getPosterVerticalUrl() {
        return posterVerticalUrl;
    }

    public void setPosterVerticalUrl(String posterVerticalUrl) {
        this.posterVerticalUrl = posterVerticalUrl;
    }

    public String getPosterHorizontalUrl() {
        return posterHorizontalUrl;
    }

    public void setPosterHorizontalUrl(String posterHorizontalUrl) {
        this.posterHorizontalUrl = posterHorizontalUrl;
    }
}
