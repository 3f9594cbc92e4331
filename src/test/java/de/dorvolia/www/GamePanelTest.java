/*
 * Drives a GamePanel set up by its private startGame, then stops its Swing timer so each test
 * advances the game loop only through tick, which runs the timer's first action listener on the
 * event thread. Input reaches the panel in two ways: key hands made-up key events straight to the
 * panel's key listeners, and item finds menu items by their text in the frame's menu bar. Tests
 * then read and change the panel's fields to check movement, bombs, fire, enemies, hitpoints, end
 * screens and menus: the hamster bob, the bomb, fire, enemy and win lists, timer t and frame f.
 * endGame stops the timer again and disposes the frame, so no window outlives a test.
 */
package de.dorvolia.www;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A GamePanel started as main starts it, its timer stopped and stepped by hand.
 */
class GamePanelTest {

	/**
	 * Built fresh for each test, and the tests read and change its fields directly.
	 */
	GamePanel g;

	@BeforeEach
	void startGame() throws Exception {
		g = new GamePanel();
		// startGame is private, so it is looked up and made accessible by reflection before the
		// call.
		Method start = GamePanel.class.getDeclaredMethod("startGame");
		start.setAccessible(true);
		start.invoke(g);
		// With the timer stopped, every game step comes from tick, so positions and counters in
		// the tests depend only on how many ticks ran.
		g.t.stop();
	}

	@AfterEach
	void endGame() {
		g.t.stop();
		g.f.dispose();
	}

	void tick(int n) throws Exception {
		// invokeAndWait runs the steps on the event thread and returns only after all n are done,
		// so asserts right after see their result.
		SwingUtilities.invokeAndWait(() -> {
			for (int k = 0; k < n; k++) {
				// The first listener is taken as the game loop, and it is called with a null
				// event.
				g.t.getActionListeners()[0].actionPerformed(null);
			}
		});
	}

