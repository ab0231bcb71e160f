/*
 * One contract for building a model object from an element, fed by a property reader rather than
 * by the element itself.
 */
package com.aspose.slides.drawing.serialization.markup;

import com.aspose.slides.drawing.model.objects.ModelObject;
import com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader.PropertyReader;

/**
 * Turns an object element into a model object when the element is closed. The reader's tryGet
 * calls read the element being closed.
 */
public interface NodeHandler {

	ModelObject createObject(PropertyReader reader);
}
