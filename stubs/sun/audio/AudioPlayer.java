/*
 * Stand-in for sun.audio.AudioPlayer, which Java 9 and later no longer have: plays each stream
 * through a Java Sound Clip (WAV, and MIDI files, which the JDK renders to audio).
 */
package sun.audio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioPlayer {

    public static final AudioPlayer player = new AudioPlayer();

    /**
     * Starts playing at once and returns; the clip closes when it stops. A failure is thrown
     * unchecked.
     */
    public void start(InputStream in) {
        try {
            Clip clip = AudioSystem.getClip();
            clip.addLineListener(e -> {
                if (e.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.open(AudioSystem.getAudioInputStream(new BufferedInputStream(in)));
            clip.start();
        } catch (IOException | UnsupportedAudioFileException | LineUnavailableException e) {
            throw new IllegalStateException(e);
        }
    }
}
