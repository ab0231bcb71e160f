/*
 * Wraps one typed content element as the "value" template element and converts that content to and
 * from a string. load first validates the document against a list of allowed child names through
 * EventBinder, then runs the inherited load. getValue and setValue look only at the first child,
 * and TYPE_NAMES maps that child's type name to a case number. adjustSize hands sizing to the same
 * first child.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.system.Decimal;
import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.EventBinder;
import com.aspose.shapes.layout.ElementFactory;
import com.aspose.shapes.layout.LayoutElement2;

public class ValueElement extends LayoutElement2 {
    /**
     * A type name's index in this map picks the case in formatValue and setValue, so the order
     * must match those case numbers: text is 0, boolean 1, date 2, dateTime 3, time 4, exData 5,
     * decimal 6, float 7, integer 8.
     */
    private static final StringSwitchMap TYPE_NAMES = new StringSwitchMap("text",
                                             "boolean",
                                             "date",
                                             "dateTime",
                                             "time",
                                             "exData",
                                             "decimal",
                                             "float",
                                             "integer");

    public ValueElement() {
        AttributeDefaults.setBoolean(this, "override", false);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitValue(this);
    }

    @Override
    public void load(DocumentLoader reader, XmlNode namespaces) {
        // Validation runs before the inherited load, using the allowed names given to EventBinder
        // together with this element. A loaded child whose type name is not in TYPE_NAMES still
        // formats as null and ignores setValue.
        new EventBinder(new String[] {
                Arc.getElementName(),
                "boolean",
                "date",
                "dateTime",
                "decimal",
                "exData",
                "float",
                ImageElement.getElementName(),
                "integer",
                LineElement.getElementName(),
                Rectangle2.tagName(),
                "text",
                "time"}, this)
                .validate(reader, namespaces, this);
        super.load(reader, namespaces);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new ValueElement();
    }

    public static String elementName() {
        return "value";
    }

    /**
     * Casts element to the class matching its reported type name, so getTypeName has to agree with
     * the concrete class. Booleans become "1" or "0", the numeric types are formatted with
     * CultureInfo.getInstance(), and any other type name returns null.
     */
    public static String formatValue(LayoutElement2 element) {
        switch (TYPE_NAMES.indexOf(element.getTypeName())) {
            case 0:
                return ((TextElement) element).getContent();
            case 1:
                return ((BooleanElement) element).getFlag() ? "1" : "0";
            case 2:
                return ((DateElement) element).getValue();
            case 3:
                return ((DateTimeElement) element).getValue();
            case 4:
                return ((TimeElement) element).getValue();
            case 5:
                return ((ExData) element).getContent();
            case 6:
                return ((DecimalElement) element).getDigitFormat()
                        .toString(CultureInfo.getInstance());
            case 7:
                return FloatHelper.toString(((FloatElement) element).getValue(),
                        CultureInfo.getInstance());
            case 8:
                return IntegerHelper.toString(
                        ((IntegerElement) element).getValue(),
                        CultureInfo.getInstance());
            default:
                return null;
        }
    }

    public final String getValue() {
        // With no children there is nothing to format, so getValue returns null, the same result
        // an unknown child type gives.
        if (getChildren().getCount() == 0) {
            return null;
        }
        return formatValue(
                (LayoutElement2) getChildren().get(0));
    }

    /**
     * Creates a "text" element through ElementFactory, sets this as its parent and appends it. If
     * a child already exists, the new text is not first, so getValue and setValue keep using the
     * earlier child.
     */
    public final void addText() {
        TextElement textElement = (TextElement) ElementFactory.getInstance()
                .createElement("text");
        textElement.setParent(this);
        getChildren().add(textElement);
    }

    public final void setValue(String value) {
        // Without a child the value is dropped silently; calling addText first gives setValue a
        // target.
        if (getChildren().getCount() == 0) {
            return;
        }
        LayoutElement2 element =
                (LayoutElement2) getChildren().get(0);
        switch (TYPE_NAMES.indexOf(element.getTypeName())) {
            case 0:
                ((TextElement) element).setContent(value);
                break;
            case 1:
                ((BooleanElement) element).setFlag(IntegerHelper.parse(value) != 0);
                break;
            case 2:
                ((DateElement) element).setValue(value);
                break;
            case 3:
                ((DateTimeElement) element).setValue(value);
                break;
            case 4:
                ((TimeElement) element).setValue(value);
                break;
            case 5:
                ((ExData) element).setContent(value);
                break;
            case 6:
                ((DecimalElement) element).setDigitFormat(Decimal.parse(value,
                        511,
                        CultureInfo.getInstance())
                        .toValue());
                break;
            case 7:
                ((FloatElement) element).setValue(FloatHelper.parse(value,
                        511,
                        CultureInfo.getInstance()));
                break;
            case 8:
                ((IntegerElement) element).setValue(IntegerHelper.parse(value,
                        511,
                        CultureInfo.getInstance()));
                break;
        }
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    public final void process(Canvas reader, PointF paint, SizeF bounds) {
    }

    @Override
    public SizeF adjustSize(SizeF bounds) {
        // Sizing comes entirely from the first child, with bounds.copy() passed along. Unlike
        // getValue, this method does not check the child count before get(0).
        return ((LayoutElement2) getChildren().get(0)).adjustSize(bounds
                .copy());
    }
}
