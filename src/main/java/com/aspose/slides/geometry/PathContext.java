/*
 * Ties one ShapeRenderer to the stroking code; stroke makes a new OutlineBuilder on every call, so
 * no builder state carries over.
 */
package com.aspose.slides.geometry;

/**
 * The drawing of one shape's path.
 */
public class PathContext {
    private final ShapeRenderer renderer;

    public PathContext(ShapeRenderer renderer) {
        this.renderer = renderer;
    }

    public ShapeRenderer getRenderer() {
        return renderer;
    }

    /**
     * Turns the stroke of the renderer's shape into triangles and hands them to the painter.
     */
    public void stroke(Painter painter) {
        OutlineBuilder builder = new OutlineBuilder(this);
        // The builder is rebuilt from the renderer's polygon before render hands anything to the
        // painter.
        builder.rebuild(renderer.getShape());
        builder.render(painter);
    }
}
