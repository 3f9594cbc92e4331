/*
 * A movable sprite that advances by a fixed per-step velocity, is kept inside the map rectangle,
 * and picks a new axis-aligned direction when it touches another sprite. move is the per-tick
 * step. changeDir relies on unmove to step back with the old velocity before replacing it, then
 * probes the four direction slots returned by touchesWhere at random. The position lives in the
 * inherited vertex and is drawn at its truncated integer coordinates.
 */
package de.dorvolia.www;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

class MoveableImage extends GeometricObject {

    Image img;
    ImageObserver observer;
    /**
     * Velocity in pixels per move call; changeDir sets one axis to plus or minus 2 and the other
     * to 0.
     */
    double dX, dY;
    int width, heigth;

    MoveableImage(Image imgFile, Vertex v, double dx, double dy, ImageObserver observer, int width, int heigth) {
        super(width, heigth, v);
        this.observer = observer;
        this.vertex.x = v.x;
        this.vertex.y = v.y;
        this.dX = dx;
        this.dY = dy;
        this.heigth = heigth;
        this.width = width;
        this.img = imgFile;
    }

    /**
     * Applies the velocity, then clamps each axis to the range 0 to mapSize * fieldSize minus the
     * sprite size. For example, mapSizeX 20, fieldSize 32 and width 32 allow x up to 608, so an x
     * of 610 becomes 608. The right edge is checked before the left, so a sprite wider than the
     * map ends with x at 0.
     */
    void move(Map map) { // nimmt Map

        vertex.x += dX;
        vertex.y += dY;
        // Checkt Map-Bereich
        if (vertex.x + width > (map.mapSizeX * map.fieldSize)) {
            vertex.x = (map.mapSizeX * map.fieldSize) - width;
        }
        if (vertex.x < 0) {
            vertex.x = 0;
        }
        if (vertex.y + height > (map.mapSizeY * map.fieldSize)) {
            vertex.y = (map.mapSizeY * map.fieldSize) - height;
        }
        if (vertex.y < 0) {
            vertex.y = 0;
        }
        
    }

    public void changeDir(MoveableImage obj) {
        if (touches(obj)) {
            short[] wohin = this.touchesWhere(obj);
            // Steps back before dX and dY change, so the subtraction uses the velocity that
            // produced the overlap.
            this.unmove();
            // Die Richtung, aus der man kommt, wird mit 2 markiert
            if (this.dX > 0) {
                wohin[3] = 2;
            }
            if (this.dX < 0) {
                wohin[2] = 2;
            }
            if (this.dY > 0) {
                wohin[0] = 2;
            }
            if (this.dY < 0) {
                wohin[1] = 2;
            }
            // Zufaellig eine freie Richtung waehlen; i = 5 beendet die Schleife
            for (int i = 0; i < 4; i++) {
                // Slots map to directions as 0 up (dY -2), 1 down (dY +2), 2 right (dX +2) and 3
                // left (dX -2), and only a slot still 0 is taken. Each pass draws a fresh offset,
                // so the four passes need not cover every slot: i 0 with rdm 1 tests slot 1, and i
                // 1 with rdm 0 tests slot 1 again. If no pass hits a 0, the loop picks no new
                // direction.
                int rdm = (int) (Math.random() * 1000) % 4;
                if (wohin[(i + rdm) % 4] == 0) {
                    switch ((i + rdm) % 4) {
                        case 3:
                            dX = -2;
                            dY = 0;
                            i = 5;
                            break;
                        case 2:
                            dX = 2;
                            dY = 0;
                            i = 5;
                            break;
                        case 1:
                            dX = 0;
                            dY = 2;
                            i = 5;
                            break;
                        case 0:
                            dX = 0;
                            dY = -2;
                            i = 5;
                            break;
                    }
                }
                if (dY == dX && dY == 0) {
                    for (int feld : wohin) {
                        if (feld == 2) {
                            switch (feld) {
                                case 0:
                                    dX = 0;
                                    dY = -2;
                                    i = 5;
                                    break;
                                case 1:
                                    dX = 0;
                                    dY = 2;
                                    i = 5;
                                    break;
                                case 2:
                                    dX = 2;
                                    dY = 0;
                                    i = 5;
                                    break;
                                case 3:
                                    dX = -2;
                                    dY = 0;
                                    i = 5;
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exactly reverses the last move only when move did not clamp; a clamped step is still undone
     * by the full dX and dY.
     */
    void unmove() {
        vertex.x -= dX;
        vertex.y -= dY;
    }

    @Override
    void paintMeTo(Graphics g) {
        // Coordinates are cast to int, truncating toward zero, and the observer is notified as the
        // image finishes loading so it can repaint.
        g.drawImage(img, (int) vertex.x, (int) vertex.y, observer);
    }
}
