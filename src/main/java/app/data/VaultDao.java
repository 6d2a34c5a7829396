package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.VaultDatabaseHelper;
import app.decoy.DecoyMode;

import java.util.ArrayList;

/**
 * Base of the table classes. open() sets database to a writable handle for the caller's own
 * inserts; the query methods of the table classes open and close a handle of their own.
 */
public class VaultDao {

    /** Makes a row object of the cursor's current row. */
    public interface RowReader<T> {
        T read(Cursor cursor);
    }

    public Context context;
    /**
     * Only open() sets this, so it stays null until then. The helpers below open their own handles
     * instead.
     */
    public SQLiteDatabase database;

    public VaultDao(Context context) {
        this.context = context;
    }

    public void open() {
        database = new VaultDatabaseHelper(context).getWritableDatabase();
    }

    /** True when the query returns at least one row. */
    public boolean exists(String query) {
        // No column is read; only whether any row came back matters.
        return !rows(query, null, cursor -> true).isEmpty();
    }

    /** Runs the query on a handle of its own and reads every row it returns. */
    protected <T> ArrayList<T> rows(String query, String[] args, RowReader<T> reader) {
        // Each call gets a fresh handle and closes it before returning, so the list holds no
        // cursor.
        SQLiteDatabase db = new VaultDatabaseHelper(context).getWritableDatabase();
        Cursor cursor = db.rawQuery(query, args);
        ArrayList<T> rows = new ArrayList<T>();
        // The reader reads the current row only and must not move the cursor.
        while (cursor.moveToNext()) {
            rows.add(reader.read(cursor));
        }
        cursor.close();
        db.close();
        return rows;
    }

    /** The first of the rows, or none when there are no rows. */
    protected static <T> T first(ArrayList<T> rows, T none) {
        // The none value is returned as given, so each caller picks its own default.
        return rows.isEmpty() ? none : rows.get(0);
    }

    protected void insert(String table, ContentValues values) {
        SQLiteDatabase db = new VaultDatabaseHelper(context).getWritableDatabase();
        // The new row id, or -1 on failure, is not passed back.
        db.insert(table, null, values);
        db.close();
    }

    /** Writes the values into the rows whose column holds value. */
    protected void update(String table, ContentValues values, String column, String value) {
        SQLiteDatabase db = new VaultDatabaseHelper(context).getWritableDatabase();
        // Every matching row is written, not only the first. value is bound as an argument; column
        // is put into the SQL text.
        db.update(table, values, column + " = ?", new String[]{value});
        db.close();
    }

    /** The query's decoy argument: the current account. */
    protected static String decoy() {
        // This is read at each query, so switching accounts takes effect on the next call. The
        // text "0" or "1" compares equal to the INTEGER column through SQLite's column affinity.
        return String.valueOf(DecoyMode.isDecoy);
    }
}
