package app.photos;

/** A row of tbl_photos. */
public class Photo {

    /**
     * Filled from photo_name at column 1; location comes from column 2.
     */
    public String originalName;
    public String location;
}
