package app.audio;

/** A row of tblAudioPlayList. */
public class AudioPlayList {

    /**
     * Id, PlayListName and FlPlayListLocation are columns 0 to 2 of tblAudioPlayList.
     */
    public int id;
    public String playListName;
    public String playListLocation;
}
