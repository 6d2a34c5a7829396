/*
 * Rebuilds the vault's database records from files already on disk, walking the photo, video,
 * document, note and wallet folders under one or two storage roots. restore picks the roots from
 * the shared AppPaths settings: the primary root alone, or, in dual mode, the primary root
 * followed by whichever of the secondary or tertiary root differs from it. For a non-primary root
 * each file is first copied or decrypted into the matching category folder under the primary root,
 * and the record then points at that copy; a failed copy skips the file. Each import method finds
 * or creates the category row (folder, album or wallet category), then adds the file's row only if
 * no matching row exists, or for notes and wallet updates the match. All import methods read the
 * context field that restore sets, and photos, videos and documents raise the static hasChanges
 * flag when a file is missing from its table.
 */
package app.vault.restore;

import static app.vault.config.AppPaths.documentsFolder;
import static app.vault.config.AppPaths.dualMode;
import static app.vault.config.AppPaths.hasChanges;
import static app.vault.config.AppPaths.notesFolder;
import static app.vault.config.AppPaths.photosFolder;
import static app.vault.config.AppPaths.primaryRoot;
import static app.vault.config.AppPaths.secondaryRoot;
import static app.vault.config.AppPaths.tertiaryRoot;
import static app.vault.config.AppPaths.videosFolder;
import static app.vault.config.AppPaths.walletFolder;
import static app.decoy.DecoyMode.isDecoy;
import static app.vault.documents.DocumentConfig.originalFolder;
import static util.files.FileUtils.copyFile;
import static util.files.FileUtils.currentTimestamp;
import static util.files.FileUtils.decryptFile;
import static util.files.FileUtils.fileNameWithoutExt;
import static util.files.FileUtils.restoreName;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.database.VaultDatabaseHelper;
import app.notes.NoteParser;
import app.notes.NotesFile;
import app.notes.NotesFileDao;
import app.notes.NotesFolderDao;
import app.vault.wallet.WalletCategory;
import app.vault.wallet.WalletCategoryStore;
import app.vault.wallet.WalletEntry;
import app.vault.wallet.WalletEntryStore;
import app.vault.wallet.WalletFileInfo;
import app.vault.wallet.WalletHelper;
import util.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Stateless apart from context; each import call opens and closes its own database handles per
 * file, so the methods can be called in any order once context is set.
 */
public class VaultRestorer {

    /**
     * Set by restore and read by every import method for database helpers, stores and file
     * helpers; calling an import method directly needs this assigned first.
     */
    public Context context;

    /**
     * Runs the five import passes in the fixed order photos, videos, documents, notes, wallet,
     * each pass for the primary root before the other root.
     */
    public void restore(Context context) {
        this.context = context;

        // Outside dual mode only the primary root is scanned, and files there are registered where
        // they lie, with no copying.
        if (!dualMode) {

            importPhotos(primaryRoot, true);
            importVideos(primaryRoot, true);
            importDocuments(primaryRoot, true);
            importNotes(primaryRoot, true);
            importWallet(primaryRoot, true);

        } else {
            // The secondary root takes precedence: the tertiary root is used only when the
            // secondary equals the primary. If all three roots are equal, dual mode imports
            // nothing at all.
            if (!primaryRoot.equals(secondaryRoot)) {


                // The primary pass of each pair runs first, so its own files are registered before
                // the second pass copies files from the other root into the same primary folders.
                importPhotos(primaryRoot, true);
                importPhotos(secondaryRoot, false);

                importVideos(primaryRoot, true);
                importVideos(secondaryRoot, false);

                importDocuments(primaryRoot, true);
                importDocuments(secondaryRoot, false);

                importNotes(primaryRoot, true);
                importNotes(secondaryRoot, false);


                importWallet(primaryRoot, true);
                importWallet(secondaryRoot, false);


            } else if (!primaryRoot.equals(tertiaryRoot)) {

                // Reached only when the secondary root equals the primary, so the tertiary root is
                // the one that holds the other set of files.
                importPhotos(primaryRoot, true);
                importPhotos(tertiaryRoot, false);

                importVideos(primaryRoot, true);
                importVideos(tertiaryRoot, false);

                importDocuments(primaryRoot, true);
                importDocuments(tertiaryRoot, false);

                importNotes(primaryRoot, true);
                importNotes(tertiaryRoot, false);


                importWallet(primaryRoot, true);
                importWallet(tertiaryRoot, false);


            }

        }
    }


