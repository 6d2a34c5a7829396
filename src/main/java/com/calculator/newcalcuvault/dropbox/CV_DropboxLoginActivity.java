/*
 * Shows the Dropbox sign-in and sign-out screen for the vault's cloud feature, and hands off to
 * another screen once a token is available. onCreate shows the sign-out layout only when the
 * "isAppRegisterd" flag in the "Cloud" prefs and the "access-token" entry in "DropboxPerf" are
 * both present. After the Dropbox SDK's AuthActivity returns, onResume copies the token from
 * FileUtils into "DropboxPerf" and sets the flag. Static flags tie the steps together:
 * DecoyMode.active makes onPause close the screen, CloudState.signedOut stops a token being
 * restored after sign-out, and CloudSettings selects where back navigation goes.
 */
package com.calculator.newcalcuvault.dropbox;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import calculatorlock.hidephoto.hidevideo.R;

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

import app.auth.core.dialog.OkDialogListener;
import app.text.core.util.StringConcat;
import app.vault.core.base.BaseCloudActivity;
import app.transfer.CloudSettings;
import app.transfer.DropboxHelper;
import app.decoy.DecoyMode;
import app.vault.core.sensor.SensorFlags;
import app.vault.core.sensor.SensorGate;
import app.vault.core.state.CloudState;
import util.files.FileUtils;

import java.util.List;

/**
 * The sensor and orientation callbacks at the bottom are overrides from BaseCloudActivity; onPause
 * unregisters this activity from sensorManager.
 */
public class CV_DropboxLoginActivity extends BaseCloudActivity {

    /**
     * Builds the "db-<key>" URI scheme and is handed to AuthActivity, so it must match the scheme
     * declared for AuthActivity in the manifest or DropboxSignIn throws.
     */
    public String appKey = "YOUR_DROPBOX_APP_KEY";

    public SensorManager sensorManager;
    public DropboxHelper dropboxHelper;
    public Toolbar toolbar;

    /**
     * Static, assigned in onCreate, and then read by DropboxSignOut and onResume, which rely on
     * onCreate having run first.
     */
    public static SharedPreferences cloudPrefs;
    public static SharedPreferences.Editor cloudPrefsEditor;

