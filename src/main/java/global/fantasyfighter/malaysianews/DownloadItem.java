package global.fantasyfighter.malaysianews;

/**
 * One article for SaveAllHelper to store. realContent is the body that came with the feed, or
 * "null__text" when there is none and the page must be fetched.
 */
public class DownloadItem {
    public String universal;
    public String link;
    public String title;
    public String category;
    public String realContent;

    public DownloadItem(String universal, String link, String title, String category) {
        this(universal, link, title, category, "null__text");
    }

    public DownloadItem(String universal, String link, String title, String category, String realContent) {
        this.universal = universal;
        this.link = link;
        this.title = title;
        this.category = category;
        this.realContent = realContent;
    }
}
