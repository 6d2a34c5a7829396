/*
 * Holds one TableNotesFile row, its fields in the table's column order, with size kept as REAL.
 */
package app.notes;

/** A row of TableNotesFile. */
public class NotesFile {

    public int id;
    public int folderId;
    public String name;
    public String text;
    public String createdDate;
    public String modifiedDate;
    public String fileLocation;
    public int flags;
    public double size;
    public int decoy;
}
