package de.dorvolia.www;

import java.awt.Graphics;

/*
 * Diese Schnittstelle beschreibt alle Objekte, die am Im Spiel sichtbar sind,
 * und somit gezeichnet werden muessen.
 */

interface Paintable {

	/**
	 * Receives the target graphics context, and implementations draw themselves onto it.
	 */
	void paintMeTo(Graphics g);

}
