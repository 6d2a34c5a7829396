/*
 * Exercises CV_DropboxLoginActivity through Robolectric: the layout it shows for the stored
 * sign-in state, the sign-in round trip through AuthActivity, sign-out, back navigation and the
 * proximity lock. State lives in the Cloud and DropboxPerf preference files and in static fields
 * on CloudSettings, CloudState, SensorFlags and AuthActivity. reset puts those statics back before
 * each test, and the sign-in test calls it again for its second pass. Started screens are read
 * from the shadow's next started intent.
 */
package com.calculator.newcalcuvault.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.calculator.newcalcuvault.audio.CV_AudioPlayListActivity;
import com.calculator.newcalcuvault.documents.CV_DocumentsFolderActivity;
import com.calculator.newcalcuvault.features.CV_FeaturesActivity;
import com.calculator.newcalcuvault.notes.CV_NotesFoldersActivity;
import com.calculator.newcalcuvault.photo.CV_PhotosAlbumActivty;
import com.calculator.newcalcuvault.storageoption.CV_SettingActivity;
import com.calculator.newcalcuvault.todolist.CV_ToDoActivity;
import com.calculator.newcalcuvault.video.CV_VideosAlbumActivty;
import com.calculator.newcalcuvault.wallet.CV_WalletCategoriesActivity;
import com.dropbox.core.android.AuthActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import app.transfer.CloudSettings;
import app.vault.config.AppPaths;
import app.vault.core.sensor.SensorFlags;
import app.vault.core.state.CloudState;

