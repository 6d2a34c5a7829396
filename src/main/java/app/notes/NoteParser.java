package app.notes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/** A note file is a java.util.Properties XML file (storeToXML) with the keys Text, note_datetime_c and note_datetime_m. */
public class NoteParser {

    /** The note's fields, or null when the file cannot be read as a note. */
    public HashMap<String, String> parse(String path) {
        Properties properties = new Properties();
        // The stream is closed on every path, including the early return.
        try (InputStream in = new FileInputStream(path)) {
            properties.loadFromXML(in);
        } catch (IOException e) {
            return null;
        }
        HashMap<String, String> fields = new HashMap<String, String>();
        // A key the file lacks is absent from the map, not mapped to null.
        for (String key : properties.stringPropertyNames()) {
            fields.put(key, properties.getProperty(key));
        }
        return fields;
    }
}
