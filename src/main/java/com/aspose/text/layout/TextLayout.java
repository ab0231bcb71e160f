/*
 * Groups a page's text pieces into rows, using thin paths (Marker) and image regions (Boundary)
 * that LayoutRenderer gathers while it visits the page's element tree. The renderer keeps stacks
 * of groups, matrices and clip bounds, and appends to the layout's two lists as it goes. The
 * list-taking constructor indexes the page's TextShape children in a PieceIndex and flags pieces
 * mostly covered by a boundary. When asked, it rewrites the font of pieces lying along a marker
 * and attaches them to it, then resets one piece of each overlapping duplicate pair and inserts
 * pieces into rows one by one or as justified lines. The global LayoutOptions mode picks between
 * two geometry conventions at every step.
 */
package com.aspose.text.layout;

import com.aspose.pageconvert.LayoutOptions;
import com.aspose.text.util.GeometryUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ElementVisitor;

import java.util.Iterator;

/**
 * Row container whose two lists are filled by LayoutRenderer and read back by the list-taking
 * constructor. The getters are crossed by name: refresh() returns the Marker list and
 * updateCentroid() returns the Boundary list.
 */
public class TextLayout extends ShapeGroup {
    /**
     * Marker list, returned by refresh() and appended to by LayoutRenderer.do__4 for each thin
     * path.
     */
    private List<Marker> clusters;
    /**
     * Boundary list, returned by updateCentroid(); LayoutRenderer.if__4 appends to it directly.
     */
    private List<Boundary> markers;

    /**
     Initializes a new instance of the <see cref="TextLayout"/> class.
    */
    public TextLayout() {
        // Both lists start empty so the renderer can append to them before any text is laid out.
        this.clusters = new List<Marker>();
        this.markers = new List<Boundary>();
    }

    final boolean canMerge(TextPiece piece1, TextPiece piece2) {
        // True when LineLayout.sameStyle accepts both fonts and LineLayout.fitsWithin accepts
        // piece1's and piece2's bounds, judged with piece2's font. The duplicate pass uses this to
        // pick candidate pairs.
        return (LineLayout.sameStyle(piece1.getFont(), piece2.getFont()) &&
                LineLayout.fitsWithin(piece1.getBounds().this_(), piece2.getBounds().this_(), piece2.getFont()));
    }

    /**
     Initializes a new instance of the <see cref="TextLayout"/> class.

     @param root The root.
     @param textAlignment The text alignment.
    */
    public TextLayout(Page root, int textAlignment) {
        // Passes empty Marker and Boundary lists and refreshMarkers false, so no piece is flagged
        // and the marker pass is skipped; only the duplicate pass and row building have any
        // effect.
        this(root, textAlignment, new List<Marker>(), new List<Boundary>(), false);
    }

    private RectangleF shiftedBounds(TextPiece pc) {
        // Copies the piece's bounds with long_ lowered by the font's char_() value and the other
        // three values kept. For example, long_ 100 and char_ 12 give a copy with long_ 88. Mode 1
        // uses this copy for indexing and overlap tests.
        float offset = pc.getFont().char_();
        return new RectangleF(pc.getBounds().goto_(), (pc.getBounds().long_() - offset),
                pc.getBounds().else_(), pc.getBounds().for__2());
    }

