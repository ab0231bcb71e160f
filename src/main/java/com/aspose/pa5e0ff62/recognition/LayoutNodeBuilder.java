/*
 * Turns recognized text blocks and image parts into output elements queued on the page context. A
 * block, which is a CellGroup or a JustifiedTextLine first wrapped into one, gets a StyledElement
 * whose numbered properties buildStyle computes from geometry, font sizes and the layout settings.
 * collectLines justifies its rows into text lines and image parts, and collectLinesInto joins
 * adjacent lines into text-run children. Image parts become ImageElements with an alignment from
 * toLineInfo. buildStyle and addTextShape both move the context position to the bottom of what
 * they placed, so the gap before each block depends on the order in which nodes arrive.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.pageconvert.util.ListHelper;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.pdfimport.elements.ImageElement;
import com.aspose.pdfimport.elements.PropertyBag;
import com.aspose.pdfimport.elements.StyledElement;
import com.aspose.pdfimport.elements.TextRunElement;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.pdfimport.model.BlockStyle;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.PlacementLine;
import com.aspose.text.layout.TextLine;
import com.aspose.pa5e0ff62.curves.PathOptimizer;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

class LayoutNodeBuilder extends LayoutNode {
    /**
     * Set by processNodeInto: true when the last node became a block or image element that
     * processNode should queue, false when the base class handled it.
     */
    private boolean pending;

    /**
     * Passed to each ImageElement created after setKeepWhitespace sets it.
     */
    private boolean keepWhitespace = false;

    /**
     * The element under construction; collectLinesInto appends runs to it directly, so
     * processNodeInto points it at the new StyledElement before collecting lines.
     */
    private LayoutEntry pendingEdit = null;
    /**
     * Holds the last block styled by buildStyle and is cleared when a block's parent differs from
     * context.previous.
     */
    private CellGroup lastRun = null;

    LayoutNodeBuilder(PageContext options) {
        this(null, options);
    }

    LayoutNodeBuilder(LayoutNode parent, PageContext options) {
        super(parent, options);
    }

    @Override
    boolean processNode(AbstractTextItem node) {
        // The current element travels in a one-slot array so processNodeInto can replace it; that
        // method clears the slot first, so the value passed in is never read.
        LayoutEntry[] layoutElement = new LayoutEntry[] { pendingEdit };
        boolean result = processNodeInto(node, layoutElement);
        pendingEdit = layoutElement[0];
        // Nodes handed to the base class leave pending false, so only block and image elements are
        // queued here.
        if (result && pending) {
            context.queue().addChild(pendingEdit);
        }

        return result;
    }

    final boolean processNodeInto(AbstractTextItem node, LayoutEntry[] element) {
        // Starts empty so a node the base class handles leaves no element behind.
        element[0] = null;
        boolean result = true;
        if (isLineOrRun(node)) {
            JustifiedTextLine jrwiText = Operators.asType(node, JustifiedTextLine.class);
            // A JustifiedTextLine is copied into a fresh CellGroup under the same parent and
            // reprocessed, so both node kinds take the block path below.
            if (jrwiText != null) {
                CellGroup subNode = new CellGroup();
                subNode.setParent(node.getParent());
                for (ElementNode n : (Iterable<ElementNode>) jrwiText) {
                    subNode.addItem2(n.getItem());
                }

                return processNodeInto(subNode, element);
            }

            CellGroup rwiText = (CellGroup) node;
            rwiText.updateDensity();
            PropertyBag properties = buildStyle(rwiText);

            element[0] = new StyledElement(properties);
            // Must be set before collectLinesInto, which appends runs to pendingEdit; from here
            // both refer to the same StyledElement.
            pendingEdit = element[0];

            ArrayList textLines = collectLines(rwiText);
            collectLinesInto(textLines, element);

            if (textLines.size() > 0) {
                TextLine sltext0 = Operators.asType(textLines.get_Item(0), TextLine.class);
                // A first line drawn at a scale other than 1 raises the value buildStyle stored
                // under key 1 by the width the scale removes and records the scale under key 32: a
                // 10-point font at scale 0.8 adds 10 - 8 = 2.
                if (sltext0 != null && !FloatHelper.areEqual(sltext0.getScale(), 1f)) {
                    float widthDiff = sltext0.getFont().getSize() - sltext0.getFont().getSize() * sltext0.getScale();
                    properties.put(1, Operators.unbox(properties.get(1), float.class).floatValue() + widthDiff);
                    properties.put(32, sltext0.getScale());
                }
            }

            pending = true;
        } else if (isShape(node)) {
            // A standalone image part becomes the element itself, since the slot is still empty
            // here.
            addTextShape((ImagePart) node, element);
            pending = true;
        } else {
            result = super.processNode(node);

            pending = false;
        }

        return result;
    }

    // Picks the alignment whose edge lies closest to the same edge of the container.
    private static PropertyBag toLineInfo(ImagePart image) {
        PropertyBag result;
        int left = 0;
        int center = 1;
        int right = 2;
        int cno = 0;
        // Slot 0 holds the gap between left edges, slot 1 between right edges and slot 2 between
        // centers, all as absolute values.
        double[] origin = new double[3];
        boolean[] outInsideText = new boolean[]{false};
        AbstractTextItem parent = PathOptimizer.findContainer(image, outInsideText);
        boolean insideText = outInsideText[0];
        origin[0] = MathHelper.abs(image.getBounds().getLeft() - parent.getBounds().getLeft());
        origin[1] = MathHelper.abs(image.getBounds().getRight() - parent.getBounds().getRight());
        origin[2] = MathHelper.abs(image.getBounds().getCenter().getX() - parent.getBounds().getCenter().getX());

        int[] coordinate = new int[]{0};
        ListHelper.findBestIndex(origin, coordinate);

        // The slot index is remapped to the codes declared above (left 0, center 1, right 2), so
        // slot 1 (right edges) gives 2 and slot 2 (centers) gives 1.
        switch (coordinate[0]) {
            case 0:
                cno = 0;
                break;
            case 1:
                cno = 2;
                break;
            case 2:
                cno = 1;
                break;
            default:
                throw new TiffImageException("Please report exception.");
        }

        result = new PropertyBag();
        // Only the alignment is returned, under key 11, the key buildStyle also uses for a block's
        // alignment.
        result.put(11, cno);

        return result;
    }

    /**
     * The item passed in counts as a block member when its own parent is a LayoutGroup that is not
     * floating; addTextShape treats any other image as inside text.
     */
    private static boolean isContainerBlock(AbstractTextItem parent) {
        return Operators.isType(parent.getParent(), LayoutGroup.class)
                && !((LayoutGroup) parent.getParent()).isFloating();
    }

    private void collectLinesInto(ArrayList textLines, LayoutEntry[] element) {
        // prev trails current by one line so the final run can be spaced against the line before
        // it; current is the line still collecting text.
        TextLine prev = null;
        TextLine current = null;
        float padding = 0;

        // Null when the element is not a StyledElement, in which case tab positions are not
        // collected.
        StyledElement slelem = Operators.asType(element[0], StyledElement.class);

        for (int i = 0; i < textLines.size(); i++) {
            TextLine x = Operators.asType(textLines.get_Item(i), TextLine.class);
            if (x != null) {
                addLineWords(x, slelem);
                if (current != null) {
                    // Lines are joined unless the previous one ends a paragraph or the styles differ.
                    if (StringHelper.indexOf(current.getSourceText(), "\r") != -1
                            ||
                            !x.isSameAs(current)
                            ||
                            !((LayoutOptions.current().getSettings().getMode() != 1
                                    && !LayoutOptions.current().getSettings().isEnabled()
                                    || LayoutOptions.current().getSettings().getAlignment() != 0)
                                    &&
                                    (LayoutOptions.current().getSettings().getMode() != 0
                                            || LayoutOptions.current().getSettings().getAlignment() != 1))) {
                        // The settings test also forces a split: with mode 1 and alignment 0, or
                        // mode 0 and alignment 1, lines are never joined, while mode 0, alignment
                        // 0 with the setting disabled allows joining. Runs go to pendingEdit, the
                        // same StyledElement as element[0].
                        LayoutEntry tr0 = toRunElement(current);
                        pendingEdit.addChild(tr0);

                        prev = current;
                        current = x;
                    } else {
                        // Joined lines share one run: the next line's text is appended, and only
                        // current's font, metrics and other attributes reach the run.
                        current.setSourceText(StringHelper.concat(current.getSourceText(), x.getSourceText()));
                    }
                } else {
                    prev = current;
                    current = x;
                }
            } else {
                // A non-text item ends the line being collected, so text on either side of an
                // image becomes separate runs.
                if (current != null) {
                    LayoutEntry lctx = toRunElement(current);
                    element[0].addChild(lctx);
                    current = null;
                }

                ImagePart imag = Operators.asType(textLines.get_Item(i), ImagePart.class);
                if (imag != null) {
                    addTextShape(imag, element);
                }
            }
        }

        // The last line is emitted only here; when a previous line exists, formatTabs measures
        // from that line's right edge, and a returned single space is prepended so the two runs
        // stay apart.
        if (current != null) {
            if (prev != null) {
                ArrayList samples = new ArrayList();
                float[] out = new float[]{padding};
                String word = current.formatTabs(
                        prev.getBounds().getRight(),
                        -1,
                        out,
                        samples,
                        0,
                        0);
                padding = out[0];

                if (" ".equals(word)) {
                    current.setSourceText(StringHelper.concat(word, current.getSourceText()));
                }
            }
            LayoutEntry rel = toRunElement(current);
            element[0].addChild(rel);
        }
    }

    /**
     * Tab positions from every line of the block accumulate under key 25 in one list created on
     * first use; repeated positions are kept.
     */
    private static void addLineWords(TextLine x, StyledElement slelem) {
        if (x.getTabPositions().size() > 0 && slelem != null) {
            if (!slelem.getProperties().containsKey(25)) {
                slelem.getProperties().put(25, new ArrayList());
            }
            ((ArrayList) slelem.getProperties().get(25)).addRange(x.getTabPositions());
        }
    }

    private void addTextShape(ImagePart imag, LayoutEntry[] element) {
        boolean insideText = !isContainerBlock(imag);
        ImageElement img = new ImageElement(imag, insideText, keepWhitespace, imag.getRotation(), toLineInfo(imag));
        // Standing alone, the image becomes the element; inside a block it is added as a child of
        // the StyledElement.
        if (element[0] == null) {
            element[0] = img;
        } else {
            element[0].addChild(img);
        }

        boolean[] outInsideText = new boolean[]{false};
        AbstractTextItem parent = PathOptimizer.findContainer(imag, outInsideText);
        insideText = outInsideText[0];

        RectangleF bounds = imag.getBounds();
        // The bottom-left corner, mapped through the container's transform, becomes the context
        // position from which buildStyle measures the next block's vertical gap.
        PointF point = parent.transformPoint(new PointF(bounds.getLeft(), bounds.getBottom()), context.getTransform()).copy();
        context.setPosition(point.getY());
    }

    /**
     * Font, color, index, trailing space, line height, line text and baseline shift go under keys
     * 23, 21 and 27 to 31.
     */
    private static TextRunElement toRunElement(TextLine x) {
        PropertyBag properties = new PropertyBag();
        properties.put(23, x.getFont());
        properties.put(21, x.getMetrics().getColor().getValue());
        properties.put(27, x.getIndex());
        properties.put(28, x.getTrailingSpace());
        properties.put(29, x.getLineHeight());
        properties.put(30, x.lineText);
        properties.put(31, x.getFont().getBaselineShift());

        return new TextRunElement(x.getSourceText(), properties, x.getLineStyle());
    }

    private ArrayList collectLines(CellGroup pa) {
        ArrayList result = new ArrayList();

        for (int i = 0; i < pa.getRowCount(); i++) {
            PlacementLine row = pa.getRow(i);

            // Rows with several items get flag 3 cleared before their items are justified.
            if (row.countItems() > 1) {
                row.setFlag(3, false);
            }

            for (int j = 0; j < row.countItems(); j++) {
                JustifiedTextLine jtl = Operators.asType(row.getLine(j), JustifiedTextLine.class);
                // Items that are neither justified lines nor image parts are dropped from the
                // result.
                if (jtl == null) {
                    ImagePart img = Operators.asType(row.getLine(j), ImagePart.class);
                    if (img != null) {
                        result.addItem(img);
                    }
                } else {
                    // Output format 0 justifies against the left edge only, passing -1 as the
                    // right bound; other formats use both edges of the block.
                    ArrayList textLines = jtl.justify(
                            context.outputFormat,
                            pa.getBounds().getLeft(),
                            context.outputFormat == 0 ? -1 : pa.getBounds().getRight());
                    if (textLines.size() != 0) {
                        TextLine x = Operators.asType(textLines.get_Item(textLines.size() - 1), TextLine.class);
                        // Every row but the last ends its final line with a separator: a space, or
                        // a carriage return when context.flag is set, which later makes
                        // collectLinesInto start a new run.
                        if (x != null && i != pa.getRowCount() - 1) {
                            x.setSourceText(StringHelper.append(x.getSourceText(), !context.flag ? ' ' : '\r'));
                        }
                        result.addRange(textLines);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Walks up the parent chain and returns the nearest item that is a BlockStyle, the item itself
     * included, or null past the top.
     */
    private BlockStyle findTextStyle(AbstractTextItem parent) {
        if (parent == null) {
            return null;
        }
        BlockStyle result = Operators.asType(parent, BlockStyle.class);
        if (result != null) {
            return result;
        }

        return findTextStyle(parent.getParent());
    }

    private PropertyBag buildStyle(CellGroup rwi) {
        PropertyBag properties = new PropertyBag();

        // The base width is read before updateAverageSize and updateDensity run; it later feeds
        // the right margin and the height correction.
        float savedWidth = rwi.getBaseWidth();
        boolean continuation = true;
        // A block whose parent matches context.previous in bounds and text clears continuation;
        // any other parent resets lastRun.
        if (context.previous != null
                && rwi.getParent() != null
                && RectangleF.areEqual(context.previous.getBounds(), rwi.getParent().getBounds())
                && StringHelper.areEqual(context.previous.getText(), rwi.getParent().getText())) {
            continuation = false;
        } else {
            lastRun = null;
        }

        BlockStyle styl = findTextStyle(rwi.getParent());
        // The font is recomputed when the parent repeats or a BlockStyle encloses the block; key
        // 26 keeps the nominal size and key 13 the adjusted one.
        if (!continuation || styl != null) {
            float myFont = rwi.updateAverageSize();
            float myFontSize = rwi.getFontSize();

            properties.put(26, myFontSize);

            // For output format 0, a fractional part of at least 0.4 in the size modulo the
            // average is added: size 11 with average 4.2 leaves 2.6, so 0.6 is added, giving 4.8;
            // size 12 with average 5 leaves 2 and adds nothing.
            if (context.outputFormat == 0 && myFont < myFontSize) {
                float frc0 = myFontSize % myFont;
                float frc1 = frc0 - (float) MathHelper.floor(frc0);
                myFont += frc1 < .4 ? 0 : frc1;
            }

            // Under mode 0 and alignment 0, a one-row first child of a CellGroup with a size under
            // 10 and an average at least three times it is raised by the shortfall to 10: size 8
            // with average 24 gives 26.
            if (LayoutOptions.current().getSettings().getMode() == 0
                    && LayoutOptions.current().getSettings().getAlignment() == 0
                    && rwi.getRowCount() == 1
                    && myFontSize < 10
                    && myFont / myFontSize >= 3) {

                final CellGroup lc = Operators.asType(rwi.getParent(), CellGroup.class);
                if (lc != null && lc.indexOf(rwi) == 0) {
                    myFont += 10 - myFontSize;
                }
            }

            properties.put(13, myFont);
        } else {
            // Otherwise key 13 is the nominal size for output format 0 and the average for other
            // formats.
            properties.put(13,
                    context.outputFormat == 0 ? rwi.getFontSize() : rwi.updateAverageSize());
        }

        int align = rwi.updateDensity();
        properties.put(11, align);
        // Alignment code 3 also stores the block width under key 6.
        if (align == 3) {
            properties.put(6, rwi.getBounds().getWidth());
        }

        RectangleF bounds = rwi.getBounds();
        PointF point = new PointF(bounds.getLeft(), bounds.getTop());
        point = rwi.getParent().transformPoint(point, context.getTransform()).copy();

        // Inside a BlockStyle the left edge is mapped through the style's transform instead of the
        // parent's.
        if (styl != null) {
            point.setX(styl.transformPoint(new PointF(bounds.getLeft(), bounds.getTop()), context.getTransform()).copy().getX());
        }

        // The distance from the bottom last recorded in the context position to this block's top.
        float yDiff = point.getY() - context.getPosition();
        if (continuation) {
            // Inside a BlockStyle, key 4 takes yDiff only when it exceeds 1 and the style block is
            // found among context.previous and its parents; otherwise it is the first row's Y
            // minus the style's Y.
            if (styl != null && rwi.countItems() > 0) {
                float topDiff = rwi.getRow(0).getBounds().getY();
                AbstractTextItem lastElem = context.previous;
                while (lastElem != null) {
                    if (RectangleF.areEqual(lastElem.getBounds(),
                            styl.getBounds())
                            && StringHelper.areEqual(lastElem.getText(), styl.getText())) {
                        break;
                    }
                    lastElem = lastElem.getParent();
                }

                properties.put(4, yDiff > 1 && lastElem != null ? yDiff : (topDiff - styl.getBounds().getY()));
            } else {
                properties.put(4, (yDiff < 0) ? 0 : yDiff);
            }
        } else {
            // When the parent repeats, output format 0 stores no gap under key 4.
            if (context.outputFormat != 0) {
                properties.put(4, (yDiff < 0) ? 0 : yDiff);
            }
        }

        // Updated only after the comparisons above have read the old value.
        context.previous = rwi.getParent();

        // An x at or beyond the width stored under key 6 on the queue is reset to 0.
        if (context.queue().getProperties().containsKey(6)
                && point.getX()
                >= Operators.unbox(context.queue().getProperties().get(6), float.class).floatValue()) {
            point.setX(0.0f);
        }
        properties.put(2, point.getX());

        point = new PointF(bounds.getRight(), bounds.getBottom());
        point = rwi.getParent().transformPoint(point, context.getTransform()).copy();

        // Multi-row blocks in a parent narrower than the queue's key 6 width get a right margin
        // under key 3, clamped at 0: parent right edge 500, base width 300 and block x 120 give
        // 80.
        if (rwi.getRowCount() > 1
                && !context.flag
                && context.queue().getProperties().containsKey(6)
                && rwi.getParent().getBounds().getWidth()
                < Operators.unbox(context.queue().getProperties().get(6), float.class).floatValue()) {
            float maxRight = rwi.getParent().getBounds().getRight() - savedWidth;
            float rmargin = maxRight
                    - rwi.getBounds().getX();
            properties.put(3, (rmargin < 0) ? 0 : rmargin);
        }

        // textScale grows by one fifth of the relative widening: width 360 over base 300 gives
        // 1.04, so a height of 52 adds 52 - 50 = 2 to the context offset.
        float textScale = 1
                + ((rwi.getBounds().getWidth() / savedWidth) - 1) / 5;
        context.setOffset(
                context.getOffset()
                        + (rwi.getBounds().getHeight()
                        - rwi.getBounds().getHeight() / textScale));
        // The block's bottom becomes the position that the next block's yDiff and the xDiff below
        // are measured from.
        context.setPosition(point.getY());

        RectangleF lastBounds = new RectangleF();
        // Only the block's first line is inspected for the origin and for bullet or number bounds.
        JustifiedTextLine rwisv = Operators.asType(rwi.createRef(0, 0).getItem(), JustifiedTextLine.class);
        float lineHeight = 0;
        if (rwisv != null) {
            float height = rwisv.updateOrigin();
            // A bulleted or numbered line uses its first part's bounds, taking the whole line's X
            // when mode is 1 or the setting is enabled, and alignment is 0.
            if (rwisv.isBulleted() || rwisv.isNumbered()) {
                rwisv.getPart(0).getItem().getBounds().copyTo(lastBounds);
                if (LayoutOptions.current().getSettings().getMode() == 1
                        || LayoutOptions.current().getSettings().isEnabled()) {
                    if (LayoutOptions.current().getSettings().getAlignment() == 0) {
                        lastBounds.setX(rwisv.getBounds().getX());
                    }
                }
            } else {
                rwisv.getBounds().copyTo(lastBounds);
            }
            float xDiff = context.getPosition() - lastBounds.getTop();
            // Kept only when it lies strictly between 0 and the character height, otherwise 0.
            xDiff = xDiff > 0 && xDiff < rwi.getCharHeight()
                    ? (context.getPosition() - lastBounds.getTop()) : 0;

            properties.put(1, xDiff + lastBounds.getY() - height);
            properties.put(0, (lastBounds.getX()));
            // Key 7 adds one and a half character heights to the measured height: height 12 with
            // character height 10 gives 27.
            properties.put(7, (lastBounds.getHeight() + rwi.getCharHeight() * 1.5f));
        }

        lastRun = rwi;
        return properties;
    }

    private static boolean isLineOrRun(AbstractTextItem item) {
        return Operators.isType(item, CellGroup.class)
                || Operators.isType(item, JustifiedTextLine.class);
    }

    private static boolean isShape(AbstractTextItem item) {
        return Operators.isType(item, ImagePart.class);
    }

    final void setKeepWhitespace(boolean value) {
        keepWhitespace = value;
    }
}
