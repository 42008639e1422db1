/*
 * Immutable value that loadProducts builds once per distinct catalogue title; suggest filters
 * these by name and hands the matches to SearchAdapter.
 */
package player.limitedtech.jazze.Movies.Search;

// One search suggestion: a title and its poster URLs.
public class SearchList {

    private final String name, imageUrl, driveImageUrl;

    public SearchList(String name, String imageUrl, String driveImageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.driveImageUrl = driveImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDriveImageUrl() {
        return driveImageUrl;
    }
}
