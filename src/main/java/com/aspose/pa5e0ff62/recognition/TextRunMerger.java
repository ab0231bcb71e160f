/*
 * Writes a LayoutGroup's elements as output entries after splitting single-row text lines that
 * have wide gaps into one-piece CellGroups. processItems calls mergeTextRuns first, so the
 * iteration sees the split runs. It then skips elements in the used bucket and sends cell groups
 * to writeTextBox, image parts to writeImagePart and layout states to writeImage. writeTextBox
 * makes a new ShapeEntry the builder's current entry while a whitespace-keeping LayoutNodeBuilder
 * writes the box's text items, and it writes the box's image parts only after restoring the outer
 * entry.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.JustifiedTextLine;
import com.aspose.text.layout.LayoutState;
import com.aspose.text.layout.NodeBucket;
import com.aspose.text.layout.PlacementLine;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.layout.TextPiece;
import com.aspose.text.util.GeometryUtil;
import com.aspose.pageconvert.output.ImageEntry;
import com.aspose.pageconvert.output.LayoutContext;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.pageconvert.output.ShapeEntry;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.ProcessingException;

import java.util.Iterator;

class TextRunMerger extends ProcessorBase {
    /**
     * Writer for the items inside text boxes, created once per merger with whitespace kept.
     */
    private LayoutNodeBuilder layoutWriter;

    TextRunMerger(PageContext options) {
        super(options);
        layoutWriter = new LayoutNodeBuilder(options);
        layoutWriter.setKeepWhitespace(true);
    }

    @Override
    protected boolean processItems(LayoutGroup moveTo, final NodeBucket used) {
        boolean done = true;
        mergeTextRuns(moveTo);
        for (ElementNode cell : (Iterable<ElementNode>) moveTo) {
            if (!used.contains(cell)) {
                CellGroup column = Operators.as(cell.getItem(), CellGroup.class);
                if (column != null)
                    writeTextBox(column);
                ImagePart part = Operators.as(cell.getItem(), ImagePart.class);
                if (part != null)
                    writeImagePart(part);
                LayoutState image = Operators.as(cell.getItem(), LayoutState.class);
                if (image != null)
                    writeImage(image);
            }
        }
        return done;
    }

    /**
     * Considers only a CellGroup with exactly one row whose first line is a JustifiedTextLine with
     * a size other than 1 and no placeholder. Such a line is split when any two neighbouring
     * pieces are at least one scaled space apart. Its items and the nodes from updateKind() then
     * each get their own CellGroup in layout, and the original cell is removed from its line.
     */
    private static void mergeTextRuns(LayoutGroup list) {
        TextLayout layout = new TextLayout();

        for (ElementNode cell : (Iterable<ElementNode>) list) {
            final CellGroup column = Operators.as(cell.getItem(), CellGroup.class);
            if (column != null && column.getRowCount() == 1) {
                JustifiedTextLine line = Operators.as(column.getRow(0).getLine(0), JustifiedTextLine.class);
                if (line != null && line.updateAverageSize() != 1 && !line.hasPlaceholder()) {
                    boolean divide = false;
                    // a gap at least as wide as a scaled space splits the line into separate runs
                    float space = ((TextPiece) line.getLine(0)).getStyle().if__3(" ").getWidth() * column.getMaxValue();
                    // The space width comes from the first piece's style, multiplied by the
                    // column's max value. With a space of 3 and a max value of 2, a distance of 7
                    // between two neighbouring pieces meets the limit of 6 and splits the line.
                    for (int run = 1; run < line.updateAverageSize(); ++run) {
                        if (GeometryUtil.horizontalDistance((TextPiece) line.getLine(run - 1), (TextPiece) line.getLine(run)) >= space) {
                            divide = true;
                            break;
                        }
                    }
                    if (divide) {
                        for (ElementNode item : (Iterable<ElementNode>) line) {
                            final CellGroup inner = new CellGroup();
                            inner.addItem2(item.getItem());
                            layout.addItem2(inner);
                        }
                        Iterator iterator = line.updateKind().iterator();
                        try {
                            while (iterator.hasNext()) {
                                ElementNode node = (ElementNode) iterator.next();
                                final CellGroup current = new CellGroup();
                                current.addItem2(node.getItem());
                                layout.addItem2(current);
                            }
                        } finally {
                            // Disposal sits in finally, so the iterator is released even if adding
                            // a run throws.
                            if (Operators.canCast(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                        cell.removeFromLine();
                    }
                }
            }
        }
        list.prepare();
        // The runs collected in layout take the place of the lines they were split from.
        list.addChildren(layout);
    }

    /**
     * Saves the current entry and makes a ShapeEntry built from the box's context current while
     * the text items are written, then restores the saved entry. Image parts are collected instead
     * of being written in place, and they are written only after the restore.
     */
    private void writeTextBox(CellGroup moveTo) {
        LayoutEntry backup = builder.getCurrent();
        LayoutContext context = createContext(moveTo);
        ShapeEntry entry = new ShapeEntry(context);
        builder.getCurrent().addChild(entry);
        builder.setCurrent(entry);
        List<ImagePart> chars = new List<>();
        for (int row = 0; row < moveTo.getRowCount(); ++row) {
            PlacementLine line = moveTo.getRow(row);
            for (int cell = 0; cell < line.updateAverageSize(); ++cell) {
                AbstractTextItem cluster = line.getLine(cell);
                if (Operators.is(cluster, ImagePart.class)) {
                    chars.addItem((ImagePart)cluster);
                } else {
                    // Each non-image item is wrapped in a one-item CellGroup parented to the box
                    // before the writer sees it; a false result aborts with a ProcessingException.
                    final CellGroup current = new CellGroup();
                    current.addItem2(cluster);
                    current.setParent(moveTo);
                    if (!layoutWriter.processNode(current))
                        throw new ProcessingException("Please report exception.");
                }
            }
        }
        builder.setCurrent(backup);
        // The margin is context metric 7 plus the box height, so 5 and a height of 40 give 45.
        builder.setMargin(Operators.unbox(context.getMetric(7), float.class).floatValue() + moveTo.getBounds().getHeight());
        Iterator iterator = chars.iterator();
        try {
            while (iterator.hasNext()) {
                writeImagePart((ImagePart) iterator.next());
            }
        } finally {
            if (Operators.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void writeImage(LayoutState image) {
        // Adds one ImageEntry for the layout state to the current entry without changing which
        // entry is current.
        builder.getCurrent().addChild(new ImageEntry(image));
    }
}
