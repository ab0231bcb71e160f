/*
 * Holds rectangle figures with the fill, stroke, transform and clip used to draw them. copy
 * separates the figures and the matrix from the original so they can be changed independently.
 */
package com.aspose.slides.drawing.swf.model;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;

/**
 * Figures filled with a brush and stroked with a pen, placed through a transform.
 */
public class PathNode extends DocumentNode {
    private final List<PathFigure> figures = new List<PathFigure>();
    private Brush fill;
    private Pen stroke;
    private Matrix transform;
    private PathNode clip;

    public List<PathFigure> getFigures() {
        return figures;
    }

    public void addFigure(PathFigure figure) {
        figures.addItem(figure);
    }

    public Brush getFill() {
        return fill;
    }

    public void setFill(Brush value) {
        fill = value;
    }

    public Pen getStroke() {
        return stroke;
    }

    public void setStroke(Pen value) {
        stroke = value;
    }

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix value) {
        transform = value;
    }

    public PathNode getClip() {
        return clip;
    }

    public void setClip(PathNode value) {
        clip = value;
    }

    /**
     * Figures and the transform are duplicated, so editing the copy's figures or matrix leaves
     * this node unchanged. Fill, stroke and clip remain shared references.
     */
    public PathNode copy() {
        // The new node has an empty name and none of this node's children; only the path data is
        // carried over.
        PathNode copy = new PathNode();
        for (PathFigure figure : figures) {
            PathFigure figureCopy = new PathFigure();
            figureCopy.setBounds(figure.getBounds());
            figureCopy.setClosed(figure.isClosed());
            copy.addFigure(figureCopy);
        }
        copy.fill = fill;
        copy.stroke = stroke;
        // A null transform stays null instead of becoming an identity matrix.
        copy.transform = transform != null ? transform.copy() : null;
        copy.clip = clip;
        return copy;
    }

    @Override
    public void accept(NodeVisitor visitor) {
        // Visited once. Any children added through DocumentNode are never walked.
        visitor.visitPath(this);
    }
}
