package app.documents;

/** A row of tbl_document_folders. */
public class DocumentFolder {

    /**
     * Columns 0 to 2 of tbl_document_folders, filled by FolderTable.
     */
    public int id;
    public String folderName;
    public String folderLocation;
}
