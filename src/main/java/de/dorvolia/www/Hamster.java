/*
 * A player figure that adds move speed, explosion radius and hit points to the moving image the
 * game loop drives.
 */
package de.dorvolia.www;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Hamster is my moveable image
 */
public class Hamster extends MoveableImage {

	int speed = 5;
	short bombKap = 3;
	short explRad = 2;
	short hitpoints = 1;
	short hp = 3;

	Hamster(Image imgFile, Vertex v, double dX, double dY, ImageObserver observer, int width, int heigth) {
		super(imgFile, v, dX, dY, observer, width, heigth);
	}

}
