/*
 * Text node contract: reading the data, appending to it, replacing the value, testing for
 * whitespace and splitting at an offset.
 */
package com.aspose.xml.dom.system;

import com.aspose.xml.dom.api.XmlElementNode;

/**
 * A text node.
 */
public interface XmlTextNode extends XmlElementNode
{
    String getData();

    void appendData(String data);

    String getText();

    String getValue();

    void setValue(String value);

    boolean isWhitespace();

    XmlTextNode splitText(int offset);

    XmlTextNode appendText(String content);
}
