/*
 * Collects placement tags for one frame or sprite without writing them; DocumentContext.complete
 * writes them later and uses their count to clear the same depths in the next frame.
 */
package com.aspose.slides.drawing.swf.writer;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Matrix;

/**
 * The display list of a frame or sprite being built: each object placed goes one depth above the
 * last.
 */
public class RenderState {
    private final DocumentContext context;
    private final short id;
    private final List<Tag> placements = new List<Tag>();

    public RenderState(DocumentContext context, short id) {
        this.context = context;
        this.id = id;
    }

    public short getId() {
        return id;
    }

    public List<Tag> getPlacements() {
        return placements;
    }

    /** Places a shape; a clip shape masks the object placed next. */
    public void placeShape(short resourceId, Matrix matrix, String name, boolean clip) {
        place(resourceId, matrix, name, clip);
    }

    public void placeObject(short resourceId, Matrix matrix, String name) {
        place(resourceId, matrix, name, false);
    }

    private void place(short resourceId, Matrix matrix, String name, boolean clip) {
        // Depth follows from the count, so placements are never reordered or removed: the third
        // object placed goes to depth 3.
        int depth = placements.size() + 1;
        boolean named = name != null && name.length() > 0;
        BitWriter tag = new BitWriter();
        // 0x40 and 0x20 flag the clip depth and the name, each set exactly when that field
        // follows; 0x04 and 0x02 are always set, matching the matrix and id that are always
        // written.
        tag.writeUI8((clip ? 0x40 : 0) | (named ? 0x20 : 0) | 0x04 | 0x02);
        tag.writeUI16(depth).writeUI16(resourceId);
        tag.writeMatrix(matrix);
        if (named) {
            tag.writeString(name);
        }
        if (clip) {
            // The clip depth is one past the clip's own depth, so a clip at depth 1 masks only
            // depth 2.
            tag.writeUI16(depth + 1);
        }
        placements.addItem(new Tag(26, tag.toArray()));
    }
}
