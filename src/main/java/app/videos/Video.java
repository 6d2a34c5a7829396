/*
 * Holds one tbl_videos row as VideoDao fills it, each field from a fixed cursor column.
 */
package app.videos;

/** A row of tbl_videos. */
public class Video {

    public int id;
    public String originalName;
    public String location;
    public String originalLocation;
    public String thumbnailLocation;
    public int albumId;
    public String modifiedDateTime;
}
