package de.dorvolia.www;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * Job 11: a sound reaches the device, here the file that stubs/asoundrc writes.
 */
class SplashSoundTest {

	@Test
	void playedSoundReachesTheDevice() throws Exception {
		File device = new File("target/sound.raw");
		device.delete();
		new SplashSound().playBeem();
		for (int k = 0; k < 100 && device.length() == 0; k++) {
			Thread.sleep(50);
		}
		assertTrue(device.length() > 0);
	}
}
