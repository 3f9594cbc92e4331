/*
 * Stand-in for sun.audio.AudioStream, which Java 9 and later no longer have: the sound data that
 * AudioPlayer plays through Java Sound.
 */
package sun.audio;

import java.io.FilterInputStream;
import java.io.InputStream;

public class AudioStream extends FilterInputStream {

    public AudioStream(InputStream in) {
        super(in);
    }
}
