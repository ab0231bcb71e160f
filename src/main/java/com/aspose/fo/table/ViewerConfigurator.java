/*
 * Counts down the rows a spanning cell still covers: nextRow decrements first, so a count of 3
 * gives 2, 1 and then 0 over three calls.
 */
package com.aspose.fo.table;

/**
 * A cell that spans into the rows below: the number of rows it still covers.
 */
public class ViewerConfigurator {
	private int rowsLeft;

	public ViewerConfigurator(int rows) {
		rowsLeft = rows;
	}

	/**
	 * Moves to the next row and gives the rows still covered from there.
	 */
	public final int nextRow() {
		return --rowsLeft;
	}
}
