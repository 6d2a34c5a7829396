package app.videos;

/** A row of tbl_video_albums. */
public class VideoAlbum {

    /**
     * Filled by VideoAlbumDao.row from a row's id, name and location.
     */
    public int id;
    public String albumName;
    public String albumLocation;
}
