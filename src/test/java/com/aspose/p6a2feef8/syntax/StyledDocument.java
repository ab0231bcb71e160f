/*
 * A test document that is its own style environment for the CSS resolver. It serves as the
 * DocumentStyle, the PageLayoutWriter and the StyleSheetList at once, and the resolver is built
 * with this document in two roles. The constructor parses the given CSS into the only initial
 * sheet, and element and add build the tree with an optional inline style. Named page styles are
 * kept in a map by pseudo-element name. There is no override style and no sheet loader, and the
 * device always reports screen media.
 */
package com.aspose.p6a2feef8.syntax;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.DocumentStyle;
import com.aspose.css.StyleSheet;
import com.aspose.css.StyleSheetList;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.CssEngine;
import com.aspose.css.engine.Device;
import com.aspose.css.engine.PageLayoutWriter;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.api.ElementApi;

import java.util.HashMap;

/** A document styled by its own resolver, with a user agent sheet that makes P a block. */
public final class StyledDocument extends Document implements DocumentStyle, PageLayoutWriter, StyleSheetList {
    /**
     * Field initialisers run after super(null) but before the constructor body, so the resolver
     * exists when the body parses the CSS.
     */
    final StyleResolver resolver = new StyleResolver(this, this);
    /**
     * item casts entries back to CssStyleSheet, so the list is expected to hold only that type.
     */
    final List<StyleSheet> sheets = new List<StyleSheet>();
    /**
     * A put for a name that is already present replaces the earlier style, and getNamedStyle
     * returns null for a name never set.
     */
    final HashMap<String, PropertyValues> pageStyles = new HashMap<String, PropertyValues>();

    public StyledDocument(String css) {
        super(null);
        sheets.addItem(resolver.parseStyle(css));
    }

    public StyleNode element(String tag, StyleNode parent, String style) {
        // The tag is used for both names in ElementData.
        return add(new StyleNode(new ElementData(tag, tag, null), this), parent, style);
    }

    public StyleNode add(StyleNode element, StyleNode parent, String style) {
        // A null style leaves the element with no style attribute at all.
        if (style != null) {
            element.setAttribute("style", style);
        }
        // Without a parent the element becomes a direct child of the document.
        if (parent == null) {
            appendChild(element);
        } else {
            parent.appendChild(element);
        }
        return element;
    }

    @Override
    public StyleSheetList getStyleSheets() {
        return this;
    }

    @Override
    public CssStyleDeclaration getOverrideStyle(ElementApi element, String pseudoElement) {
        return null;
    }

    @Override
    public PropertyValues getNamedStyle(String pseudoElement) {
        return pageStyles.get(pseudoElement);
    }

    @Override
    public void setNamedStyle(String pseudoElement, PropertyValues style) {
        pageStyles.put(pseudoElement, style);
    }

    @Override
    public StyleSheetLoader getStyleSheetLoader() {
        return null;
    }

    @Override
    public CssEngine getStyleEngine() {
        return resolver;
    }

    @Override
    public Device getDevice() {
        // Device is built from a lambda, so it has a single abstract method, and media rules
        // always see screen.
        return () -> "screen";
    }

    @Override
    public IGenericEnumerator<StyleSheet> iterator() {
        return sheets.iterator();
    }

    @Override
    public long getLength() {
        // The int size of the list is widened to the long the interface returns.
        return sheets.size();
    }

    @Override
    public CssStyleSheet item(int index) {
        return (CssStyleSheet) sheets.get_Item(index);
    }

    @Override
    public void setItem(int index, CssStyleSheet styleSheet) {
        sheets.set_Item(index, styleSheet);
    }

    @Override
    public void add(CssStyleSheet styleSheet) {
        sheets.addItem(styleSheet);
    }
}
