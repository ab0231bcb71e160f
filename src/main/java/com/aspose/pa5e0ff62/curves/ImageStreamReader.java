package com.aspose.pa5e0ff62.curves;

import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.IgnoredShape;
import com.aspose.text.layout.PlacementLine;
import com.aspose.text.layout.TextLayout;

/**
 * Moves rows between groups and runs the passes that gather loose lines into groups.
 */
class ImageStreamReader
{
	private static final int passLimit = 10;

	static int maxPasses()
	{
		return passLimit;
	}

	/**
	 * Moves the items of the row into the target. The row keeps its slots, so the indices of the
	 * other rows stay valid until the source's bounds are refreshed.
	 */
	static void copyElement(CellGroup source, int row, CellGroup target)
	{
		PlacementLine line = source.getRow(row);
		for (int i = 0; i < line.updateAverageSize(); i++)
		{
			AbstractTextItem item = line.getLine(i);
			if (!(item instanceof IgnoredShape))
			{
				target.addItem2(item);
				source.createRef(row, i).removeFromLine();
			}
		}
	}

	/**
	 * Groups take the lines just below them.
	 */
	static boolean runPass(TextLayout tree)
	{
		return ElementFitter.fitGroupElements(tree);
	}

	/**
	 * Groups take the items of the groups and lines that follow them.
	 */
	static boolean runSecondPass(TextLayout tree)
	{
		return ElementFitter.fitGroupsAcross(tree);
	}
}
