/*
 * Reads the videos of one album for the current account, sorted by a caller-chosen column with the
 * first column as tiebreak.
 */
package app.videos;

import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** tbl_videos. */
public class VideoDao extends VaultDao {

    public VideoDao(Context context) {
        super(context);
    }

    /** The videos of the album in the current account, ordered by the column at index sortBy. */
    public ArrayList<Video> getVideos(int albumId, int sortBy) {
        // ORDER BY takes a 1-based column position, so sortBy 0 sorts by the first column and
        // sortBy 2 by the third; the trailing 1 breaks ties by the first column.
        return rows("SELECT * FROM tbl_videos WHERE album_id = ? AND IsFakeAccount = ? ORDER BY " + (sortBy + 1) + ", 1",
                new String[]{String.valueOf(albumId), decoy()}, cursor -> {
                    Video video = new Video();
                    video.id = cursor.getInt(0);
                    video.originalName = cursor.getString(1);
                    video.location = cursor.getString(2);
                    video.originalLocation = cursor.getString(3);
                    video.thumbnailLocation = cursor.getString(4);
                    video.albumId = cursor.getInt(5);
                    // Columns 6 to 8 are not read; column 9 holds the modified time.
                    video.modifiedDateTime = cursor.getString(9);
                    return video;
                });
    }
}
