/*
 * Reads and writes TableWalletEntries rows as WalletEntry objects. Inserts and updates share one
 * mapping that leaves out WalletEntryFileId, so inserts get a new id and updates keep the row's
 * id. Queries are whole SQL from the caller, run without arguments, and read by position 0 to 7,
 * so they must keep the schema's column order.
 */
package app.vault.wallet;

import android.content.ContentValues;
import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** TableWalletEntries. */
public class WalletEntryStore extends VaultDao {

    public WalletEntryStore(Context context) {
        super(context);
    }

    public void insertRecord(WalletEntry entry) {
        // Returns no id; WalletEntryFileId comes from the table's autoincrement.
        insert("TableWalletEntries", values(entry));
    }

    /** Writes the entry's fields into the rows whose column holds value. */
    public void updateRecord(WalletEntry entry, String column, String value) {
        // Every mapped column is written, so a null name or location on the entry overwrites the
        // stored value.
        update("TableWalletEntries", values(entry), column, value);
    }

    public ArrayList<WalletEntry> getEntries(String query) {
        return rows(query, null, cursor -> {
            WalletEntry entry = new WalletEntry();
            entry.id = cursor.getInt(0);
            entry.categoryId = cursor.getInt(1);
            entry.name = cursor.getString(2);
            entry.created = cursor.getString(3);
            entry.modified = cursor.getString(4);
            entry.fileLocation = cursor.getString(5);
            entry.iconIndex = cursor.getInt(6);
            entry.decoy = cursor.getInt(7);
            return entry;
        });
    }

    private static ContentValues values(WalletEntry entry) {
        ContentValues values = new ContentValues();
        // The entry's categoryId goes into WalletCategoriesFileId, the id of its category.
        values.put("WalletCategoriesFileId", entry.categoryId);
        values.put("WalletEntryFileName", entry.name);
        values.put("WalletEntryFileCreatedDate", entry.created);
        values.put("WalletEntryFileModifiedDate", entry.modified);
        values.put("WalletEntryFileLocation", entry.fileLocation);
        values.put("WalletEntryFileIconIndex", entry.iconIndex);
        values.put("WalletEntryFileIsDecoy", entry.decoy);
        return values;
    }
}
