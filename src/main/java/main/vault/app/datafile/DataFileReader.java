package main.vault.app.datafile;

import util.files.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** A to-do data file, hidden in the vault or not, is a java.util.Properties XML file (storeToXML): created, modified, then task1, task1IsChecked (1 or 0), task2, … */
public class DataFileReader {

    /** The file's content, or null when it cannot be read as a to-do data file. */
    public ParsedDataFile read(String path) {
        Properties properties = new Properties();
        // readable drops the hidden mark, so hidden and plain files load alike.
        try (InputStream in = new ByteArrayInputStream(FileUtils.readable(new File(path)))) {
            properties.loadFromXML(in);
        } catch (IOException e) {
            // Unreadable or malformed XML gives null, not an empty result.
            return null;
        }
        ParsedDataFile parsed = new ParsedDataFile();
        parsed.createdDate = properties.getProperty("created");
        parsed.modifiedDate = properties.getProperty("modified");
        try {
            // Tasks are read from task1 upward and stop at the first gap: with task1, task2 and
            // task4, only two entries come back.
            for (int n = 1; properties.getProperty("task" + n) != null; n++) {
                ParsedDataFile.Entry entry = new ParsedDataFile.Entry();
                entry.label = properties.getProperty("task" + n);
                // A missing IsChecked key counts as 0; a non-number makes the whole file null.
                entry.value = Integer.parseInt(properties.getProperty("task" + n + "IsChecked", "0"));
                parsed.entries.add(entry);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return parsed;
    }
}
