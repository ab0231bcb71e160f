/*
 * A leaf of the data tree built by OutlineWriter.bind: instead of adding children, its bind writes
 * its data node's text into the field that its path names.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.Field;
import com.aspose.xfa.template.Xfa;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.lang.Operators;

/**
 * A data value of the data merge: its text becomes the value of the field at its path.
 */
public class DataValueNode extends OutlineWriter {

    public DataValueNode(String name) {
        super(name);
    }

    @Override
    public LayoutBase getElement() {
        // A new node with the same name; the data node is not passed on.
        return new DataValueNode(getName());
    }

    @Override
    public void bind(Xfa form, LayoutBase scope) {
        // A null scope resolves from the form. A path that names no field, or a missing data node,
        // leaves the form unchanged.
        LayoutBase from = scope != null ? scope : form;
        Field field = Operators.asType(from.resolveNode(getSomExpression()), Field.class);
        if (field != null && getDataNode() != null) {
            field.setValueText(getDataNode().getInnerText());
        }
    }
}
