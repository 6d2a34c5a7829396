package app.vault.restore;

import android.app.Application;

/** The app's start: registers the vault files found on storage once, when the process starts. */
public class VaultApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs on the main thread before any screen is created.
        new VaultRestorer().restore(this);
    }
}
