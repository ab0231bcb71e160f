/*
 * Lays out a date field as one text run holding the page text found under the field's segment id
 * in the shared resources. Each createLayout call rebuilds the run and stores it as the layout.
 * goto__2 records whether that text was already known.
 */
package com.aspose.textengine.flow.layout;

import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.UnresolvedPageNumber;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.p43baa676.pbdb106a0.b;
import com.aspose.textengine.boxes.TextResource;
import com.aspose.textengine.model.elements.DateField;

public class MonthLayout extends b {
    private DateField source;

    public MonthLayout(DateField source) {
        super(source);
        this.source = source;
    }

    @Override
    public InlineArea createLayout(LayoutContext context) {
        this.layout = createMonthNode();
        return this.layout;
    }

    /**
     * A cited id on no page yet registers an UnresolvedPageNumber sized by "MMM" and marks the layout
     * incomplete. An id already on a page gives that page's number and marks it complete.
     */
    private InlineArea createMonthNode() {
        Object unusedNode = null;
        // The indent becomes the run's index in both branches.
        int offset = getIndent();
        TextArea run;
        if (!getResources().containsKey(this.source.getSegmentId())) {
            run = new UnresolvedPageNumber(this.source.getSegmentId(), this.else__2, UnresolvedPageNumber.DEFAULT_FORMAT);
            getResources().registerGlyph(this.source.getSegmentId(), (TextResource) run);
            // The placeholder reserves the measured width of "MMM" instead of the width of any
            // real text.
            int mexWid = measureText("MMM");
            run.setIndex(offset);
            run.setWidth(mexWid);
            this.goto__2 = false;
        } else {
            String legacyVal = getResources().get(this.source.getSegmentId()).getText();
            run = new TextArea();
            int labWid = measureText(legacyVal);
            run.setIndex(offset);
            // The indent is also passed as the last argument of setText.
            run.setText(legacyVal, 0, offset);
            run.setWidth(labWid);
            this.goto__2 = true;
        }
        applyRunProperties(run);
        return run;
    }
}
