package de.dorvolia.www;

import java.awt.Graphics;

/**
 * Geometric Object has a vertex (point) , a highet and a width
 * it constructs a rectanlge on your surface
 */
public class GeometricObject {
	Vertex vertex;
	double width;
	double height;

	GeometricObject(double width, double height, Vertex vertex) {
		this.vertex = vertex;
		this.width = width;
		this.height = height;
	}

	
	@Override
	public String toString() {
		 	double top = vertex.y;
	        double bottom = (vertex.y + height);
	        double right = (vertex.x + width);
	        double left = vertex.x;
		return "GeometricObject-Eigenschaften:: \n W:" + width + "    H:" + height + "    X:" + vertex.x + "    Y:"
				+ vertex.y +  "\nOBEN:" + top + "   UNTEN:" + bottom + "   LINKS:" + right
				+ "   RECHTS:" + left;
	}

	/**
	 * Has this field with in his vector?
	 * 
	 * @param p x,y Vertex
	 * 
	 * @return boolean if it is within
	 */
	public boolean hasWithin(Vertex p) {
		// Treats vertex as the bottom right corner, edges inclusive, unlike touches.
		double checkh1 = vertex.y;
		double checkh2 = vertex.y - height;
		double checkw1 = vertex.x;
		double checkw2 = vertex.x - width;
		if (p.y <= checkh1 && p.y >= checkh2 && p.x <= checkw1 && p.x >= checkw2) {
			return true;
		} else {
			return false;
		}
	}

	
	/**
	 * Equals objects if they have the same width and height
	 * 
	 * @param that geometricObject
	 * 
	 * @return boolean are the the same
	 */
	@Override
	public boolean equals(Object that) {
		// Compares size only, so same-sized objects anywhere are equal, e.g. for
		// List.remove(Object) or contains.
		if (that instanceof GeometricObject) {
			GeometricObject thatt = (GeometricObject) that;
			if (this.width == thatt.width && this.height == thatt.height) {
				return true;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * Does an object touch you ? Is it within your vector ?
	 * 
	 * @param that geometricObject
	 * 
	 * @return boolean is it in collison
	 */
	public boolean touches(GeometricObject that) {
		double top = vertex.y;
		double bottom = (vertex.y + height);
		double right = (vertex.x + width);
		double left = vertex.x;

		double thatTop = that.vertex.y;
		double thatBottom = (that.vertex.y + that.height);
		double thatRight = (that.vertex.x + that.width);
		double thatLeft = that.vertex.x;

		// Edges are inclusive, so sharing an edge counts as touching; 49 px sprites on a 50 px
		// grid stay apart (x+49 < x+50).
		if (bottom < thatTop || thatBottom < top || right < thatLeft || thatRight < left) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Get the position on a map of your own position
	 * 
	 * @param map
	 */
	public void getPos(Map map) {
		// Prints the field indices first as doubles, then truncated to ints.
		System.out.println(vertex.x / map.fieldSize + " :: " + vertex.y / map.fieldSize);
		System.out.println((int) vertex.x / map.fieldSize + " :: " + (int) vertex.y / map.fieldSize);
	}

	/**
	 * touches and where ?
	 * 
	 * @param that geometricObject
	 * 
	 * @return array where the object touches
	 */
	public short[] touchesWhere(GeometricObject that) {
		// Flags: [0] overlap from above, [1] from below, [2] left, [3] right; 1 means set.
		short[] avMove = new short[4];
		/**
		 * Object overlaps from above
		 */
		if (this.vertex.y > that.vertex.y && that.vertex.y + that.height > this.vertex.y) {
			avMove[0] = 1;
		}

		/**
		 * Object overlaps from below
		 */
		if (this.vertex.y < that.vertex.y && that.vertex.y < this.vertex.y + this.height) {
			avMove[1] = 1;
		}
		/**
		 * Object lies to the left
		 */
		if (this.vertex.x > that.vertex.x && that.vertex.x + that.width > this.vertex.x) {
			avMove[2] = 1;
		}
		/**
		 * Object lies to the right
		 */
		if (this.vertex.x < that.vertex.x && that.vertex.x < this.vertex.x + this.width) {
			avMove[3] = 1;
		}

		return avMove;
	}

	void paintMeTo(Graphics g) {
	}
}
