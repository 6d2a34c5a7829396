package app.decoy;

/**
 * Static state that every DAO query reads through VaultDao.decoy().
 */
public class DecoyMode {

    /** 1 while the decoy account is open, 0 for the real one; every vault row carries it. */
    public static int isDecoy = 0;
    /** True while a screen is open and should close when it is left (home pressed). */
    public static boolean active = false;
}
