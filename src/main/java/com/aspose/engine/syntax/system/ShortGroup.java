/*
 * Reads the border properties of a syntax node by id. Each getter builds a fresh wrapper over the
 * shared node, so reads are never cached. A Side keeps the node and its shorthand id and derives
 * its colour, style and width ids from that id. Radius reads the four corner entries as
 * ValuePairs.
 */
package com.aspose.engine.syntax.system;

import com.aspose.css.syntax.values.BorderCollapse;
import com.aspose.css.syntax.values.BorderStyle;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.p6a2feef8.syntax.SyntaxNode;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The border properties: the shorthand 32, the four sides, the corner radii, collapse 39 and
 * spacing 56.
 */
public class ShortGroup {
    private final SyntaxNode node;

    public ShortGroup(SyntaxNode node) {
        this.node = node;
    }

    public final Side getBottom() {
        return new Side(node, 33);
    }

    public final Side getLeft() {
        return new Side(node, 47);
    }

    public final Side getRight() {
        return new Side(node, 52);
    }

    public final Side getTop() {
        return new Side(node, 58);
    }

    public final Radius getRadius() {
        return new Radius(node);
    }

    public final int getCollapse() {
        return node.getFlag(Operators.typeOf(BorderCollapse.class), 39);
    }

    public final ModelNode getSpacing() {
        return new ModelNode(node.getEntry(56));
    }

    @Override
    public String toString() {
        // Printing the group prints only the shorthand entry 32.
        return new ModelNode(node.getEntry(32)).toString();
    }

    /**
     * One side: its shorthand id, its colour at the next id, then its style and width. The
     * bottom and top sides have their corner radii between colour and style.
     */
    public static class Side {
        private final SyntaxNode node;
        /**
         * The side's shorthand id; the colour, style and width ids are all derived from it.
         */
        private final int id;

        Side(SyntaxNode node, int id) {
            this.node = node;
            this.id = id;
        }

        /**
         * A side without its own colour takes the element's colour.
         */
        public final Color getColor() {
            // The fallback is chosen by the colour entry being null, not by what the entry holds.
            if (node.getEntry(id + 1) == null) {
                return node.getColor();
            }
            return node.getPropertyRecord(id + 1);
        }

        public final int getStyle() {
            return node.getFlag(Operators.typeOf(BorderStyle.class), styleId());
        }

        public final ModelNode getWidth() {
            return new ModelNode(node.getEntry(styleId() + 1));
        }

        /**
         * Bottom (33) and top (58) skip past their two corner-radius ids, so bottom's style is 37
         * and top's is 62. Left (47) and right (52) have no radii in between, which gives 49 and
         * 54. The width is always the id after the style, for example 38 for bottom.
         */
        private int styleId() {
            return id == 33 ? 37 : id == 58 ? 62 : id + 2;
        }

        @Override
        public String toString() {
            return new ModelNode(node.getEntry(id)).toString();
        }
    }

    public static class Radius {
        private final SyntaxNode node;

        Radius(SyntaxNode node) {
            this.node = node;
        }

        public final ValuePair getBottomLeft() {
            // Each corner is a ValuePair, so a one-part radius serves as both its horizontal and
            // vertical part.
            return new ValuePair(node.getEntry(35));
        }

        public final ValuePair getBottomRight() {
            return new ValuePair(node.getEntry(36));
        }

        public final ValuePair getTopLeft() {
            return new ValuePair(node.getEntry(60));
        }

        public final ValuePair getTopRight() {
            return new ValuePair(node.getEntry(61));
        }
    }
}
