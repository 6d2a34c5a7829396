package app.transfer;

/**
 * These fields are static, so they last for the life of the process and are shared by every
 * screen.
 */
public class CloudSettings {

    /** The cloud screen was opened from the settings screen. */
    public static boolean settingsOpened = false;
    /** The cloud screen was opened from the features screen. */
    public static boolean featuresOpened = false;
    /** 0 photos, 1 videos, 2 documents, 3 notes, 4 audio, 5 wallet, 6 to-do. */
    public static int albumType = 0;
    public static int cloudType = 0;
}
