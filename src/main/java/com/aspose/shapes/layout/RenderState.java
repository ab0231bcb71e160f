/*
 * Collects the result of a layout run for one XFA document. addPage appends a page, its page area
 * and its size to three lists at the same position, so index i of each list describes the same
 * page. finishLayout then records the form, and the laid-out flag is set separately through
 * setLaidOut.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.PageAreaElement;
import com.aspose.xfa.template.SubformElement;
import com.aspose.xfa.template.Xfa;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * The laid out form: its pages in order, each with its page area and size.
 */
public class RenderState {

    private final Xfa document;
    /**
     * The getters return these lists themselves, so adding to one directly instead of through
     * addPage puts the three lists out of step.
     */
    private final List<PageLayout> pages = new List<PageLayout>();
    private final List<PageAreaElement> pageAreas = new List<PageAreaElement>();
    private final List<SizeF> pageSizes = new List<SizeF>();
    private SubformElement form;
    private boolean laidOut;

    public RenderState(Xfa document) {
        this.document = document;
    }

    public final Xfa getDocument() {
        return document;
    }

    public final List<PageLayout> getPages() {
        return pages;
    }

    public final List<PageAreaElement> getPageAreas() {
        return pageAreas;
    }

    public final List<SizeF> getPageSizes() {
        return pageSizes;
    }

    public final void addPage(PageLayout page, PageAreaElement pageArea, SizeF size) {
        pages.addItem(page);
        pageAreas.addItem(pageArea);
        pageSizes.addItem(size);
    }

    /**
     * The form whose content the pages hold, set once every page is added.
     */
    public final SubformElement getForm() {
        return form;
    }

    public final void finishLayout(SubformElement form) {
        this.form = form;
    }

    public final boolean isLaidOut() {
        return laidOut;
    }

    public final void setLaidOut(boolean value) {
        laidOut = value;
    }
}
