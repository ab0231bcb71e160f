/*
 * Base for layout elements read from XML. The constructor records the subclass type name, load
 * reads the declared attributes plus name and id from a node, and merge fills this element's empty
 * attributes from another element. newInstance, which getElement also uses, gives ElementFactory
 * fresh elements from its prototypes. During load, an element whose use attribute is non-empty
 * joins the loader's use list, and one with a non-empty id is stored in the root's entries under
 * that id.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.TemplateElement;
import com.aspose.xfa.template.Xfa;
import com.aspose.shapes.layout.model.Attribute;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;

import java.util.Iterator;

public abstract class LayoutElement2 extends LayoutBase {

    protected LayoutElement2() {
        // Calls the abstract getTypeName from the base constructor, before subclass fields are
        // initialised, so subclass implementations should return a value that does not depend on
        // their own fields.
        setTypeName(getTypeName());
    }

    public abstract void render(RenderContext context);

    public void load(DocumentLoader loader, XmlNode node) {
        // Attributes are read for every element except the root and template elements
        if (!StringHelper.areEqual(getTypeName(), Xfa.getElementName())
                && !StringHelper.areEqual(getTypeName(), TemplateElement.tagName())) {
            Iterator iterator = this.getAttributes().iterator();

            try {
                while (iterator.hasNext()) {
                    KeyValuePair<String, Attribute> a = (KeyValuePair) iterator.next();
                    a.getValue().load(node, a.getKey());
                    // The use attribute is checked after it has been loaded from the node, so only
                    // a value present in the XML adds this element to the list.
                    if ("use".equals(a.getKey()) && !a.getValue().isEmpty()) {
                        loader.getUseList().addItem(this);
                    }
                }
            } finally {
                if (Operators.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }

            }

            this.setName(Attribute.readString(node, "name"));
            this.setId(Attribute.readString(node, "id"));
            // Registering the id relies on getRoot returning the Xfa root, which needs the parent
            // chain to be set before load runs.
            if (!StringHelper.isNullOrEmpty(this.getId())) {
                ((Xfa) this.getRoot()).getEntries().set_Item(this.getId(), this);
            }

        }
    }

    public void merge(LayoutElement2 other) {
        Iterator iterator = other.getAttributes().iterator();

        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Attribute> a = (KeyValuePair) iterator.next();
                // Only fills gaps: a value is copied only when other has one and this element's
                // same-named attribute is empty, so values this element already holds always win.
                if (!a.getValue().isEmpty()
                        && ((Attribute) ((Dictionary) this.getAttributes()).get_Item(a.getKey())).isEmpty()) {
                    ((Attribute) ((Dictionary) this.getAttributes()).get_Item(a.getKey())).setValue(a.getValue().getRawValue());
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }
    }

    @Override
    public LayoutBase getElement() {
        // Returns a new element rather than this one.
        return this.newInstance();
    }

    public abstract LayoutElement2 newInstance();

    public abstract String getTypeName();

    /**
     * By default the proposal is returned unchanged; LayoutContainer overrides this to grow the
     * size to fit its children.
     */
    public SizeF adjustSize(SizeF proposal) {
        return proposal;
    }
}
