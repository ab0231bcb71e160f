/*
 * Groups text lines and images into rows and derives layout measures from them. addItem2
 * standardizes its input: text pieces are wrapped as JustifiedTextLine, and nested CellGroups and
 * ShapeGroups are unpacked item by item. Lines and images that overlap the group enough join an
 * existing line with the same origin Y and a close height. The measures come from the vertical
 * gaps between row origins (updateCentroid) and from the left, center and right edge offsets of
 * rows against the group (updateKind). Each instance takes an id from a static counter, and render
 * draws that id.
 */
package com.aspose.text.layout;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.text.util.GeometryUtil;
import com.aspose.pageconvert.util.ListHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.fonts.FontFactory;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IndexException;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.SizeF;

import java.util.Iterator;

public class CellGroup extends ShapeGroup
{
	public CellGroup()
    {
        // Ids rise with each construction across the process; the first CellGroup gets 1.
        instanceId = ++instanceCount;
    }

	
    @Override
	public void render(Page context) {
		super.render(context);
		String s = IntegerHelper.format(instanceId);
		context.draw(new TextShape(FontFactory.getInstance().createFont("Arial", 10.0f, 0), ObjectKey.EMPTY, ObjectKey.EMPTY, getBounds().getLocation().toFloatPoint(), s, new SizeF(10.0f, 10.0f), 0.0f));
		ShapeDrawer.drawRectangle(context, getBounds().copy(), ShapeDrawer.frameColor.toArgb());
	}

	
	@Override
	public boolean addItem2(AbstractTextItem item)
    {
        boolean res = true;
        if (Operators.is(item, JustifiedTextLine.class) || Operators.is(item, ImagePart.class))
        {
        	// Lines and images join a matching line when they overlap this group enough.
        	if (GeometryUtil.overlapRatio(item, this) >= ratioThreshold || GeometryUtil.overlapRatio(this, item) >= ratioThreshold)
        	{
	            boolean merged = false;
	            for (ElementNode r : (Iterable<ElementNode>) this)
	            {
	                // The first line with an equal origin Y, a height within gapThreshold, and the
	                // JustifiedTextLine type takes the item; later matches are not checked.
	                if (GeometryUtil.areEqual(r.getItem().getOrigin().getY(),
	                    item.getOrigin().getY()) &&
	                    GeometryUtil.areClose(r.getItem().getBounds().getHeight(), item.getBounds().getHeight(), gapThreshold)
	                    && Operators.is(r.getItem(), JustifiedTextLine.class))
	                {
	                    JustifiedTextLine line = (JustifiedTextLine) r.getItem();
	                    line.addItem2(item);
	                    merged = true;
	                    break;
	                }
	            }
	            if (!merged)
	            {
	            	super.addItem2(item);
	            }        		
        	}
        	else
        	{
        		// Items that overlap too little are kept as separate entries instead of being
        		// merged.
        		super.addItem2(item);
        	}
        }
        else
        {
            // Checked before the ShapeGroup branch because a CellGroup is itself a ShapeGroup.
            CellGroup groupContent = Operators.as(item, CellGroup.class);
            if (groupContent != null)
            {
                for (ElementNode line : (Iterable<ElementNode>) groupContent)
                {
                    // Each nested item goes through addItem2 again, so the merge rules apply to
                    // it; the results of these nested calls are ignored.
                    addItem2(line.getItem());
                }
            }
            else
            {
                TextPiece tp = Operators.as(item, TextPiece.class);
                if (tp != null)
                {
                	// The wrapped piece re-enters addItem2 and takes the line-and-image branch.
                	addItem2(new JustifiedTextLine(tp));
                }
                else
                {
                    ShapeGroup shapeGroupContent = Operators.as(item, ShapeGroup.class);
                    if (shapeGroupContent != null)
                    {
                        Iterator iterator = shapeGroupContent.iterator();
                        try
                        {
                            while (iterator.hasNext())
                            {
                                addItem2(((ElementNode) iterator.next()).getItem());
                            }
                        }
                        finally
                        {
                            if (Operators.isInstanceOf(iterator, Disposable.class))
                                ((Disposable) iterator).dispose();
                        }
                    }
                    else
                        res = false;
                }
            }
        }

		return res;
    }
	
