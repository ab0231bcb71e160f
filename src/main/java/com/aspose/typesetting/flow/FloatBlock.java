/*
 * Records a float that stands beside a paragraph's lines and decides how much width it takes from
 * each line. LineFitter asks isTracking and then narrow for each line it measures. narrow relies
 * on the line height stored by trackBreak, and it may set the full-width state, which ends
 * tracking for good. The area's size is read once, when the float is made, so it survives the area
 * being cleared once it is placed.
 */
package com.aspose.typesetting.flow;

import com.aspose.fop.area.Area;

/**
 * A float laid out beside the lines of a paragraph: its area, where it is anchored among the
 * line's elements, how far it is moved, and how many lines it still stands beside.
 */
public class FloatBlock
{
    private Area area;
    private final int width;
    private final int height;
    private final int indent;
    private int offset;
    /**
     * Stays 0 until trackBreak is called, so before that narrow always takes the full width of a
     * float with any height.
     */
    private int lineHeight;
    /**
     * -1 means not yet anchored; isTracking stays false until setAnchorIndex gives an index of 0
     * or more.
     */
    private int anchorIndex = -1;
    private int remainingLines;
    private int minLines;
    private boolean anchored;
    private boolean fullWidth;
    private Object restriction;

    /**
     * @param indent how far the area is moved along the line: 0 for a float at the start
     * @param lines the number of lines the float stands beside
     */
    public FloatBlock(Area area, int indent, int lines)
    {
        this.area = area;
        // Width and height are captured here because the area may later be set to null.
        this.width = area.getIPD();
        this.height = area.getBPD();
        this.indent = indent;
        this.remainingLines = lines;
    }

    public Area getArea()
    {
        return area;
    }

    /** Set to null once the area is placed. */
    public void setArea(Area area)
    {
        this.area = area;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getIndent()
    {
        return indent;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getAnchorIndex()
    {
        return anchorIndex;
    }

    /** Anchors the float before the element at the index of the line's elements. */
    public void setAnchorIndex(int anchorIndex)
    {
        this.anchorIndex = anchorIndex;
    }

    /** True while the float still stands beside lines. */
    public boolean isActive()
    {
        return remainingLines > 0;
    }

    public int getRemainingLines()
    {
        return remainingLines;
    }

    public void setRemainingLines(int remainingLines)
    {
        this.remainingLines = remainingLines;
    }

    /** The lines of content to lay out before the float is placed; 0 to place it at once. */
    public int getMinLines()
    {
        return minLines;
    }

    /** True for a float placed with its owner rather than at the first line that has room. */
    public boolean isAnchored()
    {
        return anchored;
    }

    /** True when no line fits beside the float. */
    public boolean isFullWidth()
    {
        return fullWidth;
    }

    public boolean isRestricted()
    {
        return restriction != null;
    }

    /** The page layout the float must be placed in; null for any. */
    public Object getRestriction()
    {
        return restriction;
    }

    /** True while the lines starting after the anchor are narrowed by the float. */
    public boolean isTracking()
    {
        // Tracking ends on any of three conditions: the float turned full width, it was never
        // anchored, or its area was placed and cleared.
        return !fullWidth && anchorIndex >= 0 && area != null;
    }

    /**
     * The width the float takes from a line as wide as lineWidth, after linesBefore lines that
     * stood beside it: none once those lines cover its height. A float as wide as the line
     * leaves no room beside it: it then goes across the whole width and narrows no line.
     */
    public int narrow(int lineWidth, int linesBefore)
    {
        // fullWidth is never reset here, so after this the float no longer tracks and narrows no
        // later line.
        if (getWidth() >= lineWidth)
        {
            fullWidth = true;
            return 0;
        }
        // Example: height 30 and line height 12 give 0, 12 and 24 for 0 to 2 lines before, all
        // below 30, so the float takes its width. With 3 lines before, 36 covers the float and 0
        // is returned.
        return linesBefore * lineHeight < height ? width : 0;
    }

    /**
     * Told of a line starting after the element at start that the float narrows, and of the
     * height of the lines.
     */
    public void trackBreak(int start, int lineHeight, int pendingIndex, LayoutTracker tracker)
    {
        // Keeps the line height that narrow multiplies by the count of lines before.
        this.lineHeight = lineHeight;
    }
}
