package com.aspose.slides.drawing;

/**
 * Options of a page render.
 */
public class RenderOptions {
}
