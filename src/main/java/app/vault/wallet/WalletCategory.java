/*
 * Holds the columns of TableWalletCategories that WalletCategoryStore reads and writes.
 */
package app.vault.wallet;

/** A row of TableWalletCategories. */
public class WalletCategory {

    public int id;
    public String categoryName;
    public String categoryLocation;
    public String modified;
    public int iconIndex;
    public int decoy;
}
