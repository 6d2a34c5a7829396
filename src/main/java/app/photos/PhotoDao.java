package app.photos;

import android.content.Context;

import app.data.VaultDao;

import java.util.ArrayList;

/** tbl_photos. */
public class PhotoDao extends VaultDao {

    public PhotoDao(Context context) {
        super(context);
    }

    /** The photos of the album in the current account, ordered by the column at index sortBy. */
    public ArrayList<Photo> getPhotos(int albumId, int sortBy) {
        // For example, sortBy 1 becomes ORDER BY 2, 1: by photo_name, then by id.
        return rows("SELECT * FROM tbl_photos WHERE album_id = ? AND IsFakeAccount = ? ORDER BY " + (sortBy + 1) + ", 1",
                new String[]{String.valueOf(albumId), decoy()}, cursor -> {
                    // Only columns 1 and 2 are read.
                    Photo photo = new Photo();
                    photo.originalName = cursor.getString(1);
                    photo.location = cursor.getString(2);
                    return photo;
                });
    }
}
