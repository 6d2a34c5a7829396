package app.vault.core.sensor;

/** The lock settings that close the app when the phone is covered or moved near. */
public class SensorFlags {

    /**
     * All three flags start false, so each setting is off until something sets it.
     */
    public static boolean proximityRequired = false;
    public static boolean proximityArmed = false;
    public static boolean proximityAlternate = false;
}
