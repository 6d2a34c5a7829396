package app.media;

import android.os.Handler;
import android.os.Looper;

import androidx.media2.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

/** Holds the playlist; posted tasks run later, in order, on the main looper. */
public class PlaylistPlayer {

    /**
     * The list is not synchronized, so change it only on the main thread, where posted tasks run.
     */
    public final List<MediaItem> playlist = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
