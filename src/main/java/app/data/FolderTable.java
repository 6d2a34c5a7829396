package app.data;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * A table of named folders (albums, playlists) with id, name and location in columns 0 to 2, of
 * which each account (IsFakeAccount) keeps its own.
 */
public abstract class FolderTable<T> extends VaultDao {

    private final String table;
    private final String idColumn;
    private final String nameColumn;

    protected FolderTable(Context context, String table, String idColumn, String nameColumn) {
        super(context);
        this.table = table;
        this.idColumn = idColumn;
        this.nameColumn = nameColumn;
    }

    /** The row object for these column values. */
    protected abstract T row(int id, String name, String location);

    /** The folders of the current account, ordered by the column at index sortBy. */
    protected ArrayList<T> list(int sortBy) {
        // ORDER BY takes 1-based positions, so sortBy 1 becomes ORDER BY 2, 1: by name, then by
        // id.
        return rows("SELECT * FROM " + table + " WHERE IsFakeAccount = ? ORDER BY " + (sortBy + 1) + ", 1",
                new String[]{decoy()}, this::read);
    }

    /** The folder of the current account with this name; id 0 and a null name when there is none. */
    public T findByName(String name) {
        // When there is no match, the result is a row with id 0, an id SQLite does not assign to
        // AUTOINCREMENT rows.
        return first(rows("SELECT * FROM " + table + " WHERE " + nameColumn + " = ? AND IsFakeAccount = ?",
                new String[]{name, decoy()}, this::read), row(0, null, null));
    }

    private T read(Cursor cursor) {
        return row(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
    }

    /** The highest id in the table: the row inserted last. */
    public int lastInsertId() {
        // This covers both accounts, because ids are not scoped by IsFakeAccount.
        return first(rows("SELECT MAX(" + idColumn + ") FROM " + table, null, cursor -> cursor.getInt(0)), 0);
    }
}
