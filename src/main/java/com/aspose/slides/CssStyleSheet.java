/*
 * Holds a selector-to-declarations map as given. getRules returns that same map, so changes to it
 * are shared.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * A style sheet: the declarations of each selector.
 */
public class CssStyleSheet {
    private final Dictionary<String, CssDeclaration[]> rules;

    public CssStyleSheet(Dictionary<String, CssDeclaration[]> rules) {
        this.rules = rules;
    }

    public Dictionary<String, CssDeclaration[]> getRules() {
        return rules;
    }
}
