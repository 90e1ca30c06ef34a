/*
 * Opens the NewsRealContentDb database at version 1 and, on first open, creates its single table
 * from the NewsRealContentTable statement. An upgrade drops that table and creates it again, so
 * every stored row is discarded when the version number rises.
 */
package global.fantasyfighter.malaysianews;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NewsRealContentSQLiteHelper extends SQLiteOpenHelper {
    private final static String TAG = "NewsRealQLiteHelper";
    public static final String dbName = "NewsRealContentDb";
    public static final int version=1;
    public NewsRealContentSQLiteHelper(Context context){
        super(context,dbName,null,version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate table");
        db.execSQL(NewsRealContentTable.CREATETABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade table");
        // DROP TABLE without IF EXISTS requires the table to be present, otherwise the upgrade
        // throws.
        db.execSQL("DROP TABLE "+ NewsRealContentTable.TABLE_NAME);
        db.execSQL(NewsRealContentTable.CREATETABLE);
    }
}
