package app.documents;

import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** tbl_documents. */
public class DocumentDao extends VaultDao {

    public DocumentDao(Context context) {
        super(context);
    }

    /** The documents of the folder in the current account, ordered by the column at index sortBy. */
    public ArrayList<Document> getDocuments(int folderId, int sortBy) {
        // sortBy is a 0-based column index turned into ORDER BY's 1-based position, with the id as
        // tiebreak.
        return rows("SELECT * FROM tbl_documents WHERE folder_id = ? AND IsFakeAccount = ? ORDER BY " + (sortBy + 1) + ", 1",
                new String[]{String.valueOf(folderId), decoy()}, cursor -> {
                    // Only name and location are read; the id and folder_id are not kept.
                    Document document = new Document();
                    document.documentName = cursor.getString(1);
                    document.location = cursor.getString(2);
                    return document;
                });
    }
}
