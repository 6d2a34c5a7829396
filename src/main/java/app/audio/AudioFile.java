package app.audio;

/** A row of tbl_Audio, with the mark of a list selection. */
public class AudioFile {

    public int id;
    public String songName;
    public String location;
    public String parentLocation;
    public int playListId;
    /**
     * This is list-selection state only; tbl_Audio has no column for it.
     */
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
