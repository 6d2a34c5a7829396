package app.notes;

/** A row of TableNotesFolder. */
public class NotesFolder {

    /**
     * Columns 0 to 2 of TableNotesFolder, read by index.
     */
    public int id;
    public String folderName;
    public String folderLocation;
}
