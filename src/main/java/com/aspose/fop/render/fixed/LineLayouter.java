/*
 * Re-flows a list of line pages so that content taller than its line is cut into pages of the
 * frame's height. Lines whose measured content fits are passed through. Once a line overflows, and
 * every line shares the same kind and mode, that line and all later ones are stacked into one tall
 * page, each shifted by the bound heights measured before it. That page is then visited: pushNode
 * mirrors the group nesting on nodeStack, and each leaf becomes a Segment holding its own
 * collapsed copy of the enclosing groups. emitSegments deals the segments into frame-height pages,
 * keeping, carrying or clipping each one until none are carried over.
 */
package com.aspose.fop.render.fixed;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.drawing.fixed.nodes.AnnotationNode;
import com.aspose.slides.drawing.fixed.nodes.BoundsCalculator;
import com.aspose.slides.drawing.fixed.nodes.ContainerNode;
import com.aspose.slides.drawing.fixed.nodes.CurveNode;
import com.aspose.slides.drawing.fixed.nodes.FillNode;
import com.aspose.slides.drawing.fixed.nodes.Glyphs;
import com.aspose.slides.drawing.fixed.nodes.Group;
import com.aspose.slides.drawing.fixed.nodes.ImageNode;
import com.aspose.slides.drawing.fixed.nodes.LinkNode;
import com.aspose.slides.drawing.fixed.nodes.Node;
import com.aspose.slides.drawing.fixed.nodes.NodeVisitor;
import com.aspose.slides.drawing.fixed.nodes.Page;
import com.aspose.slides.drawing.fixed.nodes.Path;
import com.aspose.slides.drawing.fixed.nodes.PathFigure;
import com.aspose.slides.drawing.fixed.nodes.RectNode;
import com.aspose.slides.drawing.fixed.nodes.RuleNode;
import com.aspose.slides.drawing.fixed.nodes.StrokeNode;
import com.aspose.slides.drawing.fixed.nodes.TagState;
import com.aspose.slides.drawing.graphics.Matrix;

public class LineLayouter extends NodeVisitor {
    /**
     * Limit on the gap between the second-pass threshold and a segment's top in emitSegments; a
     * segment within it can raise the cut further.
     */
    private static final byte MIN_GAP = 5;

    /**
     * Only the map's keys are consulted here: keyed nodes are left out when measuring and mark
     * their segments with the leaf flag.
     */
    public LineLayouter(Dictionary<Node, Boolean> skipNodes) {
        this.skipNodes = skipNodes;
    }

    /**
     * Filled by addSegment while the merged page is visited, and drained by emitSegments, which
     * loops until it is empty.
     */
    private List<Segment> segments = new List<Segment>();

    /**
     * Holds the values of the frame passed to layoutLines: its bottom is the cut line and its
     * height the step between emitted pages.
     */
    private RectangleF frame = RectangleF.EMPTY.copy();

