/*
 * A placed bomb or fire cell: an image plus a countdown, a spread radius in map fields, and a flag
 * that decides whether it blocks the player.
 */
package de.dorvolia.www;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class Bombe extends MoveableImage {
	 int timer = 10000;
	 /**
	  * Set once the player stops touching it; only then does it block the player.
	  */
	 boolean coll = false;
	 short explRad;
	 

	 Bombe(Image imgFile, Vertex v, double dX, double dY, ImageObserver observer, int width, int heigth, short exR) {
	        super(imgFile, v, dX, dY, observer,  width,  heigth);
	        
	        explRad = exR;
	    }
	 Bombe(Image imgFile, Vertex v, double dX, double dY, ImageObserver observer, int width, int heigth, short exR, int timer) {
	        super(imgFile, v, dX, dY, observer,  width,  heigth);
	        explRad = exR;
	        this.timer = timer;
	       
	    }
	 
	    
}
