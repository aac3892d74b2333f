/*
 * Checks play, user and download tracking through the log lines UTUtil writes, the key sorter in
 * both directions, and AesUtil round trips.
 */
package com.selvanix.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvanix.core.b.AesUtil;
import com.selvanix.sdk.entities.TrackSong;
import com.selvanix.stubs.CryptoProvider;
import com.ut.mini.utils.UTMCKeyArraySorter;

import java.security.GeneralSecurityException;
import java.security.Security;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void trackingSendsOneHitPerEvent() {
        UTUtil.init(RuntimeEnvironment.getApplication());
        UTUtil.trackPlay(null, "Loop", 1000);
        // A null song must produce no hit; this runs first, so an empty log proves it.
        assertTrue(ShadowLog.getLogsForTag("UTTracker").isEmpty());
        TrackSong song = new TrackSong();
        song.setSongId("42");
        song.setSongName("Song");
        song.setArtistName("Singer");
        song.setLocal(true);
        UTUtil.trackPlay(song, "Loop", 215000);
        UTUtil.trackUser("listener");
        UTUtil.trackDownload("42", "single");
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("UTTracker");
        assertEquals(3, hits.size());
        // The first hit shows the field mapping: songId as Play_ID, local true as PlayType=Local,
        // the mode as PlayMusicType, and the duration unchanged.
        assertEquals("hit {EventId=playmusic, Duration=215000, Play_ID=42, play_songname=Song, play_artist=Singer, "
                + "PlayType=Local, PlayMusicType=Loop} channel=10006018 appVersion=0.1.0", hits.get(0).msg);
        assertTrue(hits.get(1).msg.startsWith("hit {EventId=trackuser, UserID=listener}"));
        assertTrue(hits.get(2).msg.startsWith("hit {EventId=downloadmusic, Download_ID=42, DownloadMuiscType=single}"));
    }

    @Test
    public void sorterOrdersBothWays() {
        UTMCKeyArraySorter sorter = UTMCKeyArraySorter.getInstance();
        assertArrayEquals(new String[] {"a", "b", "c"}, sorter.sortResourcesList(new String[] {"b", "c", "a"}, true));
        assertArrayEquals(new String[] {"c", "b", "a"}, sorter.sortResourcesList(new String[] {"b", "c", "a"}, false));
        // An empty array gives null, not an empty array.
        assertNull(sorter.sortResourcesList(new String[0], true));
    }

    @Test
    public void aesDecryptsWithTheSameSeedOnly() throws Exception {
        Security.addProvider(new CryptoProvider());
        String hex = AesUtil.encrypt("seed", "hello");
        // Equal ciphertexts for the same seed and text show the encryption has no random part.
        assertEquals(hex, AesUtil.encrypt("seed", "hello"));
        assertEquals("hello", AesUtil.decrypt("seed", hex));
        // generateKey yields 16 bytes, that is, a 128-bit key.
        assertEquals(16, AesUtil.generateKey().getEncoded().length);
        try {
            // A different seed may either fail with GeneralSecurityException or yield other text;
            // both pass, and only a correct "hello" fails.
            assertNotEquals("hello", AesUtil.decrypt("other", hex));
        } catch (GeneralSecurityException expected) {
        }
    }
}