    public final void layoutLines(List<Page> lines, RectangleF frame) {
        frame.copyTo(this.frame);

        if (lines.size() == 0)
            return;

        // Running vertical position for merged lines: each merged line is placed at the sum of the
        // bound heights of the lines merged before it.
        float offset = 0;

        // This local collects merged lines and shadows the field. The field is set by setRoot during
        // accept below, and emitSegments takes its size from there.
        Page currentLine = new Page(lines.get_Item(0).getWidth(), lines.get_Item(0).getHeight());
        List<Page> newLines = new List<Page>();
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
            Page line = lines.get_Item(lineIndex);

            RectangleF bounds = new RectangleF();

            // With skip nodes present, bounds come from a copy without them, so skipped content
            // never makes a line count as overflowing.
            if (skipNodes.size() > 0) {
                ExcludingCopier excludingCopier = new ExcludingCopier(skipNodes);
                line.accept(excludingCopier);
                measureBounds(excludingCopier.getResult()).copyTo(bounds);
            } else
                measureBounds(line).copyTo(bounds);


            // A line is kept as is only while nothing has been merged. Example with line height
            // 100: bounds from y 50 with height 120 (bottom 170) fail both tests, so the line is
            // merged at offset 0 and offset becomes 120. When all lines share kind and mode, every
            // later line then takes the merge branch, even one that fits.
            if ((bounds.getBottom() <= line.getHeight() || bounds.getHeight() <= line.getHeight())
                    && currentLine.getChildCount() == 0) {
                newLines.addItem(line); // The content fits into the line, keep it as is

            } else {
                // allSameKind looks at the whole list, so it gives the same answer for every line.
                // When it is false nothing is merged; when it is true, all kept lines precede the
                // merged output, so order is preserved.
                if (allSameKind(lines)) {
                    for (int nodeIndex = 0; nodeIndex < line.getChildCount(); nodeIndex++) {
                        Group split = new Group();
                        split.addChild(line.getChild(nodeIndex));
                        currentLine.addChild(split);
                        // A pure vertical translation that places this child after the content of
                        // the lines merged before it.
                        split.setTransform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, offset));
                    }
                    offset += bounds.getHeight();
                } else
                    newLines.addItem(line);
            }
        }

        if (currentLine.getChildCount() > 0) {
            // Visiting calls setRoot, then pushNode, popNode and the add methods, which fill
            // segments.
            currentLine.accept(this);

            emitSegments(newLines, new SizeF(this.currentLine.getWidth(),
                    this.currentLine.getHeight()));
        }

        // The caller's list is replaced in place: kept lines first, then the pages emitted from
        // the merged content.
        lines.clear();
        lines.addRange(newLines);
    }

    /**
     * True for null, empty or one-line lists. Otherwise each adjacent pair is compared on kind and
     * mode, and the first difference returns false.
     */
    private boolean allSameKind(List<Page> lines) {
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
     * Rebuilds the group structure through copyNode while sharing every non-group child, so a
     * transform can be changed on the copy without touching the source groups.
     */
    private Group copyTree(Group node) {
        Group newNode = copyNode(node);
        Group current = newNode;

        for (int nodeIndex = 0; nodeIndex < node.getChildCount(); nodeIndex++) {
            if (Operators.isType(node.getChild(nodeIndex), Group.class))
                current.addChild(copyTree(Operators.asType(node.getChild(nodeIndex), Group.class)));
            else
                current.addChild(node.getChild(nodeIndex));
        }

        return newNode;
    }

    /**
     * Unlike copyNode, keeps the same child references and sets the clip even when it is null;
     * emitSegments uses it for the clipped view left on the current page.
     */
    private static Group shallowCopy(Group node) {
        Group newNode = new Group();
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
    public void setRoot(Page group) {
        // A fresh page of the visited page's size that receives the group copies from pushNode;
        // layoutLines reads its size for emitSegments.
        currentLine = new Page(group.getWidth(), group.getHeight());
        nodeStack.push(currentLine);
    }

    /**
     * Set by setRoot, then replaced by each page that emitSegments builds; appendClipBox adds to
     * whichever page it holds.
     */
    private Page currentLine;

    /**
     * Each pass builds one page. It copies every segment, works out how far to raise the cut above
     * the frame bottom, then keeps, carries or clips each copy.
     */
    private void emitSegments(List<Page> lines, SizeF size) {
        boolean firstLine = true;
        while (segments.size() > 0) {
            currentLine = new Page(size.getWidth(), size.getHeight());

            List<RectangleF> bounds = new List<RectangleF>();
            float offset = 0;
            List<Segment> oldSegments = new List<Segment>();
            for (Segment segment : segments) {
                // Working on copies means a carried node can be shifted again on the next pass,
                // while nodes already placed on a page keep their position.
                Group newNode = copyTree(segment.getNode());
                oldSegments.addItem(new Segment(newNode, segment.isLeaf(), segment.isClipped(), segment.isRepeated()));
                if (newNode.getTransform() == null) {
                    newNode.setTransform(new Matrix());
                }
                // Every line after the first shifts its copies up by the frame height. With
                // height 100 that is -100.
                if (!firstLine)
                    newNode.getTransform().translate(0, -frame.getHeight());

                RectangleF segmentBounds = measureBounds(newNode).copy();
                bounds.addItem(segmentBounds.copy());
                // A segment that is not skipped, not clipped, fits in one frame and straddles the
                // frame bottom raises the cut by its overlap. With a frame from 0 to 100, a
                // segment from 90 to 110 gives offset 10. A Path counts only when its overlap is
                // under 30 percent of the frame, so a Path from 60 to 110 (overlap 40) leaves the
                // cut alone.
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

            // Second pass: a segment crossing the line one unit above the raised cut can raise it
            // further when its top passes the MIN_GAP test. With offset 0 and frame bottom 100 the
            // threshold is 99, and a segment from 97 to 100 that passes the test sets offset to 2.
            float threshold = frame.getBottom() - offset - 1;
            for (int ba = 0; ba < bounds.size(); ba++) {
                RectangleF bax = bounds.get_Item(ba).copy();
                // bounds was filled in the order of segments, so one index names the same segment;
                // this must run before segments is cleared.
                Segment boso = segments.get_Item(ba);
                if (!boso.isLeaf() && !boso.isClipped() && bax.getTop() <= threshold && bax.getBottom() > threshold &&
                        bax.getHeight() <= frame.getHeight() &&
                        threshold - bax.getTop() < Operators.castToFloat(MIN_GAP, 6))
                    offset = MathHelper.max(offset,
                            threshold - bax.getTop());
            }

            // From here segments collects only what is carried to the next pass.
            segments.clear();

            int bi = 0;
            // A segment whose top is at or below this line is carried, unless it is taller than
            // the frame.
            float cutTop = frame.getBottom() - offset;
            for (Segment oldSegment : oldSegments) {
                RectangleF bax = bounds.get_Item(bi++).copy();
                // With cutTop 90, a segment from 92 to 105 is carried. Its node gets a translation
                // by offset now, and its copy on the next pass gets the shift by minus the frame
                // height.
                if (bax.getTop() >= cutTop && bax.getHeight() <= frame.getHeight()) {
                    // Moves to the next line
                    segments.addItem(new Segment(oldSegment.getNode(), oldSegment.isLeaf(),
                            oldSegment.isClipped(),
                            oldSegment.isRepeated()));
                    oldSegment.getNode().getTransform().translate(0, offset);
                } else if (!oldSegment.isLeaf() && bax.getHeight() > frame.getHeight() || oldSegment.isClipped()) {
                    // Splits across lines: clipped part here, the rest goes to the next line
                    Group newSeg = shallowCopy(oldSegment.getNode());
                    // The test above reads as (not skipped and taller than the frame) or clipped.
                    // Only a node that reaches past cutTop is carried, and the shallow copy is
                    // taken before the translation. Because that copy holds its own transform, the
                    // shift moves only the carried node, while the clipped view stays in place.
                    if (bax.getBottom() > cutTop) {
                        segments.addItem(new Segment(oldSegment.getNode(), false, oldSegment.isClipped(),
                                oldSegment.isRepeated()));
                        oldSegment.getNode().getTransform().translate(0, offset);
                    }
                    appendClipBox(newSeg);
                } else {
                    // Everything else stays on this page as copied, including skipped segments
                    // that miss the tests above.
                    currentLine.addChild(oldSegment.getNode());
                }
            }

            lines.addItem(currentLine);
            firstLine = false;
        }
    }

    /**
     * Wraps the segment in a group clipped to a rectangle as wide as the page and spanning the
     * frame's vertical extent, then adds it to the page being built. The local figure shadows the
     * frame field, hence this.frame.
     */
    private void appendClipBox(Group newSeg) {
        PathFigure frame = new PathFigure();
        frame.addRectangle(new RectangleF(0, this.frame.getY(), currentLine.getWidth(),
                this.frame.getHeight()));
        Group wrap = new Group();
        Path clip = new Path();
        clip.addFigure(frame);
        wrap.setClip(clip);
        wrap.addChild(newSeg);
        currentLine.addChild(wrap);
    }

    /**
     * The transform is copied. The clip object is shared.
     */
    private Group copyNode(Group g) {
        Group newNode = new Group();
        if (g.getTransform() != null) {
            newNode.setTransform(g.getTransform().copy());
        }

        if (g.getClip() != null) {
            newNode.setClip(g.getClip());
        }
        return newNode;
    }

    @Override
    public void pushNode(Group group) {
        // Mirrors the group nesting under the page made by setRoot. Leaves are never attached
        // here; they become segments instead.
        Group newNode = copyNode(group);
        nodeStack.peek().addChild(newNode);
        nodeStack.push(newNode);
    }

    @Override
    public void popNode(Group group) {
        // The popped entry is not compared with group, so nesting stays correct only if each
        // pushNode has one matching popNode.
        nodeStack.pop();
    }

    private Dictionary<Node, Boolean> skipNodes;

    /**
     * Used both for the overflow test in layoutLines and for each segment copy in emitSegments.
     */
    public static RectangleF measureBounds(Node line) {
        BoundsCalculator gc = new BoundsCalculator();
        return gc.calculate(line);
    }

    /**
     * A leaf wrapped with its own collapsed copy of its enclosing groups. addSegment sets leaf
     * when the leaf is in skipNodes, clipped when it is a Path with a clip path, and repeated for
     * any Path. emitSegments reads these flags to choose between keeping, carrying and clipping.
     */
    public static class Segment {
        public final Group getNode() {
            return node;
        }

        public final void setNode(Group value) {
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

        private Group node;
        private boolean leaf;

        public Segment(Group node, boolean leaf, boolean clipped, boolean repeated) {
            this.node = node;
            this.leaf = leaf;
            this.clipped = clipped;
            this.repeated = repeated;
        }

        private boolean clipped;
        private boolean repeated;
    }

    /**
     * Copies a tree without the nodes in skipNodes. A skipped group still pushes a
     * detached copy, which keeps pushes and pops balanced and drops its whole subtree. Leaves are
     * shared, not copied.
     */
    public static class ExcludingCopier extends NodeVisitor {
        /**
         * Null until setRoot runs.
         */
        public final Page getResult() {
            return current;
        }

        public ExcludingCopier(Dictionary<Node, Boolean> skipNodes) {
            this.skipNodes = skipNodes;
        }

        private Dictionary<Node, Boolean> skipNodes;
        private Page current;
        private Stack<ContainerNode> stack = new Stack<ContainerNode>();

        private void addLeaf(Node leaf) {
            // Skipped leaves are simply not attached.
            if (!skipNodes.containsKey(leaf))
                stack.peek().addChild(leaf);
        }

        @Override
        public void setRoot(Page group) {
            current = new Page(group.getWidth(), group.getHeight());
            stack.push(current);
        }

        @Override
        public void pushNode(Group group) {
            // Transform and clip are shared with the source rather than copied; layoutLines uses
            // this copy only for measuring.
            Group copy = new Group();
            if (!skipNodes.containsKey(group)) {
                copy.setTransform(group.getTransform());
                copy.setClip(group.getClip());
                stack.peek().addChild(copy);
            }
            stack.push(copy);
        }

        @Override
        public void popNode(Group group) {
            stack.pop();
        }

        @Override
        public void addText(Glyphs text) {
            addLeaf(text);
        }

        @Override
        public void addPath(Path path) {
            addLeaf(path);
        }

        @Override
        public void addImage(ImageNode image) {
            addLeaf(image);
        }

        @Override
        public void addLink(LinkNode link) {
            addLeaf(link);
        }

        @Override
        public void addAnnotation(AnnotationNode annot) {
            addLeaf(annot);
        }

        @Override
        public void addFill(FillNode fill) {
            addLeaf(fill);
        }

        @Override
        public void addRule(RuleNode rule) {
            addLeaf(rule);
        }

        @Override
        public void addRect(RectNode rect) {
            addLeaf(rect);
        }

        @Override
        public void addStroke(StrokeNode stroke) {
            addLeaf(stroke);
        }

        @Override
        public void addCurve(CurveNode curve) {
            addLeaf(curve);
        }

        @Override
        public boolean addTextState(TagState state) {
            addLeaf(state);
            return true;
        }
    }

    private Stack<ContainerNode> nodeStack = new Stack<ContainerNode>();

    // Copies the open groups below the root and returns the innermost copy
    private Group buildParentChain() {
        Group parentChain = new Group();
        Group currentNode = parentChain;
        // The last entry is the canvas pushed by setRoot and is skipped. Copies nest from the entry
        // next to it up to the top. Only pushNode pushes above the canvas, which makes the cast
        // hold.
        if (nodeStack.size() > 1) {
            ContainerNode[] nodes = nodeStack.toArray(new ContainerNode[0]);
            for (int n = nodes.length - 2; n >= 0; n--) {
                Group newNode = copyNode((Group) nodes[n]);
                currentNode.addChild(newNode);
                currentNode = newNode;
            }
        }

        return currentNode;
    }

    /**
     * Follows parent links to the top and casts it to Group; for a chain from buildParentChain
     * that is the outer group.
     */
    private Group findRoot(Node node) {
        if (node.getParent() == null)
            return (Group) node;

        return findRoot(node.getParent());
    }

    /**
     * Collapses a one-child chain bottom-up. It returns null when a group in the chain is empty,
     * and returns the group holding the leaf when its first child is not a group. Otherwise the
     * first child is replaced: an unclipped child has its transform multiplied into target's and
     * its children moved up, while a clipped child is kept nested. Example: A, then unclipped B,
     * then clipped C, then the leaf gives A with the combined transform, holding C, holding the
     * leaf.
     */
    private Group mergeChain(Group target) {
        if (target.getChildCount() == 0)
            return null;

        Group firstChild = Operators.asType(target.getChild(0), Group.class);
        if (firstChild == null)
            return target; // This is actual node

        Group child = mergeChain(firstChild);
        if (child == null)
            return null;

        target.removeChild(firstChild);

        if (child.getClip() == null) {
            if (child.getTransform() != null) {
                if (target.getTransform() == null) {
                    target.setTransform(new Matrix());
                }
                target.getTransform().multiply(child.getTransform(), 0);
            }

            for (int n = 0; n < child.getChildCount(); n++)
                target.addChild(child.getChild(n));
        } else
            target.addChild(child);

        return target;
    }

    private void addSegment(Node leaf) {
        // Each leaf gets its own copy of all open groups, so segments can later be moved
        // independently.
        Group path = buildParentChain();
        path.addChild(leaf);
        Group root = mergeChain(findRoot(path));
        // A null result means some group in the chain had no children, and the leaf is dropped.
        if (root == null)
            return;

        // The extra outer group gives emitSegments a transform of its own to shift, leaving the
        // merged transforms untouched.
        Group group = new Group();
        group.addChild(root);

        segments.addItem(new Segment(group, skipNodes.containsKey(leaf), Operators.isType(leaf, Path.class) && Operators.asType(leaf, Path.class).getClipPath() != null, Operators.isType(leaf, Path.class)));
    }

    @Override
    public void addText(Glyphs text) {
        // Every kind of leaf, tag state included, goes through addSegment.
        addSegment(text);
    }

    @Override
    public void addPath(Path path) {
        addSegment(path);
    }

    @Override
    public void addImage(ImageNode image) {
        addSegment(image);
    }

    @Override
    public void addLink(LinkNode link) {
        addSegment(link);
    }

    @Override
    public void addAnnotation(AnnotationNode annot) {
        addSegment(annot);
    }

    @Override
    public void addFill(FillNode fill) {
        addSegment(fill);
    }

    @Override
    public void addRule(RuleNode rule) {
        addSegment(rule);
    }

    @Override
    public void addRect(RectNode rect) {
        addSegment(rect);
    }

    @Override
    public void addStroke(StrokeNode stroke) {
        addSegment(stroke);
    }

    @Override
    public void addCurve(CurveNode curve) {
        addSegment(curve);
    }

    @Override
    public boolean addTextState(TagState state) {
        addSegment(state);
        return true;
    }
}
