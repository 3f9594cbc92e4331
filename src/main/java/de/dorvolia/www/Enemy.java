/*
 * An enemy with one hit point that each tick passes every wall and bomb to changeDir, is marked
 * dead if it touches fire, then moves.
 */
package de.dorvolia.www;

import java.awt.Image;
import java.awt.image.ImageObserver;
import java.util.List;

public class Enemy extends MoveableImage {
	int hp = 1;

	Enemy(Image imgFile, Vertex v, double dX, double dY, ImageObserver observer, int width, int heigth) {
		super(imgFile, v, dX, dY, observer, width, heigth);

	}

	public void checkFire(MoveableImage obj) {
		if (touches(obj)) {
			// Negative hp marks it for removal at the start of the next game tick.
			hp = -1;
		}
	}

	void autoMove(List<MoveableImage> liWalls, List<Bombe> liBo, List<Bombe> liFi, Map map) {
		for (MoveableImage miW : liWalls) {
			changeDir(miW);
		}
		for (MoveableImage miB : liBo) {
			changeDir(miB);
		}
		for (MoveableImage miF : liFi) {
			checkFire(miF);
		}
		move(map);

	}
}
