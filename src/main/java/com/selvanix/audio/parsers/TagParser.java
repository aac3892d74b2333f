/*
 * Names the tag fields used as TagUtil's map keys; SINGER stores the track artist and ARTIST the
 * album artist, and renaming a constant renames its key.
 */
package com.selvanix.audio.parsers;

import org.jaudiotagger.tag.FieldKey;

public class TagParser {

    public enum FiledName {
        TITLE(FieldKey.TITLE), SINGER(FieldKey.ARTIST), ALBUM(FieldKey.ALBUM), ARTIST(FieldKey.ALBUM_ARTIST),
        DISC(FieldKey.DISC_NO), TRACK(FieldKey.TRACK);

        public final FieldKey key;

        FiledName(FieldKey key) {
            this.key = key;
        }
    }
}
