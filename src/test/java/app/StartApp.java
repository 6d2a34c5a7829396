/*
 * Runs the app end to end in Robolectric on a vault and cloud folder built under a temp directory:
 * it starts the Application, opens the launcher screen, signs in, then runs the service the app
 * started and prints the photo rows before and after the sync.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calculator.newcalcuvault.dropbox.CV_CloudService;
import com.calculator.newcalcuvault.dropbox.CV_DropboxLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.database.VaultDatabaseHelper;
import app.transfer.CloudItem;
import app.vault.config.AppPaths;
import main.cloud.sdk.client.CloudApi;
import util.files.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): the app in Robolectric on a vault with the photo album Trip and a cloud folder
 * with the album Beach. It opens the manifest's launcher, prints what the screen shows, signs in
 * there, and prints what the sync of Photos did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File work = Files.createTempDirectory("vault-start").toFile();
        // Points the vault root and the cloud.dir property under the temp directory before the app
        // starts.
        AppPaths.primaryRoot = work + "/vault/";
        System.setProperty("cloud.dir", work + "/cloud");
        // Vault names carry '#' in place of the extension dot, so a#jpg is how the vault stores
        // a.jpg.
        File photo = new File(AppPaths.primaryRoot + AppPaths.photosFolder + "Trip/a#jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "photo a".getBytes());
        // hideFile puts the hidden mark in front of the bytes, leaving the file as a hidden vault
        // file.
        FileUtils.hideFile(photo);
        File cloudPhoto = CloudApi.local("/NSVault/Photos/Beach/b.jpg");
        cloudPhoto.getParentFile().mkdirs();
        Files.write(cloudPhoto.toPath(), "photo b".getBytes());

        // The app's start on this vault: its Application restores the files lying in storage.
        Application app = RuntimeEnvironment.getApplication();
        // onCreate is called by hand; the printed rows show what it registered from the files on
        // disk.
        app.onCreate();
        System.out.println("Vault " + AppPaths.primaryRoot + ", cloud folder " + work + "/cloud");
        System.out.println("Photos registered at the start: " + rows(app));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the screen through create, start and resume, so its views exist before they
        // are printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, launch).setup();
        System.out.println("Screen " + screen.getSimpleName() + " shows:");
        print(controller.get().getWindow().getDecorView());

        ((CV_DropboxLoginActivity) controller.get()).signInLayout.performClick();
        // The intent the click started is taken from the shadow, and that activity is built and
        // set up to run the sign-in.
        Intent signIn = shadowOf(controller.get()).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(signIn.getComponent().getClassName()).asSubclass(Activity.class), signIn).setup();
        // Pause and resume run the login screen's resume path again after sign-in; the activity it
        // starts then is printed next.
        controller.pause().resume();
        System.out.println("Signed in; then opened " + shadowOf(controller.get()).getNextStartedActivity().getComponent().getShortClassName());

        // Runs the started service's onHandleIntent on this thread instead of a worker thread.
        Robolectric.buildIntentService(CV_CloudService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs its tasks in order, so this countdown runs only after every
        // task queued before it has run.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        // Idling the main looper delivers the work those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        for (CloudItem item : CV_CloudService.cloudItems) {
            System.out.println("Synced album " + item.name + " (status " + item.status + "): uploaded " + item.items + ", imported " + item.selectedItems);
        }
        System.out.println("Photos registered now: " + rows(app));
        System.out.println("Cloud now holds /NSVault/Photos/Trip/a.jpg: " + CloudApi.local("/NSVault/Photos/Trip/a.jpg").exists());
    }

    /**
     * Lists each tbl_photos row as name and location on one line; empty when there are none.
     */
    private static String rows(Application app) {
        SQLiteDatabase db = new VaultDatabaseHelper(app).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT photo_name, fl_photo_location FROM tbl_photos", null);
        StringBuilder text = new StringBuilder();
        while (cursor.moveToNext()) {
            text.append(" ").append(cursor.getString(0)).append(" at ").append(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return text.toString();
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
