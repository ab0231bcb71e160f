package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.fo.properties.MarginSpec;
import com.aspose.fop.fonts.Font;

/**
 * The alignment context of inline content: how far its font reaches above (ascent) and below
 * (descent) its baseline within its line height, and where that baseline stands against the line's
 * (offset, positive upwards). Content aligned on the before edge (14) or after edge (4) of the line
 * takes its place from the line's height and baseline once the line is known (setLineMetrics).
 */
public class SegmentState
{
    private static final int AUTO = 9;
    private static final int BASELINE = 12;
    private static final int BEFORE_EDGE = 14;
    private static final int AFTER_EDGE = 4;

    private final SegmentState parent;
    private final int ascent;
    private final int descent;
    private final int shiftKind;
    private final int shift;
    private int lineHeight;
    private int lineBaseline;

    /**
     * The context of a paragraph's own lines, on the line's baseline.
     */
    public SegmentState(Font font, int lineHeight, int writingMode)
    {
        this(font, lineHeight, null, AUTO, null, AUTO, null);
        this.lineHeight = lineHeight;
    }

    /**
     * The context of inline content within its parent's: moved by its baseline shift and
     * alignment adjustment, or aligned on an edge of the line.
     */
    public SegmentState(Font font, int lineHeight, MarginSpec alignmentAdjust, int alignmentBaseline, MarginSpec baselineShift,
            int dominantBaseline, SegmentState parent)
    {
        this.parent = parent;
        this.shiftKind = alignmentBaseline;
        int fontAscent = font.getAscender();
        int fontDescent = font.getDescender();
        // The leading is split evenly above and below the font.
        int leading = lineHeight > 0 ? lineHeight - fontAscent - fontDescent : 0;
        ascent = fontAscent + leading / 2;
        descent = fontDescent + leading - leading / 2;
        shift = length(baselineShift) + length(alignmentAdjust);
    }

    /**
     * The context of an object of a fixed height, such as a graphic, standing on the baseline.
     */
    public SegmentState(int height, MarginSpec alignmentAdjust, int alignmentBaseline, MarginSpec baselineShift,
            int dominantBaseline, SegmentState parent)
    {
        this.parent = parent;
        this.shiftKind = alignmentBaseline;
        ascent = height;
        descent = 0;
        shift = length(baselineShift) + length(alignmentAdjust);
    }

    private static int length(MarginSpec spec)
    {
        if (spec == null || spec.getType() == AUTO || spec.getType() == BASELINE)
        {
            return 0;
        }
        return spec.getValue();
    }

    public int getAscent()
    {
        return ascent;
    }

    public int getDescent()
    {
        return descent;
    }

    /**
     * The height the content takes in its line.
     */
    public int getExtent()
    {
        return ascent + descent;
    }

    /**
     * True when the content is aligned otherwise than on its parent's baseline.
     */
    public boolean hasShift()
    {
        return shiftKind != AUTO && shiftKind != BASELINE;
    }

    public int getShiftKind()
    {
        return shiftKind;
    }

    /**
     * 0 for content that stands on its parent's baseline, unmoved; 1 for content that is moved.
     */
    public int getAlignmentMode()
    {
        return shift == 0 && !hasShift() ? 0 : 1;
    }

    /**
     * Where the baseline stands above the line's baseline.
     */
    public int getOffset()
    {
        SegmentState line = this;
        while (line.parent != null)
        {
            line = line.parent;
        }

        if (shiftKind == BEFORE_EDGE)
        {
            return line.lineBaseline - ascent;
        }

        if (shiftKind == AFTER_EDGE)
        {
            return line.lineBaseline - (line.lineHeight - descent);
        }

        return (parent != null ? parent.getOffset() : 0) + shift;
    }

    /**
     * Tells the context the height of the line being made and how far its baseline stands below
     * its top.
     */
    public void setLineMetrics(int lineHeight, int baseline)
    {
        this.lineHeight = lineHeight;
        this.lineBaseline = baseline;
    }

    public int getKind()
    {
        return getOffset();
    }
}
