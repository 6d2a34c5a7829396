/*
 * Checks StringUtils helpers by their visible effects: the text they build, the log entries they
 * write under a tag, the numbers they return, what they read from the vault database, and what
 * they do to dialogs, popups, views, a playlist, parcels and a token stream, observed through
 * Robolectric shadows.
 */
package app.strings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.media2.common.MediaItem;

import com.calculator.newcalcuvault.photo.CV_PhotosAlbumActivty;

import app.media.PlaylistPlayer;
import app.model.VaultItem;
import app.parse.ParseOptions;
import app.remote.RemoteObject;
import app.stream.TokenStream;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Most recent log item for the tag; a tag with no items makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    private static ShadowLog.LogItem last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1);
    }

    @Test
    public void textBuildingGivesTheDocumentedTextAndTouchesOnlyTheBuildersItSays() {
        // A null argument is appended as the text null rather than failing.
        assertEquals("uri null", StringUtils.makeString("uri ", (Uri) null));
        assertEquals("x1-2y", StringUtils.makeString("x", 1, "-", 2, "y"));
        assertEquals("f/tmp/a!", StringUtils.makeString("f", new File("/tmp/a"), "!"));
        assertEquals("p5q", StringUtils.newBuilder("p", 5L, "q").toString());
        // capacity only sizes the buffer: the text still grows past it
        assertEquals("abcdef", StringUtils.newSizedBuilder(2, "abc", "d", "e", "f").toString());
        assertEquals("n-7", StringUtils.makeSizedString(1, "n", -7));

        StringBuilder b = new StringBuilder("0");
        StringUtils.addString(b, "a", "b", "c");
        StringUtils.addString(b, 1, ":", 2, ";");
        // buildString appends to b itself, so the next call sees the x and the last check finds b
        // changed; empty strings add nothing.
        assertEquals("0abc1:2;x", StringUtils.buildString(b, "x", "", ""));
        assertEquals("0abc1:2;xyz", StringUtils.buildString(b, "y", "z"));
        assertEquals("0abc1:2;xyz", b.toString());
        assertEquals("<String>String.", StringUtils.buildString(String.class, new StringBuilder("<"), ">", "."));

        // Log count taken before addString, to show that appending writes no log entry.
        int logged = ShadowLog.getLogs().size();
        StringBuilder onlyAppended = new StringBuilder();
        StringUtils.addString(onlyAppended, "k", '=', "v");
        assertEquals("k=v", onlyAppended.toString());
        assertEquals(logged, ShadowLog.getLogs().size());
    }

    @Test
    public void logsAndReportsGoUnderTheTag() {
        StringBuilder carried = new StringBuilder("old ");
        // log appends its parts to the builder it is given and logs the builder's whole text, so
        // the second call logs old new!? and carried keeps that text.
        StringUtils.log(carried, "new", "T1");
        StringUtils.log(carried, "!", "?", "T1");
        assertEquals("old new!?", last("T1").msg);
        assertEquals(Log.WARN, last("T1").type);
        assertEquals("old new!?", carried.toString());

        StringUtils.logWarning("n=", 3, "T2");
        // logSized logs the same concatenation as logWarning; its first argument does not appear
        // in the text.
        StringUtils.logSized(1, "s", 4, "T2");
        assertEquals(Arrays.asList("n=3", "s4"),
                Arrays.asList(ShadowLog.getLogsForTag("T2").get(0).msg, last("T2").msg));

        StringUtils.logError(new IOException("bad"), new StringBuilder("e: "), "T3");
        assertEquals(Log.ERROR, last("T3").type);
        // The message is the builder's text followed by the exception's toString.
        assertEquals("e: java.io.IOException: bad", last("T3").msg);

        StringUtils.report("a", "b", "c", "T4");
        assertEquals("abc", last("T4").msg);

        IllegalStateException error = new IllegalStateException("x");
        assertNotNull(StringUtils.remoteException("T5", error));
        assertSame(error, last("T5").throwable);
        StringUtils.reportError(error, context);
        // reportError logs under the package name as tag, with the throwable attached.
        assertSame(error, last(context.getPackageName()).throwable);
    }

    @Test
    public void numbersFollowTheirDocumentedArithmetic() {
        assertEquals(10f, StringUtils.calcSteps(5, 2, 3, 1), 0f);
        assertEquals(11, StringUtils.rescale(7, 3, 2, 1));
        // -2 is what Integer.MAX_VALUE times 2 gives in wrapping int arithmetic; the next case
        // expects the ArithmeticException of an int division by zero.
        assertEquals(-2, StringUtils.rescale(Integer.MAX_VALUE, 2, 1, 0));
        assertThrows(ArithmeticException.class, () -> StringUtils.rescale(1, 1, 0, 0));
        // The expected hash is the string's hashCode plus 1, times 3; a null string throws.
        assertEquals(("ab".hashCode() + 1) * 3, StringUtils.newHash("ab", 1, 3));
        assertThrows(NullPointerException.class, () -> StringUtils.newHash(null, 1, 3));
        // 0x12340000 + 0x5678 is 0x12345678, and rotating it left by 8 bits moves the top byte
        // 0x12 to the bottom, giving 0x34567812.
        assertEquals(0x34567812, StringUtils.rotateSum(0x12340000, 0x5678, 0, 8));
        // the sum wraps to the lowest int before the rotation carries its top bit round
        assertEquals(1, StringUtils.rotateSum(0x40000000, 0x40000000, 0, 1));
        assertEquals(5, StringUtils.newLength(null, 1));
    }

    @Test
    public void dataHelpersReadTheVaultDatabaseAndFillValues() {
        SQLiteDatabase db = StringUtils.readableDB(context);
        StringBuilder query = new StringBuilder(
                "SELECT 'n', ?, 'p', count(*) FROM sqlite_master WHERE name = 'tbl_photos' AND rootpage > ");
        // rawQuery appends the given number to the builder before running it, as the endsWith
        // check shows, and binds cd to the placeholder.
        Cursor cursor = StringUtils.rawQuery(query, 0, db, new String[]{"cd"});
        assertTrue(query.toString().endsWith("> 0"));
        assertTrue(cursor.moveToFirst());
        assertEquals("cd", cursor.getString(1));
        // Column 3 holds count(*), which is 1 when the vault database has a tbl_photos table with
        // a root page; readTypeId is expected to return that 1.
        assertEquals(1, StringUtils.readTypeId(cursor, 3, 0, 1, 2));
        cursor.close();
        db.close();

        ContentValues values = StringUtils.contentValues("a", "1", "b", "2");
        // setValue replaces the string under a with the integer 5, so the size stays 2.
        StringUtils.setValue(null, 5, values, "a");
        assertEquals(2, values.size());
        assertEquals(Integer.valueOf(5), values.getAsInteger("a"));

        HashMap<String, String> map = new HashMap<>();
        StringUtils.putHash("key", map, "v");
        // The Base64 text of the first argument is stored under the third, so the map gets the key
        // v, not key.
        assertEquals(Base64.getEncoder().encodeToString("key".getBytes()), map.get("v"));
        assertThrows(NullPointerException.class, () -> StringUtils.putHash(null, map, "w"));

        ArrayList<VaultItem> list = new ArrayList<>();
        VaultItem item = new VaultItem();
        // addAndCreate adds the given item to the list and returns a new, different item.
        VaultItem next = StringUtils.addAndCreate(list, item);
        assertSame(item, list.get(0));
        assertNotNull(next);
        assertNotSame(item, next);
        assertEquals("c.txt", StringUtils.fileName("a/b/c.txt"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void viewHelpersActOnRealViews() {
        Dialog dialog = new Dialog(context);
        View content = new View(context);
        content.setId(7);
        dialog.setContentView(content);
        dialog.getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        StringUtils.copyAttributes(dialog, params);
        assertEquals(Gravity.TOP, params.gravity);
        params.width = 300;
        // applyAttributes sets the window's attributes from params, makes the dialog not
        // cancelable when passed false, and returns the content view with the given id; no view
        // has id 8, so that call gives null.
        assertSame(content, StringUtils.applyAttributes(dialog, params, false, 7));
        assertEquals(300, dialog.getWindow().getAttributes().width);
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(StringUtils.applyAttributes(dialog, params, true, 8));

        WindowManager.LayoutParams fresh = StringUtils.setColor(Color.RED, dialog.getWindow());
        assertEquals(Color.RED, ((ColorDrawable) shadowOf(dialog.getWindow()).getBackgroundDrawable()).getColor());
        // setColor gives the window a ColorDrawable background and returns layout params whose
        // width is not the 300 set earlier.
        assertNotEquals(300, fresh.width);

        PopupWindow popup = StringUtils.getPopupWindow(new View(context), 100, 50, true, true);
        assertEquals(Arrays.asList(100, 50), Arrays.asList(popup.getWidth(), popup.getHeight()));
        assertTrue(popup.isFocusable() && popup.isOutsideTouchable());
        // initialize returns an empty result and gives the popup a background.
        assertTrue(StringUtils.initialize(popup).isEmpty());
        assertNotNull(popup.getBackground());

        RelativeLayout.LayoutParams layout = StringUtils.getLayoutParams(10, 20, RelativeLayout.CENTER_IN_PARENT);
        assertEquals(RelativeLayout.TRUE, layout.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(20, layout.height);

        GridView grid = new GridView(context);
        StringUtils.setSpacing(Robolectric.buildActivity(CV_PhotosAlbumActivty.class).get(), 10, grid);
        // 10 dp at density 2 is 20 px of vertical spacing.
        assertEquals(20, grid.getVerticalSpacing());
    }

    @Test
    public void playlistBinderAndReaderWork() throws IOException {
        PlaylistPlayer player = new PlaylistPlayer();
        MediaItem first = new MediaItem();
        MediaItem second = new MediaItem();
        StringUtils.addItem(player, first, 0, 0);
        StringUtils.addItem(player, second, 0, 0);
        // addItem leaves the playlist unchanged at first; the inserts run only when the main
        // looper is idled.
        assertTrue(player.playlist.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The item added second ends up ahead of the first.
        assertEquals(Arrays.asList(second, first), player.playlist);

        Binder local = new Binder();
        RemoteObject object = () -> local;
        local.attachInterface(object, RemoteObject.DESCRIPTOR);
        Parcel parcel = parcelWith(local);
        // A binder with a local interface under the descriptor yields that same object, and the
        // parcel holds no data afterwards.
        assertSame(object, StringUtils.readRemoteObject(parcel));
        assertEquals(0, parcel.dataSize());
        Binder remote = new Binder();
        // A binder without one comes back wrapped, its asBinder giving the same binder; a null
        // binder gives null.
        assertSame(remote, StringUtils.readRemoteObject(parcelWith(remote)).asBinder());
        assertNull(StringUtils.readRemoteObject(parcelWith(null)));

        TokenStream input = new TokenStream(new StringReader(" 12\n  ab "));
        // Each call returns the next whitespace-separated token; at the end of input it returns
        // null.
        assertEquals("12", StringUtils.readValue(new ParseOptions(), input));
        assertEquals("ab", StringUtils.readValue(new ParseOptions(), input));
        assertNull(StringUtils.readValue(new ParseOptions(), input));
        StringReader closed = new StringReader("x");
        closed.close();
        assertThrows(IOException.class, () -> StringUtils.readValue(new ParseOptions(), new TokenStream(closed)));
    }

    /**
     * Writes one binder, or null, and rewinds so the read starts at the first byte.
     */
    private static Parcel parcelWith(Binder binder) {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        return parcel;
    }
}
