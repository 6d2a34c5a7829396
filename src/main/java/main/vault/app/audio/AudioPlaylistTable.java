/*
 * Maps tblAudioPlayList rows to AudioPlayList objects: row turns the id, name and location it is
 * given into one playlist.
 */
package main.vault.app.audio;

import android.content.Context;

import app.audio.AudioPlayList;
import app.data.FolderTable;

/** tblAudioPlayList. */
public class AudioPlaylistTable extends FolderTable<AudioPlayList> {

    public AudioPlaylistTable(Context context) {
        // Id and PlayListName are this table's id and name columns.
        super(context, "tblAudioPlayList", "Id", "PlayListName");
    }

    @Override
    protected AudioPlayList row(int id, String name, String location) {
        AudioPlayList playList = new AudioPlayList();
        playList.id = id;
        playList.playListName = name;
        playList.playListLocation = location;
        return playList;
    }
}