    /**
     * Import all documents from selected hidden path
     */
    public final void importDocuments(String path, boolean isPrimary) {
        // Expects one subfolder per category directly under the documents folder, with files
        // directly inside each; anything nested deeper is not visited.
        File dir = new File(path + documentsFolder + "/");
        if (dir.exists() == true) {
            // set when the file's copy fails; its record is then not inserted
            boolean isInsert = false;
            // Only first-level directories count as categories; plain files at this level are
            // passed over by the check below.
            for (File category : dir.listFiles()) {
                if (category.isDirectory() == true) {

                    for (File document : category.listFiles()) {

                        if (document.isFile() == true) {

                            // For the primary root the record points at the file in place; the
                            // copy below replaces this path for any other root.
                            String fak_path = document.getAbsolutePath();
                            // Reset for each file so a failed copy of the previous file does not
                            // also skip this one.
                            isInsert = false;
                            if(!isPrimary){

                                // Destination is the same category name under the primary root's
                                // documents folder, so files from both roots end up in one
                                // category folder.
                                StringBuilder str=new StringBuilder();
                                str.append(primaryRoot)
                                        .append(documentsFolder)
                                        .append("/")
                                        .append(category.getName());
                                try {

                                    // copyFile returns the path of the new copy, which becomes the
                                    // stored location and the path used for the size and duplicate
                                    // check.
                                    fak_path = copyFile(context,document,new File(str.toString()));


                                } catch (IOException e) {
                                    // A failed copy skips this file's record entirely; the loop
                                    // carries on with the next file.
                                    isInsert=true;
                                    e.printStackTrace();
                                }
                            }
                            if(!isInsert){
                                String file_name = document.getName();
                                // Names holding '#' are passed through restoreName before use;
                                // names without one are used as they are.
                                if(file_name.contains("#")){
                                    file_name= restoreName(file_name);
                                }
                                // The parts are joined with no separator, so any '/' between the
                                // primary root, originalFolder and the file name must come from
                                // those strings themselves.
                                String org_path = new StringBuilder().append(primaryRoot).append(originalFolder).append(file_name).toString();

                                SQLiteDatabase dbRead = new VaultDatabaseHelper(context).getReadableDatabase();
                                // The category is matched by folder name only, with a bound
                                // argument, so names with quotes need no escaping here.
                                Cursor res_fo = dbRead.rawQuery("SELECT * FROM tbl_document_folders where folder_name = ?", new String[]{category.getName()});

                                // Stays 0 when no row matches, which marks the category as
                                // missing; with several rows of the same name the last one read
                                // wins.
                                int id = 0;
                                while (res_fo.moveToNext()) {
                                    id = res_fo.getInt(0);

                                }
                                res_fo.close();
                                // Creates the category row the first time a file from a new folder
                                // is seen; later files of the same folder find it by name.
                                if(id==0){

                                    /* ====== Insert category ========*/
                                    String category_name=category.getName();
                                    // Location is the primary root, documents folder and category
                                    // name joined as they are, with no '/' added before the name.
                                    String location=new StringBuilder().append(primaryRoot).append(documentsFolder).append(category_name).toString();
                                    VaultDatabaseHelper mDb = new VaultDatabaseHelper(context);
                                    SQLiteDatabase db = null;
                                    try {
                                        db = mDb.getWritableDatabase();


                                        ContentValues insertValues = new ContentValues();
                                        insertValues.put("folder_name", category_name);
                                        insertValues.put("fl_folder_location", location);
                                        // Tags the row with the current decoy mode, so records
                                        // added while in decoy mode are kept with the decoy data.
                                        insertValues.put("IsFakeAccount", isDecoy);
                                        insertValues.put("SortBy", 0);
                                        insertValues.put("ModifiedDateTime", currentTimestamp());
                                        db.insert("tbl_document_folders", null, insertValues);

                                    } catch (Exception e) {
                                        System.out.println(e.getMessage());
                                    } finally {
                                        db.close();
                                    }

                                    // get id of the last inserted folder
                                    Cursor res_fo_one = dbRead.rawQuery("SELECT _id FROM tbl_document_folders WHERE _id = (SELECT MAX(_id)  FROM tbl_document_folders)", null);

                                    id = 0;
                                    while (res_fo_one.moveToNext()) {
                                        id = res_fo_one.getInt(0);

                                    }
                                    res_fo_one.close();
                                }




                                // Closed only here, after the MAX(_id) query, because the same
                                // readable handle serves both lookups.
                                dbRead.close();

                                /*==== Check Document Exist Or Not ====*/
                                int c = 0;
                                // Duplicate check by exact stored location. Single quotes are
                                // doubled to fit the SQL literal, so "/v/Bob's.pdf" is queried as
                                // '/v/Bob''s.pdf'.
                                SQLiteDatabase dbRead_one = new VaultDatabaseHelper(context).getReadableDatabase();
                                Cursor res;
                                if (fak_path.contains("'")) {
                                    res = dbRead_one.rawQuery("SELECT * FROM tbl_documents where fl_document_location =" + "'" + fak_path.replaceAll("'", "''") + "'", null);
                                } else {
                                    res = dbRead_one.rawQuery("SELECT * FROM tbl_documents where fl_document_location =" + "'" + fak_path + "'", null);
                                }
                                // Any row at all sets c to 1; the count itself is not used.
                                while (res.moveToNext()) {
                                    c = 1;
                                }
                                res.close();
                                dbRead_one.close();
                                // Only files with no record yet are inserted, so running restore
                                // again over the same folders adds no duplicate rows.
                                if (c == 0) {
                                    // Raised as soon as one new document is found, before the
                                    // insert is tried.
                                    hasChanges = true;

                                    String insert_name = document.getName();
                                    if(insert_name.contains("#")){
                                        insert_name= restoreName(insert_name);
                                    }


                                    VaultDatabaseHelper mDb = new VaultDatabaseHelper(context);
                                    SQLiteDatabase db = null;
                                    try {
                                        db = mDb.getWritableDatabase();

                                        // For a non-primary root this is the copy under the
                                        // primary root, so FileSize is the size of that copy.
                                        File file = new File(fak_path);


                                        ContentValues insertValues = new ContentValues();
                                        insertValues.put("document_name", insert_name);
                                        insertValues.put("fl_document_location", fak_path);
                                        insertValues.put("original_document_location", org_path);
                                        // Links the document to the category id found or created
                                        // above; 0 here means neither lookup found a row.
                                        insertValues.put("folder_id", id);
                                        insertValues.put("IsFakeAccount", isDecoy);
                                        insertValues.put("FileSize", file.length());
                                        insertValues.put("ModifiedDateTime", currentTimestamp());
                                        db.insert("tbl_documents", null, insertValues);

                                    } catch (Exception e) {
                                        System.out.println(e.getMessage());
                                    } finally {
                                        db.close();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Import all Note from selected folder
     */
    public final void importNotes(String selectedBasePath, boolean isPrimary) {
        // One store object per kind is built per call and reused for every note file in every
        // folder.
        NotesFileDao TNotesFileObj = new NotesFileDao(context);
        NotesFolderDao TFolderObj = new NotesFolderDao(context);

        // set when the file's copy fails; its record is then not inserted
        boolean isInsert = false;
        String srNotesFolderPath;
        // Note folders sit directly under the notes folder of the given root, one subfolder per
        // note folder name.
        srNotesFolderPath = selectedBasePath + notesFolder + "/";
        File dir = new File(srNotesFolderPath);
        if (dir.exists() == true) {
            // Each subdirectory name becomes a note folder name; plain files at this level are not
            // notes and are skipped.
            for (File category : dir.listFiles()) {
                if (category.isDirectory() == true) {
                    File[] filesList = category.listFiles();
                    String folderName = category.getName();
                    for (File notesFile : filesList) {

                        if (notesFile.isFile()) {
                            String fileName = notesFile.getName();



                            // Drops the extension; a name with no '.' stays whole.
                            fileName = fileNameWithoutExt(fileName);

                            // The primary root keeps this path; for another root it is replaced by
                            // the path decryptFile returns.
                            String fak_path = notesFile.getAbsolutePath();
                            // Cleared per note so only the current file's failure can skip its
                            // record.
                            isInsert = false;
                            File project = null;
                            if (!isPrimary) {

                                // Target folder is primary root, notes folder and folder name
                                // joined with no '/' between the last two; the output name is the
                                // note name plus ".dat", e.g. "Shopping.txt" becomes
                                // "Shopping.dat".
                                project = new File(primaryRoot + notesFolder + folderName);
                                File secretFile = new File(project, fileName + ".dat");
                                try {

                                    // The target folder is created first so decryptFile has a
                                    // directory to write into.
                                    if (!project.exists()) {
                                        project.mkdirs();
                                    }

                                    // The path returned here is the file that is parsed, sized and
                                    // stored in the record below.
                                    fak_path= decryptFile(context,notesFile,secretFile);


                                } catch (IOException e) {
                                    // On failure nothing is recorded for this note; the loop
                                    // continues with the next file.
                                    isInsert = true;
                                    e.printStackTrace();
                                }
                            }
                            if (!isInsert) {
                                // Notes and folders are matched by name plus decoy flag, not by
                                // location; quotes in names are doubled for the SQL literal, so
                                // "Bob's" becomes 'Bob''s'.
                                String queryfile="SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFile WHERE "+"NotesFileName"+" = '"+fileName.replace("'", "''")+"'"+" AND "+"NotesFileIsDecoy"+" = "+Integer.toString(isDecoy);
                                String queryFolder="SELECT \t     * \t\t\t\t\t\t   FROM  TableNotesFolder WHERE "+"NotesFolderName"+" = '"+folderName.replace("'", "''")+"'"+" AND "+"NotesFolderIsDecoy"+" = "+Integer.toString(isDecoy);

                                // Size is read from the file at fak_path, which for a non-primary
                                // root is the written copy rather than the source.
                                double fileSize = new File(fak_path).length();


                                HashMap<String, String> data = new HashMap<String, String>();
                                NotesFile noteObj = new NotesFile();

                                NoteParser objNotesParser = new NoteParser();
                                // The parsed map supplies the text under "Text" and the created
                                // and modified times under "note_datetime_c" and
                                // "note_datetime_m".
                                data = objNotesParser.parse(fak_path);

                                // If parsing yields null the note is skipped completely: no folder
                                // row is created for it and no note row is written.
                                if (data != null) {
                                    // A folder row is created only for the first parsed note of a
                                    // folder that has none; its created and modified times are
                                    // copied from that note.
                                    boolean IsFolderExist = TFolderObj.exists(queryFolder);
                                    if (IsFolderExist == false) {

                                        // Location is the folder in the root being scanned, which
                                        // for a non-primary root is the other root's folder, not
                                        // the primary copy.
                                        String folder_path = category.getAbsolutePath();

                                        String folder_c = data.get("note_datetime_c");
                                        String folder_m = data.get("note_datetime_m");
                                        int d_mode = isDecoy;


                                        // open must come before the direct insert on the database
                                        // field, and the handle is closed right after.
                                        TFolderObj.open();
                                        ContentValues values = new ContentValues();
                                        values.put("NotesFolderName",folderName);
                                        values.put("NotesFolderLocation",folder_path);
                                        values.put("NotesFolderCreatedDate",folder_c);
                                        values.put("NotesFolderModifiedDate",folder_m);
                                        values.put("NotesFolderSortBy", 1);
                                        values.put("NotesFolderIsDecoy",d_mode);
                                        values.put("NotesFolderColor","");
                                        values.put("NotesFolderViewBy",0);

                                        TFolderObj.database.insert("TableNotesFolder", null, values);
                                        TFolderObj.database.close();
                                    }

                                    // The folder is looked up again with the same query, so a row
                                    // inserted just above is found and its id used.
                                    noteObj.folderId = TFolderObj.getFolder(queryFolder).id;
                                    noteObj.name = fileName;
                                    noteObj.text = data.get("Text");

                                    noteObj.createdDate = data.get("note_datetime_c");
                                    noteObj.modifiedDate = data.get("note_datetime_m");

                                    noteObj.fileLocation = fak_path;
                                    noteObj.flags= 0;
                                    noteObj.size = fileSize;
                                    noteObj.decoy = isDecoy;


                                    // Acts as an upsert: an existing note of the same name and
                                    // decoy flag is overwritten with the file's text and dates,
                                    // keyed by the first match's id; otherwise a new row is added.
                                    boolean IsFileExist = TNotesFileObj.exists(queryfile);
                                    if (IsFileExist == true) {
                                        TNotesFileObj.updateRecord(noteObj, "NotesFileId", String.valueOf(TNotesFileObj.getFiles(queryfile).get(0).id));
                                    } else {
                                        TNotesFileObj.insertRecord(noteObj);

                                    }
                                }


                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Import all photos from selected hidden path
     */
    public final void importPhotos(String path, boolean isPrimary) {
        // Expects one album subfolder per name directly under the photos folder, with the photo
        // files directly inside.
        File dir = new File(path + photosFolder + "/");
        if (dir.exists() == true) {
            // set when the file's copy fails; its record is then not inserted
            boolean isInsert = false;
            // Each first-level directory is treated as an album; plain files at this level are
            // skipped.
            for (File category : dir.listFiles()) {
                if (category.isDirectory() == true) {

                    for (File document : category.listFiles()) {

                        if (document.isFile() == true) {

                            // Primary root photos are registered in place; other roots replace
                            // this with the copy's path.
                            String fak_path = document.getAbsolutePath();
                            // Reset per file so one failed copy does not skip the photos that
                            // follow.
                            isInsert = false;
                            if(!isPrimary){

                                // Copies go to the album of the same name under the primary root's
                                // photos folder, merging both roots' albums.
                                StringBuilder str=new StringBuilder();
                                str.append(primaryRoot)
                                        .append(photosFolder)
                                        .append("/")
                                        .append(category.getName());
                                try {

                                    // The returned copy path becomes the stored location and the
                                    // key of the duplicate check.
                                    fak_path = copyFile(context,document,new File(str.toString()));


                                } catch (IOException e) {
                                   // A failed copy leaves the photo unrecorded; later files are
                                   // still processed.
                                   isInsert=true;
                                    e.printStackTrace();
                                }
                            }
                            if(!isInsert){
                                String file_name = document.getName();
                                // Names holding '#' are passed through restoreName; the result
                                // feeds both the original path and the stored name.
                                if(file_name.contains("#")){
                                    file_name= restoreName(file_name);
                                }

                                // The original location is a fixed restore folder under the
                                // primary root plus the restored name, not where the photo
                                // actually came from.
                                String org_path = new StringBuilder().append(primaryRoot).append("Calculator Vault Unhide Data/").append(file_name).toString();

                                SQLiteDatabase dbRead = new VaultDatabaseHelper(context).getReadableDatabase();
                                // Album lookup by name with a bound argument; column 0 of the last
                                // matching row becomes the id.
                                Cursor res_fo = dbRead.rawQuery("SELECT * FROM tbl_photo_albums where album_name = ?", new String[]{category.getName()});

                                int id = 0;
                                while (res_fo.moveToNext()) {
                                    id = res_fo.getInt(0);

                                }
                                res_fo.close();
                                // An id of 0 means no album of that name exists yet, so one is
                                // created with the current decoy flag.
                                if(id==0){

                                    /* ====== Insert category ========*/
                                    String category_name=category.getName();
                                    // Location joins primary root, photos folder and album name
                                    // with no '/' added before the name.
                                    String location=new StringBuilder().append(primaryRoot).append(photosFolder).append(category_name).toString();
                                    VaultDatabaseHelper mDb = new VaultDatabaseHelper(context);
                                    SQLiteDatabase db = null;
                                    try {
                                        db = mDb.getWritableDatabase();


                                        ContentValues insertValues = new ContentValues();
                                        insertValues.put("album_name", category_name);
                                        insertValues.put("fl_album_location", location);
                                        insertValues.put("IsFakeAccount", isDecoy);
                                        insertValues.put("SortBy", 0);
                                        insertValues.put("ModifiedDateTime", currentTimestamp());
                                        db.insert("tbl_photo_albums", null, insertValues);

                                    } catch (Exception e) {
                                        System.out.println(e.getMessage());
                                    } finally {
                                        db.close();
                                    }

                                    // get id of the last inserted album
                                    Cursor res_fo_one = dbRead.rawQuery("SELECT _id FROM tbl_photo_albums WHERE _id = (SELECT MAX(_id)  FROM tbl_photo_albums)", null);

                                    id = 0;
                                    while (res_fo_one.moveToNext()) {
                                        id = res_fo_one.getInt(0);

                                    }
                                    res_fo_one.close();
                                }




                                // Closed after the MAX(_id) query, since that query reuses this
                                // handle.
                                dbRead.close();

                                /*==== Check Photo Exist Or Not ====*/
                                int c = 0;
                                // Duplicate check by exact location, with single quotes doubled
                                // for the SQL literal, e.g. "/p/Ann's.jpg" becomes
                                // '/p/Ann''s.jpg'.
                                SQLiteDatabase dbRead_one = new VaultDatabaseHelper(context).getReadableDatabase();
                                Cursor res;
                                if (fak_path.contains("'")) {
                                    res = dbRead_one.rawQuery("SELECT * FROM tbl_photos where fl_photo_location =" + "'" + fak_path.replaceAll("'", "''") + "'", null);
                                } else {
                                    res = dbRead_one.rawQuery("SELECT * FROM tbl_photos where fl_photo_location =" + "'" + fak_path + "'", null);
                                }
                                while (res.moveToNext()) {
                                    c = 1;
                                }
                                res.close();
                                dbRead_one.close();
                                // Only photos with no row at that location are inserted, so repeat
                                // runs add nothing twice.
                                if (c == 0) {
                                    // Set once any photo is missing from the table, ahead of the
                                    // insert attempt.
                                    hasChanges = true;

                                    String insert_name = document.getName();
                                    if(insert_name.contains("#")){
                                        insert_name= restoreName(insert_name);
                                    }
                                    Log.d("Path",fak_path);


                                    VaultDatabaseHelper mDb = new VaultDatabaseHelper(context);
                                    SQLiteDatabase db = null;
                                    try {
                                        db = mDb.getWritableDatabase();

                                        // FileSize is read from fak_path, so for a non-primary
                                        // root it is the copy's size.
                                        File file = new File(fak_path);


                                        ContentValues insertValues = new ContentValues();
                                        insertValues.put("photo_name", insert_name);
                                        insertValues.put("fl_photo_location", fak_path);
                                        insertValues.put("original_photo_location", org_path);
                                        // Links the photo to the album found or created above by
                                        // name.
                                        insertValues.put("album_id", id);
                                        insertValues.put("IsFakeAccount", isDecoy);
                                        insertValues.put("FileSize", file.length());
                                        insertValues.put("ModifiedDateTime", currentTimestamp());
                                        db.insert("tbl_photos", null, insertValues);

                                    } catch (Exception e) {
                                        System.out.println(e.getMessage());
                                    } finally {
                                        db.close();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Import all videos from selected hidden path
     */
    public final void importVideos(String path, boolean isPrimary) {
        // Unlike photos and documents no '/' is added here; the paths below put the category name
        // straight after videosFolder.
        File dir = new File(path + videosFolder);
        if (dir.exists() == true) {
            // set when the file's copy fails; its record is then not inserted
            boolean isInsertv = false;
            for (File category : dir.listFiles()) {
                if (category.isDirectory() == true ) {
                    // The VideoThumnails folder holds thumbnails, not videos, so it is never
                    // treated as an album.
                    if(!category.getName().equals("VideoThumnails")){
                        for (File document : category.listFiles()) {

                            if (document.isFile() == true) {

                                // Primary root videos are recorded in place; other roots replace
                                // this with the copy path.
                                String fak_path = document.getAbsolutePath();
                                // Cleared per video; once set by either the copy or the thumbnail
                                // step it stays set for this file.
                                isInsertv = false;
                                if(!isPrimary){

                                    // Destination album folder under the primary root, ending in
                                    // '/', which the thumbnail paths below build on.
                                    String str=primaryRoot
                                            +videosFolder
                                            +category.getName()
                                            +"/";
                                    try {

                                        // The returned path of the copied video becomes the stored
                                        // location.
                                        fak_path = copyFile(context,document,new File(str));


                                    } catch (IOException e) {
                                        // A failed copy marks the video as skipped, but the
                                        // thumbnail step below still runs.
                                        isInsertv=true;
                                        e.printStackTrace();
                                    }

                                    // The destination's VideoThumnails folder is created ahead of
                                    // the thumbnail being placed there.
                                    String strTmbFolderPath = str+"VideoThumnails/";

                                    File objTmbFolderFile = new File(strTmbFolderPath);

                                    if(!objTmbFolderFile.exists())
                                    {
                                        objTmbFolderFile.mkdirs();
                                    }

                                    String strVideoTmbFileName=document.getName();
                                    // Source thumbnail in the scanned root: "thumbnil-" plus the
                                    // video name up to its last '#', then "#jpg", so "clip#mp4"
                                    // gives "thumbnil-clip#jpg". The name must contain '#';
                                    // without one lastIndexOf gives -1 and substring throws.
                                    String strTmbPath = path
                                            +videosFolder
                                            +category.getName()
                                            +"/VideoThumnails/thumbnil-"
                                            +strVideoTmbFileName.substring(0,strVideoTmbFileName.lastIndexOf("#"))
                                            +"#jpg";

                                    // Same thumbnail name, placed in the primary root's album
                                    // folder.
                                    String srcPath=str
                                            +"VideoThumnails/thumbnil-"
                                            +document.getName().substring(0,document.getName().lastIndexOf("#"))
                                            +"#jpg";

                                    try {
                                        // Moves the thumbnail between the second root's album and
                                        // the primary root's album. A failure here skips the
                                        // video's insert, just as a failed video copy does.
                                        FileUtils.saveThumbnail(context,strTmbPath,srcPath);

                                    } catch (IOException e) {
                                        isInsertv = true;
                                        e.printStackTrace();
                                    }
                                }
                                if(!isInsertv){
                                    // The restored name feeds the original location, which is a
                                    // fixed restore folder under the primary root.
                                    String file_name = document.getName();
                                    if(file_name.contains("#")){
                                        file_name= restoreName(file_name);
                                    }
                                    String org_path = new StringBuilder().append(primaryRoot).append("Calculator Vault Unhide Data/").append(file_name).toString();


                                    SQLiteDatabase dbRead = new VaultDatabaseHelper(context).getReadableDatabase();
                                    // Album lookup by name; the last matching row's column 0
                                    // becomes the id, and 0 means none exists.
                                    Cursor res_fo = dbRead.rawQuery("SELECT * FROM tbl_video_albums where album_name = ?", new String[]{category.getName()});

                                    int id = 0;
                                    while (res_fo.moveToNext()) {
                                        id = res_fo.getInt(0);

                                    }
                                    res_fo.close();
                                    if(id==0){

                                    /* ====== Insert category ========*/
                                        String category_name=category.getName();
                                        // This location adds a '/' between the primary root and
                                        // the videos folder and none before the album name.
                                        String location=new StringBuilder().append(primaryRoot).append("/").append(videosFolder).append(category_name).toString();
                                        VaultDatabaseHelper mDb = new VaultDatabaseHelper(context);
                                        SQLiteDatabase db = null;
                                        try {
                                            db = mDb.getWritableDatabase();


                                            ContentValues insertValues = new ContentValues();
                                            insertValues.put("album_name", category_name);
                                            insertValues.put("fl_album_location", location);
                                            insertValues.put("IsFakeAccount", isDecoy);
                                            insertValues.put("SortBy", 0);
                                            insertValues.put("ModifiedDateTime", currentTimestamp());
                                            db.insert("tbl_video_albums", null, insertValues);

                                        } catch (Exception e) {
                                            System.out.println(e.getMessage());
                                        } finally {
                                            db.close();
                                        }

                                        File folder = new File(category.getAbsolutePath());
                                        if (!folder.exists()) {
                                            folder.mkdirs();
                                        }
                                        // get id of the last inserted album
                                        Cursor res_fo_one = dbRead.rawQuery("SELECT _id FROM tbl_video_albums WHERE _id = (SELECT MAX(_id)  FROM tbl_video_albums)", null);

                                        id = 0;
                                        while (res_fo_one.moveToNext()) {
                                            id = res_fo_one.getInt(0);

                                        }
                                        res_fo_one.close();
                                    }




                                    // Closed after the MAX(_id) query, which reuses this handle.
                                    dbRead.close();

                                /*==== Check Video Exist Or Not ====*/
                                    int c = 0;
                                    // Duplicate check by exact video location, quotes doubled for
                                    // the SQL literal.
                                    SQLiteDatabase dbRead_one = new VaultDatabaseHelper(context).getReadableDatabase();
                                    Cursor res;
                                    if (fak_path.contains("'")) {
                                        res = dbRead_one.rawQuery("SELECT * FROM tbl_videos where fl_video_location =" + "'" + fak_path.replaceAll("'", "''") + "'", null);
                                    } else {
                                        res = dbRead_one.rawQuery("SELECT * FROM tbl_videos where fl_video_location =" + "'" + fak_path + "'", null);
                                    }
                                    while (res.moveToNext()) {
                                        c = 1;
                                    }
                                    res.close();
                                    dbRead_one.close();
                                    if (c == 0) {

                                        // Expected thumbnail path under the primary root, built
                                        // the same way as above; for the primary pass the
                                        // thumbnail must already exist there.
                                        String strVideoTmbFileName=document.getName();
                                        String strVideoTmb = primaryRoot
                                                +videosFolder
                                                +category.getName()
                                                +"/VideoThumnails/thumbnil-"
                                                +strVideoTmbFileName.substring(0,strVideoTmbFileName.lastIndexOf("#"))
                                                +"#jpg";

                                        // Raised for any video missing from the table, even when
                                        // the missing thumbnail below then stops the insert.
                                        hasChanges = true;

                                        File fileTh = new File(strVideoTmb);
                                        // A video is recorded only if its thumbnail exists under
                                        // the primary root; without it the video stays unrecorded
                                        // and a later run may add it.
                                        if (fileTh.exists() == true) {
                                            String insert_name = document.getName();
                                            if(insert_name.contains("#")){
                                                insert_name= restoreName(insert_name);
                                            }


                                            VaultDatabaseHelper mDb = new VaultDatabaseHelper(context);
                                            SQLiteDatabase db = null;
                                            try {
                                                db = mDb.getWritableDatabase();

                                                File file = new File(fak_path);


                                                ContentValues insertValues = new ContentValues();
                                                insertValues.put("video_name", insert_name);
                                                insertValues.put("fl_video_location", fak_path);
                                                insertValues.put("original_video_location", org_path);
                                                // The primary root thumbnail path is stored with the
                                                // video so it can be shown without regenerating it.
                                                insertValues.put("thumbnail_video_location", strVideoTmb);
                                                insertValues.put("album_id", id);
                                                insertValues.put("IsFakeAccount", isDecoy);
                                                insertValues.put("FileSize", file.length());
                                                insertValues.put("ModifiedDateTime", currentTimestamp());
                                                db.insert("tbl_videos", null, insertValues);

                                            } catch (Exception e) {
                                                System.out.println(e.getMessage());
                                            } finally {
                                                db.close();
                                            }
                                        }


                                    }


                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Import all wallet from selected folder
     */
    public final void importWallet(String selectedBasePath, boolean isPrimary) {
        // One store per kind is built per call and reused for every wallet file in every category.
        WalletEntryStore TWalletEntriesObj = new WalletEntryStore(context);
        WalletCategoryStore WalletCategoriesObj = new WalletCategoryStore(context);
        WalletHelper WalletHelperObj = new WalletHelper();

        // set when the file's copy fails; its record is then not inserted
        boolean isInsert = false;
        String strWalletCategoriesPath;
        strWalletCategoriesPath = selectedBasePath + walletFolder + "/";
        File dir = new File(strWalletCategoriesPath);
        // The helper is initialised before the folder check, since getFileInfo and now are used
        // for each entry below.
        WalletHelperObj.init(context);
        if (dir.exists() == true) {
            // Each first-level directory is a wallet category; its name is the category name
            // matched in the table.
            for (File category : dir.listFiles()) {
                if (category.isDirectory() == true) {
                    File[] filesList = category.listFiles();
                    String folderName = category.getName();
                    for (File walletFile : filesList) {

                        if (walletFile.isFile()) {
                            // Entries are keyed by the file name without its extension, e.g.
                            // "Cards.dat" gives "Cards".
                            String fileName = fileNameWithoutExt(walletFile.getName());


                            // The primary root keeps this path; another root replaces it with the
                            // path decryptFile returns.
                            String fak_path = walletFile.getAbsolutePath();
                            // Reset per file so only this entry's own failure can skip it.
                            isInsert = false;
                            File project = null;
                            if (!isPrimary) {

                                // Target folder is primary root, wallet folder and category name
                                // joined with no '/' between the last two; the output file is
                                // "Entry_" plus the name plus ".dat".
                                project = new File(primaryRoot + walletFolder + folderName);
                                File secretFile = new File(project, "Entry_" + fileName + ".dat");
                                try {

                                    // The folder is made first so decryptFile has somewhere to
                                    // write.
                                    if (!project.exists()) {
                                        project.mkdirs();
                                    }

                                    fak_path= decryptFile(context,walletFile,secretFile);


                                } catch (IOException e) {
                                    // A failed write skips this entry; the category handling below
                                    // is not reached for it either.
                                    isInsert = true;
                                    e.printStackTrace();
                                }
                            }
                            if (!isInsert) {
                                // Entries are matched by decoy flag and name, categories below by
                                // decoy flag and folder name; quotes are doubled for the SQL
                                // literals.
                                String queryfile=new StringBuilder()
                                        .append("SELECT \t     * \t\t\t\t\t\t   FROM  ")
                                        .append("TableWalletEntries")
                                        .append(" WHERE ")
                                        .append("WalletEntryFileIsDecoy")
                                        .append(" = ")
                                        .append(Integer.toString(isDecoy))
                                        .append(" AND ")
                                        .append("WalletEntryFileName")
                                        .append(" = '")
                                        .append(fileName.replace("'", "''"))
                                        .append("'")
                                        .toString();

                                String queryFolder=new StringBuilder()
                                        .append("SELECT \t     * \t\t\t\t\t\t   FROM  ")
                                        .append("TableWalletCategories")
                                        .append(" WHERE ")
                                        .append("WalletCategoriesFileIsDecoy")
                                        .append(" = ")
                                        .append(Integer.toString(isDecoy))
                                        .append(" AND ")
                                        .append("WalletCategoriesFileName")
                                        .append(" = '")
                                        .append(folderName.replace("'", "''"))
                                        .append("'")
                                        .toString();

                                WalletEntry walletObj = new WalletEntry();
                                // File info is looked up by the category folder name and supplies
                                // the entry's icon index.
                                WalletFileInfo _info = WalletHelperObj.getFileInfo(context, folderName);
                                // One timestamp per file serves as created and modified time for
                                // both the category and the entry.
                                String strWalletCategoryfiledatetime = WalletHelperObj.now();
                                boolean IsFolderExist = WalletCategoriesObj.exists(queryFolder);
                                // Unlike notes, an existing category is updated too: its modified
                                // time, location and decoy flag are set from this run, so its
                                // location ends up as the folder in the root last scanned.
                                if (IsFolderExist == false) {

                                    String folder_path = category.getAbsolutePath();
                                    int d_mode = isDecoy;


                                    // open must precede the direct insert on the database field;
                                    // the handle is closed right after.
                                    WalletCategoriesObj.open();
                                    ContentValues values = new ContentValues();
                                    values.put("WalletCategoriesFileName",folderName);
                                    values.put("WalletCategoriesFileLocation",folder_path);
                                    values.put("WalletCategoriesFileCreatedDate",strWalletCategoryfiledatetime);
                                    values.put("WalletCategoriesFileModifiedDate",strWalletCategoryfiledatetime);
                                    values.put("WalletCategoriesFileIconIndex",0);
                                    values.put("WalletCategoriesFileSortBy", 1);
                                    values.put("WalletCategoriesFileIsDecoy",d_mode);
                                    WalletCategoriesObj.database.insert("TableWalletCategories", null, values);
                                    WalletCategoriesObj.database.close();
                                } else {
                                    WalletCategory existObj = WalletCategoriesObj.getCategory(queryFolder);
                                    existObj.modified = strWalletCategoryfiledatetime;
                                    existObj.categoryLocation = category.getAbsolutePath();
                                    existObj.decoy = isDecoy;
                                    WalletCategoriesObj.updateRecord(existObj, "WalletCategoriesFileId", String.valueOf(existObj.id));
                                }

                                // The category is read again with the same query so a row inserted
                                // just above supplies its id.
                                walletObj.categoryId = WalletCategoriesObj.getCategory(queryFolder).id;
                                walletObj.name = fileName;
                                walletObj.created = strWalletCategoryfiledatetime;
                                walletObj.modified = strWalletCategoryfiledatetime;
                                walletObj.fileLocation = fak_path;
                                walletObj.iconIndex = _info.iconIndex;
                                walletObj.decoy = isDecoy;


                                // Upsert by name and decoy flag: an existing entry is updated with
                                // created and modified both set to now, keyed by the first match's
                                // id; otherwise a new row is added.
                                boolean IsFileExist = TWalletEntriesObj.exists(queryfile);
                                if (IsFileExist == true) {
                                    TWalletEntriesObj.updateRecord(walletObj, "WalletEntryFileId", String.valueOf(TWalletEntriesObj.getEntries(queryfile).get(0).id));
                                } else {
                                    TWalletEntriesObj.insertRecord(walletObj);

                                }


                            }
                        }
                    }
                }

            }

        }
    }
}
