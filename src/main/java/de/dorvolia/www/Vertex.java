/*
 * Two-dimensional position vector with double coordinates: addV and subV return a new Vertex,
 * addOV and subOV change this one in place, and betrV gives the Euclidean length.
 */
package de.dorvolia.www;

public class Vertex {

    double x, y;
    // Positionsvektor

    Vertex() {

        this(0, 0);
    }

    Vertex(double x, double y) {

        this.x = x;
        this.y = y;
    }

    /**
     * Each int argument is widened and passed on to the double constructor, so every overload
     * stores the same values.
     */
    Vertex(int x, int y) {

        this((double) x, (double) y);
    }

    Vertex(double x, int y) {

        this(x, (double) y);
    }

    Vertex(int x, double y) {

        this((double) x, y);
    }

    public String toString() {

        return ("Vertexkoordinaten::  X:" + x + "         Y:" + y);
    }

    public Vertex addV(Vertex v) {

        Vertex w = new Vertex();
        w.x = this.x + v.x;
        w.y = this.y + v.y;

        return w;
    }

    public void addOV(Vertex v) {

        this.x = this.x + v.x;
        this.y = this.y + v.y;
    }

    public Vertex subV(Vertex v) {

        Vertex w = new Vertex();
        w.x = this.x - v.x;
        w.y = this.y - v.y;

        return w;
    }

    public void subOV(Vertex v) {

        this.x = this.x - v.x;
        this.y = this.y - v.y;
    }

    public double betrV() {

        // For (3, 4) this gives sqrt(9 + 16) = 5.
        return Math.sqrt((this.x * this.x) + (this.y * this.y));
    }
}
