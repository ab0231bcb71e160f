/*
 * Rebuilds a list of inline areas into a new nested tree of copies. For each input node, flatten
 * gathers its enclosing InlineParent ancestors (childrenOf) and its nearest TextArea (groupOf).
 * openStack holds the ancestors currently open in their original form and kindStack holds the
 * matching copies, so the two stacks always grow and shrink together. Ancestors no longer shared
 * with the next node are popped, and each popped copy is added to the copy below it or, at the
 * bottom, to output. Consecutive nodes with the same group and the same case_ value gather into
 * one pending TextArea copy (current), which is closed into the tree when either changes.
 */
package com.aspose.p7cce53cf.p6a2feef8.pbdb106a0;

import com.aspose.fo.ListCursor;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.LinkResolver;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.BasicLinkArea;
import com.aspose.fop.area.inline.FilledArea;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.fop.area.inline.SpaceArea;
import com.aspose.fop.area.inline.TextArea;
import com.aspose.fop.area.inline.UnresolvedPageNumber;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.Disposable;

import java.util.Iterator;

public class OutlineFlattener {
    /**
     * The input nodes; may be null, in which case flatten only runs finish.
     */
    private List<InlineArea> nodes;
    /**
     * Top-level result: bottom-level popped copies, plus groups and nodes placed while no ancestor
     * was open.
     */
    private List<InlineArea> output;
    /**
     * case_ value of the last placed node, or -1 before any, which turns off the case_ test in
     * differs.
     */
    private int depth;
    /**
     * Group of the last placed node; null when it had none or after a node that was already
     * emitted.
     */
    private TextArea boundary;
    /**
     * Pending TextArea copy gathering consecutive nodes of one group, or an UnresolvedPageNumber
     * itself; null when nothing is pending.
     */
    private TextArea current;
    /**
     * Original ancestors that are currently open, outermost at the bottom.
     */
    private Stack openStack;
    /**
     * Copies of the openStack entries at the same depths; each new child is appended to the top
     * copy.
     */
    private Stack kindStack;
    /**
     * How many times each ancestor has been pushed; kindOf compares this with the size of its
     * super__2.
     */
    private Dictionary<InlineParent, Integer> counts = new Dictionary<InlineParent, Integer>();
    /**
     * Copies made with kind FIRST, keyed by original, checked again in finish.
     */
    private Dictionary<InlineParent, InlineParent> firstCopies = new Dictionary<InlineParent, InlineParent>();

    public OutlineFlattener(List<InlineArea> nodes) {
        this.nodes = nodes;
        this.output = new List<InlineArea>();
        this.depth = -1;
        this.openStack = new Stack();
        this.kindStack = new Stack();
    }

