/*
 * Reads and updates TableWalletCategories rows as WalletCategory objects. Callers pass whole SQL
 * queries, which run without arguments, and rows are read by position, so a query must return the
 * columns in schema order.
 */
package app.vault.wallet;

import android.content.ContentValues;
import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** TableWalletCategories. */
public class WalletCategoryStore extends VaultDao {

    public WalletCategoryStore(Context context) {
        super(context);
    }

    /** The first category the query returns; id 0 and a null name when it returns none. */
    public WalletCategory getCategory(String query) {
        // A fresh WalletCategory is the fallback, so no match also gives iconIndex 0 and decoy 0.
        return first(getCategories(query), new WalletCategory());
    }

    /** Writes the category's fields into the rows whose column holds value. */
    public void updateRecord(WalletCategory category, String column, String value) {
        // Only five columns are written, so the created date, sort order and id keep their stored
        // values.
        ContentValues values = new ContentValues();
        values.put("WalletCategoriesFileName", category.categoryName);
        values.put("WalletCategoriesFileLocation", category.categoryLocation);
        values.put("WalletCategoriesFileModifiedDate", category.modified);
        values.put("WalletCategoriesFileIconIndex", category.iconIndex);
        values.put("WalletCategoriesFileIsDecoy", category.decoy);
        update("TableWalletCategories", values, column, value);
    }

    public ArrayList<WalletCategory> getCategories(String query) {
        return rows(query, null, cursor -> {
            WalletCategory category = new WalletCategory();
            category.id = cursor.getInt(0);
            category.categoryName = cursor.getString(1);
            category.categoryLocation = cursor.getString(2);
            // Index 3, the created date, is skipped; the modified date is at 4.
            category.modified = cursor.getString(4);
            category.iconIndex = cursor.getInt(5);
            // Index 6, the sort order, is skipped; the decoy flag is at 7.
            category.decoy = cursor.getInt(7);
            return category;
        });
    }
}
