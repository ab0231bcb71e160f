/*
 * Gives a live list of nodes under an owner node: each factory method stores only the owner and a
 * query selector, and nothing is collected up front. Every call to item, getLength or iterator
 * opens a new enumerator over the owner with that selector, so results follow the tree as it is at
 * that moment. A list from childrenOf has no selector, while the other factories build one from
 * names or attributes together with the string * interned from the owner document's name table.
 * dispose clears both fields, after which the list cannot be used.
 */
package com.aspose.xml.dom;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.xml.dom.api.traversal.NodeEnumerator;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;

public class NodeList implements com.aspose.xml.dom.api.NodeListApi, Disposable
{
    private com.aspose.xml.dom.Node owner;
    /**
     * Null for childrenOf; otherwise decides which nodes the enumerator yields.
     */
    private com.aspose.xml.dom.query.NodeSelector selector;

    protected NodeList()
    {
    }

    public static com.aspose.xml.dom.NodeList childrenOf(com.aspose.xml.dom.Node node)
    {
        com.aspose.xml.dom.NodeList res = new com.aspose.xml.dom.NodeList();
        res.owner = node;
        res.selector = null;
        return res;
    }

    public static com.aspose.xml.dom.NodeList byTagName(com.aspose.xml.dom.Node owner, java.lang.String name)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        // The tag name is normalized before it reaches the selector.
        result.selector = com.aspose.xml.dom.query.NodeSelector.byName(StringHelper.normalize(name), owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byAttributes(com.aspose.xml.dom.Node owner, java.lang.String name, IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>> attributes, int level)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelectorFactory.byAttributes(StringHelper.normalize(name), attributes, level, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byNames(com.aspose.xml.dom.Node owner, IGenericEnumerable<java.lang.String> names)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelector.byNames(names, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byAttributeMaps(com.aspose.xml.dom.Node owner, IGenericDictionary<java.lang.String, IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>>> dictAttributes, int level)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelectorFactory.byAttributeMaps(dictAttributes, level, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byTagNameNS(com.aspose.xml.dom.Node owner, java.lang.String namespaceUri, java.lang.String localName)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelector.byNameNS(namespaceUri, localName, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byAttributesNS(com.aspose.xml.dom.Node owner, java.lang.String namespaceUri, java.lang.String localName, IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>> attributes, int level)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelectorFactory.byAttributesNS(namespaceUri, localName, attributes, level, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byAttributeList(com.aspose.xml.dom.Node owner, IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>> attributeLists)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelector.byAttributeList(attributeLists, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    public static com.aspose.xml.dom.NodeList byAttributeDictionary(com.aspose.xml.dom.Node owner, IGenericDictionary<KeyValuePair<java.lang.String, java.lang.String>, IGenericEnumerable<KeyValuePair<java.lang.String, java.lang.String>>> dictionaryAttributes, int level)
    {
        com.aspose.xml.dom.NodeList result = new com.aspose.xml.dom.NodeList();
        result.owner = owner;
        result.selector = com.aspose.xml.dom.query.NodeSelectorFactory.byAttributeDictionary(dictionaryAttributes, level, owner.getOwnerDocument().getNameTable().intern("*"));
        return result;
    }

    @Override
    public com.aspose.xml.dom.api.XmlElementNode item(int index)
    {
        // The bounds check calls getLength, which walks the whole list once, and the lookup walks
        // it again; a negative or too large index returns null, and each call costs up to two
        // passes.
        if (index >= 0 && index < this.getLength())
        {
            NodeEnumerator nodeEnumerator = this.owner.getOwnerDocument().createNodeEnumerator(this.owner, 1, this.selector, false);

            try
            {
                com.aspose.xml.dom.api.XmlElementNode node;
                // next is called index + 1 times: for index 2 the loop calls next, sees 2 > 0,
                // calls next, sees 1 > 0, calls next, sees 0 > 0 is false and returns the third
                // node.
                do
                {
                    node = nodeEnumerator.next();
                }
                while ((index--) > 0);

                return node;
            }
            finally
            {
                if (nodeEnumerator != null)
                    nodeEnumerator.dispose();
            }
        }
        else
            return null;
    }

    @Override
    public int getLength()
    {
        int result = 0;
        NodeEnumerator nodeEnumerator = this.owner.getOwnerDocument().createNodeEnumerator(this.owner, 1, this.selector, false);

        try
        {
            // Counts until the enumerator returns null; an empty list gives 0 after a single call
            // to next.
            while (nodeEnumerator.next() != null)
            {
                ++result;
            }

            return result;
        }
        finally
        {
            if (nodeEnumerator != null)
                nodeEnumerator.dispose();
        }
    }

    @Override
    public IGenericEnumerator<com.aspose.xml.dom.api.XmlElementNode> iterator()
    {
        NodeEnumerator nodeEnumerator = this.owner.getOwnerDocument().createNodeEnumerator(this.owner, 1, this.selector, false);
        // The enumerator is not disposed here; it stays open inside the returned adapter.
        return new com.aspose.xml.dom.NodeIteratorAdapter(nodeEnumerator);
    }

    @Override
    public final void dispose()
    {
        // After this, item, getLength and iterator dereference a null owner and throw
        // NullPointerException.
        this.owner = null;
        this.selector = null;
    }
}
