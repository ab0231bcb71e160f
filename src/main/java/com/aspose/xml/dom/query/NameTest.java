/*
 * Matches elements by node name, with a fixed "*" wildcard compared by value. Other node types
 * never match, and level 0 leaves a walk's depth unlimited.
 */
package com.aspose.xml.dom.query;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;

/**
 * A name test: elements of the given name, or of any name for "*".
 */
public final class NameTest extends NodeSelector
{
    private final String name;

    public NameTest(String name)
    {
        this.name = name;
    }

    @Override
    public boolean matches(Node node)
    {
        return node instanceof Element && ("*".equals(this.name) || StringHelper.areEqual(this.name, node.getNodeName()));
    }
}
