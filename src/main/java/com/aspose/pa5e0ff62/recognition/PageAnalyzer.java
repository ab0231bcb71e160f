/*
 * Turns a page tree into recognized page content. The constructor applies the layout settings,
 * builds the shared root context and picks a recognizer by output format. processPage analyzes the
 * top page into a LayoutGroup, gives the recognizer the page bounds and runs it. It then walks the
 * child pages through processChildPage, which wraps each page in beginPage/endPage. Output format
 * 1 takes the grid path in analyzePage, which marks item bounds on a byte grid, partitions it and
 * groups the items per cell; any other format cleans, merges, flattens and regroups the layout
 * around separators.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pageconvert.ConversionOptions;
import com.aspose.pageconvert.GridPartition;
import com.aspose.pageconvert.LayoutOptions;
import com.aspose.pageconvert.Page;
import com.aspose.pa5e0ff62.curves.PathCleaner;
import com.aspose.pa5e0ff62.curves.PathOptimizer;
import com.aspose.pa5e0ff62.curves.PathSmoother;
import com.aspose.text.layout.AbstractTextItem;
import com.aspose.text.layout.CellGroup;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.PieceIndex;
import com.aspose.text.layout.PlacementLine;
import com.aspose.text.layout.ShapeGroup;
import com.aspose.text.layout.TextLayout;
import com.aspose.pageconvert.model.PageContent;
import com.aspose.pageconvert.model.PageState;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.Converter;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.drawing.Rectangle;

import java.util.Iterator;

public class PageAnalyzer {
    /**
     * Read in the constructor and again on every page analysis for the output format and the
     * English flag.
     */
    private ConversionOptions options;
    /**
     * Created once per analyzer; the recognizer is built on it and getRoot returns its page
     * content, so results from all pages collect here.
     */
    private PageContext root;
    /**
     * Set only by initRecognizer; processPage and processChildPage rely on it being non-null.
     */
    private ProcessorBase recognizer;
    
    public PageAnalyzer(ConversionOptions options) {
        this.options = options;
        // Writes into the shared LayoutOptions instance, so the settings reach code that reads it
        // later, such as the rounding mode check in CellGroup.updateOrigin.
        LayoutOptions.getInstance().applySettings(this.options.getLayoutSettings());
        if (this.options.getOutputFormat() != 1)
            this.options.setEnabled(true);
        PageContent pc = new PageContent();
        this.root = new PageContext(pc);
        this.root.pageSettings = this.options.getPageSettings();
        this.root.outputFormat = this.options.getOutputFormat();
        // Must run after root's page settings and output format are set, because the chosen
        // recognizer is constructed with root.
        this.initRecognizer();
    }

    /**
     * Walks the layout once and fills two parallel collections: plain bound copies for the grid,
     * and entries pairing each bound with its item for the spatial index.
     */
    private static List<RectangleF> collectNodes(TextLayout layout, List<PieceIndex.Entry> rects) {
        List<RectangleF> nodes = new List<RectangleF>();
        for (ElementNode node : (Iterable<ElementNode>) layout) {
            nodes.addItem(node.getItem().getBounds().copy());
            rects.addItem(new PieceIndex.Entry(node.getItem().getBounds().copy(), node.getItem()));
        }
        return nodes;
    }

    /**
     * Walks the partition tree depth first, first child before second, and appends one CellGroup
     * per visited leaf to layout, so groups come out in tree order.
     */
    private static void appendSegments(GridPartition.Node node, PieceIndex renderer, TextLayout layout) {
        RectangleF bounds = RectangleF.fromEdges((float)Converter.toDouble(node.bounds.getLeft()),
                (float)Converter.toDouble(node.bounds.getTop()),
                (float)Converter.toDouble(node.bounds.getRight()),
                (float)Converter.toDouble(node.bounds.getBottom())).copy();
        // A node counts as a leaf when either child is missing; its items are gathered here, and
        // any child that does exist is still visited below.
        if (node.first == null || node.second == null) {
            ArrayList seg = new ArrayList();
            // Collects every indexed item the index returns for this node's bounds; each is then
            // added through CellGroup.addItem2, so lines on the same origin Y merge.
            renderer.query(bounds.copy(), seg);
            float left = bounds.getRight();
            float top = bounds.getBottom();
            float right = bounds.getLeft();
            float bottom = bounds.getTop();
            CellGroup textLayout2 = new CellGroup();
            Iterator iterator = seg.iterator();
            try {
                while (iterator.hasNext()) {
                    AbstractTextItem o = (AbstractTextItem) iterator.next();
                    textLayout2.addItem2(o);
                    left = MathHelper.min(left, o.getBounds().getLeft());
                    top = MathHelper.min(top, o.getBounds().getTop());
                    right = MathHelper.max(right, o.getBounds().getRight());
                    bottom = MathHelper.max(bottom, o.getBounds().getBottom());
                }
            } finally {
                if (Operators.isInstanceOf(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
            // The group is appended even when the query found nothing.
            layout.addItem2(textLayout2);
        }
        if (node.first != null)
            appendSegments(node.first, renderer, layout);
        if (node.second != null)
            appendSegments(node.second, renderer, layout);
    }

    /**
     * Builds a LayoutGroup for one page. docType is the output format: 1 takes the grid path, any
     * other value takes the merge-and-flatten path. Both paths append the layout state as the last
     * item.
     */
    static LayoutGroup analyzePage(Page page, float maxRight, float maxBottom, int docType, boolean eng) {
        page.prepare();
        TextLayout.LayoutRenderer layout;
        layout = TextLayout.buildLayout(page.getContent(), maxRight);
        // Above 500 items the lines are merged first, which shrinks the layout before the
        // TextLayout is built from it.
        if (layout.getLayout().countItems() > 500)
            LineMerger.mergeLines(layout.getLayout());
        TextLayout textLayout = new TextLayout(page.getContent(),
                docType, layout.getLayout().refresh(), layout.getLayout().updateCentroid(), eng);
        if (docType == 1)
        {
            PieceIndex renderer = new PieceIndex();
            List<PieceIndex.Entry> rects = new List<PieceIndex.Entry>();
            List<RectangleF> nodes = collectNodes(textLayout, rects);
            renderer.build(rects);
            // The grid has maxBottom rows and maxRight columns, each one byte, zero meaning empty.
            int ih = Converter.toInt(maxBottom);
            int iw = Converter.toInt(maxRight);
            byte[][] array = new byte[ih][]; for (int i = 0; i < array.length; ++i) array[i] = new byte[iw];
            List<Rectangle> gridNodes = new List<Rectangle>();
            // mark every grid cell covered by an item's bounds
            Iterator iterator = nodes.iterator();
            try {
                while (iterator.hasNext()) {
                    RectangleF rect = (RectangleF) iterator.next();
                    Rectangle gridNode = Rectangle.fromEdges(Converter.toInt(rect.getLeft()), Converter.toInt(rect.getTop()), Converter.toInt(rect.getRight()), Converter.toInt(rect.getBottom())).copy();
                    gridNodes.addItem(gridNode.copy());
                    // Both loops are inclusive, so a rectangle from column 2 to 5 marks four
                    // cells, 2 through 5; cells outside the grid are skipped, which clips negative
                    // or oversized bounds.
                    for (int irow = gridNode.getTop(); irow <= gridNode.getBottom(); irow++)
                        for (int icol = gridNode.getLeft(); icol <= gridNode.getRight(); icol++)
                            if (irow >= 0 && irow < ih && icol >= 0 && icol < iw)
                                array[irow][icol] = 1;
                }
            } finally {
                if (Operators.isInstanceOf(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
            GridPartition builder = new GridPartition();
            builder.build(array);
            TextLayout seg = new TextLayout();
            // Gathers the indexed items again per partition leaf, so seg holds one CellGroup per
            // leaf.
            appendSegments(builder.root, renderer, seg);
            // Images in the built layout that have nothing near them in seg are flagged as
            // separators before smoothing.
            markSeparators(layout.getLayout(), seg);
            LayoutGroup pathsContainer = new PathSmoother().smooth(seg);
            PathOptimizer.optimize(pathsContainer);
            pathsContainer.setLayout(layout.getLayout());
            pathsContainer.addItem2(layout.getState());
            return pathsContainer;
        }        
        // Applies the default and then the static tolerance before merging.
        PathCleaner.applyDefaultTolerance(textLayout);
        PathCleaner.applyStaticTolerance(textLayout);
        // The cleaned text layout is the page block, and the raw built layout is merged into it.
        LayoutGroup pathsContainer = mergeInto(textLayout, layout.getLayout());
        // Flattening also regroups groups around separator images, see regroupBySeparators.
        pathsContainer = flatten(pathsContainer);
        pathsContainer.addItem2(layout.getState());
        return pathsContainer;
    }

    /**
     * Flags isolated images in newBlock against pageBlock, merges newBlock into pageBlock and
     * tidies its paths. Then it unpacks the ShapeGroups that fall inside each line of lines and
     * appends the lines themselves. The separator check runs before the merge, so images are
     * compared only with the existing page block.
     */
    private static LayoutGroup combine(TextLayout pageBlock, TextLayout newBlock, TextLayout lines) {
        markSeparators(newBlock, pageBlock);
        pageBlock.addAllFrom(newBlock);
        PathCleaner.finalizePath(pageBlock);
        PathCleaner.optimizePath(pageBlock);
        absorbGroups(pageBlock, lines);
        pageBlock.addAllFrom(lines);
        LayoutGroup pathsContainer;
        pathsContainer = new PathSmoother().smooth(pageBlock);
        PathOptimizer.simplify(pathsContainer);
        return pathsContainer;
    }

    /**
     * An image with non-empty bounds becomes a separator when selectNear on tb2 around its bounds,
     * with 0.75 passed, returns nothing; empty-bound images are never flagged.
     */
    private static void markSeparators(TextLayout tb1, TextLayout tb2) {
        for (ElementNode r : (Iterable<ElementNode>) tb1) {
            ImagePart imagePart = Operators.as(r.getItem(), ImagePart.class);
            if (imagePart != null && !imagePart.getBounds().isEmpty())
                if (tb2.selectNear(imagePart.getBounds().copy(), 0.75f).isEmpty())
                    imagePart.setSeparator(true);
        }
    }

    /**
     * For each line, every ShapeGroup in tb within the line's bounds is taken off its line and its
     * child items are kept.
     */
    private static void absorbGroups(TextLayout tb, TextLayout lines) {
        TextLayout content = new TextLayout();
        for (ElementNode line : (Iterable<ElementNode>) lines)
        {
            Iterator iterator = tb.selectWithin(line.getItem().getBounds().copy()).iterator();
            try {
                while (iterator.hasNext())
                {
                    ElementNode replace = (ElementNode) iterator.next();
                    ShapeGroup rg = Operators.as(replace.getItem(), ShapeGroup.class);
                    if (rg != null) {
                        Iterator elements = rg.iterator();
                        try {
                            while (elements.hasNext())
                                content.addItem2(((ElementNode) elements.next()).getItem());
                        } finally {
                            if (Operators.isInstanceOf(elements, Disposable.class))
                                ((Disposable) elements).dispose();
                        }
                        // Detached only after all its children are copied into content.
                        replace.removeFromLine();
                    }
                }
            } finally {
                if (Operators.isInstanceOf(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        }
        // Appended after both loops so that tb is not changed while selectWithin results are being
        // iterated.
        tb.addAllFrom(content);
    }

    /**
     * Passes a freshly constructed layout as lines, so combine has no line layout of its own to
     * absorb into.
     */
    private static LayoutGroup mergeInto(TextLayout tb1, TextLayout tb2) {
        return combine(tb1, tb2, new TextLayout());
    }

    /**
     * Format 0 gives a TextRunMerger and format 1 a DocumentProcessor; any other format throws
     * before configure is reached.
     */
    private void initRecognizer() {
        switch (this.options.getOutputFormat()) {
            default:
                throw new TiffImageException("Please report exception.");
            case 0:
                this.recognizer = new TextRunMerger(this.root);
                break;
            case 1:
                this.recognizer = new DocumentProcessor(this.root);
                break;
        }
        this.recognizer.configure(this.options.getRecognitionSettings());
    }

    private LayoutGroup analyzeWithOptions(Page page, float maxRight, float maxBottom) {
        return analyzePage(page, maxRight, maxBottom, this.options.getOutputFormat(), this.options.isEnglish());
    }

    /**
     * Copies the items into a new LayoutGroup and splices in every nested LayoutGroup recursively,
     * so the result has no LayoutGroup items. regroupBySeparators runs on each level's flattened
     * result.
     */
    private static LayoutGroup flatten(LayoutGroup container) {
        LayoutGroup flatContainer = new LayoutGroup(false);
        for (ElementNode element : (Iterable<ElementNode>) container) {
            if (Operators.is(element.getItem(), LayoutGroup.class)) {
                LayoutGroup c = (LayoutGroup) element.getItem();
                flatContainer.addChildren(flatten(c));
            }
            else
                flatContainer.addItem2(element.getItem());
        }
        // Runs on every recursion level, so nested groups are split before they are spliced into
        // the parent.
        regroupBySeparators(flatContainer);
        return flatContainer;
    }

    /**
     * Splits each CellGroup that holds an ImagePart among its direct items. Text items go into
     * fresh CellGroups and each image stands alone, so the row items text A, image I, text B
     * become CellGroup{A}, I, CellGroup{B}. Groups without images are left as they are.
     */
    private static void regroupBySeparators(LayoutGroup container) {
        TextLayout content = new TextLayout();
        for (ElementNode element : (Iterable<ElementNode>) container) {
            CellGroup group = Operators.as(element.getItem(), CellGroup.class);
            if (group == null)
                continue;
            boolean hasSep = false;
            // Only the group's direct items are checked for images.
            for (ElementNode tt : (Iterable<ElementNode>) group)
                if (Operators.is(tt.getItem(), ImagePart.class))
                {
                    hasSep = true;
                    break;
                }
            if (hasSep)
            {
                CellGroup tb = new CellGroup();
                for (int i = 0; i < group.getRowCount(); i++)
                {
                    PlacementLine tl = group.getRow(i);
                    // The row's item count is taken from updateAverageSize, and each item is read
                    // with getLine.
                    for (int j = 0; j < tl.updateAverageSize(); j++) {
                        AbstractTextItem tt2 = tl.getLine(j);
                        if (Operators.is(tt2, ImagePart.class))
                        {
                            // An image closes the text collected so far, so text never crosses a
                            // separator; empty groups are not emitted.
                            if (tb.countItems() != 0) {
                                content.addItem2(tb);
                                tb = new CellGroup();
                            }
                            content.addItem2(tt2);
                        }
                        else
                            tb.addItem2(tt2);
                    }
                }
                if (tb.countItems() != 0)
                    content.addItem2(tb);
                // The original group stays in the container but is emptied, and its items now live
                // in content.
                group.clearSpace();
            }
        }
        container.refreshBounds();
        // Added after the loop because the container is being iterated above; bounds are refreshed
        // before the new items come in.
        container.addChildren(content);
    }

    /**
     * The top page is recognized without beginPage/endPage; only descendants get that wrapping.
     * Any page that fails to recognize stops the whole walk with an exception.
     */
    public final void processPage(Page page, SizeF size) {
        LayoutGroup pathsContainer = this.analyzeWithOptions(page, size.getWidth(), size.getHeight());
        RectangleF bounds = pathsContainer.getBounds().copy();
        // The recognizer receives the page size and the bounds of the analyzed content before
        // recognize is called.
        this.recognizer.setPageBounds(size.toSize(), bounds.copy());
        if (!this.recognizer.recognize(pathsContainer))
            throw new TiffImageException("Please report exception. Page recognition failed.");
        Iterator iterator = page.getChildren().iterator();
        try {
            while (iterator.hasNext())
                this.processChildPage((Page) iterator.next(), size.getWidth(), size.getHeight());
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
    }

    /**
     * Analysis runs before beginPage, so an analysis failure skips beginPage; children are handled
     * recursively inside this page's begin/end pair.
     */
    final void processChildPage(Page page, float maxRight, float maxBottom) {
        PageState pageKey = null;
        try {
            LayoutGroup pathsContainer = this.analyzeWithOptions(page, maxRight, maxBottom);
            pageKey = this.recognizer.beginPage(page);
            if (!this.recognizer.recognize(pathsContainer))
                throw new TiffImageException("Please report exception. Page recognition failed.");
            Iterator iterator = page.getChildren().iterator();
            try {
                while (iterator.hasNext())
                    this.processChildPage((Page) iterator.next(), maxRight, maxBottom);
            } finally {
                if (Operators.isInstanceOf(iterator, Disposable.class))
                    ((Disposable) iterator).dispose();
            }
        } finally {
            // Runs even when analysis, beginPage or recognition throws, and then receives a null
            // key.
            this.recognizer.endPage(pageKey);
        }
    }

    /**
     * Holds what the recognizer produced, since it was built on the same root context.
     */
    public final PageContent getRoot() {
        return this.root.getPageContent();
    }
}
