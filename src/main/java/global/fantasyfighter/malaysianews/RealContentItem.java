/*
 * Holds one article: its link, universal name, title, category and fetched body text, plus a
 * chosen flag. All fields are public and are set directly or through the two setters.
 */
package global.fantasyfighter.malaysianews;

public class RealContentItem {
    //this class record the realcontent and all others necessary info such as link, universal, title, category
    public String link;
    public String universal;
    public String title;
    public String category;
    public String realContent;
    public boolean chosenItem = false;

    public RealContentItem(){}
    /**
     * realContent stays null until setEverything supplies it.
     */
    public RealContentItem(String link, String universal, String title, String category) {
        this.link = link;
        this.universal = universal;
        this.title = title;
        this.category = category;
    }

    /**
     * chosenItem starts false and changes only through this setter or direct field access.
     */
    public void setChosenItem(boolean chosen){
        this.chosenItem = chosen;}

    public void setEverything(String link, String realContent, String title, String universal, String category) {
        this.link = link;
        this.universal = universal;
        this.realContent = realContent;
        this.title = title;
        this.category = category;
    }
}
