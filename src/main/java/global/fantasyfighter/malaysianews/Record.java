/*
 * Holds one saved article: a numeric id plus its title, link, body, newspaper name, newspaper
 * time, save time, description and savedManually value. All are public fields filled by the single
 * constructor.
 */
package global.fantasyfighter.malaysianews;

public class Record {
    public int id;
    public String title;
    public String link;
    public String realcontent;
    public String newspapername;
    public String newspapertime;
    public String savetime;
    public String description;
    public String savedManually;

    /**
     * The argument order differs from the field order: the title comes seventh, as titleNews,
     * after link and realcontent, so callers must pass the values in this order.
     */
    public Record(int id, String newspapername, String savetime, String newspapertime, String link, String realcontent, String titleNews, String description, String savedManually) {
        this.id = id;
        this.title = titleNews;
        this.newspapername = newspapername;
        this.savetime = savetime;
        this.newspapertime = newspapertime;
        this.link = link;
        this.realcontent = realcontent;
        this.description = description;
        this.savedManually = savedManually;
    }
}
