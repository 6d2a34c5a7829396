package app.vault.documents;

/**
 * The folder name ends in a slash, so a file name can be appended directly.
 */
public class DocumentConfig {

    /** The folder under the primary root that unhidden documents go back to. */
    public static String originalFolder = "Unhide Data/";
}
