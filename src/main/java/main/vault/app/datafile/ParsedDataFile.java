package main.vault.app.datafile;

import java.util.ArrayList;

/** The content of a to-do data file. */
public class ParsedDataFile {

    public String createdDate;
    public String modifiedDate;
    /**
     * Starts empty; a file without task1 leaves it empty.
     */
    public ArrayList<Entry> entries = new ArrayList<Entry>();

    /** A task: its text and whether it is checked (1) or not (0). */
    public static class Entry {

        public String label;
        public int value;
    }
}
