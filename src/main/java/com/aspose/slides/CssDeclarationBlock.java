/*
 * Holds the array it is given without copying it, so getDeclarations returns that same array,
 * which callers can change.
 */
package com.aspose.slides;

/**
 * The declarations of a style attribute or rule, in their order.
 */
public class CssDeclarationBlock {
    private final CssDeclaration[] declarations;

    public CssDeclarationBlock(CssDeclaration[] declarations) {
        this.declarations = declarations;
    }

    public CssDeclaration[] getDeclarations() {
        return declarations;
    }
}
