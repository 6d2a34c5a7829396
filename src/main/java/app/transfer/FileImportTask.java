/*
 * Downloads one remote file into a local vault folder in the background and then registers it in
 * the local database according to taskType. doInBackground creates the target folder, encodes the
 * file name except for note, wallet and to-do types, and streams the remote file into it. It
 * leaves targetPath holding the full file path that onPostExecute relies on. onPostExecute
 * dispatches on taskType to one insert method, then marks remotePath as imported in the cloud
 * item's selectedItems and writes the item back into CV_CloudService.cloudItems. Every insert
 * method except insertToDo finds or creates a parent folder, album, playlist or category row named
 * after the local folder before inserting the file's own row with the current DecoyMode.isDecoy
 * flag.
 */
package app.transfer;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.calculator.newcalcuvault.dropbox.CV_CloudService;

import main.cloud.sdk.CloudException;
import main.cloud.sdk.client.CloudApi;
import app.strings.StringUtils;
import main.vault.app.audio.AudioPlaylistTable;
import app.vault.core.state.CloudState;
import app.database.VaultDatabaseHelper;
import main.vault.app.datafile.DataFileReader;
import main.vault.app.datafile.DataFileRecord;
import main.vault.app.datafile.DataFileSaver;
import main.vault.app.datafile.ParsedDataFile;
import app.decoy.DecoyMode;
import app.documents.DocumentFolderDao;
import app.notes.NotesFile;
import app.notes.NoteParser;
import app.notes.NotesFileDao;
import app.notes.NotesFolder;
import app.notes.NotesFolderDao;
import app.vault.config.AppPaths;
import app.photos.PhotoAlbumDao;
import app.videos.VideoAlbumDao;
import app.vault.wallet.WalletCategory;
import app.vault.wallet.WalletCategoryStore;
import app.vault.wallet.WalletEntry;
import app.vault.wallet.WalletEntryStore;

import util.files.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * AsyncTask that lords over the process of download a file from DropBox.
 */
public class FileImportTask extends AsyncTask<Void, Long, Boolean> {
    public String remotePath;
    /**
     * Starts as the destination folder; doInBackground appends the file name, so after a download
     * it is the full local path of the file.
     */
    public String targetPath;
    public CloudApi cloudApi;
    public Context context;
    /**
     * Kept as a field so the finally block in doInBackground can close it whichever way the
     * download ends.
     */
    public FileOutputStream outputStream;
    /**
     * Chooses both the naming rule in doInBackground and the insert method in onPostExecute: 0
     * photo, 1 video, 2 document, 3 note, 4 audio, 5 wallet, 6 to-do.
     */
    public int taskType;
    public CloudItem cloudItem;

    public FileImportTask(Context context, CloudApi api, String dropboxPath, String targetPath, int taskType, CloudItem cloudItem) {
        super();
        this.context = context;
        this.cloudApi = api;
        this.targetPath = targetPath;
        this.remotePath = dropboxPath;
        this.taskType = taskType;
        this.cloudItem = cloudItem;
    }

    @Override
    public void onProgressUpdate(Long... progress) {
    }

