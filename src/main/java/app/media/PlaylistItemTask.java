package app.media;

import androidx.media2.common.MediaItem;

/** Puts the item into the player's playlist at index when run; the last number is not used. */
public class PlaylistItemTask implements Runnable {

    private final PlaylistPlayer player;
    private final MediaItem item;
    private final int index;

    /**
     * position is accepted but never stored.
     */
    public PlaylistItemTask(PlaylistPlayer player, MediaItem item, int index, int position) {
        this.player = player;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        // This runs on the main looper. index must lie between 0 and the list size, or add throws
        // IndexOutOfBoundsException.
        player.playlist.add(index, item);
    }
}
