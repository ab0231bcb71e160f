/*
 * Turns a DOM subtree into XML text in one recursive pass. serialize picks how to start, writeNode
 * switches on the node type, writeChildren follows the first-child and next-sibling links, and
 * escape writes character data. The filter only decides whether the starting node writes its own
 * markup; every node below it is always written whole. The text is built in one StringBuilder and
 * returned when the walk ends.
 */
package com.aspose.xml.dom.impl.ls;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Attr;
import com.aspose.xml.dom.DocumentType;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.XmlDeclaration;
import com.aspose.xml.dom.XmlText;
import com.aspose.xml.dom.api.ls.Serializer;

/**
 * Writes elements, attributes, text, entity references, DOCTYPE and xml declarations as XML text.
 * An element with no children is written as an empty-element tag.
 */
public class XmlSerializer implements Serializer
{
    /**
     * Null until setFilter is called, and it stays set across serialize calls.
     */
    private ElementFilter filter;

    @Override
    public void setFilter(ElementFilter filter)
    {
        this.filter = filter;
    }

    @Override
    public String serialize(Node node)
    {
        StringBuilder out = new StringBuilder();
        // For an element a holding <b>x</b>, no filter gives just <b>x</b>, while an ElementFilter
        // on a gives <a><b>x</b></a>.
        if (this.filter != null && this.filter.accept(node))
            writeNode(node, out);
        else
            writeChildren(node, out);
        return out.toString();
    }

    private static void writeChildren(Node node, StringBuilder out)
    {
        // Following sibling links from the first child writes the children in document order.
        for (Node child = node.firstChild(); child != null; child = child.nextSibling())
        {
            writeNode(child, out);
        }
    }

    private static void writeNode(Node node, StringBuilder out)
    {
        switch (node.getNodeType())
        {
            // Each case casts to the class it expects for that type code, so a node whose code and
            // class disagree throws ClassCastException.
            case 1:
                Element element = (Element)node;
                out.append('<').append(element.getTagName());
                // Attributes come out in the order getAttributeMap iterates them, each value
                // escaped with the double quote included.
                for (Attr attr : element.getAttributeMap())
                {
                    out.append(' ').append(attr.getName()).append("=\"");
                    escape(attr.getValue(), true, out);
                    out.append('"');
                }
                // Childless elements use the short form, for example <a x="1" />, with a space
                // before the slash.
                if (node.firstChild() == null)
                {
                    out.append(" />");
                }
                else
                {
                    out.append('>');
                    writeChildren(node, out);
                    // The end tag repeats getTagName, so it always matches the start tag.
                    out.append("</").append(element.getTagName()).append('>');
                }
                break;
            case 3:
                escape(((XmlText)node).getData(), false, out);
                break;
            case 5:
                // Only the reference by name is written; the node's children are not, so
                // replacement text never appears in the output.
                out.append('&').append(node.getNodeName()).append(';');
                break;
            case 10:
                // The DOCTYPE markup is whatever DocumentType.toString returns.
                out.append(((DocumentType)node).toString());
                break;
            case 13:
                XmlDeclaration declaration = (XmlDeclaration)node;
                out.append("<?xml version=\"").append(declaration.getVersion()).append('"');
                // The version is always written; encoding and standalone appear only when
                // non-empty.
                if (!StringHelper.isNullOrEmpty(declaration.getEncoding()))
                    out.append(" encoding=\"").append(declaration.getEncoding()).append('"');
                if (!StringHelper.isNullOrEmpty(declaration.getStandalone()))
                    out.append(" standalone=\"").append(declaration.getStandalone()).append('"');
                out.append("?>");
                break;
            default:
                // Any other node type writes no markup of its own, only its children's.
                writeChildren(node, out);
                break;
        }
    }

    /**
     * Appends the text with {@code & < >} escaped, and in an attribute value also the double quote.
     */
    public static void escape(String text, boolean inAttribute, StringBuilder out)
    {
        // A null text adds nothing.
        if (text == null)
            return;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    // Outside attributes a double quote stays as it is. Single quotes are never
                    // escaped, and attribute values are always written between double quotes.
                    // escape("a<\"b", true, out) appends a&lt;&quot;b.
                    out.append(inAttribute ? "&quot;" : "\"");
                    break;
                default:
                    out.append(c);
                    break;
            }
        }
    }
}
