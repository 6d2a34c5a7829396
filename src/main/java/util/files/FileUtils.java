package util.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calculator.newcalcuvault.audio.CV_AudioPlayListActivity;
import com.calculator.newcalcuvault.documents.CV_DocumentsFolderActivity;
import com.calculator.newcalcuvault.dropbox.CV_CloudService;
import com.calculator.newcalcuvault.notes.CV_NotesFoldersActivity;
import com.calculator.newcalcuvault.photo.CV_PhotosAlbumActivty;
import com.calculator.newcalcuvault.todolist.CV_ToDoActivity;
import com.calculator.newcalcuvault.video.CV_VideosAlbumActivty;
import com.calculator.newcalcuvault.wallet.CV_WalletCategoriesActivity;
import com.dropbox.core.android.AuthActivity;

import app.transfer.CloudSettings;
import app.vault.config.AppPaths;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * File, name and screen helpers shared across the vault.
 */
public class FileUtils {

    /** Put in front of a vault file's bytes while it is hidden. */
    private static final byte[] HIDDEN_MARK = "#VAULT-HIDDEN#".getBytes(StandardCharsets.US_ASCII);

    public static int dpToPx(Context context, int dp) {
        // Example: 8 dp at density 2.0 gives 16 px; at 1.5 it gives 12 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String currentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Stored vault names carry '#' in place of the extension dot: "a.jpg" becomes "a#jpg". */
    public static String encodeName(String name) {
        int dot = name.lastIndexOf('.');
        // Only the last dot is replaced: "a.b.jpg" becomes "a.b#jpg"; a name without a dot is
        // unchanged.
        return dot < 0 ? name : name.substring(0, dot) + "#" + name.substring(dot + 1);
    }

    public static String restoreName(String name) {
        int mark = name.lastIndexOf('#');
        // Works on the last '#': "a#jpg" becomes "a.jpg", and a dotless name that holds '#', like
        // "x#y", becomes "x.y".
        return mark < 0 ? name : name.substring(0, mark) + "." + name.substring(mark + 1);
    }

    public static String fileNameWithoutExt(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** Copies the file into the folder (made when missing) and returns the copy's path. */
    public static String copyFile(Context context, File file, File dir) throws IOException {
        // mkdirs returning false while the folder is still missing means it could not be made.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Keeps the source name, so a file of that name in dir is overwritten.
        File copy = new File(dir, file.getName());
        write(copy, read(file));
        return copy.getAbsolutePath();
    }

    public static void saveThumbnail(Context context, String from, String to) throws IOException {
        File target = new File(to);
        // A path without a parent folder throws NullPointerException here; other failures surface
        // when writing.
        target.getParentFile().mkdirs();
        write(target, read(new File(from)));
    }

    /** Hides a vault file in place: the path stays, the content is no longer readable as it was. */
    public static void hideFile(File file) throws IOException {
        byte[] data = read(file);
        // Content that is already hidden is left alone, so hiding twice never adds a second mark.
        if (!isHidden(data)) {
            byte[] hidden = Arrays.copyOf(HIDDEN_MARK, HIDDEN_MARK.length + data.length);
            System.arraycopy(data, 0, hidden, HIDDEN_MARK.length, data.length);
            write(file, hidden);
        }
    }

    /** Makes a hidden vault file readable again in place; a file that is not hidden stays as it is. */
    public static void prepareFile(File file) throws IOException {
        byte[] data = read(file);
        if (isHidden(data)) {
            // Exactly the mark's length is dropped from the front.
            write(file, Arrays.copyOfRange(data, HIDDEN_MARK.length, data.length));
        }
    }

    /** Writes the readable content of src to dest and returns dest's path. */
    public static String decryptFile(Context context, File src, File dest) throws IOException {
        // src is left unchanged; dest is created or overwritten.
        write(dest, readable(src));
        return dest.getAbsolutePath();
    }

    /** The file's readable content, whether it is hidden or not. */
    public static byte[] readable(File file) throws IOException {
        byte[] data = read(file);
        return isHidden(data) ? Arrays.copyOfRange(data, HIDDEN_MARK.length, data.length) : data;
    }

    /** The token on file, taking in first the one that sign-in handed back; null when there is none. */
    public static String loadAccessToken() {
        File file = new File(AppPaths.primaryRoot, "access-token");
        try {
            // The token from sign-in overwrites the file, so later calls read it from the file.
            if (AuthActivity.m != null) {
                file.getParentFile().mkdirs();
                write(file, AuthActivity.m.getBytes(StandardCharsets.UTF_8));
            }
            return file.exists() ? new String(read(file), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Starts the sync of the chosen category (CloudSettings.albumType), opens its screen and closes this one. */
    public static void openSavedDestination(Activity activity) {
        // Indexed by CloudSettings.albumType, in the same order as CV_CloudService's folders. A
        // value outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {CV_PhotosAlbumActivty.class, CV_VideosAlbumActivty.class, CV_DocumentsFolderActivity.class,
                CV_NotesFoldersActivity.class, CV_AudioPlayListActivity.class, CV_WalletCategoriesActivity.class, CV_ToDoActivity.class};
        // The sync starts before the category's screen opens.
        activity.startService(new Intent(activity.getApplicationContext(), CV_CloudService.class));
        activity.startActivity(new Intent(activity.getApplicationContext(), screens[CloudSettings.albumType]));
        activity.finish();
    }

    /** Closes every screen of the app. */
    public static void lockApp(Activity activity) {
        activity.finishAffinity();
    }

    private static boolean isHidden(byte[] data) {
        // Content shorter than the mark is never hidden; otherwise its first bytes must equal the
        // mark exactly.
        return data.length >= HIDDEN_MARK.length && Arrays.equals(Arrays.copyOf(data, HIDDEN_MARK.length), HIDDEN_MARK);
    }

    private static byte[] read(File file) throws IOException {
        // The whole file is held in memory at once.
        return Files.readAllBytes(file.toPath());
    }

    private static void write(File file, byte[] data) throws IOException {
        // Creates or truncates the file before writing.
        Files.write(file.toPath(), data);
    }
}
