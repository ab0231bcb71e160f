package com.aspose.slides.drawing.model.objects;

/**
 * An object of the drawing model, as built from markup.
 */
public abstract class ModelObject {
}
