package app.photos;

/** A row of tbl_photo_albums. */
public class PhotoAlbum {

    /**
     * Columns 0 to 2 of tbl_photo_albums, filled by FolderTable.
     */
    public int id;
    public String albumName;
    public String albumLocation;
}
