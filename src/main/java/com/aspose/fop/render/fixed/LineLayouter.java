package com.aspose.fop.render.fixed;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.drawing.scene.core.Node;
import com.aspose.slides.drawing.scene.core.PathElement;
import com.aspose.slides.drawing.scene.core.CanvasNode;
import com.aspose.slides.drawing.scene.core.ShapeElement;
import com.aspose.slides.drawing.scene.core.FigureElement;
import com.aspose.slides.drawing.scene.core.LeafElement;
import com.aspose.slides.drawing.scene.core.OleElement;
import com.aspose.slides.drawing.scene.core.FillElement;
import com.aspose.slides.drawing.scene.core.GenericElement;
import com.aspose.slides.drawing.scene.core.LineElement;
import com.aspose.slides.drawing.scene.core.BoundsCalculator;
import com.aspose.slides.drawing.scene.core.EllipseElement;
import com.aspose.slides.drawing.scene.core.GroupNode;
import com.aspose.slides.drawing.scene.core.BoxElement;
import com.aspose.slides.drawing.scene.core.PolygonElement;
import com.aspose.slides.drawing.scene.core.ContainerNode;
import com.aspose.slides.drawing.scene.core.NodeVisitor;
import com.aspose.slides.drawing.scene.core.TextElement;
import com.aspose.slides.drawing.scene.core.EmbeddedElement;
import com.aspose.slides.drawing.scene.core.AnchorPoint;
import com.aspose.slides.drawing.scene.core.ImageElement;
import com.aspose.slides.drawing.geometry.ViewerConfigurator;

public class LineLayouter extends NodeVisitor {
    private static final byte MIN_GAP = 5;

    public LineLayouter(Dictionary<Node, Boolean> skipNodes) {
        this.skipNodes = skipNodes;
    }

    private List<Segment> segments = new List<Segment>();

    private RectangleF frame = RectangleF.EMPTY.copy();

    public final void layoutLines(List<CanvasNode> lines, RectangleF frame) {
        frame.copyTo(this.frame);

        // With no lines, the frame is still stored and the list is left unchanged.
        if (lines.size() == 0)
            return;

        float offset = 0;

        // This local collects merged lines and shadows the field. The field is set by enter during
        // accept below, and emitSegments takes its size from there.
        CanvasNode currentLine = new CanvasNode(lines.get_Item(0).getWidth(), lines.get_Item(0).getHeight());
        List<CanvasNode> newLines = new List<CanvasNode>();
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
            CanvasNode line = lines.get_Item(lineIndex);

            RectangleF bounds = new RectangleF();

            if (skipNodes.size() > 0) {
                ExcludingCopier excludingCopier = new ExcludingCopier(skipNodes);
                line.accept(excludingCopier);
                measureBounds(excludingCopier.getResult()).copyTo(bounds);
            } else
                measureBounds(line).copyTo(bounds);


            // A line is kept as is only while nothing has been merged. After the first merge,
            // every later line is merged or kept by the allSameKind test.
            if ((bounds.getBottom() <= line.getHeight() || bounds.getHeight() <= line.getHeight())
                    && currentLine.getChildCount() == 0) {
                newLines.addItem(line); // The content fits into the line, keep it as is

            } else {
                // allSameKind tests the whole list, not this line. Each child gets its own group,
                // shifted down by the heights of the lines merged before it.
                if (allSameKind(lines)) {
                    for (int nodeIndex = 0; nodeIndex < line.getChildCount(); nodeIndex++) {
                        GroupNode split = new GroupNode();
                        split.addChild(line.getChild(nodeIndex));
                        currentLine.addChild(split);
                        split.setTransform(new ViewerConfigurator(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, offset));
                    }
                    offset += bounds.getHeight();
                } else
                    newLines.addItem(line);
            }
        }

        // Emitted lines go after all kept lines, whatever their original position.
        if (currentLine.getChildCount() > 0) {
            currentLine.accept(this);

            emitSegments(newLines, new SizeF(this.currentLine.getWidth(),
                    this.currentLine.getHeight()));
        }

