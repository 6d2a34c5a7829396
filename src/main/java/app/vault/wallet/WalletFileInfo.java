package app.vault.wallet;

/** What the wallet keeps for a category's files. */
public class WalletFileInfo {

    /**
     * Index of the category's icon; stays 0 when no row matches.
     */
    public int iconIndex;
}
