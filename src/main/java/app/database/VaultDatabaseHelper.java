/*
 * Creates the vault's SQLite schema of thirteen tables in one file, for photos, videos, documents,
 * audio, notes, wallet and to-do lists. Each DAO here opens its own helper for every query or
 * write, so they all share this file and this layout. onCreate runs only when the file does not
 * exist yet. Later edits to it reach only new installs, because onUpgrade leaves existing tables
 * untouched.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one schema of the vault. Some callers read columns by index, so the column order below is
 * part of the contract (e.g. IsFakeAccount at 6 in the album and folder tables, ModifiedDateTime at
 * 9 in tbl_videos, PlayListId at 6 in tbl_Audio). "Reserved" columns only hold those positions.
 */
public class VaultDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The one database file that every DAO in the app opens.
     */
    public static final String DATABASE_NAME = "vault.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number is higher than the version stored in
     * the file.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Constructing opens nothing; the file is opened at getWritableDatabase, which VaultDao calls
     * once per query or write.
     */
    public VaultDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // FolderTable reads _id, album_name and fl_album_location at 0 to 2, and orders by
        // position sortBy + 1, then by id. For example, sortBy 1 gives ORDER BY 2, which is
        // album_name.
        db.execSQL("CREATE TABLE tbl_photo_albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album_name TEXT, fl_album_location TEXT,"
                + " SortBy INTEGER, ModifiedDateTime TEXT, Reserved TEXT, IsFakeAccount INTEGER)");
        // PhotoDao reads photo_name and fl_photo_location at 1 and 2, and filters on album_id and
        // IsFakeAccount. For example, sortBy 6 gives ORDER BY 7, which is FileSize.
        db.execSQL("CREATE TABLE tbl_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, photo_name TEXT, fl_photo_location TEXT,"
                + " original_photo_location TEXT, album_id INTEGER, IsFakeAccount INTEGER, FileSize INTEGER, ModifiedDateTime TEXT)");
        // Same layout as tbl_photo_albums, so the same FolderTable reads apply.
        db.execSQL("CREATE TABLE tbl_video_albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album_name TEXT, fl_album_location TEXT,"
                + " SortBy INTEGER, ModifiedDateTime TEXT, Reserved TEXT, IsFakeAccount INTEGER)");
        // The thumbnail column at 4 shifts album_id to 5 and IsFakeAccount to 6, and
        // ModifiedDateTime ends up at 9, after Reserved.
        db.execSQL("CREATE TABLE tbl_videos (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_name TEXT, fl_video_location TEXT,"
                + " original_video_location TEXT, thumbnail_video_location TEXT, album_id INTEGER, IsFakeAccount INTEGER,"
                + " FileSize INTEGER, Reserved TEXT, ModifiedDateTime TEXT)");
        // DocumentFolderDao reads this through FolderTable, so id, name and location must stay at
        // 0 to 2.
        db.execSQL("CREATE TABLE tbl_document_folders (_id INTEGER PRIMARY KEY AUTOINCREMENT, folder_name TEXT, fl_folder_location TEXT,"
                + " SortBy INTEGER, ModifiedDateTime TEXT, Reserved TEXT, IsFakeAccount INTEGER)");
        // DocumentDao filters on folder_id and IsFakeAccount and reads the name and location at 1
        // and 2.
        db.execSQL("CREATE TABLE tbl_documents (_id INTEGER PRIMARY KEY AUTOINCREMENT, document_name TEXT, fl_document_location TEXT,"
                + " original_document_location TEXT, folder_id INTEGER, IsFakeAccount INTEGER, FileSize INTEGER, ModifiedDateTime TEXT)");
        // Unlike the album tables, IsFakeAccount sits at 3, before SortBy.
        db.execSQL("CREATE TABLE tblAudioPlayList (Id INTEGER PRIMARY KEY AUTOINCREMENT, PlayListName TEXT, FlPlayListLocation TEXT,"
                + " IsFakeAccount INTEGER, SortBy INTEGER, ModifiedDateTime TEXT)");
        // PlayListId at 6 ties each audio row to a tblAudioPlayList Id.
        db.execSQL("CREATE TABLE tbl_Audio (Id INTEGER PRIMARY KEY AUTOINCREMENT, AudioName TEXT, FlAudioLocation TEXT,"
                + " OriginalAudioLocation TEXT, FileSize INTEGER, ModifiedDateTime TEXT, PlayListId INTEGER, IsFakeAccount INTEGER)");
        // The account flag here is NotesFolderIsDecoy, not IsFakeAccount, so NotesFolderDao takes
        // whole queries rather than going through FolderTable, and reads positions 0 to 2.
        db.execSQL("CREATE TABLE TableNotesFolder (NotesFolderId INTEGER PRIMARY KEY AUTOINCREMENT, NotesFolderName TEXT,"
                + " NotesFolderLocation TEXT, NotesFolderCreatedDate TEXT, NotesFolderModifiedDate TEXT, NotesFolderSortBy INTEGER,"
                + " NotesFolderIsDecoy INTEGER, NotesFolderColor TEXT, NotesFolderViewBy INTEGER)");
        // NotesFileDao reads all ten columns by position in this order; NotesFileSize is REAL,
        // which is why it is read with getDouble.
        db.execSQL("CREATE TABLE TableNotesFile (NotesFileId INTEGER PRIMARY KEY AUTOINCREMENT, NotesFolderId INTEGER, NotesFileName TEXT,"
                + " NotesFileText TEXT, NotesFileCreatedDate TEXT, NotesFileModifiedDate TEXT, NotesFileLocation TEXT,"
                + " NotesFileFlags INTEGER, NotesFileSize REAL, NotesFileIsDecoy INTEGER)");
        // WalletCategoryStore reads positions 0, 1, 2, 4, 5 and 7, and skips the created date at 3
        // and the sort order at 6.
        db.execSQL("CREATE TABLE TableWalletCategories (WalletCategoriesFileId INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " WalletCategoriesFileName TEXT, WalletCategoriesFileLocation TEXT, WalletCategoriesFileCreatedDate TEXT,"
                + " WalletCategoriesFileModifiedDate TEXT, WalletCategoriesFileIconIndex INTEGER, WalletCategoriesFileSortBy INTEGER,"
                + " WalletCategoriesFileIsDecoy INTEGER)");
        // WalletEntryStore reads positions 0 to 7 in exactly this order.
        db.execSQL("CREATE TABLE TableWalletEntries (WalletEntryFileId INTEGER PRIMARY KEY AUTOINCREMENT, WalletCategoriesFileId INTEGER,"
                + " WalletEntryFileName TEXT, WalletEntryFileCreatedDate TEXT, WalletEntryFileModifiedDate TEXT,"
                + " WalletEntryFileLocation TEXT, WalletEntryFileIconIndex INTEGER, WalletEntryFileIsDecoy INTEGER)");
        db.execSQL("CREATE TABLE TableToDo (ToDoId INTEGER PRIMARY KEY AUTOINCREMENT, ToDoName TEXT, ToDoLocation TEXT,"
                + " ToDoCreatedDate TEXT, ToDoModifiedDate TEXT, ToDoTask1 TEXT, ToDoTask1IsChecked INTEGER, ToDoTask2 TEXT,"
                + " ToDoTask2IsChecked INTEGER, ToDoFinished INTEGER, ToDoIsDecoy INTEGER)");
    }

    /**
     * Since nothing runs here, tables or columns added to onCreate are missing from databases
     * created earlier.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is one version of the schema so far.
    }
}