        // The caller's list is replaced in place.
        lines.clear();
        lines.addRange(newLines);
    }

    /**
     * True for null or fewer than two lines; otherwise every adjacent pair must match in both kind
     * and mode.
     */
    private boolean allSameKind(List<CanvasNode> lines) {
        if (lines == null || lines.size() < 2)
            return true;

        for (int newLineIndex = 0; newLineIndex < lines.size(); newLineIndex++) {
            if (newLineIndex + 1 >= lines.size())
                return true;

            if (lines.get_Item(newLineIndex).getKind() != lines.get_Item(newLineIndex + 1).getKind()
                    || lines.get_Item(newLineIndex).getMode() != lines.get_Item(newLineIndex
                    + 1).getMode())
                return false;
        }

        return true;
    }

    /**
     * Type 0 keeps its value, type 7 its alternate value, and any other type is kept by type.
     * Every result gets a copy of rect.
     */
    public static AnchorPoint applyOffset(AnchorPoint point, RectangleF rect) {
        if (point.getType() != 0) {
            if (point.getType() == 7)
                return new AnchorPoint(rect.copy(), point.getAlternateValue());
            else
                return new AnchorPoint(point.getType(), rect.copy());
        }

        return new AnchorPoint(rect.copy(), point.getValue());
    }

    /**
     * Every nested group is copied with copyNode; leaves are shared.
     */
    private GroupNode copyTree(GroupNode node) {
        GroupNode newNode = copyNode(node);
        GroupNode current = newNode;

        for (int nodeIndex = 0; nodeIndex < node.getChildCount(); nodeIndex++) {
            if (Operators.isType(node.getChild(nodeIndex), GroupNode.class))
                current.addChild(copyTree(Operators.asType(node.getChild(nodeIndex), GroupNode.class)));
            else
                current.addChild(node.getChild(nodeIndex));
        }

        return newNode;
    }

    /**
     * The transform is copied; the clip and children are shared with node.
     */
    private static GroupNode shallowCopy(GroupNode node) {
        GroupNode newNode = new GroupNode();
        if (node.getTransform() != null) {
            newNode.setTransform(node.getTransform().copy());
        }
        newNode.setClip(node.getClip());
        for (int n = 0; n < node.getChildCount(); n++) {
            newNode.addChild(node.getChild(n));
        }
        return newNode;
    }

    @Override
    public void enter(CanvasNode group) {
        // Starts a fresh canvas at the bottom of nodeStack; emitSegments sizes every emitted line
        // from it.
        currentLine = new CanvasNode(group.getWidth(), group.getHeight());
        nodeStack.push(currentLine);
    }

    private CanvasNode currentLine;

    private void emitSegments(List<CanvasNode> lines, SizeF size) {
        boolean firstLine = true;
        // One line per pass; the loop ends when a pass carries no segment on.
        while (segments.size() > 0) {
            currentLine = new CanvasNode(size.getWidth(), size.getHeight());

            List<RectangleF> bounds = new List<RectangleF>();
            float offset = 0;
            List<Segment> oldSegments = new List<Segment>();
            for (Segment segment : segments) {
                // Groups get their own transforms, so the shifts below leave the collected tree
                // alone; leaf nodes are shared, not copied.
                GroupNode newNode = copyTree(segment.getNode());
                oldSegments.addItem(new Segment(newNode, segment.isLeaf(), segment.isClipped(), segment.isRepeated()));
                if (newNode.getTransform() == null) {
                    newNode.setTransform(new ViewerConfigurator());
                }
                // Every line after the first shifts its copies up by the frame height minus its
                // top. With top 10 and height 100 that is -90.
                if (!firstLine)
                    newNode.getTransform().translate(0, -frame.getHeight() + frame.getTop());

                RectangleF segmentBounds = measureBounds(newNode).copy();
                bounds.addItem(segmentBounds.copy());
                // A segment that is not skipped or clipped, straddles the frame bottom and could
                // fit in one line pushes the cut up to its top, so it moves whole to the next
                // line. A shape moves only if under 30% of the frame height lies above the bottom:
                // with height 100, 25 units moves it and 40 keeps it here.
                if (!segment.isLeaf() && !segment.isClipped() && segmentBounds.getTop() <= frame.getBottom() &&
                        segmentBounds.getBottom() > frame.getBottom() &&
                        segmentBounds.getHeight() <= frame.getHeight()) {
                    float overlap = frame.getBottom() - segmentBounds.getTop();
                    if (!segment.isRepeated() || overlap / frame.getHeight() < 0.3)
                        offset = MathHelper.max(offset,
                                frame.getBottom() -
                                        segmentBounds.getTop());
                }
            }

            // Second pass: a segment crossing just above the cut, with less than MIN_GAP above it,
            // raises offset only up to that gap, so it changes the cut only while offset is below
            // MIN_GAP. Example: bottom 100 and offset 0 give threshold 99; a segment from 97 to
            // 110 raises offset to 2 and cutTop to 98.
            float threshold = frame.getBottom() - offset - 1;
            for (int ba = 0; ba < bounds.size(); ba++) {
                RectangleF bax = bounds.get_Item(ba).copy();
                Segment boso = segments.get_Item(ba);
                if (!boso.isLeaf() && !boso.isClipped() && bax.getTop() <= threshold && bax.getBottom() > threshold &&
                        bax.getHeight() <= frame.getHeight() &&
                        threshold - bax.getTop() < Operators.castToFloat(MIN_GAP, 6))
                    offset = MathHelper.max(offset,
                            threshold - bax.getTop());
            }

            // Cleared only here because the pass above reads segments by index next to bounds;
            // segments, bounds and oldSegments share one order.
            segments.clear();

            int bi = 0;
            float cutTop = frame.getBottom() - offset;
            for (Segment oldSegment : oldSegments) {
                RectangleF bax = bounds.get_Item(bi++).copy();
                // Segments at or below the cut that fit are carried to the next line. A clipped
                // segment, or a segment not in skipNodes that is taller than the frame, is split;
                // && binds before ||, so a clipped one always splits. Everything else stays on
                // this line even if it overflows.
                if (bax.getTop() >= cutTop && bax.getHeight() <= frame.getHeight()) {
                    // Moves to the next line
                    segments.addItem(new Segment(oldSegment.getNode(), oldSegment.isLeaf(),
                            oldSegment.isClipped(),
                            oldSegment.isRepeated()));
                    oldSegment.getNode().getTransform().translate(0, offset);
                } else if (!oldSegment.isLeaf() && bax.getHeight() > frame.getHeight() || oldSegment.isClipped()) {
                    // Splits across lines: clipped part here, the rest goes to the next line
                    GroupNode newSeg = shallowCopy(oldSegment.getNode());
                    if (bax.getBottom() > cutTop) {
                        segments.addItem(new Segment(oldSegment.getNode(), false, oldSegment.isClipped(),
                                oldSegment.isRepeated()));
                        oldSegment.getNode().getTransform().translate(0, offset);
                    }
                    appendClipBox(newSeg);
                } else {
                    currentLine.addChild(oldSegment.getNode());
                }
            }

            lines.addItem(currentLine);
            firstLine = false;
        }
    }

    private void appendClipBox(GroupNode newSeg) {
        // The clip spans the full line width and the frame's vertical extent. The wrapper goes
        // into the field currentLine, so that must be the line being built.
        FigureElement frame = new FigureElement();
        frame.setBounds(new RectangleF(0, this.frame.getY(), currentLine.getWidth(),
                this.frame.getHeight()));
        GroupNode wrap = new GroupNode();
        ShapeElement clip = new ShapeElement();
        clip.addChild(frame);
        wrap.setClip(clip);
        wrap.addChild(newSeg);
        currentLine.addChild(wrap);
    }

    @Override
    public void exit(CanvasNode group) {
        nodeStack.pop();
    }

    /**
     * The transform is copied. The clip object is shared and given a copy of its own transform.
     */
    private GroupNode copyNode(GroupNode g) {
        GroupNode newNode = new GroupNode();
        if (g.getTransform() != null) {
            newNode.setTransform(g.getTransform().copy());
        }

        if (g.getClip() != null) {
            newNode.setClip(g.getClip());
            if (g.getClip().getTransform() != null)
                newNode.getClip().setTransform(g.getClip().getTransform().copy());
        }
        return newNode;
    }

    @Override
    public void visitGroup(GroupNode group) {
        // Mirrors the open group so buildParentChain can rebuild the path from the canvas to each
        // leaf.
        GroupNode newNode = copyNode(group);
        nodeStack.peek().addChild(newNode);
        nodeStack.push(newNode);
    }

    @Override
    public void leaveGroup(GroupNode group) {
        nodeStack.pop();
    }

    private Dictionary<Node, Boolean> skipNodes;

    public static RectangleF measureBounds(Node line) {
        BoundsCalculator gc = new BoundsCalculator();
        return gc.calculate(line);
    }

    /**
     * One collected leaf wrapped with copies of its ancestor groups, plus the flags set in
     * addSegment.
     */
    public static class Segment {
        public final GroupNode getNode() {
            return node;
        }

        public final void setNode(GroupNode value) {
            node = value;
        }

        public final boolean isLeaf() {
            return leaf;
        }

        public final boolean isRepeated() {
            return repeated;
        }

        public final void setRepeated(boolean value) {
            repeated = value;
        }

        public final boolean isClipped() {
            return clipped;
        }

        public final void setClipped(boolean value) {
            clipped = value;
        }

        private GroupNode node;
        private boolean leaf;

        public Segment(GroupNode node, boolean leaf, boolean clipped, boolean repeated) {
            this.node = node;
            this.leaf = leaf;
            this.clipped = clipped;
            this.repeated = repeated;
        }

        private boolean clipped;
        private boolean repeated;
    }

    /**
     * Copies a tree without the nodes in skipNodes. A skipped group, shape or frame still pushes a
     * detached copy, which keeps pushes and pops balanced and drops its whole subtree. Leaves are
     * shared, not copied.
     */
    public static class ExcludingCopier extends NodeVisitor {
        public final CanvasNode getResult() {
            return current;
        }

        public ExcludingCopier(Dictionary<Node, Boolean> skipNodes) {
            this.skipNodes = skipNodes;
        }

        private Dictionary<Node, Boolean> skipNodes;
        private CanvasNode current;
        private Stack<ContainerNode> stack = new Stack<ContainerNode>();

        private void addLeaf(Node leaf) {
            if (!skipNodes.containsKey(leaf))
                stack.peek().addChild(leaf);
        }

        @Override
        public void enter(CanvasNode group) {
            current = new CanvasNode(group.getWidth(), group.getHeight());
            stack.push(current);
        }

        @Override
        public void visitGroup(GroupNode group) {
            GroupNode copy = new GroupNode();
            if (!skipNodes.containsKey(group)) {
                copy.setTransform(group.getTransform());
                copy.setClip(group.getClip());
                stack.peek().addChild(copy);
            }
            stack.push(copy);
        }

        @Override
        public void leaveGroup(GroupNode group) {
            stack.pop();
        }

        @Override
        public void visitText(TextElement text) {
            addLeaf(text);
        }

        @Override
        public void visitShape(ShapeElement shape) {
            ShapeElement copy = new ShapeElement();
            if (!skipNodes.containsKey(shape)) {
                copy.setTransform(shape.getTransform());
                copy.setStyle(shape.getStyle());
                copy.setFill(shape.getFill());
                copy.setStroke(shape.getStroke());
                stack.peek().addChild(copy);
            }
            stack.push(copy);
        }

        @Override
        public void leaveShape(ShapeElement shape) {
            stack.pop();
        }

        @Override
        public void visitFrame(FigureElement frame) {
            FigureElement copy = new FigureElement();
            if (!skipNodes.containsKey(frame)) {
                copy.setGeometry(frame.getGeometry());
                stack.peek().addChild(copy);
            }
            stack.push(copy);
        }

        @Override
        public void leaveFrame(FigureElement frame) {
            stack.pop();
        }

        @Override
        public void visitLeaf(LeafElement leaf) {
            addLeaf(leaf);
        }

        @Override
        public void visitNode(GenericElement node) {
            addLeaf(node);
        }

        @Override
        public void visitImage(ImageElement image) {
            addLeaf(image);
        }

        @Override
        public void visitLine(LineElement line) {
            addLeaf(line);
        }

        @Override
        public void visitPath(PathElement path) {
            addLeaf(path);
        }

        @Override
        public void visitFill(FillElement fill) {
            addLeaf(fill);
        }

        @Override
        public void visitBox(BoxElement box) {
            addLeaf(box);
        }

        @Override
        public void visitPolygon(PolygonElement polygon) {
            addLeaf(polygon);
        }

        @Override
        public void visitOle(OleElement ole) {
            addLeaf(ole);
        }

        @Override
        public void visitEllipse(EllipseElement ellipse) {
            addLeaf(ellipse);
        }

        @Override
        public boolean visitEmbedded(EmbeddedElement embedded) {
            addLeaf(embedded);
            return true;
        }
    }

    private Stack<ContainerNode> nodeStack = new Stack<ContainerNode>();

    // Copies the open groups below the root and returns the innermost copy
    private GroupNode buildParentChain() {
        GroupNode parentChain = new GroupNode();
        GroupNode currentNode = parentChain;
        // The last entry is the canvas pushed by enter and is skipped. Copies nest from the entry
        // next to it up to the top. Only visitGroup pushes above the canvas, which makes the cast
        // hold.
        if (nodeStack.size() > 1) {
            ContainerNode[] nodes = nodeStack.toArray(new ContainerNode[0]);
            for (int n = nodes.length - 2; n >= 0; n--) {
                GroupNode newNode = copyNode((GroupNode) nodes[n]);
                currentNode.addChild(newNode);
                currentNode = newNode;
            }
        }

        return currentNode;
    }

    /**
     * The cast holds for chains built by buildParentChain, whose outermost node is a group.
     */
    private GroupNode findRoot(Node node) {
        if (node.getParent() == null)
            return (GroupNode) node;

        return findRoot(node.getParent());
    }

    /**
     * Folds the single-child chain from buildParentChain into one group. Returns null when the
     * chain ends in an empty group, and stops at the first group whose first child is not a group.
     * A child with a clip stays nested. Otherwise its transform is multiplied into the parent and
     * its children are lifted up.
     */
    private GroupNode mergeChain(GroupNode target) {
        if (target.getChildCount() == 0)
            return null;

        GroupNode firstChild = Operators.asType(target.getChild(0), GroupNode.class);
        if (firstChild == null)
            return target; // This is actual node

        GroupNode child = mergeChain(firstChild);
        if (child == null)
            return null;

        target.removeChild(firstChild);

        if (child.getClip() == null) {
            if (child.getTransform() != null) {
                if (target.getTransform() == null) {
                    target.setTransform(new ViewerConfigurator());
                }
                target.getTransform().multiply(child.getTransform(), 0);

                for (int n = 0; n < child.getChildCount(); n++)
                    target.addChild(child.getChild(n));
            }
        } else
            target.addChild(child);

        return target;
    }

    private void addSegment(Node leaf) {
        GroupNode path = buildParentChain();
        path.addChild(leaf);
        GroupNode root = mergeChain(findRoot(path));
        if (root == null)
            return;

        GroupNode group = new GroupNode();
        group.addChild(root);

        // leaf marks nodes listed in skipNodes, clipped marks shapes with a clip path, and
        // repeated marks every shape.
        segments.addItem(new Segment(group, skipNodes.containsKey(leaf), Operators.isType(leaf, ShapeElement.class) && Operators.asType(leaf, ShapeElement.class).getClipPath() != null, Operators.isType(leaf, ShapeElement.class)));
    }

    @Override
    public void visitText(TextElement text) {
        addSegment(text);
    }

    @Override
    public void leaveShape(ShapeElement shape) {
        addSegment(shape);
    }

    @Override
    public void visitImage(ImageElement image) {
        addSegment(image);
    }

    @Override
    public void visitLine(LineElement line) {
        addSegment(line);
    }

    @Override
    public void visitPath(PathElement path) {
        addSegment(path);
    }

    @Override
    public void visitFill(FillElement fill) {
        addSegment(fill);
    }

    @Override
    public void visitBox(BoxElement box) {
        addSegment(box);
    }

    @Override
    public void visitPolygon(PolygonElement polygon) {
        addSegment(polygon);
    }

    @Override
    public void visitOle(OleElement ole) {
        addSegment(ole);
    }

    @Override
    public void visitEllipse(EllipseElement ellipse) {
        addSegment(ellipse);
    }

    @Override
    public boolean visitEmbedded(EmbeddedElement embedded) {
        addSegment(embedded);
        return true;
    }
}
