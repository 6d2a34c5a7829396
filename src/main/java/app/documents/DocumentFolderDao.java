/*
 * Binds tbl_document_folders to FolderTable and maps columns 0 to 2 of each row into a
 * DocumentFolder.
 */
package app.documents;

import android.content.Context;

import app.data.FolderTable;

import java.util.ArrayList;

/** tbl_document_folders. */
public class DocumentFolderDao extends FolderTable<DocumentFolder> {

    public DocumentFolderDao(Context context) {
        // FolderTable uses _id for lastInsertId and folder_name for findByName.
        super(context, "tbl_document_folders", "_id", "folder_name");
    }

    /** The folders of the current account, ordered by the column at index sortBy. */
    public ArrayList<DocumentFolder> getFolders(int sortBy) {
        return list(sortBy);
    }

    @Override
    protected DocumentFolder row(int id, String name, String location) {
        DocumentFolder folder = new DocumentFolder();
        folder.id = id;
        folder.folderName = name;
        folder.folderLocation = location;
        return folder;
    }
}
