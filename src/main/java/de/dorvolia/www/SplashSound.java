package de.dorvolia.www;

import java.net.URL;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * Finds every sound resource once, at construction. Each play method opens a new stream on one,
 * wraps it in an AudioStream and starts it on the shared AudioPlayer, so a sound can play again.
 */
public class SplashSound {

    URL beem;
    URL bambam;
    URL knusper;
    URL irre;
    URL dead;
    URL aua;

    SplashSound() {
        // A missing resource yields a null URL rather than an exception. If an exception does
        // occur, the catch only logs it and the fields after it stay unset.
        try {
            beem = getClass()
                    .getResource("/de/dorvolia/www/sounds/beem.wav");
            bambam = getClass()
                    .getResource("/de/dorvolia/www/sounds/bigboss.mid");
            knusper = getClass()
                    .getResource("/de/dorvolia/www/sounds/knusper.wav");
            irre = getClass()
                    .getResource("/de/dorvolia/www/sounds/irre.wav");
            dead = getClass()
                    .getResource("/de/dorvolia/www/sounds/pacdead.wav");
            aua = getClass()
                    .getResource("/de/dorvolia/www/sounds/aua2.wav");
        } catch (Exception e) {
            System.out.println("Couldn't initialize Sounds.");
        }
    }

    /**
     * Any exception is only printed, so a failed sound never interrupts the caller.
     */
    public void playBeem() {
        try {
            AudioPlayer.player.start(new AudioStream(beem.openStream()));
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Beem°");
        }
    }

    public void playBamBam() {
        try {
            AudioPlayer.player.start(new AudioStream(bambam.openStream()));
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °BamBam°");
        }
    }

    public void playKnusper() {
        try {
            AudioPlayer.player.start(new AudioStream(knusper.openStream()));
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Knusper°");
        }
    }

    public void playIrre() {
        try {
            AudioPlayer.player.start(new AudioStream(irre.openStream()));
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Irre°");
        }
    }

    public void playDead() {
        try {
            AudioPlayer.player.start(new AudioStream(dead.openStream()));
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Dead°");
        }
    }

    public void playAua() {
        try {
            AudioPlayer.player.start(new AudioStream(aua.openStream()));
        } catch (Exception e) {
            System.out.println("Fehler:: Playing Sound °Aua°");
        }
    }
}
