/*
 * Shows an undecorated, centered window with one of two bundled images for delay milliseconds,
 * then disposes it, with the work done in run() so it can go on its own thread. The constructor
 * picks the image from the char. run sizes the window to match, plays the sound for 'b', shows the
 * window and blocks on the sleep.
 */
package de.dorvolia.www;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JWindow;

public class SplashScreen extends JWindow implements Runnable {

    SplashSound s = new SplashSound();
    Image baem = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/splash/splash.png"));
    Image java = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/splash/JavaSplash.png"));
    Image splash;
    private char label; // b = BamBam-Splash, j = Java-Splash
    int delay;

    SplashScreen(char typ, int delay) {
        label = typ;
        this.delay = delay;
        // Any other char only prints a message; splash stays null, and run still shows the window
        // at its default size.
        switch (label) {
            case 'b':
                splash = baem;
                break;
            case 'j':
                splash = java;
                break;
            default:
                System.out.println("Falscher CHAR-Parameter für den SplashScreen.");
        }

    }

    @Override
    public void run() {
        switch (label) {
            case 'b':
                s.playBamBam();
                setSize(500, 300);
                break;
            case 'j':
                setSize(432, 252);
                break;
            default:
                System.out.println("Falscher CHAR-Parameter für den SplashScreen.");
        }
        setLocationRelativeTo(null);
        setVisible(true);
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            dispose();
        }
        dispose();
    }

    @Override
    public void paint(Graphics g) {
        // Passing the window as the observer lets it repaint as the asynchronously loaded image
        // arrives.
        g.drawImage(splash, 0, 0, this);
    }
}
