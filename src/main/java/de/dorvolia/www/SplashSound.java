package de.dorvolia.www;

import java.io.InputStream;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * Opens every sound resource once, at construction. Each play method wraps one stream in an
 * AudioStream and starts it on the shared AudioPlayer.
 */
public class SplashSound {

    InputStream beem;
    InputStream bambam;
    InputStream knusper;
    InputStream irre;
    InputStream dead;
    InputStream aua;

    SplashSound() {
        // A missing resource yields a null stream rather than an exception. If an exception does
        // occur, the catch only logs it and the fields after it stay unset.
        try {
            beem = getClass()
                    .getResourceAsStream("/de/dorvolia/www/sounds/beem.wav");
            bambam = getClass()
                    .getResourceAsStream("/de/dorvolia/www/sounds/bigboss.mid");
            knusper = getClass()
                    .getResourceAsStream("/de/dorvolia/www/sounds/knusper.wav");
            irre = getClass()
                    .getResourceAsStream("/de/dorvolia/www/sounds/irre.wav");
            dead = getClass()
                    .getResourceAsStream("/de/dorvolia/www/sounds/pacdead.wav");
            aua = getClass()
                    .getResourceAsStream("/de/dorvolia/www/sounds/aua2.wav");
        } catch (Exception e) {
            System.out.println("Couldn't initialize Sounds.");
        }
    }

    /**
     * Any exception is only printed, so a failed sound never interrupts the caller.
     */
    public void playBeem() {
        try {
            AudioStream as = new AudioStream(beem);
            AudioPlayer.player.start(as);
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Beem°");
        }
    }

    public void playBamBam() {
        try {
            AudioStream as = new AudioStream(bambam);
            AudioPlayer.player.start(as);
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °BamBam°");
        }
    }

    public void playKnusper() {
        try {
            AudioStream as = new AudioStream(knusper);
            AudioPlayer.player.start(as);
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Knusper°");
        }
    }

    public void playIrre() {
        try {
            AudioStream as = new AudioStream(irre);
            AudioPlayer.player.start(as);
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Irre°");
        }
    }

    public void playDead() {
        try {
            AudioStream as = new AudioStream(dead);
            AudioPlayer.player.start(as);
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Dead°");
        }
    }

    public void playAua() {
        try {
            AudioStream as = new AudioStream(aua);
            AudioPlayer.player.start(as);
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Aua°");
        }
    }
}