    public LinearLayout signInLayout, signOutLayout;
    /**
     * Bound to the creating thread's looper, so the flag is set after DropboxSignOut has returned,
     * not during it.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1, sent by DropboxSignOut, is acted on; it stops onResume from copying
            // the FileUtils token back into "DropboxPerf".
            if (msg.what == 1) {
                CloudState.signedOut = true;
            }
            super.handleMessage(msg);
        }
    };

    public void DropboxSignIn(View v) {
        boolean isRegisteredWithDropbox = false;

        // Cleared so that onPause does not finish this screen while AuthActivity is in front.
        DecoyMode.active = false;

        // Reset so that onResume will accept the token produced by this sign-in.
        CloudState.signedOut = false;

        final String key = appKey;
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String scheme = StringConcat.concat("db-", key);
        intent.setData(Uri.parse(scheme + "://1/connect"));

        // The app's own "db-<key>" scheme must resolve to exactly one activity inside this package
        final List<ResolveInfo> infos = getPackageManager().queryIntentActivities(intent, 0);

        // No match means the manifest has no AuthActivity for the scheme; the exception is thrown
        // from the click.
        if (infos == null || infos.size() == 0) {
            throw new IllegalStateException(StringConcat.builder("URI scheme in your app's manifest is not set up correctly. You should have a ")
                    .append(AuthActivity.class.getName()).append(" with the scheme: ").append(scheme).toString());
        }
        // More than one match means another package also claims the scheme; an alert is shown and
        // isRegisteredWithDropbox stays false, so no sign-in starts.
        if (infos.size() > 1) {
            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(CV_DropboxLoginActivity.this);
            alertBuilder.setTitle("Security alert");
            alertBuilder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.");
            alertBuilder.setPositiveButton("OK", new OkDialogListener());
            alertBuilder.show();
        } else { // == 1
            // make sure the activity registered for the scheme
            // belongs to this package
            final ResolveInfo info = infos.get(0);
            // A single match that belongs to another package is treated as a setup error and
            // throws instead of starting sign-in.
            if (info == null || info.activityInfo == null || !getPackageName().equals(info.activityInfo.packageName)) {
                throw new IllegalStateException(StringConcat.builder("There must be a ").append(AuthActivity.class.getName())
                        .append(" within your app's package registered for your URI scheme (").append(scheme)
                        .append("). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it.")
                        .toString());
            }
            isRegisteredWithDropbox = true;
        }

        // Reached as true only when exactly one activity in this package handles the scheme.
        if (isRegisteredWithDropbox == true) {
            if (key == null) throw new IllegalArgumentException("'appKey' can't be null");
            AuthActivity.e(key, null, null, null, "www.dropbox.com", "1",
                    null, null, null, null);
            // When the user comes back from AuthActivity, onResume looks for a token through
            // FileUtils.loadAccessToken.
            startActivity(new Intent(this, AuthActivity.class));
        }
    }

    /**
     * Clears both stored markers and restarts the screen. The token that FileUtils reports is not
     * removed here, which is why CloudState.signedOut must be set.
     */
    public void DropboxSignOut(View v) {

        // Writes only when the flag is set; commit writes synchronously before the token is
        // removed below.
        if (cloudPrefs.getBoolean("isAppRegisterd", false) == true) {
            // update share pref here
            cloudPrefsEditor = cloudPrefs.edit();
            cloudPrefsEditor.putBoolean("isAppRegisterd", false);
            cloudPrefsEditor.commit();
        }

        SharedPreferences prefs = getSharedPreferences("DropboxPerf", MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        if (accessToken != null)
            prefs.edit().remove("access-token").commit();

        // Dropping the helper's token and posting message 1 happen only if FileUtils still reports
        // a token.
        String tokenValue = FileUtils.loadAccessToken();
        if (tokenValue != null) {
            dropboxHelper.accessToken = null;

            Message msg = new Message();
            msg.what = 1;
            messageHandler.sendMessage(msg);
        }
        DecoyMode.active = false;

        // A new instance is started instead of toggling the layouts; its onCreate reads the
        // cleared prefs and shows the sign-in layout.
        startActivity(new Intent(getApplicationContext(), CV_DropboxLoginActivity.class));
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cv_dropboxsignin_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // While true, any pause that did not come through one of this screen's own navigation
        // paths finishes the activity in onPause.
        DecoyMode.active = true;

        dropboxHelper = new DropboxHelper(CV_DropboxLoginActivity.this);
        sensorManager=(SensorManager) getSystemService(SENSOR_SERVICE);

        signInLayout = findViewById(R.id.ll_btnDropboxSignIn);
        signOutLayout = findViewById(R.id.ll_btnDropboxSignOut);

        LinearLayout topBar = findViewById(R.id.ll_topbaar);
        LinearLayout background = findViewById(R.id.ll_background);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cloud");
        toolbar.setNavigationIcon(R.drawable.ic_top_back_icon);
        // Same routing as the back key in onKeyDown; keep the two in step when adding
        // destinations.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DecoyMode.active = false;
                Intent intent = null;
                // settingsOpened wins over featuresOpened, and each flag is cleared once it is
                // used, so the next exit falls through to the album type.
                if (CloudSettings.settingsOpened) {
                    intent = new Intent(getApplicationContext(), CV_SettingActivity.class);
                    CloudSettings.settingsOpened = false;
                } else if (CloudSettings.featuresOpened) {
                    intent = new Intent(getApplicationContext(), CV_FeaturesActivity.class);
                    CloudSettings.featuresOpened = false;
                } else {

                    // Album type 0 goes to photos, 1 videos, 2 documents, 3 notes, 4 audio, 5
                    // wallet and 6 to-do.
                    if (CloudSettings.albumType == 0) {
                        intent = new Intent(getApplicationContext(), CV_PhotosAlbumActivty.class);
                    } else if (1 == CloudSettings.albumType) {
                        intent = new Intent(getApplicationContext(), CV_VideosAlbumActivty.class);
                    } else if (2 == CloudSettings.albumType) {
                        intent = new Intent(getApplicationContext(), CV_DocumentsFolderActivity.class);
                    } else if (3 == CloudSettings.albumType) {
                        intent = new Intent(getApplicationContext(), CV_NotesFoldersActivity.class);
                    } else if (5 == CloudSettings.albumType) {
                        intent = new Intent(getApplicationContext(), CV_WalletCategoriesActivity.class);
                    } else if (6 == CloudSettings.albumType) {
                        intent = new Intent(getApplicationContext(), CV_ToDoActivity.class);
                    } else if (4 == CloudSettings.albumType) {
                        intent = new Intent(getApplicationContext(), CV_AudioPlayListActivity.class);
                    }
                }
                startActivity(intent);
                finish();
            }
        });

        // The static cloudPrefs is assigned here, before onResume or either button handler reads
        // it.
        cloudPrefs = this.getSharedPreferences("Cloud", MODE_PRIVATE);
        CloudSettings.cloudType = cloudPrefs.getInt("CloudType", 0);

        boolean isAppRegistered = cloudPrefs.getBoolean("isAppRegisterd", false);

        SharedPreferences prefs = getSharedPreferences("DropboxPerf", MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        // If either the flag or the token is missing, the layouts keep the visibility set in the
        // layout file.
        if (isAppRegistered == true && accessToken != null) {
            signInLayout.setVisibility(View.INVISIBLE);
            signOutLayout.setVisibility(View.VISIBLE);
        }
        // Stores cloud type 0 in both the prefs and CloudSettings, replacing the value read above.
        cloudPrefsEditor = cloudPrefs.edit();
        cloudPrefsEditor.putInt("CloudType", 0);
        cloudPrefsEditor.commit();

        CloudSettings.cloudType = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to the same destinations, in the same priority, as the toolbar's
        // back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = null;

            DecoyMode.active = false;

            if (CloudSettings.settingsOpened) {
                intent = new Intent(getApplicationContext(), CV_SettingActivity.class);
                CloudSettings.settingsOpened = false;
            } else if (CloudSettings.featuresOpened) {
                intent = new Intent(getApplicationContext(), CV_FeaturesActivity.class);
                CloudSettings.featuresOpened = false;
            } else if (CloudSettings.albumType == 0) {
                intent = new Intent(getApplicationContext(), CV_PhotosAlbumActivty.class);
            } else if (1 == CloudSettings.albumType) {
                intent = new Intent(getApplicationContext(), CV_VideosAlbumActivty.class);
            } else if (2 == CloudSettings.albumType) {
                intent = new Intent(getApplicationContext(), CV_DocumentsFolderActivity.class);
            } else if (3 == CloudSettings.albumType) {
                intent = new Intent(getApplicationContext(), CV_NotesFoldersActivity.class);
            } else if (5 == CloudSettings.albumType) {
                intent = new Intent(getApplicationContext(), CV_WalletCategoriesActivity.class);
            } else if (6 == CloudSettings.albumType) {
                intent = new Intent(getApplicationContext(), CV_ToDoActivity.class);
            } else if (4 == CloudSettings.albumType) {
                intent = new Intent(getApplicationContext(), CV_AudioPlayListActivity.class);
            }
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        // SensorGate is released only when it is marked active.
        if (SensorGate.active) {
            SensorGate.release();
        }
        // Still true only if nothing on this screen cleared it first, for example when the user
        // leaves the app from here.
        if (DecoyMode.active)
            finish();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Acts only when "DropboxPerf" has no token, which covers the first return from
        // AuthActivity.
        super.onResume();

        SharedPreferences prefs = getSharedPreferences("DropboxPerf", MODE_PRIVATE);
        String accessToken = prefs.getString("access-token", null);
        if (accessToken == null) {
            String tokenValue = FileUtils.loadAccessToken();
            // After a sign-out, CloudState.signedOut blocks this copy even though FileUtils still
            // supplies a token.
            if (tokenValue != null && CloudState.signedOut == false) {
                // apply writes asynchronously, unlike the commit calls used for the "Cloud" prefs.
                prefs.edit().putString("access-token", tokenValue).apply();

                if (cloudPrefs.getBoolean("isAppRegisterd", false) == false) {
                    // update share pref here
                    cloudPrefsEditor = cloudPrefs.edit();
                    cloudPrefsEditor.putBoolean("isAppRegisterd", true);
                    cloudPrefsEditor.commit();
                }
                // When the screen was not opened from settings, a successful sign-in leaves it
                // right away for the saved destination.
                if (CloudSettings.settingsOpened == false) {
                    DecoyMode.active = false;

                    // Album types 0 to 6 each call FileUtils.openSavedDestination; any other value
                    // opens nothing, and the method still returns without changing the layouts.
                    if (CloudSettings.albumType == 0) {
                        CloudSettings.albumType = 0;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    } else if (1 == CloudSettings.albumType) {
                        CloudSettings.albumType = 1;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    } else if (2 == CloudSettings.albumType) {
                        CloudSettings.albumType = 2;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    } else if (3 == CloudSettings.albumType) {
                        CloudSettings.albumType = 3;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    } else if (5 == CloudSettings.albumType) {
                        CloudSettings.albumType = 5;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    } else if (6 == CloudSettings.albumType) {
                        CloudSettings.albumType = 6;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    } else if (4 == CloudSettings.albumType) {
                        CloudSettings.albumType = 4;
                        FileUtils.openSavedDestination(CV_DropboxLoginActivity.this);
                    }
                    return;
                }
                // Reached only when settingsOpened is true, so the screen stays open and switches
                // to the sign-out layout.
                signInLayout.setVisibility(View.INVISIBLE);
                signOutLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A proximity reading of exactly 0, meaning something is at the sensor, locks the app only
        // when SensorFlags.proximityRequired is set.
        if(event.sensor.getType()==Sensor.TYPE_PROXIMITY&&event.values[0]==0&& SensorFlags.proximityRequired){
            FileUtils.lockApp(CV_DropboxLoginActivity.this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll) {

    }

    @Override
    public void onProximityChanged(float distance) {
        // Locks on any distance reported here when either flag is set, whatever the distance
        // value.
        if(SensorFlags.proximityArmed || SensorFlags.proximityAlternate){
            FileUtils.lockApp(CV_DropboxLoginActivity.this);
        }
    }
}
