package com.calculator.newcalcuvault.dropbox;

import android.app.IntentService;
import android.content.Intent;

import app.transfer.CloudItem;
import app.transfer.CloudSettings;
import app.transfer.VaultFolderManager;

import java.util.ArrayList;

/** Syncs the category CloudSettings.albumType with its cloud folder. */
public class CV_CloudService extends IntentService {

    /** The items of the last listing; the upload and import tasks mark their files here. */
    public static ArrayList<CloudItem> cloudItems = new ArrayList<CloudItem>();

    /**
     * Indexed by CloudSettings.albumType; the order must match the screens array in
     * FileUtils.openSavedDestination.
     */
    private static final String[] FOLDERS = {"Photos", "Videos", "Documents", "Notes", "Audio", "Wallet", "ToDoLists"};

    public CV_CloudService() {
        super("CV_CloudService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        VaultFolderManager manager = new VaultFolderManager(this, CloudSettings.albumType);
        // This replaces the static list, so readers of cloudItems see only this listing.
        cloudItems = manager.loadEntries("/NSVault/" + FOLDERS[CloudSettings.albumType]);
        for (CloudItem item : cloudItems) {
            // Items with status 0 get an album record before their files are exported and
            // imported.
            if (item.status == 0) {
                manager.insertAlbumRecord(item);
            }
            manager.exportItems(item);
            manager.importItems(item);
        }
    }
}
