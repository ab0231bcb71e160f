/*
 * Gives read access to a paragraph's format and portions.
 */
package com.aspose.slides;

/**
 * A paragraph: its format and its portions.
 */
public interface IParagraph {
    IParagraphFormat getParagraphFormat();

    PortionCollection getPortions();
}
