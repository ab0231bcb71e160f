/*
 * Base for node tests: subclasses implement matches, and level tells SubtreeIterator how deep to
 * walk. The static factories build anonymous selectors that accept only elements, comparing names
 * through matchesName and attributes through matchesAttributes, each with a wildcard string the
 * caller supplies.
 */
package com.aspose.xml.dom.query;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.Node;

/**
 * Decides which nodes a walk gives. A name equal to the interned wildcard matches every name.
 */
public abstract class NodeSelector
{
    private final int level;

    protected NodeSelector()
    {
        // Level 0 means a walk with no depth limit.
        this(0);
    }

    /**
     * @param level how many levels below the root a walk goes; 0 or less for no limit.
     */
    protected NodeSelector(int level)
    {
        this.level = level;
    }

    public final int getLevel()
    {
        return this.level;
    }

    public abstract boolean matches(Node node);

    public static NodeSelector byName(final String name, final String star)
    {
        return new NodeSelector()
        {
            @Override
            public boolean matches(Node node)
            {
                return node instanceof Element && matchesName(name, node.getNodeName(), star);
            }
        };
    }

    public static NodeSelector byNames(final IGenericEnumerable<String> names, final String star)
    {
        return new NodeSelector()
        {
            @Override
            public boolean matches(Node node)
            {
                if (!(node instanceof Element))
                    return false;
                // An empty names sequence matches no element; the first name that fits ends the
                // loop.
                for (String name : names)
                {
                    if (matchesName(name, node.getNodeName(), star))
                        return true;
                }

                return false;
            }
        };
    }

    public static NodeSelector byNameNS(final String namespaceUri, final String localName, final String star)
    {
        return new NodeSelector()
        {
            @Override
            public boolean matches(Node node)
            {
                // Namespace and local name are tested separately, so either can be the wildcard:
                // (star, "p") matches p in any namespace.
                return node instanceof Element && matchesName(namespaceUri, node.getNamespaceUri(), star)
                        && matchesName(localName, node.getLocalName(), star);
            }
        };
    }

    /**
     * Elements of any name that carry one of the given attributes.
     */
    public static NodeSelector byAttributeList(final IGenericEnumerable<KeyValuePair<String, String>> attributeLists, String star)
    {
        return new NodeSelector()
        {
            @Override
            public boolean matches(Node node)
            {
                // A null attributeLists makes every element match, as matchesAttributes returns
                // true for null.
                return node instanceof Element && matchesAttributes((Element)node, attributeLists);
            }
        };
    }

    static boolean matchesName(String pattern, String name, String star)
    {
        // The reference test catches the wildcard instance itself, including when pattern and star
        // are both null. The value tests then catch an equal wildcard string or an exact name.
        // With star "*", the pattern "*" matches any name and "p" matches only "p".
        return pattern == star || StringHelper.areEqual(pattern, star) || StringHelper.areEqual(pattern, name);
    }

    /**
     * True when attributes is null, or when the element has one of the attributes: a pair with a
     * null value asks only for the attribute, otherwise the attribute value must start with the
     * pair's value, case ignored.
     */
    static boolean matchesAttributes(Element element, IGenericEnumerable<KeyValuePair<String, String>> attributes)
    {
        // A non-null but empty sequence matches nothing, since the loop never runs.
        if (attributes == null)
            return true;
        for (KeyValuePair<String, String> pair : attributes)
        {
            String value = element.getAttribute(pair.getKey());
            // The first pair that is satisfied wins. class="Heading1" satisfies the pair (class,
            // head), because regionMatches compares the first 4 characters ignoring case. A stored
            // value shorter than the prefix fails, an empty prefix accepts any present attribute,
            // and a null from getAttribute counts as absent.
            if (value != null && (pair.getValue() == null || value.regionMatches(true, 0, pair.getValue(), 0, pair.getValue().length())))
                return true;
        }

        return false;
    }
}
