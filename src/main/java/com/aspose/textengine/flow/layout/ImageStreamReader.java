/*
 * Lays out an inline box as a viewport area around a content area that subclasses supply through
 * switch_. generate first builds the viewport with createBlock and stores it as the layout, and
 * then lets the base class produce the segments. As a result, createLayout and createState read
 * that viewport afterwards. The viewport's size and clip come from a t helper built from the box's
 * sizing and position. Its bounds are shifted by the extent's top and side measures.
 */
package com.aspose.textengine.flow.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.Point;
import com.aspose.slides.ms.system.drawing.Rectangle;
import com.aspose.fo.LayoutItem;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.textengine.model.elements.InlineBox;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.p7cce53cf.p43baa676.pbdb106a0.t;
import com.aspose.slides.ms.system.drawing.Size;

public abstract class ImageStreamReader extends SegmentLayout {
    public ImageStreamReader(InlineBox element) {
        super(element);
    }

    private ViewportArea createBlock() {
        InlineBox reader = (InlineBox) node;
        Point source = new Point(reader.getLeft(), reader.getTop());
        // The flags are passed to the viewport and also tested for the side shift; -1 means they
        // are not set.
        int length = reader.getFlags();
        t layout = new t(reader.getSizing(), this, new Size(source.getX(), source.getY()));
        Rectangle bounds = layout.getBounds().copy();
        ExtentSpec spec = reader.getExtent();
        // The extent is stored here so that the base class's spacing and layout steps use it.
        setExtent(spec);
        // The top shift is the side-0 measure plus its offset; for example, a measure of 3 and an
        // offset of 2 move the bounds down by 5.
        int top = spec.measure(0, false, this) + spec.measureOffset(0, false);
        bounds.setY(bounds.getY() + top);
        // An odd bidi level in the flags moves the content along by the end side, any other by the start
        if (length != -1 && (length & 1) != 0) {
            int bottom = spec.measure(3, false, this) + spec.measureOffset(3, false);
            bounds.setX(bounds.getX() + bottom);
        } else {
            int bottom = spec.measure(2, false, this) + spec.measureOffset(2, false);
            bounds.setX(bounds.getX() + bottom);
        }
        // The context is created and bound before the block, because ViewportArea takes it in its
        // constructor.
        Area documentContext = switch_();
        BytecodeEmitter.emitTryName(documentContext, reader.getTryName());
        bindContext(documentContext);
        ViewportArea block = new ViewportArea(documentContext, length);
        BytecodeEmitter.emitSwitchBlock(block, reader.getBody());
        BytecodeEmitter.emitTryName(block, reader.getTryName());
        block.setWidth(layout.for_().getWidth());
        block.setEnd(layout.for_().getHeight());
        block.setMetrics(bounds.copy());
        block.setClip(layout.new_());
        block.setState(0);
        // The extent's traits are added after the size, bounds and clip are set.
        BytecodeEmitter.emitSkippableLabels(block, spec, false, false, false, false, this);
        BytecodeEmitter.emitClassFlags(block, spec, false, false, false, false, this);
        BytecodeEmitter.emitInstructionAtOffset(block, spec, this);
        return block;
    }

    @Override
    public List<LayoutItem> generate(LayoutContext context, int flags) {
        setLayout(createBlock());
        return super.generate(context, flags);
    }

    @Override
    protected SegmentState createState(LayoutContext context) {
        InlineBox reader = (InlineBox) node;
        // The state takes the segment count from the stored area, so generate must have set the
        // layout first.
        return new SegmentState(createLayout(context).getSegmentCount(), reader.getCount(), reader.getSpan(), reader.getIndex(), reader.getLength(), context.getState());
    }

    protected abstract Area switch_();

    @Override
    public int getProperty(int value, BlockContainer member) {
        // Selectors 7 and 8 cast the member to InlineBox, and selector 12 reads the width of the
        // stored area; every other selector goes to the base class.
        switch (value) {
            case 7:
                return ((InlineBox) member).getLeft();
            case 8:
                return ((InlineBox) member).getTop();
            case 12:
                return createLayout(null).getWidth();
            default:
                return super.getProperty(value, member);
        }
    }
}
