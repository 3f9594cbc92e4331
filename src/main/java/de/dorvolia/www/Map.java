package de.dorvolia.www;

/**
 * The level map: one char a field, fields[row][column], each field fieldSize px wide. '#' and
 * 'a' are walls, 'b' is the hamster's start, 'e' an enemy and '.' a free field.
 */
public class Map {

	char[][] fields;
	int mapSizeX;
	int mapSizeY;
	int fieldSize = 50;

	/**
	 * Lays out level 1 and sets the map's size from it.
	 */
	void genLevel1() {
		String[] rows = { "##############",
				"#b...a.......#",
				"#.#.#.#.#.#e.#",
				"#.....a......#",
				"#.#a#.#.#.#.##",
				"#.........e..#",
				"#.#.#.#a#.#..#",
				"#..a...e.....#",
				"#......a..#..#",
				"##############" };
		fields = new char[rows.length][];
		for (int k = 0; k < rows.length; k++) {
			fields[k] = rows[k].toCharArray();
		}
		mapSizeY = fields.length;
		mapSizeX = fields[0].length;
	}
}
