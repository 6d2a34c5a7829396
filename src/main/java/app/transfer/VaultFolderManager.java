/*
 * Keeps a vault's local folders and a cloud folder tree under "/NSVault" in step for one category
 * fixed at construction: 0 photos, 1 videos, 2 documents, 3 notes, 4 audio, 5 wallet and 6 to-do
 * lists. loadEntries lists the cloud folders under a parent path and compares each one's file
 * names with the vault's database records. Vault-only locations go into a CloudItem's items and
 * cloud-only paths into its selectedItems, and vault folders with no cloud match are appended
 * afterwards with only items filled. exportItems hands each items key to a CloudUploadTask and
 * importItems hands each selectedItems key to a FileImportTask, so a CloudItem must be filled by
 * loadEntries before either is called. Cloud calls made here go through
 * dropboxHelper.cloudApi.client, and database lookups open a fresh VaultDatabaseHelper connection
 * for each query, most of them filtered by DecoyMode.isDecoy.
 */
package app.transfer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.audio.AudioFile;
import app.audio.AudioPlayList;
import app.database.VaultDatabaseHelper;
import app.decoy.DecoyMode;
import app.documents.Document;
import app.documents.DocumentDao;
import app.documents.DocumentFolder;
import app.documents.DocumentFolderDao;
import app.notes.NotesFile;
import app.notes.NotesFileDao;
import app.notes.NotesFolder;
import app.notes.NotesFolderDao;
import app.photos.Photo;
import app.photos.PhotoAlbum;
import app.photos.PhotoAlbumDao;
import app.photos.PhotoDao;
import app.vault.config.AppPaths;
import app.vault.wallet.WalletCategory;
import app.vault.wallet.WalletCategoryStore;
import app.vault.wallet.WalletEntry;
import app.vault.wallet.WalletEntryStore;
import app.videos.Video;
import app.videos.VideoAlbum;
import app.videos.VideoAlbumDao;
import app.videos.VideoDao;
import e.e.a.f0.h.o;
import e.e.a.f0.h.u;
import e.e.a.f0.h.y;
import e.e.a.j_2;
import main.vault.app.datafile.DataFileRecord;
import main.vault.app.datafile.DataFileSaver;
import util.files.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Implements FolderTransferHandler through exportItems and importItems. Every method branches on
 * an integer category, and the same category-to-path mapping is written out again in each method,
 * so adding or renumbering a category means editing every branch chain below, including
 * getItemStatus and collectExistingNames.
 */
public class VaultFolderManager implements FolderTransferHandler {

    /**
     * Set in loadEntries for each cloud folder in turn. When the call fails, the folder is left
     * out of this load.
     */
    public u subFolderListing = null;
    /**
     * Used to build each VaultDatabaseHelper and DAO below and passed to each upload or import
     * task.
     */
    public Context context;
    /**
     * Selects the branch taken in loadEntries, collectExistingNames and getItemStatus, and is
     * passed to every task exportItems and importItems start. It is not checked for range: values
     * outside 0 to 6 fall through every chain, and loadEntries then returns null.
     */
    public int category;
    /**
     * Built in the constructor from the context; its cloudApi is shared by every client call in
     * this class and by every task started here.
     */
    public DropboxHelper dropboxHelper;