    /**
     Initializes a new instance of the <see cref="TextLayout"/> class.

     @param root The root.
     @param textAlignment The text alignment.
     @param clusters The clusters.
     @param marks The markers.
     @param refreshMarkers Whether the clusters are applied to the text pieces.
    */
    public TextLayout(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n root, int textAlignment,
                      List<Marker> clusters, List<Boundary> marks, boolean refreshMarkers) {
        // The lists are kept by reference, so the caller and this layout share their contents.
        this.clusters = clusters;
        this.markers = marks;
        // textPieces keeps visit order for the final pass, and container indexes the same pieces
        // for the spatial queries below.
        List<TextPiece> textPieces = new List<TextPiece>();
        PieceIndex container = new PieceIndex();
        List<PieceIndex.Entry> itemsToAdd = new List<PieceIndex.Entry>();
        for (int i = 0; i < root.else_(); i++) {
            // Children for which Operators.do__2 gives null are skipped, as are shapes that
            // hasVisibleText rejects.
            com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape content = com.aspose.slides.ms.lang.Operators.do__2(
                    root.do__6(i), com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape.class);
            if (content == null) {
                continue;
            }
            if (!hasVisibleText(content)) {
                continue;
            }

            TextPiece textPiece = new TextPiece(content);
            // The index key depends on the global mode: mode 1 uses shiftedBounds and any other
            // mode uses the piece's own bounds. The marker pass applies the same rule to its
            // overlap numerator.
            RectangleF bounds = (LayoutOptions.getInstance().getSettings().getMode() == 1 ? shiftedBounds(textPiece) :
                    textPiece.getBounds());
            itemsToAdd.addItem(new PieceIndex.Entry(bounds.this_().this_(), textPiece));
            textPieces.addItem(textPiece);
        }

        // The index is built once, and every query below runs against this one build.
        container.build(itemsToAdd);
        // Flag pieces that are mostly covered by a boundary drawn after them.
        Iterator markIterator = this.markers.iterator();
        try {
            while (markIterator.hasNext()) {
                Boundary mark = (Boundary) markIterator.next();
                ArrayList temp = new ArrayList();
                // Only the pieces the index returns for this boundary's bounds are tested, and
                // temp is refilled for each boundary.
                container.query(mark.getBounds().this_(), temp);
                Iterator tempIterator = temp.iterator();
                try {
                    while (tempIterator.hasNext()) {
                        TextPiece items = (TextPiece) tempIterator.next();
                        // A boundary counts only when its order exceeds the piece's style code, so
                        // a boundary with equal or lower order never flags that piece.
                        if (mark.getOrder() > items.getStyleCode()) {
                            RectangleF intersect = RectangleF.do__7(mark.getBounds().this_(), items.getBounds().this_()).this_();
                            if (intersect.else_() > 0 && intersect.for__2() > 0) {
                                // Both overlap fractions must exceed 0.8 of the piece's extents.
                                // For example, with piece extents 50 and 10 the intersection needs
                                // more than 40 and 8.
                                if ((intersect.else_() / items.getBounds().else_()) > 0.8F &&
                                        (intersect.for__2() / items.getBounds().for__2()) > 0.8F) {
                                    items.setFlagged(true);
                                }
                            }
                        }
                    }
                } finally {
                    // Each iterator in this file is disposed in a finally block, but only when it
                    // implements Disposable.
                    if (com.aspose.slides.ms.lang.Operators.do__3(tempIterator, Disposable.class)) {
                        ((Disposable) tempIterator).dispose();
                    }
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(markIterator, Disposable.class)) {
                ((Disposable) markIterator).dispose();
            }
        }

        // Marker pass: pieces lying along a marker get a new font carrying flag bits and take that
        // marker as their parent flow.
        if (refreshMarkers) {
            Iterator clusterIterator = refresh().iterator();
            try {
                while (clusterIterator.hasNext()) {
                    Marker cluster = (Marker) clusterIterator.next();
                    ArrayList temp = new ArrayList();
                    container.query(cluster.getBounds().this_(), temp);
                    float max = 0;
                    float min = 0;
                    ArrayList involved = new ArrayList();
                    int item = 0;
                    Iterator tempIterator = temp.iterator();
                    try {
                        while (tempIterator.hasNext()) {
                            TextPiece items = (TextPiece) tempIterator.next();
                            RectangleF bounds = (LayoutOptions.getInstance().getSettings().getMode() == 1 ?
                                    shiftedBounds(items) : items.getBounds());
                            // A piece joins only if the overlap with the marker is at least 0.9 of
                            // its else_ extent and ObjectKey.for__2 accepts its metrics with the
                            // marker's style. The numerator uses the mode-dependent bounds, while
                            // the denominator uses the unshifted ones.
                            if ((RectangleF.do__7(bounds.this_().this_(), cluster.getBounds().this_()).else_() /
                                    items.getBounds().else_()) >= 0.9) {
                                if (com.aspose.slides.drawing.graphics.ObjectKey.
                                        for__2(items.getMetrics(), cluster.getStyle())) {
                                    involved.addItem(items);
                                    // min takes the first accepted piece's new_ and then the
                                    // smaller of later values; max is the largest byte_ but never
                                    // drops below its starting 0. item counts accepted pieces only
                                    // so the first one can seed min.
                                    min = (item++ == 0) ? items.getBounds().new_() :
                                            MathHelper.if__9(min, items.getBounds().new_());
                                    max = MathHelper.do__15(max, items.getBounds().byte_());
                                }
                            }
                        }
                    } finally {
                        if (com.aspose.slides.ms.lang.Operators.do__3(tempIterator, Disposable.class)) {
                            ((Disposable) tempIterator).dispose();
                        }
                    }

                    // delta is the span of accepted pieces from min to max. fRatio divides the
                    // larger of delta and the marker's else_ by the smaller; delta 120 against
                    // else_ 100 gives 1.2.
                    float delta = max - min;
                    float fRatio = MathHelper.do__15(delta, cluster.getBounds().else_()) /
                            MathHelper.if__9(delta, cluster.getBounds().else_());

                    // Mode 1 accepts the marker when delta differs from its else_ by at most 3.
                    // Other modes accept it when fRatio is at most 1.2, so 120 against 100 passes
                    // and 121 against 100 fails.
                    if ((LayoutOptions.getInstance().getSettings().getMode() == 1 &&
                            MathHelper.do__4(delta - cluster.getBounds().else_()) <= 3) ||
                            (LayoutOptions.getInstance().getSettings().getMode() != 1 && fRatio <= 1.2F)) {
                        // Each involved piece overwrites boolNecessary, so it ends with the last
                        // piece's outcome; it stays true when involved is empty.
                        boolean boolNecessary = true;
                        Iterator involvedIterator = involved.iterator();
                        try {
                            while (involvedIterator.hasNext()) {
                                TextPiece items = (TextPiece) involvedIterator.next();
                                RectangleF bds = items.getBounds().this_();
                                boolean start;
                                // start and finish each test a thin strip at one side of the piece
                                // against the marker bounds, using do__7 and a negated int__3().
                                // Mode 1 builds the strips from goto_, long_ and else_ with the
                                // RectangleF constructor; other modes build them from new_, char_,
                                // byte_ and if__3 with do__3.
                                if (LayoutOptions.getInstance().getSettings().getMode() == 1) {
                                    start = !RectangleF.do__7(
                                            new RectangleF(bds.goto_(), bds.long_(),
                                                    bds.else_(), 2).this_().this_(), cluster.getBounds().this_()).
                                            int__3();
                                } else {
                                    start = !RectangleF.do__7(
                                            RectangleF.do__3(bds.new_(), (bds.if__3() - 2), bds.byte_(),
                                                    bds.if__3()).this_().this_(), cluster.getBounds().this_()).int__3();
                                }

                                boolean finish;
                                if (LayoutOptions.getInstance().getSettings().getMode() == 1) {
                                    finish = !RectangleF.do__7(
                                            new RectangleF(bds.goto_(), (bds.long_() - bds.for__2() - 2),
                                                    bds.else_(), 1).this_().this_(), cluster.getBounds().this_()).
                                            int__3();
                                } else {
                                    finish = !RectangleF.do__7(
                                            RectangleF.do__3(bds.new_(), bds.char_(), bds.byte_(),
                                                    (bds.char_() + 2)).this_().this_(), cluster.getBounds().this_()).int__3();
                                }

                                // flags starts from the font's if__2() value. start adds bit 4;
                                // otherwise a false finish adds bit 8; when start is false and
                                // finish true, no bit is added and boolNecessary becomes false.
                                short flags = (short) items.getFont().if__2();
                                if (items.getFont() != null) {
                                    if (start) {
                                        flags |= 4;
                                        boolNecessary = true;
                                    } else if (!finish) {
                                        flags |= 8;
                                        boolNecessary = true;
                                    } else {
                                        boolNecessary = false;
                                    }

                                    // When the source font's const_() already has bit 8, bit 8 in
                                    // flags is swapped for bit 16, so flags 12 become 20.
                                    if ((items.getFont().const_() & 8) != 0) {
                                        flags = (short) ((flags & ~8) | 16);
                                    }

                                    // The piece's source is replaced by a new TextShape built from
                                    // the new font and values of the old source. Copying throw_()
                                    // through int__3 keeps the value the duplicate pass later
                                    // parses with IntegerHelper.do__6.
                                    com.aspose.slides.drawing.graphics.Font font = new com.aspose.slides.drawing.graphics.Font(
                                            items.getFont().case_(), items.getFont().if__2(), items.getFont().do__3());
                                    font.do__8(flags);
                                    com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape clone = items.getSource();
                                    com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape rt = new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape(
                                            font, clone.if__2(),
                                            clone.try_(), clone.char_().int__4(),
                                            clone.else_(), clone.long_().try__2(), clone.class_());
                                    rt.int__3(clone.throw_());
                                    items.setSource(rt);
                                    items.setParentFlow(cluster);
                                }
                            }
                        } finally {
                            if (com.aspose.slides.ms.lang.Operators.do__3(involvedIterator, Disposable.class)) {
                                ((Disposable) involvedIterator).dispose();
                            }
                        }

                        // char_() is called on the marker's shape only when the last involved
                        // piece left boolNecessary true, or when no piece was involved.
                        if (boolNecessary) {
                            cluster.getShape().char_();
                        }
                    }
                }
            } finally {
                if (com.aspose.slides.ms.lang.Operators.do__3(clusterIterator, Disposable.class)) {
                    ((Disposable) clusterIterator).dispose();
                }
            }
        }

        // justification collects consecutive pieces into one JustifiedTextLine while textAlignment
        // is 1; it stays null for other alignments.
        JustifiedTextLine justification = null;
        Iterator pieceIterator = textPieces.iterator();
        try {
            while (pieceIterator.hasNext()) {
                TextPiece items = (TextPiece) pieceIterator.next();
                if ((items.getText().length() == 0)) {
                    continue;
                }
                // Drop one of two overlapping pieces that repeat the same text.
                if (StringHelper.for__2(items.getText(), ' ').length() > 0) {
                    ArrayList temp = new ArrayList();
                    // The query box comes from do__3 on the piece's new_, char_, byte_ and if__3.
                    // The piece's own entry can be among the hits, which the items != piece test
                    // excludes.
                    container.query(RectangleF.do__3(items.getBounds().new_(),
                            items.getBounds().char_(),
                            items.getBounds().byte_(),
                            items.getBounds().if__3()).this_(), temp);
                    if (temp.size() > 1) {
                        Iterator tempIterator = temp.iterator();
                        try {
                            while (tempIterator.hasNext()) {
                                TextPiece piece = (TextPiece) tempIterator.next();
                                String itemPart = StringHelper.for__2(items.getText(),
                                        ' ');
                                String pieceValue = StringHelper.
                                        for__2(piece.getText(), ' ');
                                if (itemPart.length() > 0 && pieceValue.length() > 0
                                        && items != piece && canMerge(items, piece)) {
                                    // A pair counts when StringHelper.case__2(itemPart,
                                    // pieceValue) is not -1. The member whose source throw_()
                                    // parses to the smaller number is reset: items 7 against piece
                                    // 3 resets piece, and a tie resets items.
                                    if (StringHelper.case__2(itemPart, pieceValue) != -1) {
                                        int itemsIndex = IntegerHelper.do__6(items.getSource().throw_());
                                        int pieceIndex = IntegerHelper.do__6(piece.getSource().throw_());
                                        if (itemsIndex > pieceIndex) {
                                            piece.resetLayout();
                                        } else {
                                            items.resetLayout();
                                        }
                                    }
                                }
                            }
                        } finally {
                            if (com.aspose.slides.ms.lang.Operators.do__3(tempIterator, Disposable.class)) {
                                ((Disposable) tempIterator).dispose();
                            }
                        }
                    }
                }

                // Alignment 0 inserts every non-empty piece singly, including pieces just reset.
                if (textAlignment == 0) {
                    this.rows.insert(items, true);
                }

                // Blank pieces, such as an emptied duplicate, join no justified line.
                if (textAlignment == 1 && StringHelper.if__2(items.getText())) {
                    continue;
                }

                // A piece extends the open line when GeometryUtil.overlapRatio of the line and
                // piece bounds exceeds 0.5 and the piece's new_ is greater than the line's.
                // Otherwise the line is flushed and a new one starts with this piece. For example,
                // overlap 0.6 with new_ 40 after a line at 10 joins, while overlap 0.4 flushes.
                if (textAlignment == 1) {
                    if (justification == null) {
                        justification = new JustifiedTextLine(items);
                    } else {
                        if (GeometryUtil.overlapRatio(justification.getBounds().this_(), items.getBounds().this_()) > 0.5
                                && (justification.getBounds().new_() < items.getBounds().new_())) {
                            justification.addItem2(items);
                        } else {
                            // A line holding one piece is inserted as that piece through
                            // getLine(0) rather than as a JustifiedTextLine.
                            if (justification.countItems() > 1) {
                                this.rows.insert(justification, true);
                            } else {
                                this.rows.insert(justification.getLine(0), true);
                            }

                            justification = new JustifiedTextLine(items);
                        }
                    }
                }

                // Reached only when alignment is not 1, since alignment 1 already skipped such
                // pieces. It takes back the insert for pieces whose text StringHelper.if__2
                // accepts.
                if (StringHelper.if__2(items.getText())) {
                    this.rows.removeItem(items);
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(pieceIterator, Disposable.class)) {
                ((Disposable) pieceIterator).dispose();
            }
        }

        // The last open line is never flushed inside the loop, so it is inserted here under the
        // same one-piece rule.
        if (textAlignment == 1 && justification != null) {
            if (justification.countItems() > 1) {
                this.rows.insert(justification, true);
            } else {
                this.rows.insert(justification.getLine(0), true);
            }
        }
    }

    /**
     Gets the clusters.

     @return The clusters.
    */
    public final List<Marker> refresh() {
        // Returns the Marker list itself, so the renderer's appends land in this layout.
        return this.clusters;
    }

    /**
     Sets the clusters.
    */
    public final void setClusters(List<Marker> value_) {
        // Replaces the Marker list reference; the constructor reads whichever list is set when it
        // runs.
        this.clusters = value_;
    }

    /**
     Gets the markers.

     @return The markers.
    */
    public final List<Boundary> updateCentroid() {
        // Returns the Boundary list itself, the one the constructor's flagging loop walks.
        return this.markers;
    }

    /**
     Builds the layout.

     @param root The root.
     @param dpi The dpi.
     @return The renderer holding the collected layout.
    */
    public static TextLayout.LayoutRenderer buildLayout(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.n root,
                                                        float dpi) {
        // A root that is not a Page is wrapped in a new Page built from 1000 and dpi, and the
        // renderer then visits it through root.do__3. Callers read the collected layout and state
        // from the returned renderer.
        TextLayout.LayoutRenderer renderer = new TextLayout.LayoutRenderer();

        if (!com.aspose.slides.ms.lang.Operators.if__3(root, Page.class)) {
            Page document = new Page(1000, dpi);
            document.do__4(root);
            root = document;
        }

        root.do__3(renderer);
        return renderer;
    }

    private static com.aspose.slides.ms.system.drawing.imaging.ImageFormat mapTextAlign(int align) {
        // Maps a code to the ImageFormat used when normalizeFlip re-encodes an image. Case 5 and
        // any unlisted code both give ImageFormat.long_().
        switch (align) {
            case 2:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.void_();

            case 1:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.try_();

            case 4:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.else_();

            case 6:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.new_();

            case 5:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.long_();

            case 7:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.case_();

            case 8:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.this_();

            default:
                return com.aspose.slides.ms.system.drawing.imaging.ImageFormat.long_();
        }
    }

    private static com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement
    normalizeFlip(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement text) {
        // Negative if__3() and for__2() values of the element's if__3() size set FlipY and FlipX.
        // Both flags give code 2, FlipX alone 6, FlipY alone 4, and neither leaves 0, in which
        // case the element is returned unchanged.
        boolean FlipY = text.if__3().if__3() < 0;
        boolean FlipX = text.if__3().for__2() < 0;
        int value = 0;
        if (FlipY && FlipX) {
            value = 2;
        } else if (FlipX) {
            value = 6;
        } else if (FlipY) {
            value = 4;
        }

        if (value == 0) {
            return text;
        }

        // The element's bytes are decoded to an Image, char_ is applied with the code, and the
        // image is re-encoded in the format from mapTextAlign(text.new_()). The new element takes
        // absolute size values, so a size of -20 and 30 becomes 20 and 30.
        Image helper = Image.do__7(new MemoryStream(text.int__2()));
        try {
            helper.char_(value);
            MemoryStream shader = new MemoryStream();
            try {
                helper.do__17(shader, mapTextAlign(text.new_()));
                return new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement(
                        text.do__9().int__4(),
                        new SizeF(MathHelper.do__4(text.if__3().if__3()), MathHelper.do__4(text.if__3().for__2())),
                        shader.int__2());
            } finally {
                // The stream is disposed before the image because the try blocks are nested that
                // way, and both are disposed even when encoding throws.
                if (shader != null) shader.dispose();
            }
        } finally {
            if (helper != null) helper.dispose();
        }
    }

    /**
     Adds the specified layout to current collection.

     @param layout The layout.
    */
    public final void addAllFrom(TextLayout layout) {
        // Appends each line of every row of layout, in order, through addItem2. The row's
        // updateAverageSize() value serves as its line count.
        for (int index = 0; index < layout.getRowCount(); index++) {
            for (int i = 0; i < layout.getRow(index).updateAverageSize(); i++) {
                this.addItem2(layout.getRow(index).getLine(i));
            }
        }
    }

    /**
     Not supported by this layout; always throws.
    */
    @Override
    float getAverageValue() {
        throw new NotSupportedException();
    }

    private static boolean hasVisibleText(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.TextShape content) {
        // A shape counts as visible when long_().if__3() is nonzero and its else_() text is
        // neither a lone no-break space nor a lone tab. A text of two tabs still passes.
        return content.long_().if__3() != 0
                && !"\u00a0".equals(content.else_())
                && !"\t".equals(content.else_());
    }

    /**
     A bounded region with its drawing order.
    */
    public static class Boundary {
        /**
         * order is compared with a piece's style code in the flagging pass, and only a larger
         * order can flag.
         */
        private int order;
        private RectangleF bounds = new RectangleF();

        /**
         Initializes a new instance of the <see cref="Boundary"/> class.

         @param priority The priority.
         @param location The location.
        */
        public Boundary(int priority, RectangleF location) {
            this.order = priority;
            location.new__3(this.bounds);
        }

        final int getOrder() {
            return this.order;
        }

        final RectangleF getBounds() {
            return this.bounds;
        }
    }

    /**
     The marker.
    */
    public static class Marker {
        /**
         * shape is the recorded path. style comes from a solid brush when one is found and is
         * matched against piece metrics in the marker pass.
         */
        private PathShape shape;
        private RectangleF bounds = new RectangleF();
        private com.aspose.slides.drawing.graphics.ObjectKey style;

        final com.aspose.slides.drawing.graphics.ObjectKey getStyle() {
            return this.style;
        }

        Marker(PathShape shape, RectangleF location, com.aspose.slides.drawing.graphics.ObjectKey style) {
            this.shape = shape;
            location.new__3(this.bounds);
            this.style = style;
        }

        /**
         Gets the shape.

         @return The shape.
        */
        final PathShape getShape() {
            return this.shape;
        }

        /**
         Gets the bounds.

         @return The bounds.
        */
        final RectangleF getBounds() {
            return this.bounds;
        }
    }

    /**
     * Visitor that collects markers, boundaries, image parts and shapes while it tracks nesting.
     * graphicsStack holds the page group plus entered groups, matrixStack one matrix per entered
     * group, and boundsStack one rectangle per entered group whose new_() is set. Each do__5 must
     * be matched by if__5 so the three stacks stay aligned.
     */
    public static class LayoutRenderer extends ElementVisitor {
        private TextLayout layout;
        private LayoutState state;
        private Stack graphicsStack;
        /**
         * Set from the visited Page's for__2() and used in the flip matrix (1, 0, 0, -1, 0,
         * pageHeight) for paths.
         */
        private float pageHeight;
        /**
         * Shared counter for image parts and shapes. The prefix increment gives the first item 1,
         * and numbers interleave in visit order.
         */
        private int sequence;
        private Stack matrixStack;
        private Stack boundsStack;
        private com.aspose.slides.drawing.render.system.BoundsCalculator block;

        /**
         Initializes a new instance of the <see cref="LayoutRenderer"/> class.
        */
        public LayoutRenderer() {
            this.layout = new TextLayout();
            this.state = new LayoutState();
            this.graphicsStack = new Stack();
            this.pageHeight = 0;
            this.sequence = 0;
            this.matrixStack = new Stack();
            this.boundsStack = new Stack();
            this.block = new com.aspose.slides.drawing.render.system.BoundsCalculator();
        }

        @Override
        public void if__3(Page group) {
            com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup graphics =
                    new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup();
            // Puts an identity-matrix group at the bottom of graphicsStack; for_ pops it into the
            // state when the page ends.
            this.pageHeight = group.for__2();
            graphics.do__7(
                    new com.aspose.slides.drawing.graphics.Matrix(1, 0, 0, 1, 0, 0));
            this.graphicsStack.push(graphics);
        }

        @Override
        public void for_(Page group) {
            // Pops the bottom group pushed by if__3(Page) and adds it to the state, so page enter
            // and leave must pair up.
            this.getState().add(com.aspose.slides.ms.lang.Operators.do__2(this.graphicsStack.pop(),
                    com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup.class));
        }

        /**
         Gets the bounds on top of the bounds stack.

         @return The top bounds, or the empty bounds when the stack is empty.
        */
        private RectangleF getTopBounds() {
            // An empty stack yields RectangleF.do__2, which do__4 then tests with int__3() to
            // decide whether to clip.
            if (this.boundsStack.size() > 0) {
                return (RectangleF) com.aspose.slides.ms.lang.Operators.int__3(this.boundsStack.
                        peek(), RectangleF.class);
            }

            return RectangleF.do__2;
        }

        private com.aspose.slides.drawing.graphics.Matrix combinedMatrix() {
            // Starts from identity and applies each stacked matrix through do__11(mat, 1) in the
            // order the Stack iterator yields them, so the result depends on that order.
            com.aspose.slides.drawing.graphics.Matrix matrix = new
                    com.aspose.slides.drawing.graphics.Matrix(1, 0, 0, 1, 0, 0);
            Iterator iterator = this.matrixStack.iterator();
            try {
                while (iterator.hasNext()) {
                    com.aspose.slides.drawing.graphics.Matrix mat = (com.aspose.slides.drawing.graphics.Matrix) iterator.next();
                    matrix.do__11(mat, 1);
                }
            } finally {
                if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            return matrix;
        }

        public final LayoutState getState() {
            return this.state;
        }

        @Override
        public void do__5(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup graphics) {
            // The group's outline bounds are mapped by the matrices of the enclosing groups,
            // because this group's own matrix is pushed only afterwards. The mapped bounds become
            // the clip bounds for its contents.
            if (graphics.new_() != null) {
                com.aspose.slides.drawing.render.system.BoundsCalculator outlinewriter =
                        new com.aspose.slides.drawing.render.system.BoundsCalculator();
                graphics.new_().do__3(outlinewriter);
                RectangleF bounds = outlinewriter.if__8();
                bounds = bounds.do__27(
                        com.aspose.slides.drawing.graphics.MatrixConverter.do__2(
                                this.combinedMatrix())).this_();
                this.boundsStack.push(bounds.this_());
            }

            // Only groups directly under the page group, with stack size 1, are added to it;
            // deeper groups stay inside their parents.
            if (this.graphicsStack.size() == 1) {
                ((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup) this.graphicsStack.peek())
                        .do__4(graphics);
            }

            this.graphicsStack.push(graphics);
            // A matrix is pushed for every group, identity when int__2() is null, so if__5 can pop
            // exactly one per group.
            if (graphics.int__2() != null) {
                this.matrixStack.push(graphics.int__2());
            } else {
                this.matrixStack.push(
                        new com.aspose.slides.drawing.graphics.Matrix(
                                1, 0, 0, 1, 0, 0));
            }
        }

        @Override
        public void if__4(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement text) {
            // Images are recorded only in mode 1 with variant 0. The image is wrapped in a group
            // with the current combined matrix and measured by the shared block calculator, then
            // stored as a Boundary ordered by its throw_() value parsed with IntegerHelper.do__6.
            if (LayoutOptions.getInstance().getSettings().getMode() == 1) {
                if (LayoutOptions.getInstance().getSettings().getVariant() == 0) {
                    com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup state =
                            new com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup();
                    state.do__4(text);
                    state.do__7(this.combinedMatrix());
                    this.layout.markers.addItem(new
                            Boundary(IntegerHelper.do__6(text.throw_()),
                            this.block.do__18(state).this_()));
                }
            }
        }

        @Override
        public void if__5(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup graphics) {
            // Pops clip bounds only for groups that pushed them, then pops the group and its
            // matrix, mirroring do__5.
            if (graphics.new_() != null && this.boundsStack.size() > 0) {
                this.boundsStack.pop();
            }

            this.graphicsStack.pop();
            if (this.matrixStack.size() > 0) {
                this.matrixStack.pop();
            }
        }

        @Override
        public boolean do__13(com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.t text) {
            // Each item that Operators.do__2 turns into an ImageElement becomes an ImagePart with
            // the next sequence number, and true is returned in every case.
            for (int i = 0; i < text.else_(); i++) {
                com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement textItem =
                        com.aspose.slides.ms.lang.Operators.do__2(text.do__6(i),
                                com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ImageElement.class);
                if (textItem != null) {
                    this.getLayout().addItem2(new ImagePart(textItem, ++this.sequence));
                }
            }

            return true;
        }

        @Override
        public void do__4(PathShape shape) {
            com.aspose.slides.drawing.render.system.BoundsCalculator outlinewriter =
                    new com.aspose.slides.drawing.render.system.BoundsCalculator();
            shape.do__3(outlinewriter);
            com.aspose.slides.drawing.graphics.Matrix matrix = this.combinedMatrix();
            // The combined matrix is composed with the page flip through do__11(..., 1). The flip
            // alone maps a second coordinate of 10 on a page of height 800 to 790.
            com.aspose.slides.drawing.graphics.Matrix matrixOfShapes =
                    new com.aspose.slides.drawing.graphics.Matrix(1, 0, 0, -1, 0, this.pageHeight);
            matrix.do__11(matrixOfShapes, 1);
            RectangleF bounds = outlinewriter.if__8();
            bounds = bounds.do__27(com.aspose.slides.drawing.graphics.MatrixConverter.do__2(matrix)).this_();
            // The SolidBrush from do__7().byte_() is preferred. if__3() is tried only when the
            // first is absent or not a SolidBrush; otherwise style stays ObjectKey.case_.
            com.aspose.slides.drawing.graphics.ObjectKey style = com.aspose.slides.drawing.graphics.ObjectKey.case_;
            if (shape.do__7() != null && com.aspose.slides.ms.lang.Operators.if__3(shape.do__7().byte_(),
                    (com.aspose.slides.drawing.graphics.SolidBrush.class))) {
                com.aspose.slides.drawing.graphics.SolidBrush stree = (com.aspose.slides.drawing.graphics.SolidBrush) shape.do__7().byte_();
                style = stree.for_();
            } else if (shape.if__3() != null && com.aspose.slides.ms.lang.Operators.if__3(shape.if__3(),
                    (com.aspose.slides.drawing.graphics.SolidBrush.class))) {
                com.aspose.slides.drawing.graphics.SolidBrush stree = (com.aspose.slides.drawing.graphics.SolidBrush) shape.if__3();
                style = stree.for_();
            }

            // Only thin shapes become markers, clipped to the current bounds.
            if (bounds.for__2() <= 5) {
                // A for__2 extent of 0 is raised to 1 through do__10 before the marker is made.
                if (bounds.for__2() == 0) {
                    bounds.do__10(1);
                }

                // When int__3() holds for the top bounds, the marker takes the full bounds.
                // Otherwise it takes the intersection with them and is dropped when int__3() holds
                // for that intersection.
                RectangleF parent = this.getTopBounds().this_();
                if (parent.int__3()) {
                    this.getLayout().refresh().addItem(new
                            Marker(shape, bounds.this_(), style));
                } else {
                    RectangleF intersect = RectangleF.do__7(parent.this_(), bounds.this_()).this_();
                    if (!intersect.int__3()) {
                        this.getLayout().refresh().addItem(new
                                Marker(shape, intersect.this_(), style));
                    }
                }
            }

            // As in do__5, only paths directly under the page group are added to it.
            if (this.graphicsStack.size() == 1) {
                ((com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup) this.graphicsStack.peek()).do__4(shape);
            }

            // Every path, thin or not, is added to the state with the next shared sequence number.
            this.getState().addShape(shape, ++this.sequence);
        }

        /**
         Gets the layout.

         @return The layout.
        */
        public final TextLayout getLayout() {
            return this.layout;
        }
    }
}