    /**
     * Each node is visited in input order, then finish closes everything still pending or open.
     * Fields are not reset, so a second call starts from the state the first one left.
     */
    public final List<InlineArea> flatten() {
        if (nodes != null) {
            Iterator iterator = nodes.iterator();
            try {
                while (iterator.hasNext()) {
                    visit((InlineArea) iterator.next());
                }
            } finally {
                if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        finish();
        return output;
    }

    private void visit(InlineArea node) {
        // childrenOf and groupOf are computed fresh for each node; nothing about earlier nodes is
        // cached.
        process(childrenOf(node), groupOf(node), node);
    }

    private void process(List<InlineParent> items, TextArea group, InlineArea node) {
        // This can only be true when current is the group object itself, which happens for an
        // UnresolvedPageNumber in openGroup. Copies from copyContainer never compare equal, so
        // nodes of a copied group still go through the steps below.
        if (current != null && group == current) {
            return;
        }
        // The pending group is closed before unwinding, so it is attached to the copy that was on
        // top when it was started rather than to an outer one.
        maybeClose(group, node);
        handleStack(items, group);
        // Runs last so newly opened ancestors are pushed on top of what survived the unwind.
        updateBoundary(items, group, node);
    }

    /**
     * Example: with boundary G1, a node in group G2 gives true, and a node in G1 whose case_
     * differs from depth also gives true. With boundary null the group test is skipped, so only
     * case_ is compared.
     */
    private boolean differs(TextArea group, InlineArea node) {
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

    private void closeCurrent(TextArea next) {
        if (current != null) {
            updateCount(current);

            // With an ancestor open, the group becomes a child of the top copy; otherwise it goes
            // straight into output.
            if (kindStack.size() != 0) {
                InlineParent parent = (InlineParent) kindStack.peek();
                parent.do__13(current);
            } else {
                output.addItem(current);
            }
        }
        current = null;
    }

    private void maybeClose(TextArea group, InlineArea node) {
        if (differs(group, node)) {
            closeCurrent(group);
        }
    }

    /**
     * Example: openStack [A, B] with B on top. Items [D, B, A] where D's float_ is B give false,
     * so D is just pushed above B; items [B, A] give false since B is the top; items [E, A] with E
     * under A give true. No items while anything is open gives true, so all levels close.
     */
    private boolean needsUnwind(List<InlineParent> items, TextArea group) {
        if (items == null || items.size() == 0) {
            return openStack.size() != 0;
        }
        if (openStack.size() == 0) {
            return false;
        }
        InlineParent first = items.get_Item(0);
        InlineParent top = (InlineParent) openStack.peek();
        return first != top && !hasParent(first, top);
    }

    private void unwindAll() {
        unwind(null, null);
    }

    private void unwind(List<InlineParent> items, TextArea group) {
        // Without items every open level is popped from the top, each copy going into the one
        // below it or, for the last, into output.
        if (items == null || items.size() == 0) {
            while (kindStack.size() != 0) {
                openStack.pop();
                InlineParent closed = (InlineParent) kindStack.pop();
                if (kindStack.size() == 0) {
                    output.addItem(closed);
                } else {
                    InlineParent parent = (InlineParent) kindStack.peek();
                    parent.do__13(closed);
                }
            }
            return;
        }

        ListCursor iter = new SimpleListCursor<>(items);
        // An item that is still open pops every level above it; any other item pops one level. It
        // stops as soon as the top is the current item.
        while (iter.if__2()) {
            InlineParent item = (InlineParent) iter.for_();
            InlineParent top = openStack.size() == 0 ? null : (InlineParent) openStack.peek();

            // Once the stack is empty every remaining item is skipped, so the loop simply runs
            // out.
            if (top == null) {
                continue;
            }

            if (item == top) {
                return;
            }

            // Example: openStack [A, B, C], items [D, B, A] with D new: D pops C and stops because
            // D is not open, then B matches the top, leaving [A, B].
            do {
                openStack.pop();
                InlineParent closed = (InlineParent) kindStack.pop();

                // The popped copy goes into the copy now on top, or into output if none is left.
                if (kindStack.size() == 0) {
                    output.addItem(closed);
                } else {
                    InlineParent parent = (InlineParent) kindStack.peek();
                    parent.do__13(closed);
                }
            } while (openStack.size() != 0 && openStack.contains(item) && openStack.peek() != item);

            if (openStack.size() != 0 && openStack.peek() == item) {
                return;
            }
        }
    }

    private void handleStack(List<InlineParent> items, TextArea group) {
        if (needsUnwind(items, group)) {
            unwind(items, group);
        }
    }

    private void finish() {
        // The pending group must close while its ancestors are still open, so it lands in their
        // copies before unwindAll pops them.
        flushPending();
        unwindAll();
        // A parent opened only once holds its first and its last child in one piece, which keeps
        // every side.
        for (KeyValuePair<InlineParent, InlineParent> entry : firstCopies) {
            // Such a parent's only copy was made with kind FIRST; do__12 is called again with the
            // source's short_, the same call copyBase makes before it clears traits. The key is
            // always present in counts because pushEntries counts before it copies.
            if (counts.get_Item(entry.getKey()) == 1) {
                entry.getValue().do__12(entry.getKey().short_());
            }
        }
    }

    private void updateBoundary(List<InlineParent> items, TextArea group, InlineArea node) {
        // A node that already matches an entry of output is not placed again; any pending group is
        // closed and boundary cleared instead, while depth keeps its value.
        if (!isEmitted(node)) {
            if (items != null && items.size() != 0) {
                // pushEntries opens only the ancestors not already on openStack.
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

    /**
     * Only top-level entries of output are compared with do__19, so nodes placed inside copies are
     * never found. Each call scans the whole list.
     */
    private boolean isEmitted(InlineArea node) {
        Iterator iterator = output.iterator();
        try {
            while (iterator.hasNext()) {
                if (node.do__19((InlineArea) iterator.next())) {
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
     * Example: openStack [A], items [C, B, A]: C and B are counted, the loop stops at the open A,
     * reversed gives [B, C], and both are pushed so C ends on top.
     */
    private void pushEntries(List<InlineParent> items) {
        List<InlineParent> reversed = new List<InlineParent>();

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                InlineParent item = (InlineParent) iterator.next();
                if (openStack.contains(item)) {
                    break;
                }
                reversed.insertItem(0, item);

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
                InlineParent item = (InlineParent) reversedIterator.next();
                openStack.push(item);
                // kindOf reads counts, which the first loop has already incremented for this
                // opening.
                int kind = kindOf(item);
                InlineParent copy = copyAs(item, kind);
                if (kind == Anchor.FIRST) {
                    firstCopies.set_Item(item, copy);
                }
                kindStack.push(copy);
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(reversedIterator, Disposable.class)) {
                ((Disposable) reversedIterator).dispose();
            }
        }
    }

    /**
     * Example: with super__2 of size 3, the first opening gives FIRST, the second INSIDE and the
     * third LAST; a count above the size also gives INSIDE. Size 1 gives ANY on every opening.
     */
    private int kindOf(InlineParent item) {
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

    private void openGroup(TextArea group, InlineArea node) {
        // An UnresolvedPageNumber is used as-is. Any other group is copied once per pending run,
        // and every node of that run is appended to the same copy.
        if (com.aspose.slides.ms.lang.Operators.if__3(group, UnresolvedPageNumber.class)) {
            current = group;
        } else {
            if (current == null) {
                current = copyContainer(group);
            }
            // The node is appended to the pending copy, not to output, until closeCurrent attaches
            // that copy.
            current.do__13(node);
        }
    }

    /**
     * A node with no group goes into the innermost open copy, or into output if nothing is open.
     */
    private void emit(InlineArea node) {
        if (kindStack.size() == 0) {
            output.addItem(node);
        } else {
            InlineParent parent = (InlineParent) kindStack.peek();
            parent.do__13(node);
        }
    }

    /**
     * Any InlineParent that is neither a BasicLinkArea nor a FilledArea becomes a plain
     * InlineParent carrying only what copyBase sets.
     */
    private static InlineParent copyAs(InlineParent item, int kind) {
        if (com.aspose.slides.ms.lang.Operators.if__3(item, BasicLinkArea.class)) {
            return copySection((BasicLinkArea) item, kind);
        }
        if (com.aspose.slides.ms.lang.Operators.if__3(item, FilledArea.class)) {
            return copyLeaf((FilledArea) item, kind);
        }
        return copyBlock(item, kind);
    }

    private static InlineParent copySection(BasicLinkArea source, int kind) {
        BasicLinkArea copy = new BasicLinkArea();
        // A null source yields a bare new BasicLinkArea; copyLeaf and copyBlock behave the same
        // way.
        if (source != null) {
            copyBase(copy, source, kind);
            copyRefs(copy, source);
        }
        return copy;
    }

    /**
     * Here copy is the source and target is the new object. Only the first name is used. An empty
     * name array leaves target without a LinkResolver.
     */
    private static void copyRefs(BasicLinkArea target, BasicLinkArea copy) {
        LinkResolver copyImport = copy.import__2();
        if (copyImport != null) {
            String[] names = copyImport.e_();
            if (names.length > 0) {
                String importName = names[0];
                LinkResolver newImport = new LinkResolver(importName, target);
                target.do__20(newImport);
                copyImport.do__4(newImport);
            }
        }
    }

    private static InlineParent copyLeaf(FilledArea source, int kind) {
        FilledArea copy = new FilledArea();
        if (source != null) {
            copyBase(copy, source, kind);
            copyLeafContent(copy, source);
        }
        return copy;
    }

    private static void copyLeafContent(FilledArea target, FilledArea copy) {
        // Only these two values are carried over beyond what copyBase copies.
        target.if__4(copy.for_());
        target.char__2(copy.import__2());
    }

    private static InlineParent copyBlock(InlineParent source, int kind) {
        InlineParent copy = new InlineParent();
        if (source != null) {
            copyBase(copy, source, kind);
        }
        return copy;
    }

    /**
     * ANY clears no traits, FIRST clears long_, catch_ and super_, LAST clears goto_, break_ and
     * short_, and INSIDE clears all six. The clearing runs after do__12, and finish repeats that
     * do__12 call for FIRST copies of parents opened once.
     */
    private static void copyBase(InlineParent target, InlineParent source, int kind) {
        target.do__12(source.short_());

        switch (kind) {
            case Anchor.FIRST:
                target.do__11(Trait.long_, null);
                target.do__11(Trait.catch_, null);
                target.do__11(Trait.super_, null);
                break;
            case Anchor.LAST:
                target.do__11(Trait.goto_, null);
                target.do__11(Trait.break_, null);
                target.do__11(Trait.short_, null);
                break;
            case Anchor.INSIDE:
                target.do__11(Trait.catch_, null);
                target.do__11(Trait.break_, null);
                target.do__11(Trait.long_, null);
                target.do__11(Trait.goto_, null);
                target.do__11(Trait.super_, null);
                target.do__11(Trait.short_, null);
                break;
        }

        target.for__2(source.int__2());
        target.break__2(source.throws_());
    }

    private static TextArea copyContainer(TextArea source) {
        // Children are not copied; openGroup appends the run's nodes to the copy. A null source
        // gives an empty TextArea.
        TextArea copy = new TextArea();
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
     * Example: with for_ 10, import__2 5 and two qualifying SpaceArea children, for_ becomes 20.
     * Nothing changes when no child qualifies.
     */
    private static void updateCount(TextArea group) {
        int liveCount = 0;
        Iterator iterator = group.native_().iterator();
        try {
            while (iterator.hasNext()) {
                InlineArea child = (InlineArea) iterator.next();
                // Only SpaceArea children whose native_() is true are counted.
                if (com.aspose.slides.ms.lang.Operators.if__3(child, SpaceArea.class) && ((SpaceArea) child).native_()) {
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
     * The node itself is checked first. The result is null if the float_ chain reaches a
     * non-InlineArea before finding a TextArea.
     */
    private static TextArea groupOf(InlineArea node) {
        // Example: a non-TextArea node whose float_ is a TextArea returns that TextArea after one
        // step, while a TextArea node returns itself.
        TextArea result = null;
        InlineArea current = node;
        while (result == null) {
            if (com.aspose.slides.ms.lang.Operators.if__3(current, TextArea.class)) {
                result = (TextArea) current;
            } else {
                Area caller = current.float_();
                if (com.aspose.slides.ms.lang.Operators.if__3(caller, InlineArea.class)) {
                    current = (InlineArea) caller;
                } else {
                    break;
                }
            }
        }
        return result;
    }

    // Collects the enclosing containers of the node, nearest first, skipping groups.
    private static List<InlineParent> childrenOf(InlineArea node) {
        // Nearest-first order is what needsUnwind reads at index 0 and what pushEntries reverses.
        List<InlineParent> list = new List<InlineParent>();
        // The node itself is never included. The walk stops at the first ancestor that is not an
        // InlineArea.
        Area caller = node.float_();
        while (caller != null) {
            if (com.aspose.slides.ms.lang.Operators.if__3(caller, InlineArea.class)) {
                if (com.aspose.slides.ms.lang.Operators.if__3(caller, InlineParent.class)
                        && !com.aspose.slides.ms.lang.Operators.if__3(caller, TextArea.class)) {
                    list.addItem((InlineParent) caller);
                }
                caller = ((InlineArea) caller).float_();
            } else {
                caller = null;
            }
        }
        return list;
    }

    private static boolean hasParent(InlineParent item, InlineParent parent) {
        // Only a direct parent counts; a grandparent gives false.
        return item.float_() == parent;
    }

    /**
     * Kinds returned by kindOf that select which traits copyBase clears; each is registered under
     * a display name.
     */
    private static final class Anchor extends EnumBase {
        public static final int FIRST = 0;
        public static final int LAST = 1;
        public static final int INSIDE = 2;
        public static final int ANY = 3;

        static {
            EnumBase.register(new EnumBase.SimpleEnum(OutlineFlattener.Anchor.class, Integer.class) {
                {
                    addConstant("First", 0L);
                    addConstant("Last", 1L);
                    addConstant("Inside", 2L);
                    addConstant("Any", 3L);
                }
            });
        }
    }
}