	/**
	 * Routes every item through addItem2, so the merging and unpacking rules apply.
	 */
	@Override
	public void setItems(List<AbstractTextItem> value)
    {
        Iterator iterator = value.iterator();
        try
        {
            while (iterator.hasNext())
            	addItem2((AbstractTextItem) iterator.next());
        }
        finally
        {
            if (Operators.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }
     
     
     
	
    /**
     * With more than two rows, the aggregate of the row gaps divided by getAverageSize; otherwise
     * 0. A zero average size gives Infinity or NaN, since this is floating-point division.
     */
    public final float refresh(){
    	
    	double highestOffset;
    	if (getRowCount() > 2)    		
    	{
			highestOffset = MathHelper.aggregate(updateCentroid());
			return (float)(highestOffset/getAverageSize());
	    }
    	else
    		return (float)0d;
    }
    
    /// <summary>
    /// Gets gaps between neighbour lines within the group.
    /// </summary>
    public final List<Double> gapsBetween(int index1, int index2)
    {
        // index2 may equal the row count because it is exclusive. index1 greater than index2 is
        // not rejected and gives an empty list.
        if (index1 < 0 || index2 > getRowCount())
            throw new IndexException(StringHelper.concat("Please report exception. Invalid indexes in ", toString()));
        List<Double> gaps = new List<Double>();
        // Yields index2 - index1 - 1 gaps: index1 1 and index2 4 give the gaps row2-row1 and
        // row3-row2.
        for (int i = 0; i < index2 - index1 - 1; i++)
        {
            double gap = getRow(i + index1 + 1).getOrigin().getY() - getRow(i + index1).getOrigin().getY();
            gaps.addItem(gap);
        }
        return gaps;
    }
    
    /**
     * Consecutive origin-Y differences, one fewer than the rows: rows at Y 10, 22, 40 give [12,
     * 18]; empty for zero or one row.
     */
    final List<Double> updateCentroid(){
        List<Double> offsets = new List<Double>();
        if(getRowCount() > 1)
        {
            double prevOffset = getRow(0).getOrigin().getY();
            for (int i = 1; i < getRowCount(); i++)
            {
                double position = getRow(i).getOrigin().getY();
                offsets.addItem(position - prevOffset);
                prevOffset = position;
            }
        }
        return offsets;
    }

	
	/**
	 * Returns the position in updateCentroid's list of the gap that ends at the matching row, that
	 * is row index minus one. Row 0 is never matched, and Y is compared exactly.
	 */
	public final int indexOf(AbstractTextItem line)
	{
		for (int i=1; i < getRowCount(); i++)
		{
			if (getRow(i).getOrigin().getY() == line.getOrigin().getY())
				return (i-1);
		}
		return -1;
	}

	/**
	 * Zero without rows; otherwise delegates to the first row's refresh.
	 */
	public final float updateAverageSize(){
        if (getRowCount() == 0)
            return 0.0f;
        return getRow(0).refresh();
    }
	

	/**
	 * Several rows use their own gap aggregate. A single row asks its CellGroup parent for the gap
	 * above this group, or for the parent's own result, which climbs the chain. The result then
	 * passes through a zero fallback, a clamp of negatives to 0 and optional rounding.
	 */
	public final float updateOrigin(){
		double firstCellLeft = 0.0d;

		if (getRowCount() > 1)
		{
			//friction is derived from the offsets between neighbour lines
			firstCellLeft = MathHelper.aggregate(updateCentroid());				
		}
		else if (getParent() != null)
		{
            CellGroup pageGroup = Operators.as(getParent(), CellGroup.class);
			if (pageGroup != null)
			{
				//1 step: find some close top group, get the friction of neighbours and take index of the row as left friction
				List<Double> offsets = pageGroup.updateCentroid();
				//get index of ourselves in page group
				int index = pageGroup.indexOf(this);
				if (index > -1)
				{
					// Always in range, because indexOf returns at most rowCount - 2 of the parent,
					// which is the last index of its offsets.
					firstCellLeft = offsets.get_Item(index); 
				}
				else
				{
                    firstCellLeft = pageGroup.updateOrigin();
				}
				//small offsets fall back to the group's X position
				if (firstCellLeft < 6 && getBounds().getX() - firstCellLeft> 1)
				{
					firstCellLeft = getBounds().getX();
				}
			}
		}
		if (firstCellLeft == 0.0d)
		{
			if (getRowCount() == 1)
			{
				// For a single row the value is the largest item measure: images count 1, other
				// items their X plus 0.5, so items at X 3 and 8 give 8.5.
				for (int i = 0; i < getRow(0).updateAverageSize(); i++)
				{
					AbstractTextItem item = getRow(0).getLine(i);
					if (Operators.as(item, ImagePart.class) != null)
					{
						firstCellLeft = com.aspose.slides.ms.system.MathHelper.max(firstCellLeft, 1.0d);
					}
					else
					{
						firstCellLeft = com.aspose.slides.ms.system.MathHelper.max(firstCellLeft, (getRow(0).getLine(i).getBounds().getX() + 0.5d));
					}
				}
			}
			if (firstCellLeft == 0)
			{
				// The last fallback when nothing yielded a non-zero value.
				firstCellLeft = 12;
			}
		}
		if (firstCellLeft < 0) return 0.0f;
		// Rounding mode 0 returns the raw value; any other mode rounds it through Operators.round
		// with 14.
		if (LayoutOptions.getInstance().getSettings().getRoundingMode() == 0)
			return (float)firstCellLeft;
		else
			return Operators.round(firstCellLeft, 14);
	}

	public final int updateDensity(){
		return updateKind();
	}
	
	
	/**
	 * Returns 0, 1 or 2 for the best of the left, center and right offset aggregates, as picked by
	 * findBestIndex. It returns 3 when images are present, when there are no rows, or when several
	 * rows have all three aggregates below gapThreshold times the average size.
	 */
	private int updateKind()
    {
        // One-element arrays act as out-parameters for collectOffsets and findBestIndex.
        double[] _temp_out_rightOffsets = new double[1];
        double[] _temp_out_centerOffsets = new double[1];
        double[] _temp_out_leftOffsets = new double[1];
        List[] _temp_out1 = new List[1];
        List[] _temp_out2 = new List[1];
        List[] _temp_out3 = new List[1];
        boolean good = collectOffsets(_temp_out1, _temp_out2, _temp_out3);
        List<Double> leftOffsets = _temp_out1[0];
        List<Double> centerOffsets = _temp_out2[0];
        List<Double> rightOffsets = _temp_out3[0];
        int matchPoint;
        if (good)
        {
            _temp_out_leftOffsets[0] = MathHelper.aggregate(leftOffsets);
            _temp_out_centerOffsets[0] = MathHelper.aggregate(centerOffsets);
            _temp_out_rightOffsets[0] = MathHelper.aggregate(rightOffsets);
            if (getRowCount() > 1
                && _temp_out_leftOffsets[0] / getAverageSize() < gapThreshold
                && _temp_out_centerOffsets[0] / getAverageSize() < gapThreshold
                && _temp_out_rightOffsets[0] / getAverageSize() < gapThreshold)
            {
                matchPoint = 3;
            }
            else
            {
                // search for perfect match
                List<Double> offsetValues = new List<Double>();
                offsetValues.addItem(_temp_out_leftOffsets[0]);
                offsetValues.addItem(_temp_out_centerOffsets[0]);
                offsetValues.addItem(_temp_out_rightOffsets[0]);
                int[] _temp_out = new int[]{0};
                ListHelper.findBestIndex(offsetValues, _temp_out);
                int index = _temp_out[0];
                switch (index)
                {
                    case 0:
                        matchPoint = 0;
                        break;
                    case 1:
                        matchPoint = 1;
                        break;
                    case 2:
                        matchPoint = 2;
                        break;
                    default:
                        // findBestIndex is given exactly three values, so only 0 to 2 are mapped.
                        throw new TiffImageException("Please report exception. Invalid alignment option.");
                }
            }
        }
        else
        {
            matchPoint = 3;
        }
        return matchPoint;
    }

    /**
     * Measures each row's distance from the group's left, right and center. Any image in any row
     * makes the result false with empty lists.
     */
    private boolean collectOffsets(List<Double>[] _temp_out_left, List<Double>[] _temp_out_center, List<Double>[] _temp_out_right)
    {
        boolean result = true;
        _temp_out_left[0] = new List<Double>();
        _temp_out_center[0] = new List<Double>();
        _temp_out_right[0] = new List<Double>();
        for (int l = 0; l < getRowCount(); l++)
        {
            for (int i = 0; i < getRow(l).updateAverageSize(); i++)
            {
                if (Operators.is(getRow(l).getLine(i), ImagePart.class))
                {
                    result = false;
                    // Leaves only the inner loop; the outer loop keeps scanning, but result stays
                    // false.
                    break;
                }
            }
        }
        if (result)
        {
            result = false;
            for (int l = 0; l < getRowCount(); l++)
            {
                _temp_out_left[0].addItem(com.aspose.slides.ms.system.MathHelper.abs((double) getRow(l).getBounds().getLeft() - getBounds().getLeft()));
                // Right and center offsets skip the last row unless it is the only one, so three
                // rows give three left values and two each of right and center.
                if (l != getRowCount() - 1 || getRowCount() == 1)
                {
                    _temp_out_right[0].addItem(com.aspose.slides.ms.system.MathHelper.abs((double) getRow(l).getBounds().getRight() - getBounds().getRight()));
                    _temp_out_center[0].addItem(com.aspose.slides.ms.system.MathHelper.abs((double) getRow(l).getBounds().getCenterX() - getBounds().getCenterX()));
                    // True once any right or center value is added, which means any row exists;
                    // zero rows give false.
                    result = true;
                }
            }
        }
        return result;
    }
    

    /**
     * Shared by all instances and only ever incremented, in the constructor.
     */
    private static int instanceCount = 0;
    int instanceId = 0;
    
    /**
     * The natural width of the widest line: the advances of its items.
     */
    public final float getBaseWidth()
    {
        float width = 0;
        for (int i = 0; i < getRowCount(); i++)
        {
            width = MathHelper.max(width, getRow(i).getAdvance());
        }
        // Falls back to the bounds width when there are no rows or every advance is zero.
        return width == 0 ? getBounds().getWidth() : width;
    }

    /**
     * The largest font size of the text in the group; 0 without text.
     */
    public final float getFontSize()
    {
        float size = 0;
        for (ElementNode node : (Iterable<ElementNode>) this)
        {
            // Only direct items count: lines report their font through updateDensity, pieces
            // through getFont, and all other items are skipped.
            JustifiedTextLine line = Operators.as(node.getItem(), JustifiedTextLine.class);
            TextPiece piece = Operators.as(node.getItem(), TextPiece.class);
            com.aspose.slides.drawing.graphics.Font font = line != null ? line.updateDensity() : piece != null ? piece.getFont() : null;
            if (font != null)
                size = MathHelper.max(size, font.getSize());
        }
        return size;
    }

    /**
     * The height of the first line.
     */
    public final float getCharHeight()
    {
        return getRowCount() == 0 ? 0 : getRow(0).getBounds().getHeight();
    }

    /**
     * Overlap in either direction, item over group or group over item, reaching this ratio lets
     * lines and images merge in addItem2.
     */
    private static final float ratioThreshold = 0.75f;
    /**
     * Used both as the height tolerance in addItem2 and as the offset-to-size bound in updateKind,
     * so changing it affects both.
     */
    private static final float gapThreshold = 1.5f;
}
