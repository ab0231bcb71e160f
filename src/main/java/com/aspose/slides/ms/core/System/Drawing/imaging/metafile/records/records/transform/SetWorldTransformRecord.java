/*
 * Holds an AffineTransform under type code 35. The field is final but the transform is not copied,
 * so changes the caller makes to that mutable object after construction show through getMatrix.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.transform;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.records.records.metafile.MetafileRecord;
import java.awt.geom.AffineTransform;

/**
 * Sets the world transform.
 */
public class SetWorldTransformRecord extends MetafileRecord {
    private final AffineTransform matrix;

    public SetWorldTransformRecord(AffineTransform matrix) {
        this.matrix = matrix;
    }

    public AffineTransform getMatrix() {
        return matrix;
    }

    @Override
    public int getType() {
        return 35;
    }
}