    /**
     * Passes each of the seven "/NSVault/..." category roots to client.a when the object is built,
     * so the work runs on whichever thread constructs this object. Each call sits in its own try
     * block, so a j_2 thrown for one root is printed and the remaining roots are still tried; the
     * constructor itself never throws j_2.
     */
    public VaultFolderManager(Context context, int category) {
        this.context = context;
        this.category = category;
        dropboxHelper = new DropboxHelper(context);
        // The root path strings here are the same literals that exportItems and
        // createCategoryDirectory prefix to folder names, so renaming a root means changing it in
        // all three places.
        try {
            dropboxHelper.cloudApi.client.a("/NSVault/Photos");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
        try {
            dropboxHelper.cloudApi.client.a("/NSVault/Videos");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
        try {
            dropboxHelper.cloudApi.client.a("/NSVault/Documents");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
        try {
            dropboxHelper.cloudApi.client.a("/NSVault/Notes");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }

        try {
            dropboxHelper.cloudApi.client.a("/NSVault/Wallet");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
        try {
            dropboxHelper.cloudApi.client.a("/NSVault/ToDoLists");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
        try {
            dropboxHelper.cloudApi.client.a("/NSVault/Audio");
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds "/NSVault/<root>/<name>" from cloudItem.category, passes it to createDirectory, and
     * then creates and executes one CloudUploadTask per key of cloudItem.items. For example,
     * category 2 with name "Tax" gives "/NSVault/Documents/Tax", and a folder whose items hold two
     * vault locations starts two tasks aimed at that path.
     */
    @Override
    public void exportItems(CloudItem cloudItem) {
        String destination = "";
        // For a category outside 0 to 6 no branch matches, so destination stays "" and
        // createDirectory is not called, but the loop below still starts tasks with that empty
        // destination.
        if (cloudItem.category == 0) {
            destination = new StringBuilder().append("/NSVault/Photos").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/Photos").append("/").append(cloudItem.name).toString());
        } else if (1 == cloudItem.category) {
            destination = new StringBuilder().append("/NSVault/Videos").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/Videos").append("/").append(cloudItem.name).toString());
        } else if (2 == cloudItem.category) {
            destination = new StringBuilder().append("/NSVault/Documents").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/Documents").append("/").append(cloudItem.name).toString());
        } else if (3 == cloudItem.category) {
            destination = new StringBuilder().append("/NSVault/Notes").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/Notes").append("/").append(cloudItem.name).toString());
        } else if (5 == cloudItem.category) {
            destination = new StringBuilder().append("/NSVault/Wallet").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/Wallet").append("/").append(cloudItem.name).toString());
        } else if (6 == cloudItem.category) {
            destination = new StringBuilder().append("/NSVault/ToDoLists").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/ToDoLists").append("/").append(cloudItem.name).toString());
        } else if (4 == cloudItem.category) {
            destination = new StringBuilder().append("/NSVault/Audio").append("/").append(cloudItem.name).toString();
            createDirectory(new StringBuilder().append("/NSVault/Audio").append("/").append(cloudItem.name).toString());
        }

        // itemCount is set to items.size() by loadEntries, so a folder whose vault files all
        // matched the cloud listing has a count of 0 and starts no task.
        if (cloudItem.itemCount > 0) {
            Enumeration<String> keys = cloudItem.items.keys();
            while (keys.hasMoreElements()) {
                String next = keys.nextElement();
                // Each task gets this instance's category, not cloudItem.category; the two agree
                // for every CloudItem loadEntries builds, because it copies the instance category
                // into item.category. Every task shares the same cloudItem object.
                new CloudUploadTask(context, dropboxHelper.cloudApi, destination, next, category, cloudItem).execute();
            }
        }
    }

    /**
     * Passes the path straight to client.a. A j_2 is printed and swallowed, so callers get no
     * signal that the call failed and go on as if the folder were there.
     */
    public void createDirectory(String directoryName) {
        try {
            dropboxHelper.cloudApi.client.a(directoryName);
        } catch (j_2 exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Like exportItems, this puts the name under the category path, and adds a trailing "/".
     * Photos with "Trip" gives "/NSVault/Photos/Trip/".
     */
    public void createCategoryDirectory(CloudItem cloudItem) {
        // Category 6 has a branch here too. Any value outside 0 to 6 matches nothing, so no call
        // is made.
        if (cloudItem.category == 0) {
            createDirectory(new StringBuilder().append("/NSVault/Photos").append("/").append(cloudItem.name).append("/").toString());
        } else if (1 == cloudItem.category) {
            createDirectory(new StringBuilder().append("/NSVault/Videos").append("/").append(cloudItem.name).append("/").toString());
        } else if (2 == cloudItem.category) {
            createDirectory(new StringBuilder().append("/NSVault/Documents").append("/").append(cloudItem.name).append("/").toString());
        } else if (3 == cloudItem.category) {
            createDirectory(new StringBuilder().append("/NSVault/Notes").append("/").append(cloudItem.name).append("/").toString());
        } else if (5 == cloudItem.category) {
            createDirectory(new StringBuilder().append("/NSVault/Wallet").append("/").append(cloudItem.name).append("/").toString());
        } else if (6 == cloudItem.category) {
            createDirectory(new StringBuilder().append("/NSVault/ToDoLists").append("/").append(cloudItem.name).append("/").toString());
        } else if (4 == cloudItem.category) {
            createDirectory(new StringBuilder().append("/NSVault/Audio").append("/").append(cloudItem.name).append("/").toString());
        }
    }

    /**
     * Resolves the local root for the folder's category, appends the name, and inserts one folder
     * row into that category's table, tagged with DecoyMode.isDecoy and a sort order of 0. Each
     * branch opens its own writable database through a new VaultDatabaseHelper and closes it right
     * after the insert.
     */
    public void insertAlbumRecord(CloudItem cloudItem) {
        String destination = "";
        if (cloudItem.category == 0) {
            destination = AppPaths.primaryRoot + AppPaths.photosFolder;
        } else if (1 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.videosFolder;
        } else if (2 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.documentsFolder;
        } else if (3 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.notesFolder;
        } else if (5 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.walletFolder;
        } else if (4 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.audioFolder;
        }

        // Category 6 only gets its path in this separate check. The chain above has no branch for
        // 6, so this check does not override any path the chain has already set.
        if (6 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.toDoFolder;
        }

        // The name is appended with no separator added here. For example, primaryRoot + photosFolder
        // + "Trip" yields ".../Photos/Trip" only if photosFolder already ends with a separator.
        destination = new StringBuilder().append(destination).append(cloudItem.name).toString();

        // Only the name and location come from destination; everything else in each row is a
        // default or a timestamp taken at the moment of insert.
        if (cloudItem.category == 0) {

            VaultDatabaseHelper databaseHandler = new VaultDatabaseHelper(context);
            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            ContentValues values = new ContentValues();
            // The photo row stores the album's own absolute path as fl_album_location, while the
            // video, document, notes, wallet and audio rows below store the parent directory. A
            // photo album named "Trip" gets a location ending in "Trip", whereas a video album
            // named "Trip" gets the folder that contains it.
            values.put("album_name", new File(destination).getName());
            values.put("fl_album_location", new File(destination).getAbsolutePath());
            // The folder-name lookups in loadEntries, collectExistingNames and getItemStatus
            // filter on this same flag, so a folder inserted while isDecoy holds one value is not
            // found by those lookups under the other value.
            values.put("IsFakeAccount", DecoyMode.isDecoy);
            values.put("SortBy", 0);
            values.put("ModifiedDateTime", FileUtils.currentTimestamp());

            // Inserting Row
            db.insert("tbl_photo_albums", null, values);
            db.close(); // Closing database connection

        } else if (1 == cloudItem.category) {
            VaultDatabaseHelper databaseHandler = new VaultDatabaseHelper(context);
            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("album_name", new File(destination).getName());
            values.put("fl_album_location", new File(destination).getParent());
            values.put("IsFakeAccount", DecoyMode.isDecoy);
            values.put("SortBy", 0);
            values.put("ModifiedDateTime", FileUtils.currentTimestamp());

            // Inserting Row
            db.insert("tbl_video_albums", null, values);
            db.close(); // Closing database connection

        } else if (2 == cloudItem.category) {
            VaultDatabaseHelper databaseHandler = new VaultDatabaseHelper(context);
            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("folder_name", new File(destination).getName());
            values.put("fl_folder_location", new File(destination).getParent());
            values.put("IsFakeAccount", DecoyMode.isDecoy);
            values.put("SortBy", 0);
            values.put("ModifiedDateTime", FileUtils.currentTimestamp());

            // Inserting Row
            db.insert("tbl_document_folders", null, values);
            db.close(); // Closing database connection
        } else if (3 == cloudItem.category) {
            VaultDatabaseHelper databaseHandler = new VaultDatabaseHelper(context);
            // The notes and wallet tables take a formatted text timestamp, e.g. "Mon 3 Jun 2024,
            // 14:05:09 PM", instead of FileUtils.currentTimestamp(). The created and modified dates
            // are equal on insert.
            String timeStamp = new SimpleDateFormat("EEE d MMM yyyy, HH:mm:ss aaa").format(Calendar.getInstance().getTime());
            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("NotesFolderName", new File(destination).getName());
            values.put("NotesFolderLocation", new File(destination).getParent());
            values.put("NotesFolderCreatedDate", timeStamp);
            values.put("NotesFolderModifiedDate", timeStamp);
            values.put("NotesFolderSortBy", 0);
            values.put("NotesFolderIsDecoy", DecoyMode.isDecoy);
            // The notes row is given an empty colour string and a view mode of 0 along with the
            // sort order.
            values.put("NotesFolderColor", "");
            values.put("NotesFolderViewBy", 0);

            // Inserting Row
            db.insert("TableNotesFolder", null, values);
            db.close(); // Closing database connection
        } else if (5 == cloudItem.category) {
            VaultDatabaseHelper databaseHandler = new VaultDatabaseHelper(context);
            String timeStamp = new SimpleDateFormat("EEE d MMM yyyy, HH:mm:ss aaa").format(Calendar.getInstance().getTime());
            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("WalletCategoriesFileName", new File(destination).getName());
            values.put("WalletCategoriesFileLocation", new File(destination).getParent());
            values.put("WalletCategoriesFileCreatedDate", timeStamp);
            values.put("WalletCategoriesFileModifiedDate", timeStamp);
            // The wallet row also gets icon index 0; like the notes row, it takes the formatted
            // text timestamp for both its created and its modified dates.
            values.put("WalletCategoriesFileIconIndex", 0);
            values.put("WalletCategoriesFileSortBy", 0);
            values.put("WalletCategoriesFileIsDecoy", DecoyMode.isDecoy);

            // Inserting Row
            db.insert("TableWalletCategories", null, values);
            db.close(); // Closing database connection
        } else if (4 == cloudItem.category) {
            VaultDatabaseHelper databaseHandler = new VaultDatabaseHelper(context);
            SQLiteDatabase db = databaseHandler.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("PlayListName", new File(destination).getName());
            values.put("FlPlayListLocation", new File(destination).getParent());
            values.put("IsFakeAccount", DecoyMode.isDecoy);
            values.put("SortBy", 0);
            values.put("ModifiedDateTime", FileUtils.currentTimestamp());
            // The returned row id, or -1 on failure, is written to the error log under the
            // "assaudioplaylist" tag.
            long id = db.insert("tblAudioPlayList", null, values);
            Log.e("assaudioplaylist", "" + id);
            db.close(); // Closing database connection

        }
    }

    /**
     * Resolves the local root for cloudItem.category, then creates and executes one FileImportTask
     * per key in cloudItem.selectedItems. Those keys are the cloud paths loadEntries found with no
     * matching vault record, so importing a folder before loadEntries has filled it starts
     * nothing.
     */
    @Override
    public void importItems(CloudItem cloudItem) {
        String destination = "";
        if (cloudItem.category == 0) {
            destination = AppPaths.primaryRoot + AppPaths.photosFolder;
        } else if (1 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.videosFolder;
        } else if (2 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.documentsFolder;
        } else if (3 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.notesFolder;
        } else if (5 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.walletFolder;
        } else if (6 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.toDoFolder;
        } else if (4 == cloudItem.category) {
            destination = AppPaths.primaryRoot + AppPaths.audioFolder;
        }

        // selectedCount is set to selectedItems.size() by loadEntries and is 0 for vault-only
        // folders, so those never import.
        if (cloudItem.selectedCount > 0) {
            Enumeration<String> keys = cloudItem.selectedItems.keys();
            while (keys.hasMoreElements()) {
                String next = keys.nextElement();
                String newDestination = destination;
                // Outside to-do lists, the local folder is the root plus the name of the cloud
                // file's parent directory, with no separator added. For example,
                // "/NSVault/Photos/Trip/a.jpg" gives primaryRoot + photosFolder + "Trip". To-do
                // files go straight into the to-do root.
                if (6 != cloudItem.category) {
                    newDestination = new StringBuilder().append(newDestination).append(new File(next).getParentFile().getName()).toString();
                }
                // The task gets the cloud path and the local destination folder, in that order,
                // which is the reverse of the upload task's argument order.
                new FileImportTask(context, dropboxHelper.cloudApi, next, newDestination, category, cloudItem).execute();
            }
        }
    }

    /**
     * Returns one CloudItem per folder found under parentFolder, plus one per vault folder of this
     * category whose name was not seen in that listing. If the listing call throws, an empty list
     * comes back before any database work. If the listing succeeds and the category is outside 0
     * to 6, the method returns null, so callers must handle both an empty list and null. Folders
     * whose own listing fails are dropped.
     */
    public ArrayList<CloudItem> loadEntries(String parentFolder) {
        ArrayList<CloudItem> cloudItems = new ArrayList<CloudItem>();
        ArrayList<String> folderNames = new ArrayList<String>();

        u listing;
        try {
            listing = dropboxHelper.cloudApi.client.c(parentFolder);
        } catch (j_2 exception) {
            exception.printStackTrace();
            listing = null;
        }
        // A j_2 from client.c leaves listing null. The vault-only pass below is skipped as well,
        // so no vault folders are returned either.
        if (listing == null) {
            return cloudItems;
        }
        // Only entries that are instances of o become CloudItems or go into folderNames. Any other
        // entry is ignored, so a vault folder with the same name as such an entry is still added
        // later as vault-only.
        for (y entry : listing.a_4) {
            CloudItem item = new CloudItem();
            if (entry instanceof o) {
                item.name = ((o) entry).a_4;
                item.parentPath = entry.b();
                ArrayList<String> listingsList = new ArrayList<String>();
                try {
                    // The field is overwritten for every folder, and the loop reads it right away,
                    // so only the listing of the last folder reached stays in it after the call.
                    subFolderListing = dropboxHelper.cloudApi.client.c(item.parentPath);
                } catch (j_2 exception) {
                    exception.printStackTrace();
                    // Nothing is known of this folder's files: it is neither listed here nor
                    // taken below as a vault-only folder.
                    folderNames.add(entry.a());
                    continue;
                }
                // Each child string is later reduced to its file name for matching, but the full
                // string is what goes into selectedItems and so reaches FileImportTask and
                // importItems' parent-name lookup.
                for (y subEntry : subFolderListing.a_4) {
                    listingsList.add(subEntry.b());
                }
                item.children = listingsList;

                // Vault records of this folder whose file is not in the cloud folder
                String folderName = entry.a();
                Hashtable<String, Boolean> vaultOnlyItems;
                // Finds the album id by name and decoy flag, loads its photos, and keeps the
                // location of each photo whose originalName equals no child's file name. For
                // example, an album holding a.jpg and b.jpg against a cloud folder holding only
                // ".../Trip/a.jpg" yields items {b.jpg's vault location: false} and itemCount 1.
                if (category == 0) {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase dbPhotoAlbums = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = dbPhotoAlbums.rawQuery("SELECT * FROM tbl_photo_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(folderName)});
                    int photoAlbumId = 0;
                    // Only column 0 is used; the other reads discard their results. When several
                    // albums share the name, the last row's id wins, and when none do, the id
                    // stays 0 and is passed to getPhotos as is.
                    while (cursor.moveToNext()) {
                        photoAlbumId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(6);
                    }
                    cursor.close();
                    PhotoDao vaultPhotoImporter = new PhotoDao(context);
                    vaultPhotoImporter.open();
                    ArrayList<Photo> albumPhotos = vaultPhotoImporter.getPhotos(photoAlbumId, 4);
                    if (albumPhotos.size() > 0) {
                        for (Photo albumPhoto : albumPhotos) {
                            boolean exists = false;
                            Iterator<String> photoPathIterator = listingsList.iterator();
                            while (photoPathIterator.hasNext()) {
                                // The match uses contentEquals on the bare file name, so it is
                                // case-sensitive and ignores directories: files with the same name
                                // in different cloud subpaths count as one match.
                                if (albumPhoto.originalName.contentEquals(new File(photoPathIterator.next()).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                // Hashtable keys are unique, so two records sharing a location
                                // collapse into one key and itemCount counts distinct locations,
                                // not records.
                                vaultOnlyItems.put(albumPhoto.location, false);
                            }
                        }
                    }
                    dbPhotoAlbums.close();
                    vaultPhotoImporter.database.close();
                } else if (1 == category) {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase dbVideoAlbums = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = dbVideoAlbums.rawQuery("SELECT * FROM tbl_video_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(folderName)});
                    int videoAlbumId = 0;
                    while (cursor.moveToNext()) {
                        videoAlbumId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(6);
                    }
                    cursor.close();
                    SQLiteDatabase dbVideos = new VaultDatabaseHelper(context).getReadableDatabase();
                    ArrayList<Video> vaultVideos = new ArrayList<Video>();
                    Cursor resultSet = dbVideos.rawQuery("SELECT * FROM tbl_videos where album_id =" + videoAlbumId, null);
                    while (resultSet.moveToNext()) {
                        Video videosRecord = new Video();
                        videosRecord.id = resultSet.getInt(0);
                        videosRecord.originalName = resultSet.getString(1);
                        videosRecord.location = resultSet.getString(2);
                        videosRecord.originalLocation = resultSet.getString(3);
                        videosRecord.thumbnailLocation = resultSet.getString(4);
                        videosRecord.albumId = resultSet.getInt(5);
                        videosRecord.modifiedDateTime = resultSet.getString(9);
                        vaultVideos.add(videosRecord);
                    }
                    resultSet.close();

                    if (vaultVideos.size() > 0) {
                        for (Video vaultVideoRecord : vaultVideos) {
                            boolean exists = false;
                            Iterator<String> folderIterator = listingsList.iterator();
                            while (folderIterator.hasNext()) {
                                if (vaultVideoRecord.originalName.contentEquals(new File(folderIterator.next()).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                vaultOnlyItems.put(vaultVideoRecord.location, false);
                            }
                        }
                    }

                    dbVideoAlbums.close();
                    dbVideos.close();

                } else if (2 == category) {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = db.rawQuery("SELECT * FROM tbl_document_folders where folder_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(folderName)});
                    int folderId = 0;
                    while (cursor.moveToNext()) {
                        folderId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(6);
                    }
                    cursor.close();
                    DocumentDao documentsVaultFolders = new DocumentDao(context);
                    documentsVaultFolders.open();
                    ArrayList<Document> vaultDocuments = documentsVaultFolders.getDocuments(folderId, 0);
                    if (vaultDocuments.size() > 0) {
                        for (Document document : vaultDocuments) {
                            boolean exists = false;
                            Iterator<String> folderIterator = listingsList.iterator();
                            while (folderIterator.hasNext()) {
                                if (document.documentName.contentEquals(new File(folderIterator.next()).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                vaultOnlyItems.put(document.location, false);
                            }
                        }
                    }
                    db.close();
                    documentsVaultFolders.database.close();
                } else if (3 == category) {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                    NotesFolderDao notesFolder = new NotesFolderDao(context);
                    NotesFileDao vaultData = new NotesFileDao(context);
                    //Get Selected Folder Object
                    NotesFolder notesFolderData = notesFolder.getFolder("SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFolder WHERE "
                            + "NotesFolderName" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(folderName)) + " AND "
                            + "NotesFolderIsDecoy" + " = " + DecoyMode.isDecoy);

                    // notesFolderData.id keys the file query, so whatever getFolder returns for an
                    // unknown name determines which note files are compared.
                    String getNotesSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFile WHERE "
                            + "NotesFolderId" + " = " + notesFolderData.id + " AND "
                            + "NotesFileIsDecoy" + " = " + DecoyMode.isDecoy;

                    ArrayList<NotesFile> listNotes = vaultData.getFiles(getNotesSelectQuery);
                    if (listNotes.size() > 0) {
                        for (NotesFile note : listNotes) {
                            boolean exists = false;
                            Iterator<String> notePathIterator = listingsList.iterator();
                            while (notePathIterator.hasNext()) {
                                if (new File(note.fileLocation).getName().contentEquals(new File(notePathIterator.next()).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                vaultOnlyItems.put(note.fileLocation, false);
                            }
                        }
                    }

                } else if (5 == category) {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                    VaultDatabaseHelper vaultDbHandler = new VaultDatabaseHelper(context);
                    WalletEntryStore vaultWalletData = new WalletEntryStore(context);
                    String walletCategorySelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletCategories WHERE "
                            + "WalletCategoriesFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                            + "WalletCategoriesFileName" + " = ?";
                    SQLiteDatabase db = vaultDbHandler.getReadableDatabase();
                    Cursor cursor = db.rawQuery(walletCategorySelectQuery, new String[]{String.valueOf(folderName)});
                    int folderId = 0;
                    while (cursor.moveToNext()) {
                        folderId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(3);
                        cursor.getString(4);
                        cursor.getInt(5);
                        cursor.getInt(6);
                        cursor.getInt(7);
                    }
                    cursor.close();
                    db.close();

                    String listQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletEntries WHERE "
                            + "WalletEntryFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                            + "WalletCategoriesFileId" + " = " + folderId;

                    ArrayList<WalletEntry> listFileEntries = vaultWalletData.getEntries(listQuery);
                    if (listFileEntries.size() > 0) {
                        for (WalletEntry fileEntry : listFileEntries) {
                            boolean exists = false;
                            Iterator<String> fileIterator = listingsList.iterator();
                            while (fileIterator.hasNext()) {
                                if (new File(fileEntry.fileLocation).getName().contentEquals(new File(fileIterator.next()).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                vaultOnlyItems.put(fileEntry.fileLocation, false);
                            }
                        }
                    }
                } else if (4 == category) {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = db.rawQuery("SELECT * FROM tblAudioPlayList where PlayListName = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(folderName)});
                    int playListId = 0;
                    while (cursor.moveToNext()) {
                        playListId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                    }
                    cursor.close();
                    SQLiteDatabase database = new VaultDatabaseHelper(context).getReadableDatabase();
                    ArrayList<AudioFile> audioFilesList = new ArrayList<AudioFile>();
                    String selectQuery = "SELECT * FROM tbl_Audio Where " +
                            "PlayListId =" + playListId +
                            " AND " + "IsFakeAccount" + " =" + DecoyMode.isDecoy +
                            " ORDER BY Id";
                    Cursor resultSet = database.rawQuery(selectQuery, null);
                    while (resultSet.moveToNext()) {
                        AudioFile audioFile = new AudioFile();
                        audioFile.id = resultSet.getInt(0);
                        audioFile.songName = resultSet.getString(1);
                        audioFile.location = resultSet.getString(2);
                        audioFile.parentLocation = resultSet.getString(3);
                        audioFile.playListId = resultSet.getInt(6);
                        audioFile.setSelected(false);
                        audioFilesList.add(audioFile);
                    }
                    resultSet.close();

                    if (audioFilesList.size() > 0) {
                        for (AudioFile audioFile : audioFilesList) {
                            boolean exists = false;
                            Iterator<String> playListIterator = listingsList.iterator();
                            while (playListIterator.hasNext()) {
                                if (audioFile.songName.contentEquals(new File(playListIterator.next()).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                vaultOnlyItems.put(audioFile.location, false);
                            }
                        }
                    }

                    db.close();
                    database.close();

                } else {
                    vaultOnlyItems = new Hashtable<String, Boolean>();
                }
                // exportItems uploads exactly these keys, so this table decides which vault files
                // a later export sends.
                item.items = vaultOnlyItems;
                item.itemCount = vaultOnlyItems.size();

                // Cloud files of this folder that have no vault record
                ArrayList<String> cloudPaths = item.children;
                String cloudFolderName = entry.a();
                Hashtable<String, Boolean> cloudOnlyItems;
                // The same id lookups are repeated here in the other direction: each child whose
                // file name matches no vault record goes into cloudOnlyItems, keyed by its full
                // cloud path. With the a.jpg and b.jpg album above and a cloud folder holding
                // a.jpg and c.jpg, this yields {".../Trip/c.jpg": false}.
                if (category == 0) {
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase dbPhotoAlbums = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = dbPhotoAlbums.rawQuery("SELECT * FROM tbl_photo_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(cloudFolderName)});
                    int photoAlbumId = 0;
                    while (cursor.moveToNext()) {
                        photoAlbumId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(6);
                    }
                    cursor.close();
                    PhotoDao vaultPhotoImporter = new PhotoDao(context);
                    vaultPhotoImporter.open();
                    ArrayList<Photo> albumPhotos = vaultPhotoImporter.getPhotos(photoAlbumId, 4);
                    // An empty children list yields an empty table, leaving selectedCount at 0 so
                    // importItems starts no task for this folder.
                    if (cloudPaths.size() > 0) {
                        for (String cloudPath : cloudPaths) {
                            boolean exists = false;
                            Iterator<Photo> photoIterator = albumPhotos.iterator();
                            while (photoIterator.hasNext()) {
                                if (new File(cloudPath).getName().contentEquals(photoIterator.next().originalName)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                cloudOnlyItems.put(cloudPath, false);
                            }
                        }
                    }
                    dbPhotoAlbums.close();
                    vaultPhotoImporter.database.close();
                } else if (1 == category) {
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase dbVideoAlbums = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = dbVideoAlbums.rawQuery("SELECT * FROM tbl_video_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(cloudFolderName)});
                    int videoAlbumId = 0;
                    while (cursor.moveToNext()) {
                        videoAlbumId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(6);
                    }
                    cursor.close();
                    SQLiteDatabase dbVideos = new VaultDatabaseHelper(context).getReadableDatabase();
                    ArrayList<Video> vaultVideos = new ArrayList<Video>();
                    Cursor resultSet = dbVideos.rawQuery("SELECT * FROM tbl_videos where album_id =" + videoAlbumId, null);
                    while (resultSet.moveToNext()) {
                        Video videosRecord = new Video();
                        videosRecord.id = resultSet.getInt(0);
                        videosRecord.originalName = resultSet.getString(1);
                        videosRecord.location = resultSet.getString(2);
                        videosRecord.originalLocation = resultSet.getString(3);
                        videosRecord.thumbnailLocation = resultSet.getString(4);
                        videosRecord.albumId = resultSet.getInt(5);
                        videosRecord.modifiedDateTime = resultSet.getString(9);
                        vaultVideos.add(videosRecord);
                    }
                    resultSet.close();
                    if (cloudPaths.size() > 0) {
                        for (String cloudPath : cloudPaths) {
                            boolean exists = false;
                            Iterator<Video> videoIterator = vaultVideos.iterator();
                            while (videoIterator.hasNext()) {
                                if (new File(cloudPath).getName().contentEquals(videoIterator.next().originalName)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                cloudOnlyItems.put(cloudPath, false);
                            }
                        }
                    }
                    dbVideoAlbums.close();
                    dbVideos.close();
                } else if (2 == category) {
                    // Document names are compared against the file name of each cloud path; the
                    // same folderId rule applies, including 0 when no folder row matches.
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = db.rawQuery("SELECT * FROM tbl_document_folders where folder_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(cloudFolderName)});
                    int folderId = 0;
                    while (cursor.moveToNext()) {
                        folderId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(6);
                    }
                    cursor.close();
                    DocumentDao documentsVaultFolders = new DocumentDao(context);
                    documentsVaultFolders.open();
                    ArrayList<Document> vaultDocuments = documentsVaultFolders.getDocuments(folderId, 0);
                    if (cloudPaths.size() > 0) {
                        for (String cloudPath : cloudPaths) {
                            boolean exists = false;
                            Iterator<Document> documentIterator = vaultDocuments.iterator();
                            while (documentIterator.hasNext()) {
                                if (new File(cloudPath).getName().contentEquals(documentIterator.next().documentName)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                cloudOnlyItems.put(cloudPath, false);
                            }
                        }
                    }
                    db.close();
                    documentsVaultFolders.database.close();
                } else if (3 == category) {
                    // The notes folder is looked up again with an escaped name, and each cloud
                    // file is kept unless a note's file-name part equals its own file name.
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                    NotesFolderDao notesFolder = new NotesFolderDao(context);
                    NotesFileDao vaultData = new NotesFileDao(context);
                    NotesFolder notesFolderData = notesFolder.getFolder("SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFolder WHERE "
                            + "NotesFolderName" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(cloudFolderName)) + " AND "
                            + "NotesFolderIsDecoy" + " = " + DecoyMode.isDecoy);

                    String getNotesSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFile WHERE "
                            + "NotesFolderId" + " = " + notesFolderData.id + " AND "
                            + "NotesFileIsDecoy" + " = " + DecoyMode.isDecoy;

                    ArrayList<NotesFile> listNotes = vaultData.getFiles(getNotesSelectQuery);
                    if (cloudPaths.size() > 0) {
                        for (String cloudPath : cloudPaths) {
                            boolean exists = false;
                            Iterator<NotesFile> noteIterator = listNotes.iterator();
                            while (noteIterator.hasNext()) {
                                if (new File(cloudPath).getName().contentEquals(new File(noteIterator.next().fileLocation).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                cloudOnlyItems.put(cloudPath, false);
                            }
                        }
                    }
                } else if (5 == category) {
                    // The wallet lookup repeats the vault-only branch: a bound-name category
                    // query, then entries by category id, comparing file-name parts.
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                    VaultDatabaseHelper vaultDbHandler = new VaultDatabaseHelper(context);
                    WalletEntryStore vaultWalletData = new WalletEntryStore(context);
                    String walletCategorySelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletCategories WHERE "
                            + "WalletCategoriesFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                            + "WalletCategoriesFileName" + " = ?";
                    SQLiteDatabase db = vaultDbHandler.getReadableDatabase();
                    Cursor cursor = db.rawQuery(walletCategorySelectQuery, new String[]{String.valueOf(cloudFolderName)});
                    int folderId = 0;
                    while (cursor.moveToNext()) {
                        folderId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                        cursor.getString(3);
                        cursor.getString(4);
                        cursor.getInt(5);
                        cursor.getInt(6);
                        cursor.getInt(7);
                    }
                    cursor.close();
                    db.close();

                    String listQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletEntries WHERE "
                            + "WalletEntryFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                            + "WalletCategoriesFileId" + " = " + folderId;

                    ArrayList<WalletEntry> listFileEntries = vaultWalletData.getEntries(listQuery);
                    if (cloudPaths.size() > 0) {
                        for (String cloudPath : cloudPaths) {
                            boolean exists = false;
                            Iterator<WalletEntry> entryIterator = listFileEntries.iterator();
                            while (entryIterator.hasNext()) {
                                if (new File(cloudPath).getName().contentEquals(new File(entryIterator.next().fileLocation).getName())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                cloudOnlyItems.put(cloudPath, false);
                            }
                        }
                    }
                } else if (4 == category) {
                    // Audio compares each cloud file name with songName, using the playlist found
                    // by name and decoy flag.
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                    SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
                    Cursor cursor = db.rawQuery("SELECT * FROM tblAudioPlayList where PlayListName = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                            new String[]{String.valueOf(cloudFolderName)});
                    int playListId = 0;
                    while (cursor.moveToNext()) {
                        playListId = cursor.getInt(0);
                        cursor.getString(1);
                        cursor.getString(2);
                    }
                    cursor.close();
                    SQLiteDatabase database = new VaultDatabaseHelper(context).getReadableDatabase();
                    ArrayList<AudioFile> audioFilesList = new ArrayList<AudioFile>();
                    String selectQuery = "SELECT * FROM tbl_Audio Where " +
                            "PlayListId =" + playListId +
                            " AND " + "IsFakeAccount" + " =" + DecoyMode.isDecoy +
                            " ORDER BY Id";
                    Cursor resultSet = database.rawQuery(selectQuery, null);
                    while (resultSet.moveToNext()) {
                        AudioFile audioFile = new AudioFile();
                        audioFile.id = resultSet.getInt(0);
                        audioFile.songName = resultSet.getString(1);
                        audioFile.location = resultSet.getString(2);
                        audioFile.parentLocation = resultSet.getString(3);
                        audioFile.playListId = resultSet.getInt(6);
                        audioFile.setSelected(false);
                        audioFilesList.add(audioFile);
                    }
                    resultSet.close();
                    if (cloudPaths.size() > 0) {
                        for (String cloudPath : cloudPaths) {
                            boolean exists = false;
                            Iterator<AudioFile> audioIterator = audioFilesList.iterator();
                            while (audioIterator.hasNext()) {
                                if (new File(cloudPath).getName().contentEquals(audioIterator.next().songName)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                cloudOnlyItems.put(cloudPath, false);
                            }
                        }
                    }
                    db.close();
                    database.close();
                } else {
                    cloudOnlyItems = new Hashtable<String, Boolean>();
                }

                item.selectedItems = cloudOnlyItems;
                item.selectedCount = cloudOnlyItems.size();
                // getItemStatus reads both counts, so it must run after items and selectedItems
                // are filled.
                item.status = getItemStatus(entry.a(), item.selectedCount, item.itemCount);
                item.category = category;
                cloudItems.add(item);
                // Recording the name here keeps the vault-only pass below from adding a second
                // CloudItem for the same folder.
                folderNames.add(entry.a());
            }
        }

        // Vault-only pass: every vault folder of the category whose name is not in folderNames
        // becomes a CloudItem with status 1, no selected items, its local location as parentPath,
        // and all its records as items from collectExistingNames, so a following export uploads
        // the whole folder.
        if (category == 0) {
            PhotoAlbumDao vaultPhotoalbumsData = new PhotoAlbumDao(context);
            vaultPhotoalbumsData.open();
            // getAlbums is called with 0; what the argument selects is decided inside
            // PhotoAlbumDao.
            for (PhotoAlbum vaultPhotoAlbumRecord : vaultPhotoalbumsData.getAlbums(0)) {
                if (!folderNames.contains(vaultPhotoAlbumRecord.albumName)) {
                    CloudItem item = new CloudItem();
                    item.name = vaultPhotoAlbumRecord.albumName;
                    item.parentPath = vaultPhotoAlbumRecord.albumLocation;
                    item.category = category;
                    item.items = collectExistingNames(item.name);
                    item.itemCount = item.items.size();
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
            vaultPhotoalbumsData.database.close();
        } else if (1 == category) {
            VideoAlbumDao vaultVideoAlbumsData = new VideoAlbumDao(context);
            vaultVideoAlbumsData.open();
            for (VideoAlbum vaultVideoAlbumRecord : vaultVideoAlbumsData.getAlbums(0)) {
                if (!folderNames.contains(vaultVideoAlbumRecord.albumName)) {
                    CloudItem item = new CloudItem();
                    item.name = vaultVideoAlbumRecord.albumName;
                    item.parentPath = vaultVideoAlbumRecord.albumLocation;
                    item.items = collectExistingNames(item.name);
                    item.itemCount = item.items.size();
                    item.category = category;
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
            vaultVideoAlbumsData.database.close();
        } else if (2 == category) {
            DocumentFolderDao vaultDocumentAlbumsData = new DocumentFolderDao(context);
            vaultDocumentAlbumsData.open();
            for (DocumentFolder vaultDocumentFolder : vaultDocumentAlbumsData.getFolders(0)) {
                if (!folderNames.contains(vaultDocumentFolder.folderName)) {
                    CloudItem item = new CloudItem();
                    item.name = vaultDocumentFolder.folderName;
                    item.parentPath = vaultDocumentFolder.folderLocation;
                    item.category = category;
                    item.items = collectExistingNames(item.name);
                    item.itemCount = item.items.size();
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
            vaultDocumentAlbumsData.database.close();
        } else if (3 == category) {
            // The decoy value is appended to this prefix at the call, giving "...
            // NotesFolderIsDecoy = <value>".
            String notesFolderSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFolder WHERE "
                    + "NotesFolderIsDecoy" + " = ";
            NotesFolderDao sqlExtractedNotesFoldersData = new NotesFolderDao(context);
            ArrayList<NotesFolder> sqlExtractedFolderList = sqlExtractedNotesFoldersData.getFolders(notesFolderSelectQuery + DecoyMode.isDecoy);
            for (NotesFolder vaultNotesFolder : sqlExtractedFolderList) {
                if (!folderNames.contains(vaultNotesFolder.folderName)) {
                    CloudItem item = new CloudItem();
                    item.name = vaultNotesFolder.folderName;
                    item.parentPath = vaultNotesFolder.folderLocation;
                    item.category = category;
                    item.items = collectExistingNames(item.name);
                    item.itemCount = item.items.size();
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
        } else if (5 == category) {
            WalletCategoryStore sqlExtractedWalletCategoriesData = new WalletCategoryStore(context);
            String walletCategoriesSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletCategories WHERE "
                    + "WalletCategoriesFileIsDecoy" + " = ";
            ArrayList<WalletCategory> sqlExtractedWalletCategories = sqlExtractedWalletCategoriesData.getCategories(walletCategoriesSelectQuery + DecoyMode.isDecoy);
            for (WalletCategory walletCategory : sqlExtractedWalletCategories) {
                if (!folderNames.contains(walletCategory.categoryName)) {
                    CloudItem item = new CloudItem();
                    item.name = walletCategory.categoryName;
                    item.parentPath = walletCategory.categoryLocation;
                    item.category = category;
                    item.items = collectExistingNames(item.name);
                    item.itemCount = item.items.size();
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
        } else if (6 == category) {
            DataFileSaver sqlExtractedToDoData = new DataFileSaver(context);
            String sqlExtractedToDoSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableToDo WHERE "
                    + "ToDoIsDecoy" + " = ";
            for (DataFileRecord vaultToDoRecord : sqlExtractedToDoData.getToDos(sqlExtractedToDoSelectQuery + DecoyMode.isDecoy)) {
                if (!folderNames.contains(vaultToDoRecord.fileName.concat(".dat"))) {
                    Hashtable<String, Boolean> todoHashTable = new Hashtable<String, Boolean>();
                    CloudItem item = new CloudItem();
                    item.name = vaultToDoRecord.fileName;
                    item.parentPath = "/NSVault/ToDoLists";
                    item.category = category;
                    todoHashTable.put(vaultToDoRecord.filePath, false);
                    item.items = todoHashTable;
                    item.itemCount = todoHashTable.size();
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
        } else if (4 == category) {
            // Playlists are read straight from tblAudioPlayList, filtered by decoy flag and
            // ordered by Id, taking id, name and location from columns 0 to 2.
            SQLiteDatabase db;
            db = new VaultDatabaseHelper(context).getReadableDatabase();
            ArrayList<AudioPlayList> audioPlaylists = new ArrayList<AudioPlayList>();
            String selectQuery = "SELECT * FROM tblAudioPlayList Where " +
                    "IsFakeAccount" + " = " + DecoyMode.isDecoy + " ORDER BY Id";

            Cursor resultSet = db.rawQuery(selectQuery, null);
            while (resultSet.moveToNext()) {
                AudioPlayList audioPlayList = new AudioPlayList();
                audioPlayList.id = resultSet.getInt(0);
                audioPlayList.playListName = resultSet.getString(1);
                audioPlayList.playListLocation = resultSet.getString(2);
                audioPlaylists.add(audioPlayList);
            }
            resultSet.close();

            for (AudioPlayList playList : audioPlaylists) {
                if (!folderNames.contains(playList.playListName)) {
                    CloudItem item = new CloudItem();
                    item.name = playList.playListName;
                    item.parentPath = playList.playListLocation;
                    item.category = category;

                    item.items = collectExistingNames(item.name);
                    item.itemCount = item.items.size();
                    item.selectedCount = 0;
                    item.status = 1;
                    cloudItems.add(item);
                }
            }
            db.close();
        } else {
            // Only reached when the listing succeeded, so an unknown category returns null here
            // but an empty list when the listing fails.
            cloudItems = null;
        }
        return cloudItems;
    }

    /**
     * Returns a table whose keys are the locations of every vault record in the named folder of
     * this category and whose values are all false. For category 6 or any unknown value it returns
     * null, and items set from it then fails on size(). Folder ids follow the same rules as in
     * loadEntries: the last matching row wins, and the id is 0 when none match.
     */
    public final Hashtable<String, Boolean> collectExistingNames(String folderName) {
        Hashtable<String, Boolean> items = null;
        if (category == 0) {
            SQLiteDatabase dbPhotoAlbums = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = dbPhotoAlbums.rawQuery("SELECT * FROM tbl_photo_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            int photoAlbumId = 0;
            while (cursor.moveToNext()) {
                photoAlbumId = cursor.getInt(0);
                cursor.getString(1);
                cursor.getString(2);
                cursor.getString(6);
            }
            cursor.close();
            PhotoDao vaultPhotoImporter = new PhotoDao(context);
            vaultPhotoImporter.open();
            ArrayList<Photo> result = vaultPhotoImporter.getPhotos(photoAlbumId, 4);
            items = new Hashtable<String, Boolean>();
            for (Photo record : result) {
                items.put(record.location, false);
            }
            dbPhotoAlbums.close();
            vaultPhotoImporter.database.close();
        } else if (1 == category) {
            SQLiteDatabase dbVideoAlbums = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = dbVideoAlbums.rawQuery("SELECT * FROM tbl_video_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            int videoAlbumId = 0;
            while (cursor.moveToNext()) {
                videoAlbumId = cursor.getInt(0);
                cursor.getString(1);
                cursor.getString(2);
                cursor.getString(6);
            }
            cursor.close();
            // Videos come through VideoDao.getVideos with 4 as the second argument here, not
            // through the raw tbl_videos query loadEntries uses.
            VideoDao vaultVideoManagerSQL = new VideoDao(context);
            vaultVideoManagerSQL.open();
            ArrayList<Video> result = vaultVideoManagerSQL.getVideos(videoAlbumId, 4);
            items = new Hashtable<String, Boolean>();
            for (Video record : result) {
                items.put(record.location, false);
            }
            dbVideoAlbums.close();
            vaultVideoManagerSQL.database.close();
        } else if (2 == category) {
            SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_document_folders where folder_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            int folderId = 0;
            while (cursor.moveToNext()) {
                folderId = cursor.getInt(0);
                cursor.getString(1);
                cursor.getString(2);
                cursor.getString(6);
            }
            cursor.close();
            DocumentDao documentsVaultFolders = new DocumentDao(context);
            documentsVaultFolders.open();
            ArrayList<Document> vaultDocuments = documentsVaultFolders.getDocuments(folderId, 0);
            items = new Hashtable<String, Boolean>();
            for (Document document : vaultDocuments) {
                items.put(document.location, false);
            }
            db.close();
            documentsVaultFolders.database.close();
        } else if (3 == category) {
            // The notes table is created before the lookups, so it is returned even when the
            // folder has no files.
            items = new Hashtable<String, Boolean>();
            NotesFolderDao notesFolder = new NotesFolderDao(context);
            NotesFileDao vaultData = new NotesFileDao(context);
            NotesFolder notesFolderData = notesFolder.getFolder("SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFolder WHERE "
                    + "NotesFolderName" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(folderName)) + " AND "
                    + "NotesFolderIsDecoy" + " = " + DecoyMode.isDecoy);

            String getNotesSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFile WHERE "
                    + "NotesFolderId" + " = " + notesFolderData.id + " AND "
                    + "NotesFileIsDecoy" + " = " + DecoyMode.isDecoy;

            ArrayList<NotesFile> listNotes = vaultData.getFiles(getNotesSelectQuery);
            for (NotesFile note : listNotes) {
                items.put(note.fileLocation, false);
            }

        } else if (5 == category) {
            items = new Hashtable<String, Boolean>();
            VaultDatabaseHelper vaultDbHandler = new VaultDatabaseHelper(context);
            WalletEntryStore vaultWalletData = new WalletEntryStore(context);
            String walletCategorySelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletCategories WHERE "
                    + "WalletCategoriesFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                    + "WalletCategoriesFileName" + " = ?";
            SQLiteDatabase db = vaultDbHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(walletCategorySelectQuery, new String[]{String.valueOf(folderName)});
            int folderId = 0;
            while (cursor.moveToNext()) {
                folderId = cursor.getInt(0);
                cursor.getString(1);
                cursor.getString(2);
                cursor.getString(3);
                cursor.getString(4);
                cursor.getInt(5);
                cursor.getInt(6);
                cursor.getInt(7);
            }
            cursor.close();
            db.close();

            String listQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletEntries WHERE "
                    + "WalletEntryFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                    + "WalletCategoriesFileId" + " = " + folderId;

            ArrayList<WalletEntry> listFileEntries = vaultWalletData.getEntries(listQuery);
            for (WalletEntry file : listFileEntries) {
                items.put(file.fileLocation, false);
            }

        } else if (4 == category) {
            SQLiteDatabase dbPlayLists = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = dbPlayLists.rawQuery("SELECT * FROM tblAudioPlayList where PlayListName = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            int playListId = 0;
            while (cursor.moveToNext()) {
                playListId = cursor.getInt(0);
                cursor.getString(1);
                cursor.getString(2);
            }
            cursor.close();
            SQLiteDatabase database = new VaultDatabaseHelper(context).getReadableDatabase();
            ArrayList<AudioFile> audioFilesList = new ArrayList<AudioFile>();
            String selectQuery = "SELECT * FROM tbl_Audio Where " +
                    "PlayListId =" + playListId +
                    " AND " + "IsFakeAccount" + " =" + DecoyMode.isDecoy +
                    " ORDER BY Id";
            Cursor resultSet = database.rawQuery(selectQuery, null);
            while (resultSet.moveToNext()) {
                AudioFile audioFile = new AudioFile();
                audioFile.id = resultSet.getInt(0);
                audioFile.songName = resultSet.getString(1);
                audioFile.location = resultSet.getString(2);
                audioFile.parentLocation = resultSet.getString(3);
                audioFile.playListId = resultSet.getInt(6);
                audioFile.setSelected(false);
                audioFilesList.add(audioFile);
            }
            resultSet.close();

            // The audio table is created only after the query loop, but it is still returned empty
            // when the playlist has no rows.
            items = new Hashtable<String, Boolean>();
            for (AudioFile record : audioFilesList) {
                items.put(record.location, false);
            }
            dbPlayLists.close();
            database.close();
        }
        return items;
    }

    /**
     * Returns 0 when no vault folder of that name exists for the current decoy flag. Otherwise it
     * returns 2 when both counts are 0 and 3 when either is non-zero. For example, an existing
     * album "Trip" with selectedCount 2 and itemCount 0 gives 3, and an unknown category gives 0.
     * To-do lists (6) follow their own rule below, and loadEntries assigns 1 directly to
     * vault-only folders.
     */
    public final int getItemStatus(String folderName, int selectedCount, int itemCount) {
        int status = 0;
        if (category == 0) {
            SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_photo_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            String existingFolderName = null;
            while (cursor.moveToNext()) {
                cursor.getInt(0);
                // Column 1 of the last matching row is kept only to test for existence; a row
                // whose column 1 is SQL NULL also counts as missing.
                existingFolderName = cursor.getString(1);
                cursor.getString(2);
                cursor.getString(6);
            }
            cursor.close();
            db.close();
            if (existingFolderName == null) {
                status = 0;
            } else {
                status = (selectedCount == 0 && itemCount == 0) ? 2 : 3;
            }
        } else if (1 == category) {
            SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_video_albums where album_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            String existingFolderName = null;
            while (cursor.moveToNext()) {
                cursor.getInt(0);
                existingFolderName = cursor.getString(1);
                cursor.getString(2);
                cursor.getString(6);
            }
            cursor.close();
            db.close();
            if (existingFolderName == null) {
                status = 0;
            } else {
                status = (selectedCount == 0 && itemCount == 0) ? 2 : 3;
            }
        } else if (2 == category) {
            SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_document_folders where folder_name = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            String existingFolderName = null;
            while (cursor.moveToNext()) {
                cursor.getInt(0);
                existingFolderName = cursor.getString(1);
                cursor.getString(2);
                cursor.getString(6);
            }
            cursor.close();
            db.close();
            if (existingFolderName == null) {
                status = 0;
            } else {
                status = (selectedCount == 0 && itemCount == 0) ? 2 : 3;
            }
        } else if (3 == category) {
            String notesFolderSelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFolder WHERE "
                    + "NotesFolderName" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(folderName)) + " AND "
                    + "NotesFolderIsDecoy" + " = " + DecoyMode.isDecoy;
            NotesFolderDao notesFolder = new NotesFolderDao(context);
            NotesFolder notesFolderData = notesFolder.getFolder(notesFolderSelectQuery);
            // The notes branch tests folderName on whatever getFolder returns, so an unknown name
            // is detected only through a null folderName.
            if (notesFolderData.folderName == null) {
                status = 0;
            } else {
                status = (selectedCount == 0 && itemCount == 0) ? 2 : 3;
            }
        } else if (5 == category) {
            VaultDatabaseHelper vaultDbHandler = new VaultDatabaseHelper(context);
            String walletFolder = null;
            String walletCategorySelectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableWalletCategories WHERE "
                    + "WalletCategoriesFileIsDecoy" + " = " + DecoyMode.isDecoy + " AND "
                    + "WalletCategoriesFileName" + " = ?";
            SQLiteDatabase db = vaultDbHandler.getReadableDatabase();
            Cursor cursor = db.rawQuery(walletCategorySelectQuery, new String[]{String.valueOf(folderName)});
            while (cursor.moveToNext()) {
                cursor.getInt(0);
                walletFolder = cursor.getString(1);
                cursor.getString(2);
                cursor.getString(3);
                cursor.getString(4);
                cursor.getInt(5);
                cursor.getInt(6);
                cursor.getInt(7);
            }
            cursor.close();
            db.close();
            if (walletFolder == null) {
                status = 0;
            } else {
                status = (selectedCount == 0 && itemCount == 0) ? 2 : 3;
            }
        } else if (6 == category) {
            VaultDatabaseHelper vaultDbHandler = new VaultDatabaseHelper(context);
            String toDo = "";
            String selectQuery = "SELECT \t     * \t\t\t\t\t\t   FROM  TableToDo WHERE "
                    + "ToDoName" + " = ? AND "
                    + "ToDoIsDecoy" + " = " + DecoyMode.isDecoy;
            SQLiteDatabase db1 = vaultDbHandler.getReadableDatabase();

            Cursor cursor1 = db1.rawQuery(selectQuery, new String[]{String.valueOf(folderName)});
            while (cursor1.moveToNext()) {
                cursor1.getInt(0);
                toDo = cursor1.getString(1);
                cursor1.getString(2);
                cursor1.getString(3);
                cursor1.getInt(cursor1.getColumnIndex("ToDoTask1IsChecked"));
                cursor1.getString(5);
                cursor1.getInt(cursor1.getColumnIndex("ToDoTask2IsChecked"));
                cursor1.getString(7);
                cursor1.getString(8);
                cursor1.getString(9);
                cursor1.getInt(10);
                cursor1.getInt(cursor1.getColumnIndex("ToDoFinished"));
            }
            cursor1.close();
            db1.close();
            // For to-do lists, any cloud-only file gives 0; otherwise an itemCount of 0 gives 2
            // and anything else gives 1. For example, selectedCount 0 and itemCount 1 gives 1.
            if (toDo == null || selectedCount != 0) {
                status = 0;
            } else if (itemCount == 0) {
                status = 2;
            } else {
                status = 1;
            }
        } else if (4 == category) {
            SQLiteDatabase db = new VaultDatabaseHelper(context).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM tblAudioPlayList where PlayListName = ? AND IsFakeAccount = " + DecoyMode.isDecoy,
                    new String[]{String.valueOf(folderName)});
            // The playlist branch reads only columns 0 to 2; like the album branches, the status
            // comes from column 1 and the two counts.
            String existingFolderName = null;
            while (cursor.moveToNext()) {
                cursor.getInt(0);
                existingFolderName = cursor.getString(1);
                cursor.getString(2);
            }
            cursor.close();
            db.close();
            if (existingFolderName == null) {
                status = 0;
            } else {
                status = (selectedCount == 0 && itemCount == 0) ? 2 : 3;
            }
        }
        return status;
    }


}
