/*
 * Gives read access to a loading warning's text.
 */
package com.aspose.slides;

/**
 * A warning raised while loading a presentation.
 */
public interface IWarningInfo {
    String getDescription();
}
