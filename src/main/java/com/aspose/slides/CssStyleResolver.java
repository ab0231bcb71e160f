/*
 * Builds a ComputedStyle by walking the open elements from outermost to innermost and copying each
 * one's style-attribute declarations into one map. Later writes replace earlier ones, so an inner
 * value overrides an outer one. Ancestors add only properties in the inherited set, while the
 * innermost element adds all of its own. Only style attributes are read here.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Computes the style of the innermost open element from the style attributes of the open
 * elements: the element's own declarations, over the inherited properties of its ancestors.
 */
class CssStyleResolver {
    /**
     * Properties an ancestor may pass down; any other property counts only on the innermost
     * element.
     */
    private static final Set<String> inheritedProperties = new HashSet<String>(Arrays.asList(
            "color", "font-family", "font-size", "font-style", "font-weight", "line-height",
            "list-style-image", "list-style-type", "text-align"));

    /**
     * @param openElements the open elements, outermost first
     * @param previousSiblings for each open element, the closed elements before it under the same
     *                         parent (null for none)
     */
    ComputedStyle resolve(List<Element> openElements, List<List<Element>> previousSiblings) {
        ComputedStyle style = new ComputedStyle();
        for (int i = 0; i < openElements.size(); i++) {
            Element element = openElements.get_Item(i);
            // Null entries and elements without a style attribute add nothing; the walk goes on
            // with the next element.
            if (element == null || !element.attributes.containsKey("style")) {
                continue;
            }
            // Example: a div with style "color:red; margin-top:5pt" around a p with style
            // "font-size:12pt" gives color red and font-size 12pt. margin-top is dropped because
            // it is not inherited and the div is not innermost.
            boolean own = i == openElements.size() - 1;
            for (CssDeclaration declaration : CssParser.parseDeclarations(element.attributes.get_Item("style")).getDeclarations()) {
                if (own || inheritedProperties.contains(declaration.getName())) {
                    style.properties.set_Item(declaration.getName(), declaration.getValue());
                }
            }
        }
        return style;
    }

    /**
     * An element by its tag name and attributes.
     */
    static class Element {
        final String name;
        final IGenericDictionary<String, String> attributes;

        Element(String name, IGenericDictionary<String, String> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    /**
     * The values of the properties that apply to an element.
     */
    static class ComputedStyle {
        /**
         * Keyed by the lower-cased names that CssParser produces, so lookups need lower-case
         * names.
         */
        private final Dictionary<String, String> properties = new Dictionary<String, String>();

        boolean hasProperty(String name) {
            return properties.containsKey(name);
        }

        /**
         * The property's value, or null.
         */
        String getProperty(String name) {
            // The key is checked first, so an absent property returns null without calling
            // get_Item.
            return properties.containsKey(name) ? properties.get_Item(name) : null;
        }
    }
}
