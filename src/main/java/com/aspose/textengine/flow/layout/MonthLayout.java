package com.aspose.textengine.flow.layout;

import com.aspose.textengine.boxes.TextResource;
import com.aspose.textengine.boxes.nodes.FormatRun;
import com.aspose.textengine.boxes.nodes.LayoutNode;
import com.aspose.textengine.boxes.nodes.TextRun;
import com.aspose.textengine.flow.LayoutContext;
import com.aspose.textengine.flow.NodeSink;
import com.aspose.textengine.model.elements.DateField;

public class MonthLayout extends BaseTextLayout {
    public MonthLayout(DateField source) {
        super(source);
        this.source = source;
    }

    @Override
    public LayoutNode createLayout(LayoutContext context) {
        this.layout = createMonthNode(this.sink);
        return this.layout;
    }

    /**
     * The first use of a segment id registers a FormatRun sized by "MMM" and marks the layout
     * incomplete. Later uses take the registered text and mark it complete.
     */
    private LayoutNode createMonthNode(NodeSink nodeSink) {
        Object unusedNode = null;
        int offset = getIndent();
        TextRun run;
        if (!getResources().containsKey(this.source.getSegmentId())) {
            run = new FormatRun(this.source.getSegmentId(), this.font, FormatRun.DEFAULT_FORMAT);
            getResources().registerGlyph(this.source.getSegmentId(), (TextResource) run);
            // The run is sized from the string "MMM", not from resource text.
            int mexWid = measureText("MMM");
            run.setIndex(offset);
            run.setWidth(mexWid);
            this.complete = false;
        } else {
            String legacyVal = getResources().get(this.source.getSegmentId()).getText();
            run = new TextRun();
            int labWid = measureText(legacyVal);
            run.setIndex(offset);
            run.setText(legacyVal, 0, offset);
            run.setWidth(labWid);
            this.complete = true;
        }
        // Run properties are applied on both paths.
        applyRunProperties(run);
        return run;
    }
}
