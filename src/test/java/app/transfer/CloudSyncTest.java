/*
 * Drives the cloud sync of each vault category under Robolectric, with the vault root and the
 * cloud side each in a temp folder. Each test seeds vault rows and hidden files through row and
 * photo, and cloud files through cloud. It then lists a category with
 * VaultFolderManager.loadEntries and exports or imports the listed items. The listing is stored in
 * CV_CloudService.cloudItems before any task runs. settle must follow every export or import so
 * the queued tasks and their main-looper steps finish before the assertions read the items or the
 * database. show and rows turn results into strings with root-relative paths for comparison.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.calculator.newcalcuvault.dropbox.CV_CloudService;
import com.calculator.newcalcuvault.features.CV_FeaturesActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.database.VaultDatabaseHelper;
import app.decoy.DecoyMode;
import app.vault.config.AppPaths;
import e.e.a.f0.h.u;
import e.e.a.j_2;
import main.cloud.sdk.client.CloudApi;
import main.cloud.sdk.client.CloudClient;
import util.files.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    /**
     * Cloud folder names indexed by category number, so FOLDERS[c] is the folder under /NSVault
     * for category c; index 6, the to-do folder, is left out of the import loop and of some status
     * checks.
     */
    private static final String[] FOLDERS = {"Photos", "Videos", "Documents", "Notes", "Audio", "Wallet", "ToDoLists"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Context ctx;
    /**
     * Vault root path ending in a slash; show and rows strip it so expected strings can use paths
     * relative to it.
     */
    private String root;

    @Before
    public void setUp() throws IOException {
        ctx = RuntimeEnvironment.getApplication();
        root = tmp.newFolder("vault").getPath() + "/";
        // The static root is set for every test so vault files land in this test's own temp
        // folder.
        AppPaths.primaryRoot = root;
        // The cloud side gets its own temp folder, named through this system property.
        System.setProperty("cloud.dir", tmp.newFolder("cloud").getPath());
        // These statics outlive a test, so real (non-decoy) mode and album type 0 are set again
        // before each one.
        DecoyMode.isDecoy = 0;
        CloudSettings.albumType = 0;
        // Most tests need a stored token; a test that calls signIn(false) removes it.
        signIn(true);
    }

    @Test
    public void listingSortsEachFolderBySide() throws Exception {
        // Cloud holds Trip {a,b}, Same {s}, New {n} and one loose file directly under Photos; the
        // vault below gets Trip {a,c}, Same {s} and Home {h}.
        cloud("/NSVault/Photos/Trip/a.jpg", "a");
        cloud("/NSVault/Photos/Trip/b.jpg", "b");
        cloud("/NSVault/Photos/Same/s.jpg", "s");
        cloud("/NSVault/Photos/New/n.jpg", "n");
        cloud("/NSVault/Photos/loose.jpg", "l");
        long trip = album("Trip", 0);
        long same = album("Same", 0);
        photo(trip, "Trip", "a.jpg", 0);
        photo(trip, "Trip", "c.jpg", 0);
        photo(same, "Same", "s.jpg", 0);
        photo(album("Home", 0), "Home", "h.jpg", 0);
        // Expected statuses are 0 for cloud-only, 1 for vault-only, 2 when both sides hold the
        // same files and 3 when they differ. The first map holds vault-only files and the second
        // cloud-only ones, so Trip's a.jpg, present on both sides, is in neither. Home's second
        // map is null, loose.jpg gives no entry, and cloud folders come before vault-only ones.
        assertEquals("[New 0 {} {/NSVault/Photos/New/n.jpg=false}, Same 2 {} {}, "
                + "Trip 3 {Photos/Trip/c#jpg=false} {/NSVault/Photos/Trip/b.jpg=false}, Home 1 {Photos/Home/h#jpg=false} null]", show(list(0)));

        row("TableToDo", "ToDoName", "Shop", "ToDoLocation", root + "ToDo/Shop.dat", "ToDoIsDecoy", 0);
        assertEquals("[Shop 1 {ToDo/Shop.dat=false} null]", show(list(6)));
        cloud("/NSVault/ToDoLists/Shop/Shop.dat", "s");
        // Once the cloud file exists, two Shop entries are expected: one at status 2 with empty
        // maps, and the vault one still at status 1.
        assertEquals("[Shop 2 {} {}, Shop 1 {ToDo/Shop.dat=false} null]", show(list(6)));
        VaultFolderManager toDos = new VaultFolderManager(ctx, 6);
        assertEquals("2 1 0", toDos.getItemStatus("Shop", 0, 0) + " " + toDos.getItemStatus("Shop", 0, 1) + " " + toDos.getItemStatus("Shop", 1, 0));

        // Without a stored token the listing comes back empty.
        signIn(false);
        assertTrue(list(0).isEmpty());
    }

    @Test
    public void exportUploadsVaultOnlyFilesAndHidesMediaAgain() throws Exception {
        // a is the hidden vault file's path; its plain content is "a.jpg".
        String a = photo(album("Trip", 0), "Trip", "a.jpg", 0);
        File note = new File(root + "Notes/Ideas/n1.txt");
        note.getParentFile().mkdirs();
        Files.write(note.toPath(), "note".getBytes());
        // The folder row's returned id is stored as the note file's NotesFolderId, which links the
        // two rows.
        long ideas = row("TableNotesFolder", "NotesFolderName", "Ideas", "NotesFolderIsDecoy", 0);
        row("TableNotesFile", "NotesFolderId", ideas, "NotesFileLocation", note.getPath(), "NotesFileIsDecoy", 0);

        // After export, each vault-only file's flag turns from false to true.
        assertEquals("[Trip 1 {Photos/Trip/a#jpg=true} null]", show(run(0, true)));
        assertEquals("[Ideas 1 {Notes/Ideas/n1.txt=true} null]", show(run(3, true)));
        // The uploaded copy holds the plain bytes while the vault photo must be hidden again; the
        // note is uploaded as is and stays readable in the vault.
        assertEquals("a.jpg", read(CloudApi.local("/NSVault/Photos/Trip/a.jpg")));
        assertEquals("a.jpg", hidden(a));
        assertEquals("note", read(CloudApi.local("/NSVault/Notes/Ideas/n1.txt")));
        assertEquals("note", read(note));
    }

    @Test
    public void importRegistersEachKindInItsTable() throws Exception {
        // Index c in names, files and FOLDERS is one category; the loop covers categories 0 to 5
        // only.
        String[] names = {"Trip", "Clips", "Work", "Ideas", "Mix", "Cards"};
        String[] files = {"a.jpg", "v.mp4", "d.pdf", "n1.txt", "s.mp3", "visa.txt"};
        Properties note = new Properties();
        note.setProperty("Text", "hi");
        note.setProperty("note_datetime_c", "C");
        note.setProperty("note_datetime_m", "M");
        // Category 3 gets this XML properties text instead of its file name, since a note's cloud
        // file must carry the Text and date keys.
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        note.storeToXML(xml, null);
        // Registers a bitmap frame at time 1000 for the video's encoded vault path, so a retriever
        // reading that file gets an image; the thumbnail path is asserted below.
        ShadowMediaMetadataRetriever.addFrame(root + "Videos/Clips/v#mp4", 1000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (int c = 0; c < 6; c++) {
            String path = "/NSVault/" + FOLDERS[c] + "/" + names[c] + "/" + files[c];
            cloud(path, c == 3 ? xml.toString("UTF-8") : files[c]);
            // Each cloud folder starts cloud-only (status 0), and its one file is marked true once
            // imported.
            assertEquals("[" + names[c] + " 0 {} {" + path + "=true}]", show(run(c, false)));
        }

        // Imported photos, videos, documents and audio get encoded names such as a#jpg, while
        // notes and wallet entries keep their file names.
        assertEquals("a.jpg|Photos/Trip/a#jpg|Trip", rows("SELECT photo_name, fl_photo_location, album_name FROM tbl_photos p JOIN tbl_photo_albums a ON p.album_id = a._id"));
        assertEquals("a.jpg", hidden(root + "Photos/Trip/a#jpg"));
        assertEquals("v.mp4|Videos/Clips/v#mp4|Videos/Clips/VideoThumnails/thumbnil-v#jpg|Clips", rows("SELECT video_name, fl_video_location,"
                + " thumbnail_video_location, album_name FROM tbl_videos v JOIN tbl_video_albums a ON v.album_id = a._id"));
        assertEquals("v.mp4", hidden(root + "Videos/Clips/v#mp4"));
        // Only asserts that the thumbnail is hidden; its content is not compared.
        hidden(root + "Videos/Clips/VideoThumnails/thumbnil-v#jpg");
        assertEquals("d.pdf|Documents/Work/d#pdf|Work", rows("SELECT document_name, fl_document_location, folder_name FROM tbl_documents d"
                + " JOIN tbl_document_folders f ON d.folder_id = f._id"));
        assertEquals("d.pdf", hidden(root + "Documents/Work/d#pdf"));
        assertEquals("s.mp3|Audio/Mix/s#mp3|Mix", rows("SELECT AudioName, FlAudioLocation, PlayListName FROM tbl_Audio a JOIN tblAudioPlayList p ON a.PlayListId = p.Id"));
        // Audio is read straight from disk, so the import leaves it unhidden.
        assertEquals("s.mp3", read(new File(root + "Audio/Mix/s#mp3")));
        // The note row drops the extension from its name and has flags 1, and its folder takes
        // dates C and M from the note's properties.
        assertEquals("n1|Notes/Ideas/n1.txt|1|Ideas|C|M", rows("SELECT NotesFileName, NotesFileLocation, NotesFileFlags, NotesFolderName,"
                + " NotesFolderCreatedDate, NotesFolderModifiedDate FROM TableNotesFile n JOIN TableNotesFolder f ON n.NotesFolderId = f.NotesFolderId"));
        assertEquals("visa|Wallet/Cards/visa.txt|Cards", rows("SELECT WalletEntryFileName, WalletEntryFileLocation, WalletCategoriesFileName"
                + " FROM TableWalletEntries e JOIN TableWalletCategories c ON e.WalletCategoriesFileId = c.WalletCategoriesFileId"));

        // No listing names a cloud to-do for import, so the item is made here as loadEntries makes one.
        String toDo = "/NSVault/ToDoLists/Shop/Shop.dat";
        Properties tasks = new Properties();
        tasks.setProperty("created", "C");
        tasks.setProperty("modified", "M");
        tasks.setProperty("task1", "milk");
        tasks.setProperty("task1IsChecked", "1");
        xml.reset();
        tasks.storeToXML(xml, null);
        cloud(toDo, xml.toString("UTF-8"));
        CloudItem shop = new CloudItem();
        shop.name = "Shop";
        shop.category = 6;
        shop.selectedItems = new Hashtable<>(Collections.singletonMap(toDo, false));
        shop.selectedCount = 1;
        // The item must be in cloudItems for its task to mark it; its items map stays null, as for
        // any cloud-only entry.
        CV_CloudService.cloudItems = new ArrayList<>(Collections.singletonList(shop));
        new VaultFolderManager(ctx, 6).importItems(shop);
        settle();
        assertEquals("[Shop 0 null {" + toDo + "=true}]", show(CV_CloudService.cloudItems));
        // The row takes its name from the folder, and its created date and task 1 with its checked
        // flag from the properties.
        assertEquals("Shop|ToDo/Shop.dat|C|milk|1", rows("SELECT ToDoName, ToDoLocation, ToDoCreatedDate, ToDoTask1, ToDoTask1IsChecked FROM TableToDo"));
    }

    @Test
    public void failedDownloadRegistersNothing() throws Exception {
        cloud("/NSVault/Photos/Trip/a.jpg", "a");
        ArrayList<CloudItem> items = list(0);
        // Deleting the cloud file after listing makes the download fail, so the entry stays false
        // and no photo row is written.
        assertTrue(CloudApi.local("/NSVault/Photos/Trip/a.jpg").delete());
        new VaultFolderManager(ctx, 0).importItems(items.get(0));
        settle();
        assertEquals("[Trip 0 {} {/NSVault/Photos/Trip/a.jpg=false}]", show(items));
        assertEquals("", rows("SELECT * FROM tbl_photos"));
    }

    @Test
    public void folderWhoseListingFailsIsLeftOut() throws Exception {
        cloud("/NSVault/Photos/Beach/b.jpg", "b");
        cloud("/NSVault/Photos/Trip/a.jpg", "a");
        photo(album("Trip", 0), "Trip", "t.jpg", 0);
        VaultFolderManager manager = new VaultFolderManager(ctx, 0);
        // Swaps the manager's client for one whose c throws j_2 for any path ending in /Trip and
        // otherwise delegates.
        manager.dropboxHelper.cloudApi.client = new CloudClient("token") {
            @Override
            public u c(String path) throws j_2 {
                if (path.endsWith("/Trip")) {
                    throw new j_2("offline");
                }
                return super.c(path);
            }
        };
        // Trip exists on both sides yet is left out entirely, vault album included, while Beach is
        // still listed.
        assertEquals("[Beach 0 {} {/NSVault/Photos/Beach/b.jpg=false}]", show(manager.loadEntries("/NSVault/Photos")));
    }

    @Test
    public void cloudOnlyFolderGetsItsVaultFolderAndCloudFolder() {
        // All seven categories share one database; the album-location query below reads only the
        // photo album table, so it sees the row made when c is 0.
        for (int c = 0; c < 7; c++) {
            VaultFolderManager manager = new VaultFolderManager(ctx, c);
            CloudItem item = new CloudItem();
            item.name = "Trip";
            item.category = c;
            int before = manager.getItemStatus("Trip", 0, 0);
            manager.insertAlbumRecord(item);
            manager.createCategoryDirectory(item);
            assertTrue(CloudApi.local("/NSVault/" + FOLDERS[c] + "/Trip").isDirectory());
            // The to-do category's status is not checked here.
            if (c < 6) {
                // Status is 0 before and 2 once both the vault record and the cloud folder exist.
                assertEquals("0 2", before + " " + manager.getItemStatus("Trip", 0, 0));
            }
        }
        assertEquals("Photos/Trip", rows("SELECT fl_album_location FROM tbl_photo_albums"));
        // The cloud folder must be nested under the category folder, not named by gluing the two
        // names together.
        assertFalse(CloudApi.local("/NSVault/PhotosTrip").exists());
    }

    @Test
    public void serviceStartedAfterSignInSyncsTheCategory() throws Exception {
        photo(album("Trip", 0), "Trip", "a.jpg", 0);
        cloud("/NSVault/Photos/Beach/b.jpg", "b.jpg");
        // Opening the saved destination from the features screen is expected to start
        // CV_CloudService; that started intent is then handled directly.
        FileUtils.openSavedDestination(Robolectric.buildActivity(CV_FeaturesActivity.class).setup().get());
        Robolectric.buildIntentService(CV_CloudService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().handleIntent();
        settle();

        String did = show(CV_CloudService.cloudItems);
        // One pass both imports the cloud-only Beach and uploads Trip's vault-only a.jpg.
        assertEquals("[Beach 0 {} {/NSVault/Photos/Beach/b.jpg=true}, Trip 1 {Photos/Trip/a#jpg=true} null]", did);
        assertEquals("a.jpg", read(CloudApi.local("/NSVault/Photos/Trip/a.jpg")));
        assertEquals("Trip|a.jpg;Beach|b.jpg", rows("SELECT album_name, photo_name FROM tbl_photos p JOIN tbl_photo_albums a ON p.album_id = a._id"));
        // Prints the outcome for a reader of the test log and asserts nothing.
        System.out.println("One sync of Photos (vault album Trip with a.jpg, cloud folder /NSVault/Photos/Beach with b.jpg);"
                + " items as [name status {vault-only: uploaded} {cloud-only: imported}]: " + did);
    }

    @Test
    public void namesMatchExactlyAndByOriginalName() throws Exception {
        long trip = album("Trip", 0);
        photo(trip, "Trip", "IMG.JPG", 0);
        photo(trip, "Trip", "a.jpg", 0);
        cloud("/NSVault/Photos/Trip/img.jpg", "i");
        cloud("/NSVault/Photos/Trip/a.jpg", "a");
        // a.jpg matches its vault file through the stored name. IMG.JPG and img.jpg differ only in
        // case, so each stays unmatched on its side, which gives status 3.
        assertEquals("[Trip 3 {Photos/Trip/IMG#JPG=false} {/NSVault/Photos/Trip/img.jpg=false}]", show(list(0)));
    }

    @Test
    public void decoyRowsStayApartFromRealOnes() throws Exception {
        photo(album("Trip", 0), "Trip", "r.jpg", 0);
        cloud("/NSVault/Photos/Trip/x.jpg", "x");
        DecoyMode.isDecoy = 1;
        // In decoy mode the real r.jpg is not seen, so Trip is cloud-only and importing x creates
        // a decoy album.
        assertEquals("[Trip 0 {} {/NSVault/Photos/Trip/x.jpg=true}]", show(run(0, false)));
        // The decoy listing then finds the same files on both sides.
        assertEquals("[Trip 2 {} {}]", show(list(0)));
        DecoyMode.isDecoy = 0;
        // Back in real mode the decoy x row doesn't count, so x is cloud-only again beside the
        // vault-only r.
        assertEquals("[Trip 3 {Photos/Trip/r#jpg=false} {/NSVault/Photos/Trip/x.jpg=false}]", show(list(0)));
        // Two Trip albums exist, one for each IsFakeAccount value.
        assertEquals("Trip|0;Trip|1", rows("SELECT album_name, IsFakeAccount FROM tbl_photo_albums"));
    }

    @Test
    public void failedUploadStillHidesTheMediaFile() throws Exception {
        String a = photo(album("Trip", 0), "Trip", "a.jpg", 0);
        ArrayList<CloudItem> items = list(0);
        // The listing is taken while signed in; signing out afterwards makes the upload fail.
        signIn(false);
        new VaultFolderManager(ctx, 0).exportItems(items.get(0));
        settle();
        assertEquals("[Trip 1 {Photos/Trip/a#jpg=false} null]", show(items));
        assertFalse(CloudApi.local("/NSVault/Photos/Trip/a.jpg").exists());
        // Although the upload failed, the vault file is hidden again.
        assertEquals("a.jpg", hidden(a));
    }

    /**
     * A null value removes the key, as SharedPreferences treats putString with null as a remove;
     * commit writes it before the next read.
     */
    private void signIn(boolean on) {
        ctx.getSharedPreferences("DropboxPerf", Context.MODE_PRIVATE).edit().putString("access-token", on ? "token" : null).commit();
    }

    /** Lists the category as the service does; the tasks mark their files in the list. */
    private ArrayList<CloudItem> list(int category) {
        return CV_CloudService.cloudItems = new VaultFolderManager(ctx, category).loadEntries("/NSVault/" + FOLDERS[category]);
    }

    /** Lists the category, exports or imports every item and lets the tasks finish. */
    private ArrayList<CloudItem> run(int category, boolean export) throws InterruptedException {
        VaultFolderManager manager = new VaultFolderManager(ctx, category);
        ArrayList<CloudItem> items = CV_CloudService.cloudItems = manager.loadEntries("/NSVault/" + FOLDERS[category]);
        for (CloudItem item : items) {
            if (export) {
                manager.exportItems(item);
            } else {
                manager.importItems(item);
            }
        }
        settle();
        return items;
    }

    /** Waits for the tasks' background parts, then runs their main-looper parts. */
    private static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countDown runs only after
        // every task queued before it; the 20-second wait fails the test rather than hanging.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The main looper then runs the steps the tasks posted to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each item as "name status {items} {selectedItems}", vault paths relative to the root. */
    private String show(List<CloudItem> items) {
        StringBuilder text = new StringBuilder();
        for (CloudItem item : items) {
            // TreeMap copies sort the Hashtable entries so the string doesn't depend on hash
            // order; null maps print as null.
            text.append(text.length() == 0 ? "" : ", ").append(item.name).append(' ').append(item.status).append(' ')
                    .append(item.items == null ? null : new TreeMap<>(item.items)).append(' ')
                    .append(item.selectedItems == null ? null : new TreeMap<>(item.selectedItems));
        }
        // Removes the root wherever it appears; cloud paths start at /NSVault and are left as they
        // are.
        return ("[" + text + "]").replace(root, "");
    }

    private long album(String name, int decoy) {
        // The album location is the absolute path under the vault root, and decoy goes into
        // IsFakeAccount.
        return row("tbl_photo_albums", "album_name", name, "fl_album_location", root + "Photos/" + name, "IsFakeAccount", decoy);
    }

    /** A hidden vault photo whose content is its name; returns its path. */
    private String photo(long albumId, String album, String name, int decoy) throws IOException {
        // The name is encoded (a.jpg becomes a#jpg, as the expectations show), and the content is
        // the plain name written before hiding, which hidden and read compare against.
        File file = new File(root + "Photos/" + album, FileUtils.encodeName(name));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes());
        FileUtils.hideFile(file);
        row("tbl_photos", "photo_name", name, "fl_photo_location", file.getPath(), "album_id", albumId, "IsFakeAccount", decoy);
        return file.getPath();
    }

    /**
     * Takes alternating column names and values, stores every value through String.valueOf and
     * returns the insert's row id.
     */
    private long row(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        // Each call opens and closes its own database handle.
        SQLiteDatabase db = new VaultDatabaseHelper(ctx).getWritableDatabase();
        long id = db.insert(table, null, values);
        db.close();
        return id;
    }

    /** The query's rows, columns joined by '|' and rows by ';', vault paths relative to the root. */
    private String rows(String query) {
        SQLiteDatabase db = new VaultDatabaseHelper(ctx).getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        StringBuilder text = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // The first column of each row after the first adds ';', and later columns add
                // '|'; no rows gives an empty string.
                text.append(i == 0 ? (text.length() == 0 ? "" : ";") : "|").append(cursor.getString(i));
            }
        }
        cursor.close();
        db.close();
        return text.toString().replace(root, "");
    }

    /** Asserts the vault file is hidden and returns its readable content. */
    private String hidden(String path) throws IOException {
        // Decrypts into a new temp file and reads it; the stored bytes must differ from that plain
        // text, which shows the file is kept hidden.
        String readable = read(new File(FileUtils.decryptFile(ctx, new File(path), tmp.newFile())));
        assertNotEquals(readable, read(new File(path)));
        return readable;
    }

    private static void cloud(String path, String text) throws IOException {
        File file = CloudApi.local(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
