/*
 * Builds a binary tree over the grid. build starts from the whole grid. split first shrinks each
 * box to the bounding box of its non-zero cells, then cuts at the widest empty band of rows or
 * columns and recurses on both sides. A box without a band becomes a leaf, and an all-empty box
 * keeps its full extent as its bounds.
 */
package com.aspose.pageconvert;

import com.aspose.slides.ms.system.drawing.Rectangle;

/**
 * Cuts an occupancy grid (rows of cells, 1 where something lies) into blocks: each node is split
 * at its widest empty band of rows or columns, the first part above or left of the second, until
 * no band is left.
 */
public class GridPartition
{
	public Node root;

	public static final class Node
	{
		public Rectangle bounds;
		public Node first;
		public Node second;
	}

	public void build(byte[][] grid)
	{
		// The grid is indexed [row][column], so the width comes from the first row, and every row
		// must be at least that long. An empty grid gives right and bottom of -1, so the loops do
		// not run and the root is an empty leaf.
		int width = grid.length == 0 ? 0 : grid[0].length;
		root = split(grid, 0, 0, width - 1, grid.length - 1);
	}

	private static Node split(byte[][] grid, int left, int top, int right, int bottom)
	{
		Node node = new Node();
		int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = -1, b = -1;
		for (int y = top; y <= bottom; y++)
		{
			for (int x = left; x <= right; x++)
			{
				if (grid[y][x] != 0)
				{
					l = Math.min(l, x);
					t = Math.min(t, y);
					r = Math.max(r, x);
					b = Math.max(b, y);
				}
			}
		}
		// r stays -1 only when no non-zero cell lies in the box.
		if (r < 0)
		{
			node.bounds = Rectangle.fromEdges(left, top, right + 1, bottom + 1);
			return node;
		}
		// fromEdges is given exclusive right and bottom edges, hence the +1 on the inclusive cell
		// indices.
		node.bounds = Rectangle.fromEdges(l, t, r + 1, b + 1);
		int[] rows = widestGap(grid, l, t, r, b, true);
		int[] columns = widestGap(grid, l, t, r, b, false);
		// Rows win a tie. For example, a row band starting at 4 with width 2 splits the box into
		// rows t..3 and 6..b.
		if (rows[1] >= columns[1] && rows[1] > 0)
		{
			node.first = split(grid, l, t, r, rows[0] - 1);
			node.second = split(grid, l, rows[0] + rows[1], r, b);
		}
		else if (columns[1] > 0)
		{
			node.first = split(grid, l, t, columns[0] - 1, b);
			node.second = split(grid, columns[0] + columns[1], t, r, b);
		}
		return node;
	}

	/**
	 * The start and width of the widest band of empty rows (or columns) inside the box; width 0
	 * when there is none.
	 */
	private static int[] widestGap(byte[][] grid, int left, int top, int right, int bottom, boolean rows)
	{
		int[] best = {0, 0};
		int start = -1;
		int from = rows ? top : left;
		int to = rows ? bottom : right;
		// A band counts only once a non-empty line closes it. Since the box was shrunk to its
		// content, its first and last lines are non-empty, so no band can touch an edge.
		for (int i = from; i <= to; i++)
		{
			boolean empty = true;
			for (int j = rows ? left : top; empty && j <= (rows ? right : bottom); j++)
			{
				empty = (rows ? grid[i][j] : grid[j][i]) == 0;
			}
			if (empty && start < 0)
				start = i;
			if (!empty && start >= 0)
			{
				// The strict > keeps the first of two equally wide bands. For example, with empty
				// rows 3..4 and 7..8, the band starting at 3 is kept.
				if (i - start > best[1])
				{
					best[0] = start;
					best[1] = i - start;
				}
				start = -1;
			}
		}
		return best;
	}
}