    @Override
    public Boolean doInBackground(Void... arg0) {
        // Any unexpected exception yields false, as a failed download does.
        try {
            // At this point targetPath is still the folder, so this File is the directory to
            // create.
            File file = new File(targetPath);

            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
                // File.getName keeps only the last path segment, e.g. "/Photos/a.jpg" gives
                // "a.jpg".
                String name = new File(remotePath).getName();
                // notes (3), wallet (5) and to-do (6) files keep their name
                if (taskType != 3 && taskType != 5 && taskType != 6) {
                    name = FileUtils.encodeName(name);
                }
                // Overwrites the folder path with the file path, e.g. ".../Album" becomes
                // ".../Album/" plus the possibly encoded name; onPostExecute reads this updated
                // value.
                targetPath = targetPath + "/" + name;
                File newFile = new File(targetPath);
                // Creates an empty file if none exists; the FileOutputStream below writes the
                // content either way.
                newFile.createNewFile();

                // A download failure returns false, so onPostExecute registers nothing.
                try {
                    outputStream = new FileOutputStream(targetPath);
                    // Streams the remote file's bytes directly into the local file.
                    cloudApi.session.openFile(remotePath).writeTo(outputStream);
                } catch (CloudException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // An IOException from closing is caught by the enclosing handler and also
                    // yields false.
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        } catch (Exception e) {
            return false;
        }

    }

    /*
    insert photo file
     */
    public final void insertPhoto(String Filename, String location, String folderName) {
        // Opens the album store, finds or creates the album named folderName, then inserts the
        // photo row through a separately opened writable database.
        PhotoAlbumDao album = new PhotoAlbumDao(context);
        album.open();

        // An id of 0 is taken to mean no album of that name exists yet.
        int AlbumId = album.findByName(folderName).id;

        if (AlbumId == 0) {
            ContentValues valuesAB = StringUtils.contentValues("album_name",
                    folderName, "fl_album_location", new File(location).getParent());
            valuesAB.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesAB.put("SortBy", 0);
            valuesAB.put("ModifiedDateTime", FileUtils.currentTimestamp());
            album.database.insert("tbl_photo_albums", null, valuesAB);
            // The new album's id replaces 0 so the photo row links to it.
            AlbumId = album.lastInsertId();
        }

        SQLiteDatabase database = null;
        // Recorded original location is the external storage root, CloudState.SEPARATOR and the
        // remote file name, not the vault path.
        String photo_original_location = StringUtils.buildString(new StringBuilder().append(Environment
                .getExternalStorageDirectory().getAbsolutePath()), CloudState.SEPARATOR, Filename);
        try {
            VaultDatabaseHelper vaultDatabaseHelper = new VaultDatabaseHelper(context);
            database = vaultDatabaseHelper.getWritableDatabase();

            File file = new File(location);
            ContentValues valuesV = new ContentValues();
            valuesV.put("photo_name", Filename);
            valuesV.put("fl_photo_location", location);
            valuesV.put("original_photo_location", photo_original_location);
            valuesV.put("album_id", AlbumId);
            valuesV.put("IsFakeAccount", DecoyMode.isDecoy);
            // The size is read from the downloaded file at location, which onPostExecute has
            // already hidden in place.
            valuesV.put("FileSize", file.length());
            valuesV.put("ModifiedDateTime", FileUtils.currentTimestamp());

            database.insert("tbl_photos", null, valuesV);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        } finally {
            // Both the photo database and the album store's database are closed here, whether or
            // not the insert succeeded.
            database.close();
            album.database.close();
        }
    }

    /*
        insert video file
         */
    @SuppressLint("NewApi")
    public final void insertVideo(String Filename, String location, String folderName) {

        String thumnailpath;
        // Thumbnails go in a VideoThumnails folder inside the album folder under primaryRoot;
        // mkdir creates only that last level.
        File folder = new File(AppPaths.primaryRoot + AppPaths.videosFolder + folderName + "/VideoThumnails/");
        folder.mkdir();

        // The thumbnail name drops the extension and appends "#jpg" with a "thumbnil-" prefix:
        // "clip#mp4" and "clip.mp4" both give "thumbnil-clip#jpg".
        if (Filename.contains("#")) {
            thumnailpath = AppPaths.primaryRoot + AppPaths.videosFolder + folderName +
                    "/VideoThumnails/thumbnil-" + Filename.substring(0, Filename.lastIndexOf
                    ("#")) + "#jpg";
        } else {
            thumnailpath = AppPaths.primaryRoot + AppPaths.videosFolder + folderName +
                    "/VideoThumnails/thumbnil-" + Filename.substring(0, Filename.lastIndexOf
                    (".")) + "#jpg";
        }

        File file1 = new File(thumnailpath);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        File file = new File(location);
        Bitmap bmThumbnail;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
        // Takes the frame nearest to 1000 microseconds into the video as the thumbnail image.
        bmThumbnail = retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The frame is written as a JPEG at quality 100 into the thumbnail file opened above.
        bmThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);

        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The new thumbnail and the downloaded video are both hidden in place before their
        // paths are stored.
        try {
            FileUtils.hideFile(file1);
            FileUtils.hideFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        VideoAlbumDao album = new VideoAlbumDao(context);
        album.open();

        // Same lookup as for photos: an id of 0 leads to a new video album row whose location is
        // the video's folder.
        int AlbumId = album.findByName(folderName).id;

        if (AlbumId == 0) {
            ContentValues valuesAB = StringUtils.contentValues("album_name",
                    folderName, "fl_album_location", new File(location).getParent());
            valuesAB.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesAB.put("SortBy", 0);
            valuesAB.put("ModifiedDateTime", FileUtils.currentTimestamp());
            album.database.insert("tbl_video_albums", null, valuesAB);
            AlbumId = album.lastInsertId();
        }

        SQLiteDatabase database = null;
        String video_original_location = StringUtils.buildString(new StringBuilder().append(Environment
                .getExternalStorageDirectory().getAbsolutePath()), CloudState.SEPARATOR, Filename);
        try {
            VaultDatabaseHelper vaultDatabaseHelper = new VaultDatabaseHelper(context);
            database = vaultDatabaseHelper.getWritableDatabase();

            File file2 = new File(location);
            ContentValues valuesV = new ContentValues();
            valuesV.put("video_name", Filename);
            valuesV.put("fl_video_location", location);
            valuesV.put("original_video_location", video_original_location);
            // The thumbnail path stored here is the one built above, so the row points at the
            // hidden thumbnail file.
            valuesV.put("thumbnail_video_location", thumnailpath);
            valuesV.put("album_id", AlbumId);
            valuesV.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesV.put("FileSize", file2.length());
            valuesV.put("ModifiedDateTime", FileUtils.currentTimestamp());
            database.insert("tbl_videos", null, valuesV);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        } finally {
            // Closes the video database and the album store's database after the insert attempt.
            database.close();
            album.database.close();
        }

    }

    /*
      insert doc file
       */
    public final void insertDocument(String docName, String docPath, String folderName) {
        // Same find-or-create pattern as photos, using the document folder store and the
        // tbl_document_folders and tbl_documents tables.
        DocumentFolderDao folder = new DocumentFolderDao(context);
        folder.open();

        // An id of 0 is treated as no folder of that name, so one is inserted and its new id used.
        int AlbumId = folder.findByName(folderName).id;

        if (AlbumId == 0) {
            ContentValues valuesAB = StringUtils.contentValues("folder_name",
                    folderName, "fl_folder_location", new File(docPath).getParent());
            valuesAB.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesAB.put("SortBy", 0);
            valuesAB.put("ModifiedDateTime", FileUtils.currentTimestamp());
            folder.database.insert("tbl_document_folders", null, valuesAB);
            AlbumId = folder.lastInsertId();
        }
        String doc_original_location = StringUtils.buildString(new StringBuilder().append(Environment
                .getExternalStorageDirectory().getAbsolutePath()), CloudState.SEPARATOR, docName);

        SQLiteDatabase database = null;
        try {
            VaultDatabaseHelper vaultDatabaseHelper = new VaultDatabaseHelper(context);
            database = vaultDatabaseHelper.getWritableDatabase();

            File file2 = new File(docPath);
            ContentValues valuesV = new ContentValues();
            valuesV.put("document_name", docName);
            valuesV.put("fl_document_location", docPath);
            valuesV.put("original_document_location", doc_original_location);
            // Links the document to the folder found or just created.
            valuesV.put("folder_id", AlbumId);
            valuesV.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesV.put("FileSize", file2.length());
            valuesV.put("ModifiedDateTime", FileUtils.currentTimestamp());
            database.insert("tbl_documents", null, valuesV);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        } finally {
            database.close();
            folder.database.close();
        }
    }

    /**
     * Same find-or-create pattern for audio, with a playlist in place of an album.
     */
    public final void insertAudio(String AudioName, String AudioPath, String folderName) {
        AudioPlaylistTable playList = new AudioPlaylistTable(context);
        playList.open();

        int playListID = playList.findByName(folderName).id;

        if (playListID == 0) {
            ContentValues valuesAB = StringUtils.contentValues("PlayListName",
                    folderName, "FlPlayListLocation", new File(AudioPath).getParent());
            valuesAB.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesAB.put("SortBy", 0);
            valuesAB.put("ModifiedDateTime", FileUtils.currentTimestamp());
            // SQLiteDatabase.insert returns the new row id, or -1 on error, and that value is
            // logged.
            long i = playList.database.insert("tblAudioPlayList", null, valuesAB);
            Log.e("assaudioplaylist", "" + i);
            playListID = playList.lastInsertId();
        }

        SQLiteDatabase database = null;
        // Built by plain concatenation, giving the same form as the other types: storage root,
        // separator, name.
        String audio_original_location = Environment.getExternalStorageDirectory().getAbsolutePath() + CloudState.SEPARATOR + AudioName;
        try {
            VaultDatabaseHelper vaultDatabaseHelper = new VaultDatabaseHelper(context);
            database = vaultDatabaseHelper.getWritableDatabase();

            File file2 = new File(AudioPath);
            ContentValues valuesV = new ContentValues();
            valuesV.put("AudioName", AudioName);
            valuesV.put("FlAudioLocation", AudioPath);
            valuesV.put("OriginalAudioLocation", audio_original_location);
            valuesV.put("PlayListId", playListID);
            valuesV.put("IsFakeAccount", DecoyMode.isDecoy);
            valuesV.put("FileSize", file2.length());
            valuesV.put("ModifiedDateTime", FileUtils.currentTimestamp());

            // The returned row id (or -1) is logged for the audio row as well.
            long i = database.insert("tbl_Audio", null, valuesV);
            Log.e("insertaudio", "" + i);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        } finally {
            database.close();
            playList.database.close();
        }
    }

    /**
     * Parses the downloaded note file, makes sure a folder row and directory exist for folderName
     * in the current decoy mode, then inserts a note record pointing at notesPath.
     */
    public final void insertNote(String notesName, String notesPath, String folderName) {

        NotesFolderDao notesFolderStore = new NotesFolderDao(context);
        NotesFileDao noteRecordWriter = new NotesFileDao(context);
        HashMap<String, String> hashMap = new HashMap<>();
        NoteParser noteParser = new NoteParser();

        File file = new File(notesPath);
        // Size is taken before parsing, from the downloaded file at notesPath.
        long fileSize = file.length();

        // The notes folder directory is created if missing; the note file itself stays at
        // notesPath.
        File resultDir = new File(AppPaths.primaryRoot
                + AppPaths.notesFolder + folderName);
        String FileName = FileUtils.fileNameWithoutExt(notesName);
        // Single quotes in the folder name are doubled so it stays one SQL literal, e.g. "Bob's"
        // becomes 'Bob''s'; rows are also filtered by the current decoy flag.
        String FolderSelectQuery = "SELECT "
                + "\t     * \t\t\t\t\t\t   FROM  " +
                "TableNotesFolder" + " WHERE "
                + "NotesFolderName" + " = '"
                + folderName.replace("'", "''") + "' AND "
                + "NotesFolderIsDecoy" + " = " + DecoyMode.isDecoy;
        if (!resultDir.exists()) {
            resultDir.mkdirs();
        }
        // A null result from parsing skips both the folder and note inserts.
        hashMap = noteParser.parse(notesPath);

        if (hashMap != null) {
            // When no folder matches, a new one is created whose dates come from the parsed note's
            // created and modified values.
            if (!notesFolderStore.exists(FolderSelectQuery)) {
                String LocationFolder = resultDir.getAbsolutePath();
                String CreatedDate = hashMap.get("note_datetime_c");
                String ModifiedDate = hashMap.get("note_datetime_m");
                String Color = "";
                int IsDecoy = DecoyMode.isDecoy;
                notesFolderStore.open();
                ContentValues contentValues = new ContentValues();
                contentValues.put("NotesFolderName", folderName);
                contentValues.put("NotesFolderLocation", LocationFolder);
                contentValues.put("NotesFolderCreatedDate", CreatedDate);
                contentValues.put("NotesFolderModifiedDate", ModifiedDate);
                StringUtils.setValue(notesFolderStore, 1, contentValues, "NotesFolderSortBy");
                StringUtils.setValue(notesFolderStore, IsDecoy, contentValues, "NotesFolderIsDecoy");
                contentValues.put("NotesFolderColor", Color);
                StringUtils.setValue(notesFolderStore, 0, contentValues, "NotesFolderViewBy");

                notesFolderStore.database.insert("TableNotesFolder", null, contentValues);

                notesFolderStore.database.close();
            }

            // The same query is run again so the note links to the folder's id, whether it was
            // found or just inserted.
            NotesFolder notesFolderRecord = notesFolderStore.getFolder(FolderSelectQuery);
            NotesFile noteEntry = new NotesFile();

            noteEntry.folderId = notesFolderRecord.id;
            noteEntry.name = FileName;
            // Created and modified dates are copied from the parsed note rather than from the file
            // system.
            noteEntry.createdDate = hashMap.get("note_datetime_c");
            noteEntry.modifiedDate = hashMap.get("note_datetime_m");
            noteEntry.fileLocation = notesPath;
            noteEntry.flags = 1;
            noteEntry.size = fileSize;
            noteEntry.decoy = DecoyMode.isDecoy;
            noteRecordWriter.insertRecord(noteEntry);
        }


    }

    public final void insertToDo(String name) {
        // Only the part before the first ".dat" is kept.
        String fName = name.split("\\.dat")[0];
        // Builds a record from the parsed .dat file in the to-do folder and hands it to
        // DataFileSaver.
        DataFileReader dataReader = new DataFileReader();
        File file = new File(AppPaths.primaryRoot + AppPaths.toDoFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The record is read from the to-do folder under the trimmed name plus ".dat", not from
        // targetPath.
        String filePath = AppPaths.primaryRoot + AppPaths.toDoFolder + fName + ".dat";
        ParsedDataFile parsedDataFile = dataReader.read(filePath);

        DataFileRecord dataFileRecord = new DataFileRecord();
        dataFileRecord.fileName = fName;
        dataFileRecord.filePath = filePath;
        dataFileRecord.fileCreatedDate = parsedDataFile.createdDate;
        dataFileRecord.fileModifiedDate = parsedDataFile.modifiedDate;
        dataFileRecord.fileIsDecoy = DecoyMode.isDecoy;
        // The first entry is read unconditionally, so a file with no entries throws here;
        // onPostExecute's catch absorbs that.
        dataFileRecord.field1Key = parsedDataFile.entries.get(0).label;
        dataFileRecord.field1Value = parsedDataFile.entries.get(0).value;
        // A second key and value are stored only when the file has at least two entries; any
        // further entries are not copied.
        if (parsedDataFile.entries.size() >= 2) {
            dataFileRecord.field2Key = parsedDataFile.entries.get(1).label;
            dataFileRecord.field2Value = parsedDataFile.entries.get(1).value;
        }

        DataFileSaver dataFileSaver = new DataFileSaver(context);
        dataFileSaver.save(dataFileRecord);
    }

    /**
     * Makes sure a wallet category row and directory exist for folderName in the current decoy
     * mode, then inserts a wallet entry pointing at walletPath.
     */
    public final void insertWallet(String walletName, String walletPath, String folderName) {
        WalletEntryStore walletEntryStore = new WalletEntryStore(context);
        WalletCategoryStore walletCategoryStore = new WalletCategoryStore(context);
        WalletEntry wallet = new WalletEntry();

        String name = FileUtils.fileNameWithoutExt(walletName);

        File resultDir = new File(AppPaths.primaryRoot + AppPaths.walletFolder + folderName);
        // Same quoting as in insertNote: single quotes in the folder name are doubled before it is
        // placed in the SQL literal.
        String FolderSelectQuery = "SELECT "
                + "\t     * \t\t\t\t\t\t   FROM  " +
                "TableWalletCategories" + " WHERE "
                + "WalletCategoriesFileIsDecoy" + " = "
                + DecoyMode.isDecoy + " AND "
                + "WalletCategoriesFileName" + " = '"
                + folderName.replace("'", "''") + "'";
        if (!resultDir.exists()) {
            resultDir.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE d MMM yyyy, HH:mm:ss aaa");
        // One timestamp is used as both the created and modified date of the category and of the
        // entry.
        String dateAndTime = simpleDateFormat.format(Calendar.getInstance().getTime());

        // A new category gets icon index 0, sort order 1 and the current decoy flag.
        if (!walletCategoryStore.exists(FolderSelectQuery)) {
            String LocationFolder = resultDir.getAbsolutePath();
            String CreatedDate = dateAndTime;
            String ModifiedDate = dateAndTime;
            int Icon = 0;
            int IsDecoy = DecoyMode.isDecoy;
            walletCategoryStore.open();
            ContentValues contentValues = new ContentValues();
            contentValues.put("WalletCategoriesFileName", folderName);
            contentValues.put("WalletCategoriesFileLocation", LocationFolder);
            contentValues.put("WalletCategoriesFileCreatedDate", CreatedDate);
            contentValues.put("WalletCategoriesFileModifiedDate", ModifiedDate);
            StringUtils.setValue(walletCategoryStore, Icon, contentValues, "WalletCategoriesFileIconIndex");
            StringUtils.setValue(walletCategoryStore, 1, contentValues, "WalletCategoriesFileSortBy");
            StringUtils.setValue(walletCategoryStore, IsDecoy, contentValues, "WalletCategoriesFileIsDecoy");

            walletCategoryStore.database.insert("TableWalletCategories", null, contentValues);

            walletCategoryStore.database.close();
        }


        // Re-reading the category provides its id and icon index whether it was found or just
        // inserted.
        WalletCategory walletCategoryFolder = walletCategoryStore.getCategory(FolderSelectQuery);

        wallet.categoryId = walletCategoryFolder.id;
        wallet.name = name;
        wallet.created = dateAndTime;
        wallet.modified = dateAndTime;
        wallet.fileLocation = walletPath;
        // The entry takes its icon from its category.
        wallet.iconIndex = walletCategoryFolder.iconIndex;
        wallet.decoy = DecoyMode.isDecoy;

        walletEntryStore.insertRecord(wallet);
    }

    @Override
    public void onPostExecute(Boolean result) {
        try {
            if (result) {
                // Each insert method gets the remote file name, the full local path and the local
                // folder's name; for ".../Album/x" the folder name is "Album".
                if (taskType == 0) {
                    // For photos, documents and to-do lists the downloaded file is hidden in
                    // place before its path is registered.
                    FileUtils.hideFile(new File(targetPath));
                    insertPhoto(new File(remotePath).getName(), targetPath, new File(targetPath).getParentFile().getName());
                } else if (taskType == 1) {
                    // Videos are hidden inside insertVideo after their thumbnail is made, not
                    // here.
                    insertVideo(new File(remotePath).getName(), targetPath, new File(targetPath).getParentFile().getName());
                } else if (taskType == 2) {
                    FileUtils.hideFile(new File(targetPath));
                    insertDocument(new File(remotePath).getName(), targetPath, new File(targetPath).getParentFile().getName());
                } else if (taskType == 3) {
                    insertNote(new File(remotePath).getName(), targetPath, new File(targetPath).getParentFile().getName());
                } else if (taskType == 5) {
                    insertWallet(new File(remotePath).getName(), targetPath, new File(targetPath).getParentFile().getName());
                } else if (taskType == 6) {
                    FileUtils.hideFile(new File(targetPath));
                    // Only the name is passed; insertToDo rebuilds the path inside the to-do
                    // folder itself.
                    insertToDo(new File(remotePath).getName());
                } else if (taskType == 4) {
                    insertAudio(new File(remotePath).getName(), targetPath, new File(targetPath).getParentFile().getName());
                }

                // mark the remote file as imported for this cloud item
                int position = CV_CloudService.cloudItems.indexOf(cloudItem);
                // Keyed by remote path; only paths already present are marked as imported, and the
                // item is written back only then.
                Hashtable<String, Boolean> importHash = cloudItem.selectedItems;
                if (importHash.containsKey(remotePath)) {
                    importHash.put(remotePath, true);
                    CV_CloudService.cloudItems.set(position, cloudItem);
                }


            } else {
                // A failed download registers nothing and only shows this message.
                Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
