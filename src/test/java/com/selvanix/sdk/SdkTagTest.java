/*
 * Round-trips tags and a cover through the SDK on a generated MP3 in a temporary folder, then
 * checks the failure results.
 */
package com.selvanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.selvanix.sdk.entities.LocalSongTag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkTagTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a small file from 20 copies of one 417-byte frame whose first four bytes are set and
     * the rest zero; the tag test needs AudioFileIO to accept it as MP3.
     */
    private String mp3() throws Exception {
        File file = folder.newFile("song.mp3");
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        FileOutputStream out = new FileOutputStream(file);
        for (int i = 0; i < 20; i++) {
            out.write(frame);
        }
        out.close();
        return file.getPath();
    }

    @Test
    public void tagsAndCoverAreWrittenAndRead() throws Exception {
        XiamiSDK sdk = new XiamiSDK(RuntimeEnvironment.getApplication(), "key", "secret");
        String path = mp3();
        LocalSongTag tag = new LocalSongTag();
        tag.setSongName("Song");
        tag.setSingers("Singer");
        tag.setAlbumName("Album");
        tag.setArtistName("Artist");
        tag.setCdSerial(2);
        tag.setTrack(5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x6 PNG lets the cover's size be checked after decoding.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(sdk.writeFileTags(path, tag, png.toByteArray()));
        // Copying into a TreeMap sorts the keys, so the string no longer depends on HashMap order.
        assertEquals("{ALBUM=Album, ARTIST=Artist, DISC=2, SINGER=Singer, TITLE=Song, TRACK=5}",
                new TreeMap<String, String>(sdk.readFileTags(path)).toString());
        Bitmap cover = sdk.readAPIC(path, null);
        assertEquals(8, cover.getWidth());
        assertEquals(6, cover.getHeight());
        // Without cover bytes the write reports false, and a missing file reads as null, not as an
        // empty map.
        assertFalse(sdk.writeFileTags(path, tag, null));
        assertNull(sdk.readFileTags(path + ".missing"));
    }
}
