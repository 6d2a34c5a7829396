/*
 * Gathers static helpers that concatenate strings, fill StringBuilders, write warnings and errors
 * to the Android log, and wrap small framework steps for dialogs, popup windows, grid spacing,
 * SQLite queries, shared preferences, parcels and playlist items. The class has no fields. The
 * builder helpers mutate the StringBuilder they are given, so text appended by one call is still
 * there for the next. The dialog helpers chain: setColor returns empty default layout params,
 * copyAttributes overwrites them with the window's current attributes, and applyAttributes puts
 * them back on the window.
 */
package app.strings;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.media2.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.newcalcuvault.audio.CV_AudioPlayListActivity;
import com.calculator.newcalcuvault.documents.CV_DocumentsFolderActivity;
import com.calculator.newcalcuvault.photo.CV_PhotosAlbumActivty;
import com.calculator.newcalcuvault.video.CV_VideosAlbumActivty;
import com.startapp.sdk.adsbase.infoevents.e_2;

import cz.msebera.android.httpclient.impl.auth.NTLMEngineImpl;

import app.ads.AdsLogger;
import app.data.VaultDao;
import app.database.VaultDatabaseHelper;
import app.media.PlaylistItemTask;
import app.media.PlaylistPlayer;
import app.model.VaultItem;
import app.parse.ParseOptions;
import app.parse.ValueReader;
import app.remote.RemoteObject;
import app.stream.TokenStream;
import app.support.Reporter;
import app.text.Encoder;
import app.ui.UiComponent;
import util.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    /**
     * Each call builds a new helper and asks it for a readable database. The caller gets the
     * handle but not the helper.
     */
    public static SQLiteDatabase readableDB(Context context){
        VaultDatabaseHelper vaultDatabaseHelper = new VaultDatabaseHelper(context);
        return vaultDatabaseHelper.getReadableDatabase();

    }

    /**
     * Java string concatenation turns a null argument into the text "null", so this and the other
     * makeString overloads never fail on null parts.
     */
    public static String makeString(String str,Uri uri){
        str += uri;
        return str;
    }

    public static String makeString(String str,UiComponent component,String str2){
        str += component + str2;
        return str;
    }

    public static void copyAttributes(Dialog dialog,WindowManager.LayoutParams layoutParams){
        // This copies the dialog window's current attributes into layoutParams, overwriting
        // whatever it held. Call it before changing fields and applying them with applyAttributes.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
    }

    /**
     * Writes the params back to the window before setting cancelability. findViewById looks only
     * inside this dialog's content, so it returns null when viewId is not there.
     */
    public static View applyAttributes(Dialog dialog, WindowManager.LayoutParams layoutParams, boolean cancel, int viewId){
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(cancel);
        return dialog.findViewById(viewId);
    }

    /**
     * The returned params are fresh defaults that are not tied to this window. Pass them to
     * copyAttributes before editing them.
     */
    public static WindowManager.LayoutParams setColor(int value, Window window){
        window.setBackgroundDrawable(new ColorDrawable(value));
        return new WindowManager.LayoutParams();
    }

    /**
     * Milliseconds since the Unix epoch, read from the system clock at the moment of the call.
     */
    public static long getTimeMilli(){
        return new Date().getTime();
    }

    /**
     * The focusable flag goes to the constructor. Outside-touch behaviour is set afterwards on the
     * same instance.
     */
    public static PopupWindow getPopupWindow(View layout, int width, int height,boolean focusable, boolean outsideTouchable){
        PopupWindow popupWindow = new PopupWindow(layout, width, height, focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        return popupWindow;
    }

    /**
     * The task is handed to the player's post method, not run here. The item is added only when
     * the player runs that task.
     */
    public static void addItem(PlaylistPlayer player, MediaItem mediaItem,int value, int position){
        player.post(new PlaylistItemTask(player, mediaItem,value,position));
    }

    /**
     * addRule with just a verb sets a parent-relative rule such as a centring constant, with no
     * anchor view.
     */
    public static RelativeLayout.LayoutParams getLayoutParams(int width, int height, int property){
        RelativeLayout.LayoutParams popupContentParam = new RelativeLayout.LayoutParams(width, height);
        popupContentParam.addRule(property);
        return popupContentParam;
    }

    /**
     * The dp value becomes pixels through the application context's density before it is used as
     * vertical spacing. The other three setSpacing overloads do the same for their own activity
     * types.
     */
    public static void setSpacing(CV_AudioPlayListActivity cvAudioPlayListActivity, int value, GridView gridView){
        gridView.setVerticalSpacing(FileUtils.dpToPx(cvAudioPlayListActivity.getApplicationContext(), value));
    }

    /**
     * Gives the popup an empty bitmap background. The returned list is new and empty, and nothing
     * else in this method touches it.
     */
    public static ArrayList initialize(PopupWindow popupWindow){
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return new ArrayList<>();
    }

    /**
     * Stores the int boxed as an Integer under the key str. The dao argument is not read.
     */
    public static void setValue(VaultDao dao, int value,ContentValues contentValues, String str){
        contentValues.put(str, Integer.valueOf(value));
    }

    /**
     * Subtracts milliSeconds from value, scales the difference, then adds lastTime. For example,
     * value 150, milliSeconds 100, seconds 0.5 and lastTime 10 give 50 × 0.5 + 10 = 35.
     */
    public static float calcSteps(float value, float milliSeconds,float seconds, float lastTime){
        return ((value-milliSeconds)*seconds) + lastTime;
    }

    /**
     * The parcel is recycled once the binder has been read. The caller must not read from or reuse
     * it after this returns.
     */
    public static RemoteObject readRemoteObject(Parcel parcel){
        RemoteObject result = RemoteObject.Converter.fromBinder(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Each call builds a new reader with the given options and reads one value from the stream.
     * Read failures come back as IOException.
     */
    public static Object readValue(ParseOptions options,TokenStream stream) throws IOException {
        return new ValueReader<>(options).read(stream);
    }

    /**
     * The caller's builder keeps the appended text after the warning is logged.
     */
    public static void log(StringBuilder builder,String string,String str){
        builder.append(string);
        Log.w(str,builder.toString());
    }

    public static void setSpacing(CV_DocumentsFolderActivity documentsFolderActivity, int value,GridView gridView){
        gridView.setVerticalSpacing(FileUtils.dpToPx(documentsFolderActivity.getApplicationContext(), value));
    }

    public static void setSpacing(CV_PhotosAlbumActivty photosAlbumActivty, int value,GridView gridView){
        gridView.setVerticalSpacing(FileUtils.dpToPx(photosAlbumActivty.getApplicationContext(), value));
    }

    public static void setSpacing(CV_VideosAlbumActivty videosAlbumActivty, int value,GridView gridView){
        gridView.setVerticalSpacing(FileUtils.dpToPx(videosAlbumActivty.getApplicationContext(), value));
    }

    /**
     * e.toString() gives the exception's class name, followed by its message when there is one.
     */
    public static void logError(Exception e,StringBuilder builder,String str){
        builder.append(e.toString());
        Log.e(str, builder.toString());
    }

    /**
     * commit writes synchronously and blocks the calling thread until the value is stored. Its
     * boolean result is ignored here.
     */
    public static void commitInt(SharedPreferences preferences, String str, int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(str, value);// Using put Int method
        editor.commit();
    }

    public static void addString(StringBuilder builder, String str, char value, String end){
        builder.append(str);
        builder.append(value);
        builder.append(end);
    }

    /**
     * Adds secondTerm to the string's hash, then multiplies, with int overflow wrapping silently.
     * For example, "a" hashes to 97, so ("a", 3, 31) gives 100 × 31 = 3100. A null firstTerm
     * throws NullPointerException.
     */
    public static int newHash(String firstTerm, int secondTerm,int value){
        return (firstTerm.hashCode()+secondTerm) * value;
    }

    /**
     * Logs through AdsLogger and returns a new RemoteException without throwing it. The caller
     * decides whether to throw it.
     */
    public static RemoteException remoteException(String str, Throwable error){
        AdsLogger.error(str, error);
        return new RemoteException();
    }

    /**
     * The three-way int sum wraps on overflow before it is passed, with constant, to
     * NTLMEngineImpl.rotintlft.
     */
    public static int rotateSum(int firstTerm, int secondTerm,int value,int constant){
        return NTLMEngineImpl.rotintlft(firstTerm + secondTerm + value, constant);
    }

    /**
     * Returns the whole builder content, not just the two appended pieces.
     */
    public static String addStringInt(StringBuilder builder,int value,String str){
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    // Reads the row's columns; only the integer column is returned
    public static int readTypeId(Cursor cursor,int value,int value2,int position,int position2){
        int cursorTypeId = cursor.getInt(value);
        String cursorName = cursor.getString(value2);
        String cursorCd = cursor.getString(position);
        String cursorPath = cursor.getString(position2);
        return cursorTypeId;
    }

    public static void addString(StringBuilder builder, int value,String firstName, String middleName, String lastName){
        builder.append(value);
        builder.append(firstName);
        builder.append(middleName);
        builder.append(lastName);
    }

    public static String appendView(RecyclerView view, StringBuilder builder){
        builder.append(view.A());
        return builder.toString();
    }

    /**
     * With a String argument this resolves to String.valueOf(Object), so null counts as "null".
     * newLength(null, 2) returns 6 and newLength("abc", 1) returns 4.
     */
    public static int newLength(String string, int value){
        return String.valueOf(string).length() + value;
    }

    public static void addString(StringBuilder builder, String str, String middle, String end){
        builder.append(str).append(middle).append(end);
    }

    /**
     * The class's simple name is appended twice, around str. String.class with " vs " and "!"
     * gives "String vs String!".
     */
    public static String buildString(Class cls, StringBuilder builder, String str, String end){
        builder.append(cls.getSimpleName());
        builder.append(str);
        builder.append(cls.getSimpleName());
        builder.append(end);
        return builder.toString();
    }

    public static void addString(StringBuilder builder,int value,String str,int middle,String end){
        builder.append(value);
        builder.append(str);
        builder.append(middle);
        builder.append(end);
    }

    public static String buildString(StringBuilder builder, String first, String second){
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Multiplies before dividing and truncates toward zero. rescale(7, 3, 2, 1) gives 21 / 2 = 10,
     * plus 1, so 11. A newScale of 0 throws ArithmeticException, and large products wrap.
     */
    public static int rescale(int value, int oldScale, int newScale, int change){
        return value * oldScale / newScale + change;
    }

    /**
     * Returns a raw-typed map that holds exactly one entry.
     */
    public static HashMap initHashMap(String key, String value){
        HashMap<String, String> ret = new HashMap<>();
        ret.put(key, value);
        return ret;
    }

    /**
     * The encoded text of key is stored under the map key value, not under key.
     */
    public static void putHash(String key, HashMap albumSerialMap, String value){
        albumSerialMap.put(value, Encoder.encode(key.toString()));
    }

    public static String makeString(String prefix, int first, String middle, int second, String suffix){
        return prefix + first + middle + second + suffix;
    }

    /**
     * The number is appended straight into the SQL text, and the builder keeps it afterwards. Only
     * "?" placeholders are bound from selectionArgs. For example, "SELECT * FROM t WHERE id=" with
     * 5 runs "...id=5".
     */
    public static Cursor rawQuery(StringBuilder query, int value, SQLiteDatabase database, String[] selectionArgs){
        query.append(value);
        return database.rawQuery(query.toString(), selectionArgs);
    }

    public static String makeString(String prefix, long value){
        return prefix + value;
    }

    public static void log(StringBuilder builder, String first, String second, String third, String tag){
        builder.append(first);
        builder.append(second);
        builder.append(third);
        Log.w(tag, builder.toString());
    }

    public static String makeString(String prefix, long value, String suffix){
        return prefix + value + suffix;
    }

    public static void reportError(Throwable error, Context context){
        new e_2(error).a(context);
    }

    public static String makeString(String prefix, File file){
        return prefix + file;
    }

    public static String makeString(String prefix, File file, String suffix){
        return prefix + file + suffix;
    }

    public static String makeString(String first, String second){
        return first + second;
    }

    public static String makeString(String first, String second, String third){
        return first + second + third;
    }

    public static String makeString(String prefix, Type type){
        return prefix + type;
    }

    public static String buildString(StringBuilder builder, String first, String second, String third){
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * getPositionDescription reports where the parser currently is in the input, so the suffix
     * follows that position text.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder builder, String suffix){
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * capacity only sizes the initial buffer, which grows as needed. A negative capacity throws
     * NegativeArraySizeException.
     */
    public static StringBuilder newSizedBuilder(int capacity, String prefix, int first, String middle, int second){
        return new StringBuilder(capacity).append(prefix).append(first).append(middle).append(second);
    }

    public static StringBuilder newSizedBuilder(int capacity, String first, String second, String third, String fourth){
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    /**
     * The newBuilder overloads return the builder itself rather than a String, so callers can keep
     * appending.
     */
    public static StringBuilder newBuilder(String first){
        return new StringBuilder().append(first);
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix){
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder(String prefix, int first, String middle, int second, String suffix){
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder newBuilder(String prefix, long value, String suffix){
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilder(String first, String second){
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilder(String first, String second, String third){
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth){
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The text is built and logged at warning level in one step. The builder is not kept.
     */
    public static void logSized(int capacity, String prefix, int value, String tag){
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * The item passed in goes into the list. The returned VaultItem is a separate, new instance.
     */
    public static VaultItem addAndCreate(ArrayList list, VaultItem item){
        list.add(item);
        return new VaultItem();
    }

    /**
     * Appends first then second. The dao argument is not read.
     */
    public static void appendPair(VaultDao dao, StringBuilder builder, String first, String second){
        builder.append(first);
        builder.append(second);
    }

    public static String makeSizedString(int capacity, String prefix, int value){
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String makeSizedString(int capacity, String prefix, int first, String middle, int second){
        return new StringBuilder(capacity).append(prefix).append(first).append(middle).append(second).toString();
    }

    public static String makeSizedString(int capacity, String prefix, long value){
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static void logWarning(String prefix, int value, String tag){
        Log.w(tag, prefix + value);
    }

    public static String makeSizedString(int capacity, String prefix, long value, String suffix){
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    public static void logWarning(String first, String second, String tag){
        Log.w(tag, first + second);
    }

    public static String makeSizedString(int capacity, String first, String second){
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * If both keys are equal, the second put replaces the first, leaving a single entry.
     */
    public static ContentValues contentValues(String firstKey, String firstValue, String secondKey, String secondValue){
        ContentValues values = new ContentValues();
        values.put(firstKey, firstValue);
        values.put(secondKey, secondValue);
        return values;
    }

    public static String makeSizedString(int capacity, String first, String second, String third){
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * The three parts are joined before Reporter.report receives them, with tag as the first
     * argument.
     */
    public static void report(String first, String second, String third, String tag){
        Reporter.report(tag, first + second + third);
    }

    public static String makeSizedString(int capacity, String first, String second, String third, String fourth){
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Adds only the frame's method name, without class, file or line, then returns the whole
     * builder text.
     */
    public static String appendMethodName(StackTraceElement element, StringBuilder builder){
        builder.append(element.getMethodName());
        return builder.toString();
    }

    /**
     * Returns the last path segment. "a/b/c.txt" gives "c.txt", and "a/b/" gives "b" because File
     * drops the trailing separator.
     */
    public static String fileName(String path){
        return new File(path).getName();
    }

    public static void addString(StringBuilder builder, String prefix, long value, String suffix){
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static String makeString(String prefix, int value){
        return prefix + value;
    }

    public static String makeString(String prefix, int value, String suffix){
        return prefix + value + suffix;
    }

    /**
     * Appends both parts to the caller's builder, then logs the builder's full content, including
     * any earlier text.
     */
    public static void log(StringBuilder builder, String first, String second, String tag){
        builder.append(first);
        builder.append(second);
        Log.w(tag, builder.toString());
    }

    public static String makeString(String prefix, int first, String middle, int second){
        return prefix + first + middle + second;
    }

    /**
     * Appends the four parts in order. Nothing is returned; the caller reads the result from its
     * own builder.
     */
    public static void addString(StringBuilder builder, String first, String second, String third, String fourth){
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
