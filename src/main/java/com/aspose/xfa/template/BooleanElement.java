/*
 * Holds the single boolean for the "boolean" template element. load reads it from the document,
 * clone copies it, and typed accessors expose the use and usehref attributes.
 * ValueElement.formatValue writes this flag as "1" or "0", and ValueElement.setValue sets it from
 * an integer string.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutElement2;

public class BooleanElement extends LayoutElement2 {
    /**
     * Kept as a field outside the attribute set, so load and clone have to handle it explicitly.
     */
    private boolean flag;
    public final static String TYPE_NAME = "boolean";

    public BooleanElement() {
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    public final boolean getFlag() {
        return flag;
    }

    public final void setFlag(boolean value) {
        flag = value;
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBoolean(this);
    }

    @Override
    public Object clone() {
        BooleanElement copy = (BooleanElement) super.clone();
        // The flag is assigned to the copy here rather than left to the inherited clone, because
        // it is not one of the attributes.
        copy.flag = flag;
        return copy;
    }

    @Override
    public void load(DocumentLoader reader, XmlNode namespaces) {
        // The flag is read from the reader before the inherited load runs.
        flag = reader.readBoolean(namespaces);
        super.load(reader, namespaces);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BooleanElement();
    }

    @Override
    public String getTypeName() {
        return TYPE_NAME;
    }

    public final String getUse() {
        // The cast relies on "use" holding a String, as the constructor registers it with an
        // empty-string default.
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
