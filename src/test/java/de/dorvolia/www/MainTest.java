/*
 * Runs GamePanel.main on its own thread and records the size of each visible JWindow every 50 ms
 * while that thread lives, expecting a 432x252 and a 500x300 splash. Once main returns, it finds
 * the game panel among the visible frames and checks it against level 1 rebuilt from Map.
 */
package de.dorvolia.www;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

/**
 * GamePanel.main shows both splashes, then the game window with level 1 and its loop running.
 */
class MainTest {

	@Test
	void mainShowsSplashesThenLevel1() throws Exception {
		// main runs off the test thread so the test can watch windows appear while main is still
		// running.
		Thread main = new Thread(() -> GamePanel.main(new String[0]));
		Set<Dimension> splashes = new HashSet<Dimension>();
		main.start();
		while (main.isAlive()) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JWindow && w.isVisible()) {
					splashes.add(w.getSize());
				}
			}
			Thread.sleep(50);
		}
		assertTrue(splashes.contains(new Dimension(432, 252)) && splashes.contains(new Dimension(500, 300)));

		GamePanel g = null;
		for (Frame f : Frame.getFrames()) {
			// Each visible frame is taken as a JFrame; the game's frame is the one whose content
			// pane starts with a GamePanel.
			if (f.isVisible() && ((JFrame) f).getContentPane().getComponent(0) instanceof GamePanel) {
				g = (GamePanel) ((JFrame) f).getContentPane().getComponent(0);
			}
		}
		assertNotNull(g);
		assertNotNull(g.f.getJMenuBar());
		assertTrue(g.t.isRunning());
		// The loop must be running after main, with 30 ms between ticks.
		assertEquals(30, g.t.getDelay());

		Map level1 = new Map();
		level1.genLevel1();
		int walls = 0;
		int enemies = 0;
		for (int k = 0; k < level1.mapSizeY; k++) {
			for (int h = 0; h < level1.mapSizeX; h++) {
				char c = level1.fields[k][h];
				// Both '#' and 'a' count as walls; level 1's border alone has 2 * 14 + 2 * 8 = 44.
				walls += c == '#' || c == 'a' ? 1 : 0;
				enemies += c == 'e' ? 1 : 0;
				if (c == 'b') {
					// The 'b' field at row 1, column 1 puts the hamster at (50, 50).
					assertEquals(h * 50, g.bob.vertex.x);
					assertEquals(k * 50, g.bob.vertex.y);
				}
			}
		}
		assertEquals(walls, g.liWalls.size());
		assertEquals(enemies, g.liEnems.size());
		// The panel is sized to the map: 14 * 50 by 10 * 50 = 700 by 500 px.
		assertEquals(new Dimension(level1.mapSizeX * 50, level1.mapSizeY * 50), g.getSize());
		g.t.stop();
		g.f.dispose();
	}
}
