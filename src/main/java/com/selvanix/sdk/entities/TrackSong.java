/*
 * Song data passed to UTUtil.trackPlay; in UtilsTest songId becomes Play_ID, songName becomes
 * play_songname, artistName becomes play_artist, and local true gives PlayType=Local.
 */
package com.selvanix.sdk.entities;

public class TrackSong {
    private String songId;
    private String songName;
    private String artistName;
    private boolean local;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
