package com.aspose.text.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Represents a placement line: a group of text items that can be treated as a line
 */
public class PlacementLine extends ShapeGroup
{
	private int flags;

	/**
	 * Initializes a new instance of the {@link PlacementLine} class.
	 */
	public PlacementLine()
	{
		super();
	}

	/**
	 * Initializes a new instance of the {@link PlacementLine} class.
	 * 
	 * \param items The items.
	 */
        PlacementLine(List<AbstractTextItem> items)
	{
		super();
		this.rows.addGroup(items);
	}

	/**
	 * Initializes a new instance of the {@link PlacementLine} class.
	 * 
	 * \param item The item.
	 */
        public PlacementLine(AbstractTextItem item)
	{
		super();
                PlacementLine pl = com.aspose.slides.ms.lang.Operators.do__2(item, PlacementLine.class);
                if (pl != null)
                {
                    // When the item is itself a PlacementLine, its items are copied one by one.
                    // Lines are therefore flattened rather than nested, and each copied TextPiece
                    // still passes through normalizeHeight.
                    for (int i = 0; i < pl.updateAverageSize(); i++)
                    {
                        addItem2(pl.getLine(i));
                    }
                }
                else
                {
                    addItem2(item);
                }
	}

	/**
	 * Gets the element node for the specified index.
	 * 
	 * \param partIndex Index of the part.
	 * \return The element node for the index. 
	 */
	public final ElementNode getPart(int partIndex)
	{
		// The row index is always 0 because a placement line holds at most one row.
		return new ElementNode(0, partIndex, this.rows);
	}

	/**
	 * Adds the text item.
	 * 
	 * \param item The text item.
	 * \return {@code True} if the item was added to the placement line.
	 */
	@Override
	public boolean addItem2(AbstractTextItem item)
	{
		TextPiece piece = com.aspose.slides.ms.lang.Operators.do__2(item, TextPiece.class);

		if (piece != null)
		{
			this.normalizeHeight(piece);
		}

		return super.addItem2(item);
	}

	private float lastHeight = UNSET_HEIGHT;
        private static final float UNSET_HEIGHT = -1;

	private void normalizeHeight(TextPiece piece)
	{
		// The first TextPiece fixes lastHeight from its for_(). Later pieces with a different
		// for_() are moved to it and keep their if__5(). A first piece whose for_() is exactly -1
		// leaves the sentinel unchanged, so the next piece sets it instead.
		if (lastHeight == UNSET_HEIGHT)
		{
			lastHeight = piece.getOrigin().for_();
		}
		else if (piece.getOrigin().for_() != lastHeight)
		{
			piece.setOrigin(new PointF(piece.getOrigin().if__5(), lastHeight));
		}
	}

	/**
	 * Shifts the placement line by the specified delta.
	 * 
	 * \param delta The delta.
	 */
	final void shift(PointF delta)
	{
		for (int i = 0; i < this.updateAverageSize(); i++)
		{
			PointF prev = this.getLine(i).getOrigin().int__4();
			// Moves every item by delta. The line's own origin follows, because getOrigin reads
			// the first item.
			this.getLine(i).setOrigin(new PointF(prev.if__5() + delta.if__5(), prev.for_() + delta.for_()));
		}
	}

	/**
	 * Gets the average value from the text items in the placement line.
	 * 
	 * \return The average value. 
	 */
	@Override
	float getAverageValue()
	{
		float avg = 0;

		// With three items this adds the last item's value, plus each value and neighbour distance
		// for the first two. That gives three values and two distances, divided by (3 << 1) - 1 =
		// 5. An empty line yields 0.
		avg += this.updateAverageSize() > 0 ? this.getLine(this.updateAverageSize() - 1).getAverageValue() : 0;

		for (int i = 0; i < this.updateAverageSize() - 1; i++)
		{
			avg = avg + (float)com.aspose.text.util.GeometryUtil.distance(this.getLine(i), this.getLine(i + 1)) + this.getLine(i).getAverageValue();
		}

		return this.updateAverageSize() > 0 ? avg / ((this.updateAverageSize() << 1) - 1) : 0;
	}

