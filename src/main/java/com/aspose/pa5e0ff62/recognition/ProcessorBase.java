/*
 * Base of the format-specific writers. recognize calls the abstract processItems with a fresh,
 * empty NodeBucket, and the shared helpers write into the PageContext's current entry. beginPage
 * and endPage must be called in pairs. beginPage adds a new entry under the current one and makes
 * it current, returning a PageState that remembers the previous entry; endPage restores that
 * entry. configure and setPageBounds write the settings, size and bounds into the shared context.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pageconvert.ConversionOptions;
import com.aspose.pageconvert.Page;
import com.aspose.pageconvert.layout.LayoutGroup;
import com.aspose.pageconvert.model.PageState;
import com.aspose.pageconvert.output.ImageEntry;
import com.aspose.pageconvert.output.LayoutContext;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.Size;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ImagePart;
import com.aspose.text.layout.NodeBucket;

/**
 * Writes the recognized items of a page into the document; each output format writes them its
 * own way.
 */
abstract class ProcessorBase {
    protected final PageContext context;
    protected final PageContext builder;

    ProcessorBase(PageContext context) {
        this.context = context;
        this.builder = context;
    }

    final void configure(ConversionOptions.RecognitionSettings settings) {
        context.setLayout(settings);
    }

    final void setPageBounds(Size size, RectangleF bounds) {
        context.getPageContent().setSize(size);
        context.getPageContent().setBounds(bounds);
    }

    final boolean recognize(LayoutGroup container) {
        return processItems(container, new NodeBucket());
    }

    protected abstract boolean processItems(LayoutGroup root, NodeBucket processed);

    /**
     * A child page is written into an entry of its own under the current one.
     */
    final PageState beginPage(Page page) {
        LayoutEntry entry = new LayoutEntry();
        // The new entry is attached to the current one before it becomes current itself, so it
        // sits under its parent.
        builder.getCurrent().addChild(entry);
        // The state holds the new entry and the one that was current, which endPage puts back.
        PageState state = new PageState(entry, builder.getCurrent());
        builder.setCurrent(entry);
        return state;
    }

    final void endPage(PageState state) {
        // A null state leaves the current entry unchanged.
        if (state != null) {
            builder.setCurrent(state.getPrevious());
        }
    }

    /**
     * Drops the emptied items of the root and measures it, so its spans are current.
     */
    final void prepare(LayoutGroup root, NodeBucket processed) {
        root.prepare();
    }

    final void writeImagePart(ImagePart part) {
        builder.getCurrent().addChild(new ImageEntry(part));
    }

    /**
     * The measures of a text box: key 2 its left edge, 7 its top edge.
     */
    final LayoutContext createContext(CellGroup box) {
        LayoutContext result = new LayoutContext();
        // The metrics are float copies of the box's bounds at the time of the call; later changes
        // to the box do not reach them.
        result.setMetric(2, box.getBounds().getLeft());
        result.setMetric(7, box.getBounds().getTop());
        return result;
    }
}
