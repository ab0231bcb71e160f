/*
 * Stores one node of a tree linked by parent and children, and answers path queries over it.
 * selectNodes cuts an expression into segments at dots outside brackets, step applies one segment
 * to every current node, and collect finds the candidates among children or all descendants.
 * getSomExpression builds the opposite path from a node upward, and copy, clone and cloneNode
 * duplicate a subtree. Many members are aliases with identical results, such as getChildren,
 * getNodes and getProperties.
 */
package com.aspose.shapes.layout.model;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;

/**
 * A node of the form DOM: type name, name and id, a parent, the ordered children and the
 * registered attributes. Nodes are found with SOM expressions such as "#font.#fill.#color",
 * "..#items[*]" or "#ui[0].#picture[0]": "#x" matches the element type x, a plain segment the
 * node name (the type name of an unnamed node), ".." searches all descendants, "[n]" takes the
 * n-th match and "[*]" every match.
 */
public abstract class LayoutBase {

    private String typeName;
    private String name;
    private String id;
    private LayoutBase parent;
    private final NodeList children = new NodeList();
    private final Dictionary<String, Attribute> attributes = new Dictionary<String, Attribute>();

    /**
     * copy takes the node returned here as its result and fills it.
     */
    public abstract LayoutBase getElement();

    public String getTypeName() {
        return typeName;
    }

    public final void setTypeName(String value) {
        typeName = value;
    }

    public final void setKind(String value) {
        typeName = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String value) {
        id = value;
    }

    public final LayoutBase getParent() {
        return parent;
    }

    public final void setParent(LayoutBase value) {
        parent = value;
    }

