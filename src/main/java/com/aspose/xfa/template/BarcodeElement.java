/*
 * Defines the "barcode" template element as a layout container that registers default values for
 * every barcode setting and renders between visitBarcode and endBarcode calls on the visitor. It
 * declares no child element names and builds fresh copies through newInstance.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class BarcodeElement extends LayoutContainer {
    /**
     * Every attribute gets a default here. Strings start empty, the three data counts start at 0,
     * module height and width start at 5 and 0.25, both booleans start false, and the four
     * enumerated settings start at ordinal 0. This class never reads them back itself.
     */
    public BarcodeElement() {
        AttributeDefaults.setString(this, "charEncoding", StringHelper.EMPTY);
        AttributeDefaults.setInt(this, "dataColumnCount", 0);
        AttributeDefaults.setInt(this, "dataLength", 0);
        AttributeDefaults.setInt(this, "dataRowCount", 0);
        AttributeDefaults.setString(this, "endChar", StringHelper.EMPTY);
        AttributeDefaults.setString(this,
                "errorCorrectionLevel",
                StringHelper.EMPTY);
        AttributeDefaults.setFloat(this, "moduleHeight", 5F);
        AttributeDefaults.setFloat(this, "moduleWidth", 0.25F);
        AttributeDefaults.setBoolean(this, "printCheckDigit", false);
        AttributeDefaults.setString(this,
                "rowColumnRatio",
                StringHelper.EMPTY);
        AttributeDefaults.setString(this, "startChar", StringHelper.EMPTY);
        AttributeDefaults.setBoolean(this, "truncate", false);
        AttributeDefaults.setString(this, "type", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "wideNarrowRatio", StringHelper.EMPTY);
        AttributeDefaults.setEnum(this,
                "checksum",
                Operators.typeOf(AttributeEnums.Checksum.class),
                0);
        AttributeDefaults.setEnum(this,
                "dataPrep",
                Operators.typeOf(AttributeEnums.DataPrep.class),
                0);
        AttributeDefaults.setEnum(this,
                "textLocation",
                Operators.typeOf(AttributeEnums.TextLocation.class),
                0);
        AttributeDefaults.setEnum(this,
                "upsMode",
                Operators.typeOf(AttributeEnums.UpsMode.class),
                0);
        AttributeDefaults.setString(this, "use", StringHelper.EMPTY);
        AttributeDefaults.setString(this, "usehref", StringHelper.EMPTY);
    }

    @Override
    public void render(RenderContext visitor) {
        // The visitor gets visitBarcode before the inherited render call and endBarcode after it,
        // so the visitor can keep per-barcode state open across any nested calls. Swapping the
        // order would close that state before the inherited render runs.
        visitor.visitBarcode(this);
        super.render(visitor);
        visitor.endBarcode(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BarcodeElement();
    }

    public static String elementName() {
        return "barcode";
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    @Override
    public String[] getChildNames() {
        // An empty array declares that no child element names are allowed under barcode.
        return new String[0];
    }
}
