/*
 * Represents the "bind" template element, which holds a "ref" string and a "match" enum. After the
 * inherited load it can expand a "$"-prefixed ref into a nested chain of BindNodeRef children. The
 * static fromNode climbs parent links from any node to the nearest enclosing BindElement.
 * Rendering wraps the inherited render between visitBind and endBind.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.RenderContext;
import com.aspose.shapes.layout.DocumentLoader;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.model.LayoutBase;

public class BindElement extends LayoutContainer {
    public BindElement() {
        AttributeDefaults.setString(this, "ref", StringHelper.EMPTY);
        AttributeDefaults.setEnum(this,
                "match",
                Operators.typeOf(AttributeEnums.MatchType.class),
                0);
    }

    @Override
    public void render(RenderContext visitor) {
        visitor.visitBind(this);
        super.render(visitor);
        visitor.endBind(this);
    }

    @Override
    public LayoutElement2 newInstance() {
        return new BindElement();
    }

    public static String elementName() {
        return "bind";
    }

    public final int getMatch() {
        // The stored Integer is unboxed, so the result is the MatchType ordinal; the constructor's
        // default is 0.
        return (Integer) getAttribute("match").getValue();
    }

    public final String getRef() {
        return (String) getAttribute("ref").getValue();
    }

    @Override
    public String getTypeName() {
        return elementName();
    }

    /**
     * Only ancestors are tested, never node itself, and node must be non-null. The loop stops at
     * the first parent that is a BindElement or at a null parent, and Operators.as then yields
     * that bind element or null when the root was reached without finding one.
     */
    public static BindElement fromNode(LayoutBase node) {
        LayoutBase current = node;
        while (!Operators.isInstance(current.getParent(), BindElement.class)
                && current.getParent() != null) {
            current = current.getParent();
        }
        return Operators.as(current.getParent(), BindElement.class);
    }

    @Override
    public void load(DocumentLoader reader, XmlNode namespaces) {
        // The base load runs first so that match and ref hold their loaded values before the check
        // below.
        super.load(reader, namespaces);
        // A "$"-prefixed reference is split at '.' into a chain of noderef children.
        if (getMatch() == 1
                && !StringHelper.isNullOrEmpty(getRef())
                && StringHelper.startsWith(getRef(), "$")) {
            // All leading '$' characters are trimmed and the rest is split on '.'. For example,
            // "$a.b" yields the names a and b and builds this → noderef "a" → noderef "b".
            String ref = StringHelper.trimStart(getRef(), '$');
            String[] names = StringHelper.split(ref,
                    new char[] {'.'},
                    (short) 1);
            LayoutBase parent = this;
            for (String name : names) {
                BindNodeRef noderef = new BindNodeRef();
                noderef.setName(name);
                noderef.setParent(parent);
                parent.getChildren()
                        .add(noderef);
                // Moving parent to the new node nests each name under the previous one; without
                // it, all the noderefs would become siblings directly under this bind.
                parent = noderef;
            }
        }
    }

    @Override
    public String[] getChildNames() {
        return new String[] {Picture.tagName()};
    }

    /**
     * A plain node of kind "noderef". getElement returns a new empty instance, and load sets each
     * node's name and parent.
     */
    public static class BindNodeRef extends LayoutBase {
        public BindNodeRef() {
            setKind("noderef");
        }

        @Override
        public LayoutBase getElement() {
            return new BindNodeRef();
        }
    }

}
