/*
 * Reads and writes TableNotesFile rows as NotesFile objects. Inserts and updates share one column
 * mapping that leaves out NotesFileId, so inserts get a new id from the table and updates keep
 * each row's id. Queries come from the caller as whole SQL with no arguments, and rows are read by
 * position, so a query must return the columns in schema order, as SELECT * does.
 */
package app.notes;

import android.content.ContentValues;
import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** TableNotesFile. */
public class NotesFileDao extends VaultDao {

    public NotesFileDao(Context context) {
        super(context);
    }

    public void insertRecord(NotesFile note) {
        // Returns no id; NotesFileId is assigned by the table's autoincrement.
        insert("TableNotesFile", values(note));
    }

    /** Writes the note's fields into the rows whose column holds value. */
    public void updateRecord(NotesFile note, String column, String value) {
        // Every mapped column is written, so an unset field overwrites the stored value; for
        // example, a null text clears NotesFileText.
        update("TableNotesFile", values(note), column, value);
    }

    public ArrayList<NotesFile> getFiles(String query) {
        return rows(query, null, cursor -> {
            NotesFile note = new NotesFile();
            note.id = cursor.getInt(0);
            note.folderId = cursor.getInt(1);
            note.name = cursor.getString(2);
            note.text = cursor.getString(3);
            note.createdDate = cursor.getString(4);
            note.modifiedDate = cursor.getString(5);
            note.fileLocation = cursor.getString(6);
            note.flags = cursor.getInt(7);
            // NotesFileSize is REAL, so it is read as a double.
            note.size = cursor.getDouble(8);
            note.decoy = cursor.getInt(9);
            return note;
        });
    }

    private static ContentValues values(NotesFile note) {
        ContentValues values = new ContentValues();
        values.put("NotesFolderId", note.folderId);
        values.put("NotesFileName", note.name);
        values.put("NotesFileText", note.text);
        values.put("NotesFileCreatedDate", note.createdDate);
        values.put("NotesFileModifiedDate", note.modifiedDate);
        values.put("NotesFileLocation", note.fileLocation);
        values.put("NotesFileFlags", note.flags);
        values.put("NotesFileSize", note.size);
        values.put("NotesFileIsDecoy", note.decoy);
        return values;
    }
}
