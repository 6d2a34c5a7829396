package app.videos;

import android.content.Context;

import app.data.FolderTable;

import java.util.ArrayList;

/** tbl_video_albums. */
public class VideoAlbumDao extends FolderTable<VideoAlbum> {

    public VideoAlbumDao(Context context) {
        // The table, id column and name column that FolderTable works with.
        super(context, "tbl_video_albums", "_id", "album_name");
    }

    /** The albums of the current account, ordered by the column at index sortBy. */
    public ArrayList<VideoAlbum> getAlbums(int sortBy) {
        return list(sortBy);
    }

    @Override
    protected VideoAlbum row(int id, String name, String location) {
        VideoAlbum album = new VideoAlbum();
        album.id = id;
        album.albumName = name;
        album.albumLocation = location;
        return album;
    }
}
