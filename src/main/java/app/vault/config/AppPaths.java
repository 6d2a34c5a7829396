package app.vault.config;

import android.os.Environment;

/**
 * Where the vault keeps its files. The secondary and tertiary roots are storage settings: they equal
 * the primary root until something sets them.
 */
public class AppPaths {

    /**
     * The root ends in a slash, as the folder names do, so paths join by plain concatenation:
     * primaryRoot + photosFolder ends in /Vault/Photos/.
     */
    public static String primaryRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Vault/";
    /**
     * This takes primaryRoot's value at class load; a later change to primaryRoot does not carry
     * over here or to tertiaryRoot.
     */
    public static String secondaryRoot = primaryRoot;
    public static String tertiaryRoot = primaryRoot;

    /** True when a second storage root is kept beside the primary one. */
    public static boolean dualMode = false;
    /** Set when a restore registered files found on storage. */
    public static boolean hasChanges = false;

    public static String photosFolder = "Photos/";
    public static String videosFolder = "Videos/";
    public static String documentsFolder = "Documents/";
    public static String notesFolder = "Notes/";
    public static String walletFolder = "Wallet/";
    public static String audioFolder = "Audio/";
    public static String toDoFolder = "ToDo/";
}
