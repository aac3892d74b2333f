/*
 * Reads and writes audio-file metadata with jaudiotagger, with TagParser.FiledName as the table
 * between map keys (constant names such as TITLE) and tag fields. Each method opens the file by
 * path and turns any exception into a logged error plus false or null.
 */
package com.selvanix.audio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.selvanix.audio.parsers.TagParser;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.jaudiotagger.tag.reference.PictureTypes;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TagUtil {
    private static final String TAG = "TagUtil";

    /**
     * Only map entries whose key names a FiledName constant and whose value is non-null are
     * copied, then the cover is added as default-type artwork; the file changes only at commit, so
     * a failure at any earlier step leaves it untouched.
     */
    public static boolean writeFileTags(String filePath, Map<String, String> mapTags, byte[] byteArray,
            String mimeType) {
        try {
            AudioFile file = AudioFileIO.read(new File(filePath));
            Tag tag = file.getTagOrCreateAndSetDefault();
            for (TagParser.FiledName name : TagParser.FiledName.values()) {
                String value = mapTags.get(name.name());
                if (value != null) {
                    tag.setField(name.key, value);
                }
            }
            Artwork artwork = ArtworkFactory.getNew();
            artwork.setBinaryData(byteArray);
            artwork.setMimeType(mimeType);
            artwork.setPictureType(PictureTypes.DEFAULT_ID);
            tag.setField(artwork);
            file.commit();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "writeFileTags: " + filePath, e);
            return false;
        }
    }

    public static Map<String, String> readFileTags(String filePath) {
        try {
            // getTagOrCreateDefault gives an empty tag for an untagged file without attaching it,
            // so nothing is written and the result is an empty map.
            Tag tag = AudioFileIO.read(new File(filePath)).getTagOrCreateDefault();
            Map<String, String> tags = new HashMap<String, String>();
            for (TagParser.FiledName name : TagParser.FiledName.values()) {
                String value = tag.getFirst(name.key);
                // A field missing from the file is left out of the map rather than stored as an
                // empty string.
                if (!TextUtils.isEmpty(value)) {
                    tags.put(name.name(), value);
                }
            }
            return tags;
        } catch (Exception e) {
            Log.e(TAG, "readFileTags: " + filePath, e);
            return null;
        }
    }

    public static Bitmap readAPIC(String filePath, BitmapFactory.Options options) {
        try {
            Artwork artwork = AudioFileIO.read(new File(filePath)).getTagOrCreateDefault().getFirstArtwork();
            if (artwork == null) {
                return null;
            }
            byte[] data = artwork.getBinaryData();
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            Log.e(TAG, "readAPIC: " + filePath, e);
            return null;
        }
    }
}
