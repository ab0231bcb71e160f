/*
 * Holds a single float for the "float" element. load reads it from the parser, getValue and
 * setValue expose it, and clone carries it over. The use and usehref attributes have typed string
 * accessors.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class FloatElement extends LayoutElement2 {
    public final float getValue() {
        return value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    private float value;

    public static final String NAME = "float";

    public FloatElement() {
        AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitFloat(this);
    }

    @Override
    public Object clone() {
        // The float is assigned explicitly on the copy, so the clone holds the same number as this
        // element.
        FloatElement fe = (FloatElement)super.clone();
        fe.value = this.value;
        return fe;
    }

    @Override
    public void load(DocumentLoader parser, XmlNode nsList) {
        // The value is read before super.load runs, from the same node that is then passed on to
        // it.
        this.value = parser.readFloat(nsList);
        super.load(parser, nsList);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new FloatElement();
    }

    @Override
    public String getTypeName() {
        return "float";
    }

    public final String getUse() {
        // The stored value is cast to String, so any other stored type would throw
        // ClassCastException; getUseHref does the same.
        return (String) getAttribute("use").getValue();
    }

    public final void setUse(String value) {
        getAttribute("use").setValue(value);
    }

    public final String getUseHref() {
        return (String) getAttribute("usehref").getValue();
    }

    public final void setUseHref(String value) {
        getAttribute("usehref").setValue(value);
    }
}
