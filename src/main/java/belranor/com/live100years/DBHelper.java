/*
 * Opens the app's SQLite file through SQLiteOpenHelper at version 1. Because onCreate and
 * onUpgrade do nothing, the file never gets tables.
 */
package belranor.com.live100years;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. Nothing is stored in it yet, so it has no tables.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "live100years.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, and
     * onUpgrade currently changes nothing.
     */
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
