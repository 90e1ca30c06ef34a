/*
 * Opens the watchedTableDb SQLite database at version 1, creating WatchedTable from its
 * CREATETABLE statement when the database is first made.
 */
package global.fantasyfighter.malaysianews;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WatchedTableSqliteHelper extends SQLiteOpenHelper {
    public static final String dbName = "watchedTableDb";

    public WatchedTableSqliteHelper(Context c) {
        super(c,dbName,null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(WatchedTable.CREATETABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it empty, so stored links are lost
        // rather than migrated.
        sqLiteDatabase.execSQL("drop table if exists "+WatchedTable.TABLE_NAME);
        sqLiteDatabase.execSQL(WatchedTable.CREATETABLE);
    }
}
