/*
 * Runs the game. The constructor builds the frame, menu and key handling, main shows two splash
 * screens, and startGame turns the map into walls, the player and enemies, then starts a 30 ms
 * Swing timer. Each tick moves enemies and the player, resolves collisions and damage, counts down
 * bombs, turns expired bombs into cross-shaped fire, drops dead enemies and old fire, and
 * repaints. The object lists are the shared state that the tick, the key handlers, setBomb/setFire
 * and paintComponent all read or change. The block flag ends play once the game is won or lost.
 */
package de.dorvolia.www;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GamePanel extends JPanel implements ActionListener {

	/**
	 * Its fieldSize and map sizes set the panel size and the grid that bombs and fire snap to.
	 */
	Map actMap;
	Thread splash;
	boolean block = false;
	JFrame f;
	SplashSound music = new SplashSound();
	Hamster bob;
	List<Enemy> liEnems = new ArrayList<Enemy>();
	List<MoveableImage> liWalls = new ArrayList<MoveableImage>();
	List<Bombe> liBombs = new ArrayList<Bombe>();
	/**
	 * Fire cells reuse Bombe; their timer starts at -1 and only counts down toward removal.
	 */
	List<Bombe> liFire = new ArrayList<Bombe>();
	/**
	 * Overlay images drawn last, filled with the win pieces or the lose image when the game ends.
	 */
	List<MoveableImage> liWin = new ArrayList<MoveableImage>();
	/**
	 * The game loop timer; Pause in the menu stops and restarts it.
	 */
	Timer t;

	/**
	 * Bilder
	 */

	Image wBlack = Toolkit.getDefaultToolkit().createImage(
			getClass().getResource("/de/dorvolia/www/textures/wBlack.gif"));

	/**
	 * Toolkit images load lazily; passing this panel as the ImageObserver lets it repaint when
	 * loading finishes.
	 */
	Image wRed = Toolkit.getDefaultToolkit().createImage(getClass().getResource("/de/dorvolia/www/textures/wRed.gif"));

	Image figur = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/figures/ego.png"));

	Image blob = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/figures/1.gif"));

	Image en01 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/figures/en01.gif"));

	Image bomb1 = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/figures/bombe.png"));

	Image fire = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/textures/fire.gif"));

	Image skull = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/figures/skull.gif"));

	Image yy = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/25.gif"));

	Image oo = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/15.gif"));

	Image uu = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/21.gif"));

	Image ww = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/23.gif"));

	Image ii = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/9.gif"));

	Image nn = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/14.gif"));
	Image loose = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/de/dorvolia/www/smani/loose.gif"));

	/**
	 * Win overlay pieces in a row at y=300, x from 300 to 540 in 40-pixel steps, with the 420 slot
	 * left empty.
	 */
	MoveableImage y = new MoveableImage(yy, new Vertex(300, 300), 0, 0, this, 49, 49);
	MoveableImage o = new MoveableImage(oo, new Vertex(340, 300), 0, 0, this, 49, 49);
	MoveableImage u = new MoveableImage(uu, new Vertex(380, 300), 0, 0, this, 49, 49);
	MoveableImage w = new MoveableImage(ww, new Vertex(460, 300), 0, 0, this, 49, 49);
	MoveableImage i = new MoveableImage(ii, new Vertex(500, 300), 0, 0, this, 49, 49);
	MoveableImage n = new MoveableImage(nn, new Vertex(540, 300), 0, 0, this, 49, 49);
	/**
	 * Lose overlay, added once on death.
	 */
	MoveableImage lose = new MoveableImage(loose, new Vertex(240, 200), 0, 0, this, 49, 49);

	GamePanel() {
		f = new JFrame("B\u00e4M M\u00e4\u00e4\u00e4n! v 0.7  || www.bomb-game.example ");
		f.setBackground(Color.YELLOW);
		f.setJMenuBar(new Menu(this));
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBackground(Color.WHITE);
		// The level must exist here because the preferred size below is mapSizeX·fieldSize by
		// mapSizeY·fieldSize, and pack relies on it.
		actMap = new Map();
		actMap.genLevel1();
		setPreferredSize(new Dimension(actMap.mapSizeX * actMap.fieldSize, actMap.mapSizeY * actMap.fieldSize));

		// Attached to the panel; main also copies these handlers onto the frame.
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// block freezes key presses and bombs once the game is won or lost.
				if (!block) {
					switch (e.getKeyCode()) {
					// Arrow keys set a velocity that lasts until the key is released.
					case KeyEvent.VK_LEFT:
						bob.dX = -bob.speed;
						break;
					case KeyEvent.VK_UP:
						bob.dY = -bob.speed;
						break;
					case KeyEvent.VK_RIGHT:
						bob.dX = bob.speed;
						break;
					case KeyEvent.VK_DOWN:
						bob.dY = bob.speed;
						break;
					default:
						break;
					}
				}
			}

			public void keyReleased(KeyEvent e) {
				// While blocked only space is ignored, so releasing an arrow still zeroes the
				// velocity and the player stops.
				if (!block || e.getKeyCode() != KeyEvent.VK_SPACE) {
					switch (e.getKeyCode()) {
					case KeyEvent.VK_SPACE:
						// Bombs are placed on key release, not on press.
						setBomb();
						break;
					case KeyEvent.VK_LEFT:
						bob.dX = 0;
						break;
					case KeyEvent.VK_UP:
						bob.dY = 0;
						break;
					case KeyEvent.VK_RIGHT:
						bob.dX = 0;
						break;
					case KeyEvent.VK_DOWN:
						bob.dY = 0;
						break;
					default:
						break;
					}

				}
			}
		});

		// pack sizes the frame to the panel's preferred size; the frame stays hidden until
		// startGame.
		f.add(this);
		f.setResizable(false);
		f.pack();

	}

	/**
	 * Start game method first initiates then starts the intern timer/ game loop
	 */
	private void startGame() {
		f.setVisible(true);
		// Placeholder at the top-left; initPlayers replaces it if the map has a 'b' cell.
		bob = new Hamster(figur, new Vertex(0, 0), 0, 0, this, 49, 49);

		/**
		 * initialize players generates blocks/ enemys
		 */
		initPlayers();

		// Swing fires this on the event thread every 30 ms, in this order: end checks, enemies,
		// player movement and collisions, damage, bomb countdown, explosions, cleanup, repaint.
		t = new Timer(30, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Death is handled once, because block stays true afterwards.
				if (bob.hp <= 0 && !block) {
					block = true;
					bob.img = skull;
					paintImmediately(0, 0, getWidth(), getHeight());
					// The skull is painted at once, then this sleeps on the event thread, so nothing
					// else repaints or responds for 300 ms.
					delay(300);
					new SplashSound().playDead();
					liWin.add(lose);
					repaint();
				}
				// A win needs an empty enemy list; after a loss the else branch still runs, so
				// enemies keep moving.
				if (liEnems.isEmpty() && !block) {
					block = true;
					liWin.add(y);
					liWin.add(o);
					liWin.add(u);
					liWin.add(w);
					liWin.add(i);
					liWin.add(n);
					repaint();
				} else {
					// Dead enemies are removed one tick after fire marks them, before the
					// survivors move.
					List<Integer> removeEnLi = new LinkedList<Integer>();
					int p = 0;
					for (Enemy img : liEnems) {
						if (img.hp < 0) {
							removeEnLi.add(p);
						}
						p++;
					}

					// Indices were collected in ascending order and each removal shifts later ones
					// down by one, so the count removed so far is subtracted; for [1, 3] this
					// removes 1, then 3-1=2. The subtraction yields an int, so List.remove(int)
					// removes by position.
					int removedEn = 0;
					for (Integer idx : removeEnLi) {
						liEnems.remove(idx - removedEn);
						removedEn++;
					}
					removeEnLi.clear();
					for (Enemy img : liEnems) {
						img.autoMove(liWalls, liBombs, liFire, actMap);
					}
				}

				// The player moves first and is pushed back with unmove if the new position
				// overlaps a wall.
				bob.move(actMap);

				for (MoveableImage mage : liWalls) {
					if (bob.touches(mage)) {
						bob.touchesWhere(mage);
						bob.unmove();
					}
				}
				// A fresh bomb under the player has coll false, so the player can walk off it;
				// once they separate, coll turns true and the bomb blocks like a wall.
				for (Bombe mage : liBombs) {
					if (bob.touches(mage)) {
						if (mage.coll) {
							bob.touchesWhere(mage);
							bob.unmove();
						}
					} else {
						mage.coll = true;
					}
				}

				List<Integer> removeLi = new LinkedList<Integer>();

				// Touching an enemy costs one hit point and removes that enemy; the hp > 0 guard
				// stops further damage once dead.
				for (int j = 0; j < liEnems.size(); j++) {
					if (bob.touches(liEnems.get(j)) && bob.hp > 0) {
						new SplashSound().playAua();
						bob.hp--;
						removeLi.add(j);

					}

				}
				// Same offset removal as for dead enemies.
				int removedHit = 0;
				for (Integer idx : removeLi) {
					liEnems.remove(idx - removedHit);
					removedHit++;
				}
				removeLi.clear();
				// Fire stays after contact, so each tick on a fire cell costs one more hit point,
				// once per fire touched.
				for (int j = 0; j < liFire.size(); j++) {
					if (bob.touches(liFire.get(j)) && bob.hp > 0) {
						new SplashSound().playAua();
						bob.hp--;

					}

				}

				// Each tick subtracts 250: a default bomb at 10000 reaches 0 after 40 ticks (about
				// 1.2 s at 30 ms), and fire starting at -1 reaches -4001 after 16 ticks.
				for (Bombe mage : liBombs) {
					mage.timer -= 250;
				}
				for (Bombe mage : liFire) {
					mage.timer -= 250;
				}

				List<Integer> removeBoLi = new LinkedList<Integer>();
				List<Integer> removeFiLi = new LinkedList<Integer>();

				for (int j = 0; j < liBombs.size(); j++) {
					// The test is equality with 0, so a bomb explodes only if its timer is a
					// multiple of 250, as the default 10000 is.
					if (liBombs.get(j).timer == 0) {
						new SplashSound().playBeem();
						// Fire covers the bomb's own cell plus explRad fields in each of the four
						// directions; with explRad 2 that is 1 + 4·2 = 9 cells.
						setFire(new Vertex(liBombs.get(j).vertex.x, liBombs.get(j).vertex.y));
						for (int i = 1; i <= liBombs.get(j).explRad; i++) {

							setFire(new Vertex(liBombs.get(j).vertex.x, liBombs.get(j).vertex.y + (actMap.fieldSize * i)));

						}
						for (int i = 1; i <= liBombs.get(j).explRad; i++) {

							setFire(new Vertex(liBombs.get(j).vertex.x, liBombs.get(j).vertex.y - (actMap.fieldSize * i)));

						}
						for (int i = 1; i <= liBombs.get(j).explRad; i++) {

							setFire(new Vertex(liBombs.get(j).vertex.x - (actMap.fieldSize * i), liBombs.get(j).vertex.y));

						}
						for (int i = 1; i <= liBombs.get(j).explRad; i++) {

							setFire(new Vertex(liBombs.get(j).vertex.x + (actMap.fieldSize * i), liBombs.get(j).vertex.y));

						}

						// Exploded bombs are removed only after the loop, so the indices stay
						// valid while iterating.
						removeBoLi.add(j);
					}
				}
				int k = 0;
				for (Bombe fix : liFire) {
					if (fix.timer <= -4000) {
						removeFiLi.add(k);
					}
					k++;
				}

				// Fire removal runs before bomb removal, each with its own offset count l, reset
				// in between.
				int l = 0;
				for (Integer idx : removeFiLi) {
					liFire.remove(idx - l);
					l++;
				}
				l = 0;
				for (Integer idx : removeBoLi) {
					liBombs.remove(idx - l);
					l++;
				}
				removeFiLi.clear();
				removeBoLi.clear();
				repaint();

			}
		});
		t.start();
	}

	/**
	 * Liest die Karte aus und erzeugt daraus Wände, den Hamster und die Gegner
	 */
	private void initPlayers() {

		// Rows are y and columns x: field [k][h] sits at x=h*fieldSize, y=k*fieldSize.
		for (int k = 0; k < actMap.fields.length; k++) {
			for (int h = 0; h < actMap.fields[k].length; h++) {
				switch (actMap.fields[k][h]) {

				case '#':

					// Cells are reset to '.', so after this pass the map no longer holds walls or
					// figures.
					actMap.fields[k][h] = '.';
					liWalls.add(new MoveableImage(wBlack,
							new Vertex(h * actMap.fieldSize, k * actMap.fieldSize), 0, 0, this, 49, 49));
					break;
				case 'a':

					actMap.fields[k][h] = '.';
					liWalls.add(new MoveableImage(wRed,
							new Vertex(h * actMap.fieldSize, k * actMap.fieldSize), 0, 0, this, 49, 49));
					break;
				case 'b':
					actMap.fields[k][h] = '.';
					// If several 'b' cells exist, the last one scanned becomes the player.
					bob = new Hamster(figur, new Vertex(h * actMap.fieldSize, k * actMap.fieldSize), 0, 0, this, 49, 49);
					break;
				case 'e':
					actMap.fields[k][h] = '.';
					// Enemies start moving right at 2 pixels per tick.
					liEnems.add(new Enemy(en01,
							new Vertex(h * actMap.fieldSize, k * actMap.fieldSize), 2, 0, this, 49, 49));
					break;

				default:
					break;
				}

			}
		}
	}

	/**
	 * paintcomponent to paint / repaint everything
	 */
	public void paintComponent(Graphics g) {
		// Later draws cover earlier ones: bombs, player, fire, enemies, walls, then the win or
		// lose overlay on top.
		super.paintComponent(g);
		for (MoveableImage mage : liBombs) {
			mage.paintMeTo(g);
		}
		// bob is null until startGame creates it.
		if (bob != null) {
			bob.paintMeTo(g);
		}
		for (MoveableImage mage : liFire) {
			mage.paintMeTo(g);
		}
		for (Enemy mage : liEnems) {
			mage.paintMeTo(g);
		}

		for (MoveableImage mage : liWalls) {
			mage.paintMeTo(g);
		}
		for (MoveableImage mage : liWin) {
			mage.paintMeTo(g);
		}

	}

	/**
	 * Tell the player to set a new bomb oder just don't do anything
	 */
	public void setBomb() {
		// The new bomb copies the player's current explRad, so later changes to it leave placed
		// bombs unchanged.
		boolean alreadyBombed = false;
		for (MoveableImage check : liBombs) {
			// Bob's position snapped to a map field; only one bomb per field.
			if (check.vertex.x == (int) Math.round(bob.vertex.x / actMap.fieldSize) * actMap.fieldSize
					&& check.vertex.y == (int) Math.round(bob.vertex.y / actMap.fieldSize) * actMap.fieldSize) {
				alreadyBombed = true;
			}
		}
		if (!alreadyBombed) {
			liBombs.add(new Bombe(bomb1,
					new Vertex((int) Math.round(bob.vertex.x / actMap.fieldSize) * actMap.fieldSize,
							(int) Math.round(bob.vertex.y / actMap.fieldSize) * actMap.fieldSize),
					0, 0, this, 49, 49, bob.explRad));
		}
	}

	/**
	 * Tell the game to set a new fire oder just don't do anything
	 * 
	 * @param fireVert
	 *            is the vertex (coordiantes) of the fire
	 */
	public void setFire(Vertex fireVert) {
		// A cell already on fire keeps its existing fire and timer, so overlapping blasts neither
		// stack fires nor extend the burn.
		boolean alreadyBombed = false;
		for (MoveableImage check : liFire) {
			if (check.vertex.x == (int) Math.round(fireVert.x / actMap.fieldSize) * actMap.fieldSize
					&& check.vertex.y == (int) Math.round(fireVert.y / actMap.fieldSize) * actMap.fieldSize) {
				alreadyBombed = true;
			}
		}
		if (!alreadyBombed) {
			// Timer -1 with radius 0: the fire lives until the shared countdown drops it to -4000
			// or below.
			liFire.add(new Bombe(fire, fireVert, 0, 0, this, 49, 49, (short) 0, -1));
		}
	}

	public static void main(String[] args) {
		GamePanel g = new GamePanel();
		// Each splash runs on its own thread while main sleeps 3 seconds, so the two screens show
		// one after the other.
		g.splash = new Thread(new SplashScreen('j', 3000));
		g.splash.start();
		delay(3000);
		g.splash = new Thread(new SplashScreen('b', 3000));
		g.splash.start();
		delay(3000);
		// Copying the listeners lets key events delivered to the frame reach the same handlers.
		for (KeyListener ki : g.getKeyListeners()) {
			g.f.addKeyListener(ki);
		}
		g.startGame();
	}

	/**
	 * delay / sleep method
	 */
	public static void delay(int i) {
		try {
			// An interrupt ends the sleep early and is only printed.
			Thread.sleep(i);
		} catch (InterruptedException e) {
			System.out.println("Sleep interrupted.");
		}
	}

	/**
	 * Menu Actions
	 */
	@Override
	public void actionPerformed(ActionEvent evt) {
		// Commands are the menu item texts from Menu, matched as strings; each check runs
		// independently.
		if (evt.getActionCommand().equals("Exit")) {
			System.exit(-1);
		}
		if (evt.getActionCommand().equals("About")) {
			JOptionPane.showMessageDialog(this, "Master of Disaster (Autor): Max Mustermann\n" + "Matrikel-Nr.: 123456",
					"Programmieren 2" + " Projekt", JOptionPane.INFORMATION_MESSAGE);
		}
		if (evt.getActionCommand().equals("Controls")) {
			JOptionPane.showMessageDialog(this, "Pfeiltasten :: Hamster bewegen\n"
					+ "LeerTaste :: Hamster legt Bomben, die nach kurzer Zeit in alle 4 Himmelsrichtungen explodieren.",
					"Controls", JOptionPane.INFORMATION_MESSAGE);
		}
		if (evt.getActionCommand().equals("Pause")) {
			// Stopping the timer freezes movement and countdowns; keys still set velocity and
			// place bombs, which take effect on resume.
			if (t.isRunning()) {
				t.stop();
			} else {
				t.start();
			}
		}

		if (evt.getActionCommand().equals("easy")) {
			// Difficulty overwrites the player's current hp, during play or a pause alike.
			bob.hp = 5;
		}
		if (evt.getActionCommand().equals("medium")) {
			bob.hp = 3;
		}
		if (evt.getActionCommand().equals("hard")) {
			bob.hp = 1;
		}

	}
}
