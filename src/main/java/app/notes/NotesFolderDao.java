package app.notes;

import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** TableNotesFolder. */
public class NotesFolderDao extends VaultDao {

    public NotesFolderDao(Context context) {
        super(context);
    }

    /** The first folder the query returns; id 0 and a null name when it returns none. */
    public NotesFolder getFolder(String query) {
        // A new empty folder is made on each call, so a caller may change the default it gets
        // back.
        return first(getFolders(query), new NotesFolder());
    }

    public ArrayList<NotesFolder> getFolders(String query) {
        // The query's first three columns must be id, name and location, as SELECT * gives.
        return rows(query, null, cursor -> {
            NotesFolder folder = new NotesFolder();
            folder.id = cursor.getInt(0);
            folder.folderName = cursor.getString(1);
            folder.folderLocation = cursor.getString(2);
            return folder;
        });
    }
}
