package app.photos;

import android.content.Context;

import app.data.FolderTable;

import java.util.ArrayList;

/** tbl_photo_albums. */
public class PhotoAlbumDao extends FolderTable<PhotoAlbum> {

    public PhotoAlbumDao(Context context) {
        // album_name is the column findByName matches on, and _id is the column lastInsertId takes
        // the maximum of.
        super(context, "tbl_photo_albums", "_id", "album_name");
    }

    /** The albums of the current account, ordered by the column at index sortBy. */
    public ArrayList<PhotoAlbum> getAlbums(int sortBy) {
        return list(sortBy);
    }

    @Override
    protected PhotoAlbum row(int id, String name, String location) {
        PhotoAlbum album = new PhotoAlbum();
        album.id = id;
        album.albumName = name;
        album.albumLocation = location;
        return album;
    }
}
