/*
 * Describes the fill of a box. appendFill adds a PathShape to a ShapeGroup with a solid brush.
 * When a behavior child is present, the brush comes from that child's value. When there is no
 * behavior child, the brush is built from ObjectKey.DEFAULT. load first runs an EventBinder over
 * the five fill-type element names, then does the usual loading.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PageState;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.EventBinder;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class Fill extends LayoutContainer {
    public final void appendFill(ShapeGroup parent, PageState ps, RectangleF rect, PathShape fill) {
        if (mode == 0 || mode == 2) {
            Behavior b = Operators.as(getChild(Behavior.getTagName()), Behavior.class);
            if (b != null) {
                // When a behavior child exists but has no value, no brush is set here, yet the
                // fill is still added to the parent.
                if (b.hasValue() && b.getValue() != null) {
                    // the value holds three comma separated integer components
                    final String[] angle = StringHelper.split(b.getValue(), ',');
                    // Each part is trimmed of spaces and parsed. For the value "10, 20, 30", the
                    // key is built from 10, 20 and 30.
                    SolidBrush brush = new SolidBrush(
                            new ObjectKey(
                                    IntegerHelper.parse(StringHelper.trim(angle[0], ' ')),
                                    IntegerHelper.parse(StringHelper.trim(angle[1], ' ')),
                                    IntegerHelper.parse(StringHelper.trim(angle[2], ' '))
                            ));
                    fill.setBrush(brush);
                }
            } else {
                fill.setBrush(new SolidBrush(ObjectKey.DEFAULT));
            }
            parent.add(fill);
        }
    }

    /**
     * Starts at 0, which is one of the two values (0 and 2) for which appendFill adds the fill.
     */
    private int mode = 0;

    public Fill() {
        AttributeDefaults.addEnum(this, "presence", Operators.typeOf(AttributeEnums.Presence.class), 0);
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void load(DocumentLoader parser, XmlNode nsList) {
        // The binder is set up with the linear, pattern, radial, solid and stipple names. It is
        // applied before super.load, so its handling runs ahead of the regular child loading.
        EventBinder filter = new EventBinder(new String[]
                {LinearElement.elementName(), Pattern.tagName(), Radial.tagName(), SolidElement.tagName(), StippleElement.tagName()}, this);
        filter.apply(parser, nsList, this);

        super.load(parser, nsList);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitFill(this);
        super.render(visitor);
        visitor.leaveFill(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new Fill();
    }

    public static String getTagName() {
        return "fill";
    }

    @Override
    public String getTypeName() {
        return getTagName();
    }

    @Override
    public String[] getChildNames() {
        return new String[]
                {
                        Behavior.getTagName(),
                        Extras.getTagName()
                };
    }
}