	void key(int id, int code) {
		// The event carries only the id and the key code; timestamp and modifiers are zero and it
		// has no key char.
		KeyEvent e = new KeyEvent(g, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		// Events go straight to the listeners, with no focus or event queue involved, so they take
		// effect before the next tick.
		for (KeyListener k : g.getKeyListeners()) {
			// Any id other than KEY_PRESSED goes to keyReleased; typed events are never sent.
			if (id == KeyEvent.KEY_PRESSED) {
				k.keyPressed(e);
			} else {
				k.keyReleased(e);
			}
		}
	}

	JMenuItem item(String text) {
		JMenuBar bar = g.f.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++) {
			JMenu menu = bar.getMenu(m);
			for (int k = 0; k < menu.getItemCount(); k++) {
				if (menu.getItem(k).getText().equals(text)) {
					return menu.getItem(k);
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	@Test
	void arrowsMoveTheHamsterUntilReleasedAndWallsStopIt() throws Exception {
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		tick(1);
		// The hamster moves 5 px a tick from its start at x 50: one tick gives 55, ten ticks 100,
		// and three more ticks after the release leave it at 100.
		assertEquals(55, g.bob.vertex.x);
		tick(9);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
		tick(3);
		assertEquals(100, g.bob.vertex.x);

		// The border walls stop it at the 'b' field's corner.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		// Twenty ticks could carry it 100 px left, from 100 to 0, but the wall in column 0 ends at
		// x 50, so it stops there.
		tick(20);
		assertEquals(50, g.bob.vertex.x);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		tick(5);
		// The border row above ends at y 50, so five ticks up leave y unchanged.
		assertEquals(50, g.bob.vertex.y);
	}

	@Test
	void moveKeepsObjectsOnTheMapAndTouchesCountsSharedEdges() {
		// Starting past the right edge and moving up, the 49 px object is clamped to the last x
		// where it still fits, on level 1's 14 fields 700 - 49 = 651, and y goes from 3 - 5 to 0.
		MoveableImage m = new MoveableImage(null, new Vertex(690, 3), 5, -5, null, 49, 49);
		m.move(g.actMap);
		assertEquals(g.actMap.mapSizeX * 50 - 49, m.vertex.x);
		assertEquals(0, m.vertex.y);
		// The clamp uses each object's own height: 10 rows give 500 - 20 = 480.
		MoveableImage flat = new MoveableImage(null, new Vertex(0, 490), 0, 5, null, 49, 20);
		flat.move(g.actMap);
		assertEquals(g.actMap.mapSizeY * 50 - 20, flat.vertex.y);

		// a covers x and y 100 to 149 inclusive, so a box starting at 149 shares that edge and
		// touches, while one starting at 150, sideways or below, does not.
		GeometricObject a = new GeometricObject(49, 49, new Vertex(100, 100));
		assertTrue(a.touches(new GeometricObject(49, 49, new Vertex(149, 100))));
		assertFalse(a.touches(new GeometricObject(49, 49, new Vertex(150, 100))));
		assertFalse(a.touches(new GeometricObject(49, 49, new Vertex(100, 150))));
	}

	@Test
	void bombIsPassableUntilSteppedOffAndExplodesAfter40TicksIntoFireFor16() throws Exception {
		// High hitpoints keep the hamster alive through the two explosions it stands in.
		g.bob.hp = 100;
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		// A second drop on the same field adds nothing.
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		assertEquals(1, g.liBombs.size(), "one bomb per field");
		Bombe bomb = g.liBombs.get(0);
		assertEquals(50, bomb.vertex.x);

		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		tick(10);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
		assertEquals(100, g.bob.vertex.x);
		// coll is true once the hamster has left the bomb's field, and from then on the one step
		// back left is refused.
		assertTrue(bomb.coll);
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		tick(1);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		assertEquals(100, g.bob.vertex.x, "a bomb stepped off blocks");

		// Ticks since the drop: 10 + 1 + 28 = 39, one short of the 40 the bomb waits, so it is
		// still there and nothing burns.
		tick(28);
		assertEquals(1, g.liBombs.size());
		assertTrue(g.liFire.isEmpty());
		tick(1);
		assertTrue(g.liBombs.isEmpty());
		// The fortieth tick swaps the bomb for nine fire fields.
		assertEquals(9, g.liFire.size());
		tick(15);
		assertEquals(9, g.liFire.size());
		// Fire lasts 16 ticks: all nine fields remain after 15 more ticks and are gone on the
		// 16th.
		tick(1);
		assertTrue(g.liFire.isEmpty());

		// A bomb under the hamster burns too.
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		// Dropped at x 100 right under the hamster, this bomb still explodes on its own 40th tick.
		tick(40);
		assertEquals(9, g.liFire.size());
	}

	@Test
	void enemiesWanderTurnAtWallsAndBombsAndDieInFire() throws Exception {
		int count = g.liEnems.size();
		Enemy walker = g.liEnems.get(0);
		double x = walker.vertex.x;
		tick(1);
		// At the start, enemy 0 walks 2 px a tick in x.
		assertEquals(x + 2, walker.vertex.x);

		// One enemy faces the right border wall, the other a bomb.
		Enemy atWall = g.liEnems.get(1);
		// At x 600 the 49 px enemy ends at 649, one px short of the border wall at 650; atBomb at
		// 200 likewise ends at 249, before the bomb at 250, so the thing in front of each is what
		// turns it.
		atWall.vertex = new Vertex(600, 250);
		Enemy atBomb = g.liEnems.get(2);
		atBomb.vertex = new Vertex(200, 350);
		atWall.dX = atBomb.dX = 2;
		atWall.dY = atBomb.dY = 0;
		// The bomb is put straight into the list in atBomb's path, not dropped by the hamster.
		g.liBombs.add(new Bombe(g.bomb1, new Vertex(250, 350), 0, 0, g, 49, 49, (short) 2));
		boolean wallTurned = false;
		boolean bombTurned = false;
		for (int k = 0; k < 20; k++) {
			tick(1);
			// A turn is checked before the step, so an enemy overlaps by one step at most.
			assertTrue(atWall.vertex.x <= 602 && atBomb.vertex.x <= 202);
			// A dX other than 2 after any tick counts as a turn, whatever new direction was
			// picked.
			wallTurned |= atWall.dX != 2;
			bombTurned |= atBomb.dX != 2;
		}
		assertTrue(wallTurned && bombTurned);

		// Fire on the walker's current spot kills it within two ticks, and the enemy count drops
		// by exactly one.
		g.setFire(new Vertex(walker.vertex.x, walker.vertex.y));
		tick(2);
		assertEquals(count - 1, g.liEnems.size());
		assertTrue(g.liEnems.stream().noneMatch(e -> e == walker));
	}

	@Test
	void enemyTouchAndFireCostHitpoints() throws Exception {
		int count = g.liEnems.size();
		// Moving enemy 0 onto the hamster's start field costs one of medium's 3 hitpoints and
		// removes that enemy.
		g.liEnems.get(0).vertex = new Vertex(50, 50);
		tick(1);
		assertEquals(2, g.bob.hp);
		assertEquals(count - 1, g.liEnems.size());

		// Fire on the hamster's field costs one hitpoint for each tick it stands there: 2, then 1,
		// then 0.
		g.setFire(new Vertex(50, 50));
		tick(1);
		assertEquals(1, g.bob.hp);
		tick(1);
		assertEquals(0, g.bob.hp);
	}

	@Test
	void noEnemyLeftShowsYouWinAndKeysDoNothing() throws Exception {
		for (Enemy e : g.liEnems) {
			// Fire on every enemy's spot leaves no enemy after three ticks.
			g.setFire(new Vertex(e.vertex.x, e.vertex.y));
		}
		tick(3);
		assertEquals(6, g.liWin.size());
		assertSame(g.y, g.liWin.get(0));
		assertSame(g.n, g.liWin.get(5));

		// After the win, neither the right key nor a bomb drop has any effect: the hamster stays
		// at x 50 and no bomb is added.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		tick(5);
		assertEquals(50, g.bob.vertex.x);
		assertTrue(g.liBombs.isEmpty());
	}

	@Test
	void noHitpointsLeftShowsSkullAndLosePictureAndKeysDoNothing() throws Exception {
		// Hard leaves one hitpoint, so a single enemy touch ends the game.
		item("hard").doClick();
		g.liEnems.get(0).vertex = new Vertex(50, 50);
		tick(2);
		assertSame(g.skull, g.bob.img);
		assertSame(g.lose, g.liWin.get(0));

		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		tick(5);
		assertEquals(50, g.bob.vertex.x);
	}

	@Test
	void pauseStopsAndRestartsTheLoop() {
		// The timer is started here because setup stopped it; each Pause click then toggles it.
		g.t.start();
		item("Pause").doClick();
		assertFalse(g.t.isRunning());
		item("Pause").doClick();
		assertTrue(g.t.isRunning());
	}

	@Test
	void difficultySetsHitpointsAndMediumIsPreselected() {
		// Medium, with 3 hitpoints, is the default.
		assertTrue(item("medium").isSelected());
		item("easy").doClick();
		assertEquals(5, g.bob.hp);
		item("hard").doClick();
		assertEquals(1, g.bob.hp);
		item("medium").doClick();
		assertEquals(3, g.bob.hp);
	}

	@Test
	void controlsAndAboutShowTheirDialogs() throws Exception {
		for (String[] pair : new String[][] { { "Controls", "Controls" }, { "About", "Programmieren 2 Projekt" } }) {
			// invokeLater clicks on the event thread and returns at once, so the test thread goes
			// on polling even while the click's handler has its dialog open.
			SwingUtilities.invokeLater(item(pair[0])::doClick);
			JDialog dialog = null;
			// Polls up to 100 times, 50 ms apart, about five seconds in all, for a visible dialog
			// with the expected title.
			for (int k = 0; k < 100 && dialog == null; k++) {
				Thread.sleep(50);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isVisible() && ((JDialog) w).getTitle().equals(pair[1])) {
						dialog = (JDialog) w;
					}
				}
			}
			assertNotNull(dialog, pair[0]);
			// Disposing the dialog closes it, so the next click and later tests start without it.
			dialog.dispose();
		}
	}
}