@RunWith(RobolectricTestRunner.class)
public class CV_DropboxLoginActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppPaths.primaryRoot = folder.getRoot().getAbsolutePath() + "/Vault/";
        AuthActivity.m = null;
        CloudState.signedOut = false;
        CloudSettings.settingsOpened = false;
        CloudSettings.featuresOpened = false;
        CloudSettings.albumType = 0;
        SensorFlags.proximityRequired = SensorFlags.proximityArmed = SensorFlags.proximityAlternate = false;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, 0);
    }

    private boolean signOutShown(CV_DropboxLoginActivity activity) {
        // Sign-out counts as shown only when its layout is visible and the sign-in layout is not.
        return activity.signOutLayout.getVisibility() == View.VISIBLE
                && activity.signInLayout.getVisibility() != View.VISIBLE;
    }

    private Class<?> startedScreen(CV_DropboxLoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing was started, Object.class for an intent without a component, and
        // otherwise the target class.
        return next == null ? null : next.getComponent() == null ? Object.class : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A started class that can't be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensWithTitleAndTheButtonForTheSignInState() {
        CV_DropboxLoginActivity activity = Robolectric.setupActivity(CV_DropboxLoginActivity.class);
        assertEquals("Cloud", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.signInLayout.getVisibility());
        assertFalse(signOutShown(activity));
        // Opening the screen stores CloudType 0.
        assertEquals(0, prefs("Cloud").getInt("CloudType", -1));

        // Either the flag or the token alone keeps the sign-in button.
        prefs("Cloud").edit().putBoolean("isAppRegisterd", true).commit();
        assertFalse(signOutShown(Robolectric.setupActivity(CV_DropboxLoginActivity.class)));
        prefs("DropboxPerf").edit().putString("access-token", "token").commit();
        // Only with both the flag and the token set does the screen switch to sign-out.
        assertTrue(signOutShown(Robolectric.setupActivity(CV_DropboxLoginActivity.class)));
    }

    @Test
    public void signInStoresTheTokenAndOpensTheSavedDestination() {
        for (boolean fromSettings : new boolean[]{false, true}) {
            // Statics and both preference files are cleared on each pass, so the second pass
            // doesn't see the first one's token.
            reset();
            prefs("DropboxPerf").edit().clear().commit();
            prefs("Cloud").edit().clear().commit();
            CloudSettings.settingsOpened = fromSettings;
            CloudSettings.albumType = 3;
            ActivityController<CV_DropboxLoginActivity> controller = Robolectric.buildActivity(CV_DropboxLoginActivity.class).setup();
            CV_DropboxLoginActivity activity = controller.get();

            // Sign-in must start AuthActivity; running it and then pausing and resuming the login
            // screen is the round trip after which the token must be stored.
            activity.DropboxSignIn(null);
            Intent auth = shadowOf(activity).getNextStartedActivity();
            assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
            Robolectric.buildActivity(AuthActivity.class, auth).setup();
            controller.pause().resume();

            assertTrue(prefs("DropboxPerf").getString("access-token", "").startsWith("token-YOUR_DROPBOX_APP_KEY"));
            assertTrue(prefs("Cloud").getBoolean("isAppRegisterd", false));
            // Opened from settings, the screen stays open and switches to sign-out; otherwise it
            // opens the notes screen for albumType 3 and finishes.
            if (fromSettings) {
                assertFalse(activity.isFinishing());
                assertTrue(signOutShown(activity));
            } else {
                assertEquals(CV_NotesFoldersActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void aSecondHandlerForTheSchemeBringsTheAlertAndStartsNothing() {
        CV_DropboxLoginActivity activity = Robolectric.setupActivity(CV_DropboxLoginActivity.class);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("db-YOUR_DROPBOX_APP_KEY://1/connect"));
        // Two activities, this app's and another package's, both resolve the sign-in scheme.
        for (String pkg : new String[]{context.getPackageName(), "com.other.app"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Auth";
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        activity.DropboxSignIn(null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signOutClearsTheTokenForGood() {
        AuthActivity.m = "token-old";
        prefs("Cloud").edit().putBoolean("isAppRegisterd", true).commit();
        prefs("DropboxPerf").edit().putString("access-token", "token-old").commit();
        CV_DropboxLoginActivity activity = Robolectric.setupActivity(CV_DropboxLoginActivity.class);

        activity.DropboxSignOut(null);
        // Runs any work posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prefs("Cloud").getBoolean("isAppRegisterd", true));
        assertNull(prefs("DropboxPerf").getString("access-token", null));
        // Sign-out restarts the login screen and finishes this one.
        assertEquals(CV_DropboxLoginActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
        // A fresh screen must show sign-in and must not write a token back.
        CV_DropboxLoginActivity relaunched = Robolectric.setupActivity(CV_DropboxLoginActivity.class);
        assertEquals(View.VISIBLE, relaunched.signInLayout.getVisibility());
        assertFalse(signOutShown(relaunched));
        assertNull(prefs("DropboxPerf").getString("access-token", null));
    }

    @Test
    public void backByArrowAndKeyOpensTheScreenTheCodeNames() {
        Class<?>[] byAlbumType = {CV_PhotosAlbumActivty.class, CV_VideosAlbumActivty.class, CV_DocumentsFolderActivity.class,
                CV_NotesFoldersActivity.class, CV_AudioPlayListActivity.class, CV_WalletCategoriesActivity.class, CV_ToDoActivity.class};
        for (boolean byKey : new boolean[]{false, true}) {
            CloudSettings.settingsOpened = true;
            CloudSettings.featuresOpened = true;
            CloudSettings.albumType = 2;
            // Each back call builds a new screen but the flags are not reset in between. The
            // expected chain therefore means each back clears the flag it followed: settings
            // first, then features, then the screen for albumType 2, documents.
            assertEquals(CV_SettingActivity.class, back(byKey));
            assertEquals(CV_FeaturesActivity.class, back(byKey));
            assertEquals(CV_DocumentsFolderActivity.class, back(byKey));
            // albumType values 0 to 6 map in order to the screens in byAlbumType.
            for (int type = 0; type < byAlbumType.length; type++) {
                CloudSettings.albumType = type;
                assertEquals(byAlbumType[type], back(byKey));
            }
        }
    }

    private Class<?> back(boolean byKey) {
        CV_DropboxLoginActivity activity = Robolectric.setupActivity(CV_DropboxLoginActivity.class);
        if (byKey) {
            // Back by key sends only the down event.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            Toolbar toolbar = activity.toolbar;
            // The arrow is reached by clicking every ImageButton child of the toolbar.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) {
                    toolbar.getChildAt(i).performClick();
                }
            }
        }
        assertTrue(activity.isFinishing());
        return startedScreen(activity);
    }

    @Test
    public void proximityLocksTheAppOnlyWhenItsFlagIsSet() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(manager).addSensor(proximity);
        // A reading of 0 counts as covered and 5 as not, and a lock is seen as the screen
        // finishing. Required alone locks only when covered, while armed or alternate locks even
        // on the far reading.
        boolean[][] cases = {
                // required, armed, alternate, covered reading, locks
                {false, false, false, true, false},
                {true, false, false, true, true},
                {true, false, false, false, false},
                {false, true, false, false, true},
                {false, false, true, false, true},
        };
        for (boolean[] c : cases) {
            SensorFlags.proximityRequired = c[0];
            SensorFlags.proximityArmed = c[1];
            SensorFlags.proximityAlternate = c[2];
            CV_DropboxLoginActivity activity = Robolectric.setupActivity(CV_DropboxLoginActivity.class);
            // The screen must be registered for proximity events as soon as it is set up.
            assertTrue(shadowOf(manager).hasListener(activity, proximity));
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity)
                    .setTimestamp(1).setValues(new float[]{c[3] ? 0f : 5f}).build());
            assertEquals(c[4], activity.isFinishing());
            // Each case's screen is finished before the next case starts.
            activity.finish();
        }
    }
}
