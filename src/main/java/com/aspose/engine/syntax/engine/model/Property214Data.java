/*
 * Contract for anything that hands out its CSS style entry.
 */
package com.aspose.engine.syntax.engine.model;

import com.aspose.css.CssValue;

/**
 * A style entry as a syntax node hands it out by id.
 */
public interface Property214Data {
    CssValue getEntry();
}
