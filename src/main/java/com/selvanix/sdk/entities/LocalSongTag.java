/*
 * Plain tag values for one local song; in SdkTagTest each field comes back under its own key:
 * songName as TITLE, singers as SINGER, albumName as ALBUM, artistName as ARTIST, cdSerial as DISC
 * and track as TRACK.
 */
package com.selvanix.sdk.entities;

public class LocalSongTag {
    private String songName;
    private String singers;
    private String albumName;
    private String artistName;
    /**
     * cdSerial and track are ints, so an unset one holds 0 rather than being absent.
     */
    private int cdSerial;
    private int track;

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingers() {
        return singers;
    }

    public void setSingers(String singers) {
        this.singers = singers;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public int getCdSerial() {
        return cdSerial;
    }

    public void setCdSerial(int cdSerial) {
        this.cdSerial = cdSerial;
    }

    public int getTrack() {
        return track;
    }

    public void setTrack(int track) {
        this.track = track;
    }
}
