package app.vault.wallet;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.VaultDatabaseHelper;
import app.decoy.DecoyMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** What the wallet code shares: a category's file info and the time text it writes. */
public class WalletHelper {

    public Context context;

    public void init(Context context) {
        this.context = context;
    }

    /** The icon index stored for the category of this name in the current account; 0 when there is none. */
    public WalletFileInfo getFileInfo(Context context, String categoryName) {
        SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
        // Rows are matched by name and by the decoy flag, so this query reads only the current
        // account's category.
        Cursor cursor = db.rawQuery("SELECT WalletCategoriesFileIconIndex FROM TableWalletCategories"
                + " WHERE WalletCategoriesFileName = ? AND WalletCategoriesFileIsDecoy = ?",
                new String[]{categoryName, String.valueOf(DecoyMode.isDecoy)});
        WalletFileInfo info = new WalletFileInfo();
        // Only the first matching row is read; no row leaves iconIndex at 0.
        if (cursor.moveToFirst()) {
            info.iconIndex = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return info;
    }

    public String now() {
        // Default locale and time zone. HH is the 24-hour clock, so at 14:05:09 the text ends
        // "14:05:09" followed by the marker.
        return new SimpleDateFormat("EEE d MMM yyyy, HH:mm:ss aaa").format(Calendar.getInstance().getTime());
    }
}
