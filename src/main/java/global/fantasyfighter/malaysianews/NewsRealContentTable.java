/*
 * Holds the schema of the stored news-content table: its name, its column names, the CREATE TABLE
 * statement built from them, and ALL, a projection naming every column. Every column is text
 * except the autoincrement integer id, and link, newspaper name and saved time must be non-null.
 */
package global.fantasyfighter.malaysianews;

public class NewsRealContentTable {
    public static final String TABLE_NAME = "RealContentTable";
    public static final String COLUMN_ID = "_Id";
    public static final String COLUMN_REQUESTED_LINK="Link";
    public static final String COLUMN_NEWSPAPER_NAME="Newspaper_name";
    public static final String COLUMN_REALCONTENT="RealContent";
    public static final String COLUMN_SAVEDTIME="SavedTime";
    public static final String COLUMN_NEWSPAPERTIME="NewspaperTime";
    public static final String COLUMN_TITLE="NewsPaperTitle";
    public static final String COLUMN_DISPLAYABLEDESCRIPTION="Dispalyable_Description";
    public static final String COLUMN_SAVEDMANUALLY="SavedManually";

    public static final String CREATETABLE="create table "+TABLE_NAME+"("+
     COLUMN_ID+" integer primary key autoincrement,"+
     COLUMN_REQUESTED_LINK+" text not null,"+
     COLUMN_NEWSPAPER_NAME+" text not null,"+
     COLUMN_REALCONTENT+" text,"+
     COLUMN_SAVEDTIME+" text not null,"+
     COLUMN_SAVEDMANUALLY+" text,"+
     COLUMN_DISPLAYABLEDESCRIPTION+" text,"+
     COLUMN_TITLE+" text,"+
     COLUMN_NEWSPAPERTIME+" text"+
    ");";


    /**
     * Lists the same nine columns as CREATETABLE but in a different order, so cursor indexes from
     * a query using ALL follow this array, not the table's creation order.
     */
    public static final String[] ALL= {COLUMN_ID,COLUMN_REQUESTED_LINK,COLUMN_NEWSPAPER_NAME,COLUMN_REALCONTENT,COLUMN_SAVEDTIME, COLUMN_NEWSPAPERTIME,
    COLUMN_TITLE,COLUMN_DISPLAYABLEDESCRIPTION,COLUMN_SAVEDMANUALLY};

}
