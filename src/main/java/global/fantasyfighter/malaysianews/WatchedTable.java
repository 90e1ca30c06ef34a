/*
 * Defines the SQLite table of watched links: an autoincrement integer key _Id and a non-null text
 * link column.
 */
package global.fantasyfighter.malaysianews;

public class WatchedTable {
    public static final String TABLE_NAME="WatchedTable";
    public static final String COLUMN_REQUESTED_LINK="link";
    public static final String COLUMN_ID="_Id";
    public static final String CREATETABLE="create table "+TABLE_NAME+"("+COLUMN_ID+" integer primary key autoincrement,"+COLUMN_REQUESTED_LINK+" text not null);";
}