    /**
     * Follows parent links up to the node with no parent; getDocument and resolveNodes with "xfa."
     * both start from here.
     */
    public final LayoutBase getRoot() {
        LayoutBase node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    public final LayoutBase getDocument() {
        return getRoot();
    }

    public final NodeList getChildren() {
        return children;
    }

    public final NodeList getNodes() {
        return children;
    }

    public final Dictionary<String, Attribute> getAttributes() {
        return attributes;
    }

    /**
     * The registered attribute name; throws when the element has no such attribute.
     */
    public final Attribute getAttribute(String name) {
        return attributes.get_Item(name);
    }

    public final Attribute findAttribute(String name) {
        return attributes.containsKey(name) ? attributes.get_Item(name) : null;
    }

    public final LayoutBase getElement(String name) {
        return children.find(name);
    }

    public final LayoutBase findChild(String name) {
        return children.find(name);
    }

    public Object getTypedValue() {
        return null;
    }

    /**
     * A deep copy: a new element of the same type with the set attribute values, name, id and
     * copies of all children.
     */
    public Object copy() {
        LayoutBase result = getElement();
        result.typeName = typeName;
        result.name = name;
        result.id = id;
        // Values are copied only into attributes that the new element registers under the same
        // name. The raw value is passed, so an unset source stays unset and keeps the target's
        // default.
        for (KeyValuePair<String, Attribute> a : attributes) {
            Attribute target = result.findAttribute(a.getKey());
            if (target != null) {
                target.setValue(a.getValue().getRawValue());
            }
        }
        for (LayoutBase child : children.getItems()) {
            // Each child goes through clone, so a subclass that overrides clone controls how its
            // subtree is copied; a null result is skipped.
            LayoutBase c = (LayoutBase) child.clone();
            if (c != null) {
                c.parent = result;
                result.children.add(c);
            }
        }
        return result;
    }

    public Object clone() {
        return copy();
    }

    /**
     * A copy that sits beside this node: it has the same parent, but is not yet among its children.
     */
    public final LayoutBase cloneNode() {
        // copy leaves the top node's parent unset, so it is assigned here.
        LayoutBase result = (LayoutBase) clone();
        result.parent = parent;
        return result;
    }

    public final String getClassName() {
        return getTypeName();
    }

    public final NodeList getProperties() {
        return children;
    }

    public final Attribute getProperty(String name) {
        return getAttribute(name);
    }

    /**
     * The path from the root to this node, the root left out: each step is the node name, or the
     * type name of an unnamed node, with [n] when earlier siblings share the step.
     */
    public final String getSomExpression() {
        if (parent == null) {
            return StringHelper.EMPTY;
        }
        // index counts earlier siblings with the same step: for three unnamed children of type
        // field, the third gives "field[2]" and the first gives plain "field".
        int index = 0;
        for (LayoutBase sibling : parent.children.getItems()) {
            if (sibling == this) {
                break;
            }
            if (StringHelper.areEqual(sibling.getStep(), getStep())) {
                index++;
            }
        }
        String step = index > 0 ? getStep() + "[" + index + "]" : getStep();
        String path = parent.getSomExpression();
        // A child of the root has an empty parent path, so it gets no leading dot.
        return StringHelper.isNullOrEmpty(path) ? step : path + "." + step;
    }

    private String getStep() {
        return StringHelper.isNullOrEmpty(name) ? getTypeName() : name;
    }

    /**
     * Like resolve; an expression starting with "xfa." is taken from the root.
     */
    public final LayoutBase resolveNode(String som) {
        NodeList nodes = resolveNodes(som);
        return nodes.getCount() == 0 ? null : nodes.get(0);
    }

    public final NodeList resolveNodes(String som) {
        if (som.startsWith("xfa.")) {
            // The rest after the prefix is matched against the root's children, not against the
            // root itself.
            return getRoot().selectNodes(som.substring(4));
        }
        return selectNodes(som);
    }

    public final LayoutBase resolve(String som) {
        // Unlike resolveNode, this always searches from this node, even for an expression starting
        // with "xfa.".
        NodeList nodes = selectNodes(som);
        return nodes.getCount() == 0 ? null : nodes.get(0);
    }

    public final NodeList select(String som) {
        return selectNodes(som);
    }

    public final NodeList selectNodes(String som) {
        List<LayoutBase> current = new List<LayoutBase>();
        // The search starts from this node alone. Each segment replaces the current set with
        // matches among its children, so once the set is empty the result is empty.
        current.addItem(this);
        int pos = 0;
        while (pos < som.length()) {
            boolean deep = false;
            if (som.startsWith("..", pos)) {
                deep = true;
                pos += 2;
            } else if (som.charAt(pos) == '.') {
                pos++;
            }
            int end = som.indexOf('.', pos);
            int bracket = som.indexOf('[', pos);
            // When a bracket comes before the next dot, the segment runs to the first dot after
            // the closing bracket: for "#ui[0].#picture[0]" the first segment is "#ui[0]".
            if (bracket >= 0 && (end < 0 || bracket < end)) {
                end = som.indexOf('.', som.indexOf(']', bracket));
            }
            if (end < 0) {
                end = som.length();
            }
            // Example "..#items[*]": the leading ".." sets deep and is skipped, the segment is
            // "#items[*]", and every descendant of type items is kept.
            current = step(current, som.substring(pos, end), deep);
            pos = end;
        }
        NodeList result = new NodeList();
        for (LayoutBase node : current) {
            result.add(node);
        }
        return result;
    }

    private static List<LayoutBase> step(List<LayoutBase> from, String segment, boolean deep) {
        String index = "0";
        int bracket = segment.indexOf('[');
        if (bracket >= 0) {
            index = segment.substring(bracket + 1, segment.indexOf(']', bracket)).trim();
            segment = segment.substring(0, bracket);
        }
        boolean byType = segment.startsWith("#");
        String key = byType ? segment.substring(1) : segment;
        List<LayoutBase> result = new List<LayoutBase>();
        for (LayoutBase node : from) {
            List<LayoutBase> matches = new List<LayoutBase>();
            collect(node, key, byType, deep, matches);
            // The index applies per starting node: "[0]" on two current nodes keeps the first
            // match under each, and an index past the matches drops that node.
            if ("*".equals(index)) {
                result.addRange(matches);
            } else {
                // A non-numeric index other than "*" throws NumberFormatException.
                int n = Integer.parseInt(index);
                if (n < matches.size()) {
                    result.addItem(matches.get_Item(n));
                }
            }
        }
        return result;
    }

    private static void collect(LayoutBase node, String key, boolean byType, boolean deep, List<LayoutBase> matches) {
        for (LayoutBase child : node.children.getItems()) {
            if (StringHelper.areEqual(byType ? child.getTypeName() : child.getStep(), key)) {
                matches.addItem(child);
            }
            if (deep) {
                // Recursion continues below matched nodes too, so nested matches are listed in
                // pre-order, each parent before its descendants.
                collect(child, key, byType, true, matches);
            }
        }
    }
}