	/**
	 * Gets the line at the specified index.
	 * 
	 * \param i The index.
	 * \return An {@link AbstractTextItem} instance for the index. 
	 */
	public final AbstractTextItem getLine(int i)
	{
		// Valid only with exactly one row. An empty line, or an index outside that row, throws.
		// More than one row already throws inside updateCentroid.
		if (this.updateCentroid() == 1)
		{
			if (i < 0 || i >= this.rows.getGroup(0).size())
			{
				throw new com.aspose.slides.ms.system.TiffImageException("Please report exception. Index of PlacementLine is invalid.");
			}

			return this.rows.getGroup(0).get_Item(i);
		}
		else
		{
			throw new com.aspose.slides.ms.system.TiffImageException("Please report exception. Referenced empty placement Line instance.");
		}
	}

	/**
	 * Gets the largest line height among the text pieces of the placement line.
	 */
	final float refresh()
	{
		float maxLineHeight = 0;

		for (ElementNode element : (Iterable<ElementNode>) this)
		{
			TextPiece fe = com.aspose.slides.ms.lang.Operators.do__2(element.getItem(), TextPiece.class);

			if (fe != null)
			{
				maxLineHeight = MathHelper.do__15(maxLineHeight, fe.getStyle().if__3(fe.getText()).for__2());
			}
			else
			{
				JustifiedTextLine tl = com.aspose.slides.ms.lang.Operators.do__2(element.getItem(), JustifiedTextLine.class);

				if (tl != null)
				{
					// Only TextPiece nodes count, both from the line's own iteration and from
					// updateKind(). Items nested deeper than that are not visited.
					for (ElementNode elementNode : (Iterable<ElementNode>) tl)
					{
						maxLineHeight = accumulate(maxLineHeight, elementNode);
					}

					{
						java.util.Iterator iter = tl.updateKind().iterator();

						try
						{
							while (iter.hasNext())
							{
								ElementNode elementNode = (ElementNode) iter.next();
								maxLineHeight = accumulate(maxLineHeight, elementNode);
							}
						}
						finally
						{
							if (com.aspose.slides.ms.lang.Operators.do__3(iter, Disposable.class))
							{
								((Disposable) iter).dispose();
							}
						}
					}
				}
			}
		}

		return maxLineHeight;
	}

	private static float accumulate(float maxLineHeight, ElementNode elementNode)
	{
		TextPiece fe = com.aspose.slides.ms.lang.Operators.do__2(elementNode.getItem(), TextPiece.class);

		if (fe != null)
		{
			maxLineHeight = MathHelper.do__15(maxLineHeight, fe.getStyle().if__3(fe.getText()).for__2());
		}
		return maxLineHeight;
	}

	@Override
	public float getAdvance()
	{
		float width = 0;

		for (ElementNode elementNode : (Iterable<ElementNode>) this)
		{
			width += elementNode.getItem().getAdvance();
		}

		return width;
	}

	/**
	 * Gets the number of rows; a placement line holds at most one.
	 */
	public final int updateCentroid()
	{
		if (super.getRowCount() <= 1)
		{
			return super.getRowCount();
		}

		throw new com.aspose.slides.ms.system.ArgumentException("Please report exception. PlacementLine contains more than one line.");
	}

	@Override
	public PointF getOrigin()
	{
		// Reads the first item, so an empty line throws here.
		return this.getLine(0).getOrigin();
	}

	@Override
	public void setOrigin(PointF dest)
	{
		super.setOrigin(dest.int__4());
	}

	/**
	 * Gets the number of items in the placement line.
	 * 
	 * \return The number of items. 
	 */
	/**
	 * The largest value among the line's items; 0 for an empty line.
	 */
	@Override
	public float getMaxValue()
	{
		float max = 0;
		for (int i = 0; i < updateAverageSize(); i++)
		{
			max = MathHelper.max(max, getLine(i).getMaxValue());
		}
		return max;
	}

	/**
	 * Sets or clears the given bits of the line's flags.
	 */
	public final void setFlag(int bits, boolean value)
	{
		flags = value ? flags | bits : flags & ~bits;
	}

	public final int updateAverageSize()
	{
		int i = 0;
		// Returns 0 unless there is exactly one group.
		if (this.rows.groupCount() == 1)
		{
			i = this.rows.getGroup(0).size();
		}
		return i;
	}
}
