/*
 * Checks that VaultRestorer.restore rebuilds the vault database from the files found under the
 * AppPaths roots. setUp points all three roots at one temp folder, and a test may move the
 * secondary or tertiary root elsewhere. tearDown puts back the values captured when the test
 * instance was made. Tests lay out files with file and note, call restore, sometimes twice, and
 * read tables back through q, so repeat runs show whether rows are reused or added.
 */
package app.vault.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.VaultDatabaseHelper;
import app.decoy.DecoyMode;
import app.notes.NoteParser;
import app.vault.config.AppPaths;
import util.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class VaultRestorerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initializers run before setUp, so these hold the roots and mode from before the test
     * changes them.
     */
    private final String[] roots = {AppPaths.primaryRoot, AppPaths.secondaryRoot, AppPaths.tertiaryRoot};
    private final boolean dual = AppPaths.dualMode;
    private String p;

    @Before
    public void setUp() throws IOException {
        p = tmp.newFolder("p").getPath() + "/";
        // Tests that need a second source move the secondary or tertiary root away from p.
        AppPaths.primaryRoot = AppPaths.secondaryRoot = AppPaths.tertiaryRoot = p;
        // The change flag is cleared so each test sees only what its own restore sets.
        AppPaths.hasChanges = false;
    }

    @After
    public void tearDown() {
        AppPaths.primaryRoot = roots[0];
        AppPaths.secondaryRoot = roots[1];
        AppPaths.tertiaryRoot = roots[2];
        AppPaths.dualMode = dual;
        AppPaths.hasChanges = false;
        // Decoy mode is put back for the tests that follow realAndDecoyRowsStayApart.
        DecoyMode.isDecoy = 0;
    }

    @Test
    public void singleModeRegistersPrimaryFilesWhereTheyLieOnce() throws IOException {
        File photo = file(p, "Photos/Trip/a#jpg");
        File video = file(p, "Videos/Clips/v#mp4");
        File thumb = file(p, "Videos/Clips/VideoThumnails/thumbnil-v#jpg");
        File doc = file(p, "Documents/Work/d#pdf");
        File note = note(p, "Notes/Home/n.txt", "hi", "c1", "m1");
        File card = file(p, "Wallet/Cards/visa.dat");
        // all() captures each table's row ids, and the second restore must leave them equal,
        // meaning it adds no rows.
        restore();
        String rows = all();
        restore();

        assertEquals(rows, all());
        assertTrue(AppPaths.hasChanges);
        // Names come from the files (a#jpg gives a.jpg, n.txt gives n, visa.dat gives visa), and
        // locations are where the files lie.
        assertEquals("Trip|a.jpg|" + photo, q("SELECT album_name, photo_name, fl_photo_location"
                + " FROM tbl_photos JOIN tbl_photo_albums a ON a._id = album_id"));
        assertEquals("Clips|v.mp4|" + video + "|" + thumb, q("SELECT album_name, video_name, fl_video_location,"
                + " thumbnail_video_location FROM tbl_videos JOIN tbl_video_albums a ON a._id = album_id"));
        // Documents also record an original location under Unhide Data in the primary root.
        assertEquals("Work|d.pdf|" + doc + "|" + p + "Unhide Data/d.pdf", q("SELECT folder_name, document_name,"
                + " fl_document_location, original_document_location FROM tbl_documents JOIN tbl_document_folders f ON f._id = folder_id"));
        assertEquals("Home|n|" + note, q("SELECT NotesFolderName, NotesFileName, NotesFileLocation"
                + " FROM TableNotesFile JOIN TableNotesFolder USING (NotesFolderId)"));
        assertEquals("Cards|visa|" + card, q("SELECT WalletCategoriesFileName, WalletEntryFileName, WalletEntryFileLocation"
                + " FROM TableWalletEntries JOIN TableWalletCategories USING (WalletCategoriesFileId)"));
    }

    @Test
    public void dualModeImportsTheOtherRootIntoThePrimary() throws IOException {
        String s = tmp.newFolder("s").getPath() + "/", t = tmp.newFolder("t").getPath() + "/";
        AppPaths.dualMode = true;
        file(p, "Photos/Trip/a#jpg");
        restore();
        assertEquals("all three roots equal: nothing", "", q("SELECT * FROM tbl_photos"));

        // With the tertiary root different, both p's own a#jpg and t's c#jpg are registered at
        // paths in p.
        AppPaths.tertiaryRoot = t;
        file(t, "Photos/Trip/c#jpg");
        restore();
        assertEquals(p + "Photos/Trip/a#jpg;" + p + "Photos/Trip/c#jpg",
                q("SELECT fl_photo_location FROM tbl_photos ORDER BY 1"));

        AppPaths.secondaryRoot = s;
        file(s, "Photos/Trip/b#jpg");
        file(s, "Videos/Clips/v#mp4");
        file(s, "Videos/Clips/VideoThumnails/thumbnil-v#jpg");
        file(s, "Documents/Work/d#pdf");
        File note = note(s, "Notes/Home/n.txt", "hi", "c1", "m1");
        // The note and wallet sources are hidden, to check that what lands in p comes out
        // readable.
        FileUtils.hideFile(note);
        FileUtils.hideFile(file(s, "Wallet/Cards/visa.txt"));
        restore();
        assertEquals(p + "Photos/Trip/b#jpg", q("SELECT fl_photo_location FROM tbl_photos WHERE photo_name = 'b.jpg'"));
        assertEquals(p + "Videos/Clips/v#mp4|" + p + "Videos/Clips/VideoThumnails/thumbnil-v#jpg",
                q("SELECT fl_video_location, thumbnail_video_location FROM tbl_videos"));
        assertEquals(p + "Documents/Work/d#pdf", q("SELECT fl_document_location FROM tbl_documents"));
        // The note is registered as n.dat under p, and its text is read from the hidden source.
        assertEquals(p + "Notes/Home/n.dat|hi", q("SELECT NotesFileLocation, NotesFileText FROM TableNotesFile"));
        // The wallet file visa.txt becomes Entry_visa.dat in p.
        assertEquals(p + "Wallet/Cards/Entry_visa.dat", q("SELECT WalletEntryFileLocation FROM TableWalletEntries"));
        // Every copied file reads back as the plain "data", the wallet entry included even though
        // its source was hidden.
        for (String copy : new String[]{"Photos/Trip/b#jpg", "Videos/Clips/v#mp4", "Videos/Clips/VideoThumnails/thumbnil-v#jpg",
                "Documents/Work/d#pdf", "Wallet/Cards/Entry_visa.dat"}) {
            assertEquals(copy, "data", new String(Files.readAllBytes(new File(p + copy).toPath())));
        }
        assertEquals("hi", new NoteParser().parse(p + "Notes/Home/n.dat").get("Text"));
    }

    @Test
    public void notesAndWalletRowsTakeTheirFilesFields() throws IOException {
        File note = note(p, "Notes/Home/n1.txt", "first", "c1", "m1");
        // plain.txt holds "data" rather than a note, and no row is expected for it.
        file(p, "Notes/Home/plain.txt");
        file(p, "Wallet/Cards/a.dat");
        restore();
        note(p, "Notes/Home/n1.txt", "edited", "c1", "m3");
        note(p, "Notes/Home/n2.txt", "second", "c2", "m2");
        file(p, "Wallet/Cards/b.dat");
        // Sets the category's icon index and modified date by hand, to see which of them the next
        // restore keeps.
        db().execSQL("UPDATE TableWalletCategories SET WalletCategoriesFileIconIndex = 4, WalletCategoriesFileModifiedDate = 'old'");
        restore();

        // The folder keeps the dates from the first restore (m1), not the later m3 edit.
        assertEquals("Home|c1|m1", q("SELECT NotesFolderName, NotesFolderCreatedDate, NotesFolderModifiedDate FROM TableNotesFolder"));
        // The existing n1 row takes the edited text and the new modified date, and n2 is added.
        assertEquals("n1|edited|c1|m3;n2|second|c2|m2", q("SELECT NotesFileName, NotesFileText, NotesFileCreatedDate,"
                + " NotesFileModifiedDate FROM TableNotesFile ORDER BY 1"));
        assertEquals("the file's size", String.valueOf(note.length()), q("SELECT NotesFileSize FROM TableNotesFile WHERE NotesFileName = 'n1'"));
        // The category keeps icon 4, but its modified date is rewritten.
        assertEquals(1, q("SELECT * FROM TableWalletCategories WHERE WalletCategoriesFileIconIndex = 4"
                + " AND WalletCategoriesFileModifiedDate <> 'old'").split(";").length);
        // Both entries, old and new, carry the category's icon index 4.
        assertEquals("a|4;b|4", q("SELECT WalletEntryFileName, WalletEntryFileIconIndex FROM TableWalletEntries ORDER BY 1"));
    }

    @Test
    public void creatingTheApplicationRunsTheRestore() throws IOException {
        File photo = file(p, "Photos/Trip/a#jpg");
        // The test application is VaultApplication, and its onCreate alone must register the
        // photo.
        assertTrue(app instanceof VaultApplication);
        app.onCreate();
        assertEquals(photo.getPath(), q("SELECT fl_photo_location FROM tbl_photos"));
    }

    @Test
    public void videoWithoutThumbnailIsLeftForTheNextRun() throws IOException {
        File video = file(p, "Videos/Clips/v#mp4");
        restore();
        // Without its thumbnil file the video gets no row, although its album does and hasChanges
        // is set.
        assertEquals("", q("SELECT * FROM tbl_videos"));
        assertEquals("Clips", q("SELECT album_name FROM tbl_video_albums"));
        assertTrue("the change flag is set all the same", AppPaths.hasChanges);

        file(p, "Videos/Clips/VideoThumnails/thumbnil-v#jpg");
        restore();
        assertEquals(video.getPath(), q("SELECT fl_video_location FROM tbl_videos"));
    }

    @Test
    public void failedCopySkipsOnlyThatFile() throws IOException {
        String s = tmp.newFolder("s").getPath() + "/";
        AppPaths.dualMode = true;
        AppPaths.secondaryRoot = s;
        for (String name : new String[]{"a#jpg", "b#jpg", "c#jpg"}) {
            file(s, "Photos/Trip/" + name);
        }
        // listFiles gives no fixed order, so whichever file comes first is made to fail.
        String failing = new File(s + "Photos/Trip").listFiles()[0].getName();
        // A directory at that file's destination in p blocks its copy.
        new File(p + "Photos/Trip/" + failing).mkdirs();
        restore();
        assertEquals("the other two", 2, q("SELECT * FROM tbl_photos").split(";").length);
        // restoreName turns the encoded file name back into the photo name that is looked up.
        assertEquals("", q("SELECT * FROM tbl_photos WHERE photo_name = '" + FileUtils.restoreName(failing) + "'"));
    }

    @Test
    public void realAndDecoyRowsStayApart() throws IOException {
        note(p, "Notes/Home/n.txt", "hi", "c", "m");
        file(p, "Wallet/Cards/visa.dat");
        restore();
        DecoyMode.isDecoy = 1;
        // Restoring the same files in decoy mode gives a second set of rows with decoy flags
        // instead of reusing the real ones.
        restore();
        assertEquals("0|0;1|1", q("SELECT NotesFolderIsDecoy, NotesFileIsDecoy FROM TableNotesFile"
                + " JOIN TableNotesFolder USING (NotesFolderId) ORDER BY 1"));
        assertEquals("0|0;1|1", q("SELECT WalletCategoriesFileIsDecoy, WalletEntryFileIsDecoy FROM TableWalletEntries"
                + " JOIN TableWalletCategories USING (WalletCategoriesFileId) ORDER BY 1"));
    }

    private void restore() {
        new VaultRestorer().restore(app);
    }

    /**
     * Writes "data" and creates parent folders; note overwrites this content with XML.
     */
    private static File file(String root, String rel) throws IOException {
        File f = new File(root + rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), "data".getBytes());
        return f;
    }

    /** A note in the format NoteParser reads. */
    private static File note(String root, String rel, String text, String created, String modified) throws IOException {
        Properties fields = new Properties();
        fields.setProperty("Text", text);
        fields.setProperty("note_datetime_c", created);
        fields.setProperty("note_datetime_m", modified);
        File f = file(root, rel);
        try (FileOutputStream out = new FileOutputStream(f)) {
            fields.storeToXML(out, null);
        }
        return f;
    }

    private SQLiteDatabase db() {
        return new VaultDatabaseHelper(app).getWritableDatabase();
    }

    /** The rows of the query, columns joined by '|' and rows by ';'. */
    private String q(String sql) {
        StringBuilder out = new StringBuilder();
        // Each call opens a new writable database through db().
        try (Cursor c = db().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    out.append(i == 0 ? (out.length() > 0 ? ";" : "") : "|").append(c.getString(i));
                }
            }
        }
        return out.toString();
    }

    /**
     * Lists only the row ids of each table, which is enough to see rows added or replaced between
     * runs.
     */
    private String all() {
        StringBuilder out = new StringBuilder();
        for (String table : new String[]{"tbl_photo_albums", "tbl_photos", "tbl_video_albums", "tbl_videos", "tbl_document_folders",
                "tbl_documents", "TableNotesFolder", "TableNotesFile", "TableWalletCategories", "TableWalletEntries"}) {
            out.append(table).append(':').append(q("SELECT _rowid_ FROM " + table)).append('\n');
        }
        return out.toString();
    }
}
