package com.aspose.p7cce53cf.p6a2feef8.pbdb106a0;

import com.aspose.p7cce53cf.pa2137a2a.ai;
import com.aspose.p7cce53cf.pa2137a2a.b;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.c;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.e;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.h;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.j;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.n;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.o;
import com.aspose.p7cce53cf.pa2137a2a.pbdb106a0.p;
import com.aspose.p7cce53cf.pa2137a2a.w;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.Disposable;

import java.util.Iterator;

/**
 * Rebuilds a node list so that each node's enclosing containers appear as copies wrapped around
 * it. openStack holds the original containers and kindStack holds their copies. Both are always
 * pushed and popped together, so they have the same size and matching positions.
 */
public class OutlineFlattener {
    private List<h> nodes;
    private List<h> output;
    /**
     * -1 means no node has been placed yet, so differs() skips the depth comparison.
     */
    private int depth;
    private o boundary;
    private o current;
    private Stack openStack;
    private Stack kindStack;
    private Dictionary<j, Integer> counts = new Dictionary<j, Integer>();

    public OutlineFlattener(List<h> nodes) {
        this.nodes = nodes;
        this.output = new List<h>();
        this.depth = -1;
        this.openStack = new Stack();
        this.kindStack = new Stack();
    }

    public final List<h> flatten() {
        if (nodes != null) {
            Iterator iterator = nodes.iterator();
            try {
                while (iterator.hasNext()) {
                    visit((h) iterator.next());
                }
            } finally {
                if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // Runs even when nodes is null. In that case the result is an empty list.
        finish();
        return output;
    }

    private void visit(h node) {
        process(childrenOf(node), groupOf(node), node);
    }

    private void process(List<j> items, o group, h node) {
        // This can only be true when current is the group object itself, which happens for a p in
        // openGroup. Copies from copyContainer never compare equal, so nodes of a copied group
        // still go through the steps below.
        if (current != null && group == current) {
            return;
        }
        // Closing must happen before unwinding. That way the pending group attaches to a copy that
        // is still open, not to the output or to an outer copy.
        maybeClose(group, node);
        handleStack(items, group);
        updateBoundary(items, group, node);
    }

    private boolean differs(o group, h node) {
        if (boundary != null && group != boundary) {
            return true;
        }
        if (depth != -1 && node.case_() != depth) {
            return true;
        }
        return false;
    }

    private void flushPending() {
        closeCurrent(null);
    }

    /**
     * The pending group goes under the innermost open copy, or to the output when nothing is open.
     */
    private void closeCurrent(o next) {
        if (current != null) {
            updateCount(current);

            if (kindStack.size() != 0) {
                j parent = (j) kindStack.peek();
                parent.do__13(current);
            } else {
                output.addItem(current);
            }
        }
        current = null;
    }

    private void maybeClose(o group, h node) {
        if (differs(group, node)) {
            closeCurrent(group);
        }
    }

    /**
     * With no containers, unwind whenever anything is still open. Otherwise, keep the stack only
     * if the nearest container is the open top or a direct child of it.
     */
    private boolean needsUnwind(List<j> items, o group) {
        if (items == null || items.size() == 0) {
            return openStack.size() != 0;
        }
        if (openStack.size() == 0) {
            return false;
        }
        j first = items.get_Item(0);
        j top = (j) openStack.peek();
        return first != top && !hasParent(first, top);
    }

    private void unwindAll() {
        unwind(null, null);
    }

    /**
     * With empty items, closes every level. Each closed copy goes into the one below it, and the
     * bottom copy goes to the output.
     */
    private void unwind(List<j> items, o group) {
        if (items == null || items.size() == 0) {
            while (kindStack.size() != 0) {
                openStack.pop();
                j closed = (j) kindStack.pop();
                if (kindStack.size() == 0) {
                    output.addItem(closed);
                } else {
                    j parent = (j) kindStack.peek();
                    parent.do__13(closed);
                }
            }
            return;
        }

        com.aspose.p7cce53cf.o iter = new com.aspose.p7cce53cf.d<>(items);
        // Each item pops at most one level. It stops as soon as the top is the current item.
        while (iter.if__2()) {
            j item = (j) iter.for_();
            j top = openStack.size() == 0 ? null : (j) openStack.peek();

            if (top == null) {
                continue;
            }

            if (item == top) {
                return;
            }

            openStack.pop();
            j closed = (j) kindStack.pop();

            if (kindStack.size() == 0) {
                output.addItem(closed);
            } else {
                j parent = (j) kindStack.peek();
                parent.do__13(closed);
            }

            if (openStack.size() != 0 && openStack.peek() == item) {
                return;
            }
        }
    }

    private void handleStack(List<j> items, o group) {
        if (needsUnwind(items, group)) {
            unwind(items, group);
        }
    }

    /**
     * The pending group is flushed first so it still lands inside the open copies before they are
     * closed.
     */
    private void finish() {
        flushPending();
        unwindAll();
    }

    private void updateBoundary(List<j> items, o group, h node) {
        // Only top-level output entries are compared, using do__19. Nodes placed inside copies are
        // not found here.
        if (!isEmitted(node)) {
            if (items != null && items.size() != 0) {
                pushEntries(items);
            }
            if (group != null) {
                openGroup(group, node);
            } else {
                emit(node);
            }
            depth = node.case_();
            boundary = group;
        } else {
            if (current != null) {
                flushPending();
                boundary = null;
            } else {
                boundary = null;
            }
        }
    }

    private boolean isEmitted(h node) {
        Iterator iterator = output.iterator();
        try {
            while (iterator.hasNext()) {
                if (node.do__19((h) iterator.next())) {
                    return true;
                }
            }
            return false;
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * items comes nearest first. Collection stops at the first container already open, so only new
     * outer levels are pushed. Reversing the list pushes the outermost first.
     */
    private void pushEntries(List<j> items) {
        List<j> reversed = new List<j>();

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                j item = (j) iterator.next();
                if (openStack.contains(item)) {
                    break;
                }
                reversed.insertItem(0, item);

                // Counts how many times each container has been opened. kindOf reads this count
                // right after it is incremented, so the key is always present there.
                if (counts.containsKey(item)) {
                    int count = counts.get_Item(item) + 1;
                    counts.set_Item(item, count);
                } else {
                    counts.addItem(item, 1);
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        Iterator reversedIterator = reversed.iterator();
        try {
            while (reversedIterator.hasNext()) {
                j item = (j) reversedIterator.next();
                openStack.push(item);
                int kind = kindOf(item);
                j copy = copyAs(item, kind);
                kindStack.push(copy);
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(reversedIterator, Disposable.class)) {
                ((Disposable) reversedIterator).dispose();
            }
        }
    }

    /**
     * Example with three super__2 entries: the first opening gives FIRST, the second gives INSIDE,
     * and the third gives LAST. A single entry gives ANY before the count is read.
     */
    private int kindOf(j item) {
        if (item.super__2.size() == 1) {
            return Anchor.ANY;
        }
        int thisCount = counts.get_Item(item);
        if (thisCount == 1) {
            return Anchor.FIRST;
        }
        if (thisCount == item.super__2.size()) {
            return Anchor.LAST;
        }
        return Anchor.INSIDE;
    }

    private void openGroup(o group, h node) {
        // A p is used as-is. Any other group is copied once per pending run, and every node of
        // that run is appended to the same copy.
        if (com.aspose.slides.ms.lang.Operators.if__3(group, p.class)) {
            current = group;
        } else {
            if (current == null) {
                current = copyContainer(group);
            }
            current.do__13(node);
        }
    }

    private void emit(h node) {
        if (kindStack.size() == 0) {
            output.addItem(node);
        } else {
            j parent = (j) kindStack.peek();
            parent.do__13(node);
        }
    }

    private static j copyAs(j item, int kind) {
        if (com.aspose.slides.ms.lang.Operators.if__3(item, c.class)) {
            return copySection((c) item, kind);
        }
        if (com.aspose.slides.ms.lang.Operators.if__3(item, e.class)) {
            return copyLeaf((e) item, kind);
        }
        return copyBlock(item, kind);
    }

    private static j copySection(c source, int kind) {
        c copy = new c();
        if (source != null) {
            copyBase(copy, source, kind);
            copyRefs(copy, source);
        }
        return copy;
    }

    /**
     * Here copy is the source and target is the new object. Only the first name is used. An empty
     * name array leaves target without a w.
     */
    private static void copyRefs(c target, c copy) {
        w copyImport = copy.import__2();
        if (copyImport != null) {
            String[] names = copyImport.e_();
            if (names.length > 0) {
                String importName = names[0];
                w newImport = new w(importName, target);
                target.do__20(newImport);
                copyImport.do__4(newImport);
            }
        }
    }

    private static j copyLeaf(e source, int kind) {
        e copy = new e();
        if (source != null) {
            copyBase(copy, source, kind);
            copyLeafContent(copy, source);
        }
        return copy;
    }

    private static void copyLeafContent(e target, e copy) {
        target.if__4(copy.for_());
        target.char__2(copy.import__2());
    }

    private static j copyBlock(j source, int kind) {
        j copy = new j();
        if (source != null) {
            copyBase(copy, source, kind);
        }
        return copy;
    }

    private static void copyBase(j target, j source, int kind) {
        target.do__12(source.short_());

        // FIRST clears three attributes, LAST clears a different three, and INSIDE clears all six.
        // ANY keeps every attribute.
        switch (kind) {
            case Anchor.FIRST:
                target.do__11(ai.long_, null);
                target.do__11(ai.catch_, null);
                target.do__11(ai.super_, null);
                break;
            case Anchor.LAST:
                target.do__11(ai.goto_, null);
                target.do__11(ai.break_, null);
                target.do__11(ai.short_, null);
                break;
            case Anchor.INSIDE:
                target.do__11(ai.catch_, null);
                target.do__11(ai.break_, null);
                target.do__11(ai.long_, null);
                target.do__11(ai.goto_, null);
                target.do__11(ai.super_, null);
                target.do__11(ai.short_, null);
                break;
        }

        target.for__2(source.int__2());
        target.break__2(source.throws_());
    }

    private static o copyContainer(o source) {
        o copy = new o();
        if (source != null) {
            copy.do__12(source.short_());
            copy.for__2(source.int__2());
            copy.break__2(source.throws_());
            copy.long__2(source.public_());
            copy.char__2(source.import__2());
            copy.else__2(source.d_());
        }
        return copy;
    }

    /**
     * Example: with for_ 10, import__2 5 and two qualifying n children, for_ becomes 20. Nothing
     * changes when no child qualifies.
     */
    private static void updateCount(o group) {
        int liveCount = 0;
        Iterator iterator = group.native_().iterator();
        try {
            while (iterator.hasNext()) {
                h child = (h) iterator.next();
                if (com.aspose.slides.ms.lang.Operators.if__3(child, n.class) && ((n) child).native_()) {
                    liveCount++;
                }
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        if (liveCount > 0) {
            group.if__4(group.for_() + liveCount * group.import__2());
        }
    }

    /**
     * The node itself is checked first. The result is null if the float_ chain reaches a non-h
     * before finding an o.
     */
    private static o groupOf(h node) {
        o result = null;
        h current = node;
        while (result == null) {
            if (com.aspose.slides.ms.lang.Operators.if__3(current, o.class)) {
                result = (o) current;
            } else {
                b caller = current.float_();
                if (com.aspose.slides.ms.lang.Operators.if__3(caller, h.class)) {
                    current = (h) caller;
                } else {
                    break;
                }
            }
        }
        return result;
    }

    // Collects the enclosing containers of the node, nearest first, skipping groups.
    private static List<j> childrenOf(h node) {
        List<j> list = new List<j>();
        // The node itself is never included. The walk stops at the first ancestor that is not an
        // h.
        b caller = node.float_();
        while (caller != null) {
            if (com.aspose.slides.ms.lang.Operators.if__3(caller, h.class)) {
                if (com.aspose.slides.ms.lang.Operators.if__3(caller, j.class)
                        && !com.aspose.slides.ms.lang.Operators.if__3(caller, o.class)) {
                    list.addItem((j) caller);
                }
                caller = ((h) caller).float_();
            } else {
                caller = null;
            }
        }
        return list;
    }

    private static boolean hasParent(j item, j parent) {
        // Only the direct float_ parent counts. Deeper ancestry does not.
        return item.float_() == parent;
    }

    private static final class Anchor extends EnumBase {
        public static final int FIRST = 0;
        public static final int LAST = 1;
        public static final int INSIDE = 2;
        public static final int ANY = 3;

        static {
            EnumBase.register(new EnumBase.SimpleEnum(OutlineFlattener.Anchor.class, Integer.class) {
                {
                    // These values must stay equal to the int constants above, because the
                    // registered names map back to them.
                    addConstant("First", 0L);
                    addConstant("Last", 1L);
                    addConstant("Inside", 2L);
                    addConstant("Any", 3L);
                }
            });
        }
    }
}
