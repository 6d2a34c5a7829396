package main.vault.app.datafile;

/** A row of TableToDo: a to-do list and its first two tasks. */
public class DataFileRecord {

    public String fileName;
    public String filePath;
    public String fileCreatedDate;
    public String fileModifiedDate;
    public int fileIsDecoy;
    /**
     * field1 and field2 are the first two tasks: text and checked flag (1 or 0).
     */
    public String field1Key;
    public int field1Value;
    public String field2Key;
    public int field2Value;
}
