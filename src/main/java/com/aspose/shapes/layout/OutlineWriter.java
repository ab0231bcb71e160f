/*
 * Builds one level of the data tree: bind turns each element child of the data node into a child
 * node. That child is a data group when it has element children of its own, and a data value
 * otherwise. bind adds only this one level and does not call bind on the children it adds.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.Xfa;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.system.xml.XmlElement;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * A data group of the data merge: a node named as a data element that has child elements. Its
 * path from the root names the form node it binds to.
 */
public class OutlineWriter extends LayoutBase {

    /**
     * Null until setDataNode is called; bind then returns without adding anything.
     */
    private XmlNode dataNode;

    public OutlineWriter(String name) {
        setName(name);
    }

    @Override
    public LayoutBase getElement() {
        // The new node carries only the name, not the data node or any children.
        return new OutlineWriter(getName());
    }

    public final XmlNode getDataNode() {
        return dataNode;
    }

    public final void setDataNode(XmlNode value) {
        dataNode = value;
    }

    /**
     * Adds a child for each element of the data node: a data group for an element with child
     * elements, a data value for any other. Paths resolve from scope, or from the form when scope
     * is null.
     */
    public void bind(Xfa form, LayoutBase scope) {
        if (dataNode == null) {
            return;
        }
        for (XmlNode node : dataNode.getChildNodes()) {
            // Text, comments and other nodes that are not elements add nothing.
            if (!(node instanceof XmlElement)) {
                continue;
            }
            boolean group = false;
            for (XmlNode child : node.getChildNodes()) {
                // Text alone makes a data value; e.g. <a>1</a> becomes a value and <a><b/></a> a
                // group.
                group |= child instanceof XmlElement;
            }
            OutlineWriter item = group ? new OutlineWriter(node.getName()) : new DataValueNode(node.getName());
            item.setDataNode(node);
            item.setParent(this);
            getChildren().add(item);
        }
    }
}
