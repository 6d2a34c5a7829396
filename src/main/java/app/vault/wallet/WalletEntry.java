/*
 * Holds one TableWalletEntries row, its fields in the table's column order.
 */
package app.vault.wallet;

/** A row of TableWalletEntries. */
public class WalletEntry {

    public int id;
    public int categoryId;
    public String name;
    public String created;
    public String modified;
    public String fileLocation;
    public int iconIndex;
    public int decoy;
}
