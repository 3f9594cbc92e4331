/*
 * Plays the splash sound twice with System.out captured and expects nothing printed, then waits up
 * to about five seconds for the device file to receive data.
 */
package de.dorvolia.www;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * A sound reaches the device, here the file that stubs/asoundrc writes.
 */
class SplashSoundTest {

	@Test
	void playedSoundReachesTheDevice() throws Exception {
		File device = new File("target/sound.raw");
		// Deleting it first means any length found later was written by this run.
		device.delete();
		SplashSound sound = new SplashSound();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			sound.playBeem();
			sound.playBeem();
		} finally {
			// The console is restored even if playing throws.
			System.setOut(console);
		}
		assertEquals("", printed.toString(), "a sound plays twice");
		for (int k = 0; k < 100 && device.length() == 0; k++) {
			Thread.sleep(50);
		}
		assertTrue(device.length() > 0);
	}
}
