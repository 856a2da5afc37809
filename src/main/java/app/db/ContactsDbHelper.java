package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContactsDbHelper extends SQLiteOpenHelper {/*SQLite helper that creates and upgrades the contacts table.*/
    public static final String TABLE_CONTACT="contacts";/*Table name*/
    public static final String KEY_ID="id";/*Column Id of database*/
    public static final String FRIEND_JSON="frienddata";/*Column holding friend JSON data*/
    public ContactsDbHelper(Context c) {/*Database constructor to initialize database file name and version*/
        // Version 1; raising it runs onUpgrade, which deletes every stored contact.
        super(c, "BetterNowDatasManager", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {/*When no database file is found this method generates the database tables*/

        // id is a TEXT primary key, so a second row with the same id is rejected unless the insert
        // replaces on conflict.
        db.execSQL("CREATE TABLE " + TABLE_CONTACT + "("
                + KEY_ID + " TEXT PRIMARY KEY,"
                + FRIEND_JSON + " TEXT" + ")");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {/*When version number change in databaseHelper constructor then this method upgrade database*/
        // No migration: existing rows are dropped, not carried over to the new schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
        onCreate(db);
    }
}
