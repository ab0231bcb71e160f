/*
 * Builds level-limited element selectors that combine a name test with attribute tests, all
 * through NodeSelector.matchesName and matchesAttributes. The level goes to the NodeSelector
 * constructor, and SubtreeIterator reads it as its maximum depth, with 0 or less meaning
 * unlimited. The map-based variants scan every entry instead of looking up the element's own key,
 * so wildcard keys apply as well.
 */
package com.aspose.xml.dom.query;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;

/**
 * Selectors of elements by name and attributes, limited to a number of levels below the root.
 * Attributes are matched as NodeSelector.matchesAttributes says.
 */
public final class NodeSelectorFactory
{
    /**
     * Only the static factories are used; no instances are made.
     */
    private NodeSelectorFactory()
    {
    }

    public static NodeSelector byAttributes(final String name, final IGenericEnumerable<KeyValuePair<String, String>> attributes, int level, final String star)
    {
        return new NodeSelector(level)
        {
            @Override
            public boolean matches(Node node)
            {
                // Name and attributes must both match; null attributes reduce this to a plain name
                // test.
                return node instanceof Element && NodeSelector.matchesName(name, node.getNodeName(), star)
                        && NodeSelector.matchesAttributes((Element)node, attributes);
            }
        };
    }

    public static NodeSelector byAttributesNS(final String namespaceUri, final String localName, final IGenericEnumerable<KeyValuePair<String, String>> attributes, int level, final String star)
    {
        return new NodeSelector(level)
        {
            @Override
            public boolean matches(Node node)
            {
                // Namespace, local name and attributes must all pass, and the wildcard applies to
                // each name part on its own.
                return node instanceof Element && NodeSelector.matchesName(namespaceUri, node.getNamespaceUri(), star)
                        && NodeSelector.matchesName(localName, node.getLocalName(), star)
                        && NodeSelector.matchesAttributes((Element)node, attributes);
            }
        };
    }

    /**
     * Keys are element names; an element matches the attributes listed under its name.
     */
    public static NodeSelector byAttributeMaps(final IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> dictAttributes, int level, final String star)
    {
        return new NodeSelector(level)
        {
            @Override
            public boolean matches(Node node)
            {
                if (!(node instanceof Element))
                    return false;
                // Entries are tried in iteration order, and the first whose key and attributes
                // both fit wins. Entries ("*", [(id, null)]) and ("p", null) match any element
                // that has an id, plus every p element.
                for (KeyValuePair<String, IGenericEnumerable<KeyValuePair<String, String>>> entry : dictAttributes)
                {
                    if (NodeSelector.matchesName(entry.getKey(), node.getNodeName(), star)
                            && NodeSelector.matchesAttributes((Element)node, entry.getValue()))
                        return true;
                }

                return false;
            }
        };
    }

    /**
     * Keys are (namespace URI, local name) pairs; an element matches the attributes listed under
     * its pair.
     */
    public static NodeSelector byAttributeDictionary(final IGenericDictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>> dictionaryAttributes, int level, final String star)
    {
        return new NodeSelector(level)
        {
            @Override
            public boolean matches(Node node)
            {
                if (!(node instanceof Element))
                    return false;
                // The key's key is the namespace URI and its value the local name, so a (star,
                // star) key checks only the attributes.
                for (KeyValuePair<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>> entry : dictionaryAttributes)
                {
                    if (NodeSelector.matchesName(entry.getKey().getKey(), node.getNamespaceUri(), star)
                            && NodeSelector.matchesName(entry.getKey().getValue(), node.getLocalName(), star)
                            && NodeSelector.matchesAttributes((Element)node, entry.getValue()))
                        return true;
                }

                return false;
            }
        };
    }
}
