/*
 * Wraps one element's computed style for reading. The constructor picks a store keyed by kind and
 * reuses the one already cached on the element. Property accessors turn numeric property ids into
 * typed wrappers, int flags or numbers: some pass the id to getEntry, which asks the StyleResolver
 * to compute the value for the element and key, while others hand the id or this node to
 * base-class helpers or group objects. Child accessors build further nodes over the same element
 * with other kinds, so nodes with the same element and kind get the store cached for that key.
 * ChildIterable and ChildView read the raw store directly, listing or testing filled slots without
 * computing values.
 */
package com.aspose.p6a2feef8.syntax;

import com.aspose.css.CssValue;
import com.aspose.css.DocumentStyle;
import com.aspose.css.StyledElement;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.css.syntax.values.AlignmentBaseline;
import com.aspose.css.syntax.values.BreakValue;
import com.aspose.css.syntax.values.CaptionSide;
import com.aspose.css.syntax.values.Clear;
import com.aspose.css.syntax.values.Direction;
import com.aspose.css.syntax.values.DominantBaseline;
import com.aspose.css.syntax.values.EmptyCells;
import com.aspose.css.syntax.values.Float;
import com.aspose.css.syntax.values.PageBreak;
import com.aspose.css.syntax.values.Position;
import com.aspose.css.syntax.values.TableLayout;
import com.aspose.css.syntax.values.TextAlign;
import com.aspose.css.syntax.values.TextAlignLast;
import com.aspose.css.syntax.values.TextTransform;
import com.aspose.css.syntax.values.UnicodeBidi;
import com.aspose.css.syntax.values.Visibility;
import com.aspose.css.syntax.values.WhiteSpace;
import com.aspose.css.syntax.values.WordBreak;
import com.aspose.css.syntax.values.WritingMode;
import com.aspose.css.util.EnumConverter;
import com.aspose.engine.syntax.engine.model.AnnotationNode;
import com.aspose.engine.syntax.engine.model.InterfaceNode;
import com.aspose.engine.syntax.engine.model.Property100Node;
import com.aspose.engine.syntax.engine.model.Property112Node;
import com.aspose.engine.syntax.engine.model.Property146Node;
import com.aspose.engine.syntax.engine.model.Property148Node;
import com.aspose.engine.syntax.engine.model.Property151Node;
import com.aspose.engine.syntax.engine.model.Property153Node;
import com.aspose.engine.syntax.engine.model.Property15Node;
import com.aspose.engine.syntax.engine.model.Property173Node;
import com.aspose.engine.syntax.engine.model.Property177Node;
import com.aspose.engine.syntax.engine.model.Property184Node;
import com.aspose.engine.syntax.engine.model.Property211Node;
import com.aspose.engine.syntax.engine.model.Property212Node;
import com.aspose.engine.syntax.engine.model.Property214Data;
import com.aspose.engine.syntax.engine.model.Property214Node;
import com.aspose.engine.syntax.engine.model.Property216Node;
import com.aspose.engine.syntax.engine.model.Property224Node;
import com.aspose.engine.syntax.engine.model.Property235Node;
import com.aspose.engine.syntax.engine.model.Property237Node;
import com.aspose.engine.syntax.engine.model.Property242Node;
import com.aspose.engine.syntax.engine.model.Property257Node;
import com.aspose.engine.syntax.engine.model.Property258Node;
import com.aspose.engine.syntax.engine.model.Property26Node;
import com.aspose.engine.syntax.engine.model.Property272Node;
import com.aspose.engine.syntax.engine.model.Property274Node;
import com.aspose.engine.syntax.engine.model.Property275Node;
import com.aspose.engine.syntax.engine.model.Property276Node;
import com.aspose.engine.syntax.engine.model.Property282Node;
import com.aspose.engine.syntax.engine.model.Property3Node;
import com.aspose.engine.syntax.engine.model.Property65Node;
import com.aspose.engine.syntax.engine.model.Property67Node;
import com.aspose.engine.syntax.engine.model.Property71Node;
import com.aspose.engine.syntax.engine.model.Property83Node;
import com.aspose.engine.syntax.engine.model.Property88Node;
import com.aspose.engine.syntax.engine.model.Property90Node;
import com.aspose.engine.syntax.model.model.ModelNode;
import com.aspose.engine.syntax.syntax.Property141Value;
import com.aspose.engine.syntax.syntax.Property143Value;
import com.aspose.engine.syntax.syntax.Property147Value;
import com.aspose.engine.syntax.syntax.Property149Value;
import com.aspose.engine.syntax.syntax.Property152Value;
import com.aspose.engine.syntax.syntax.Property16Value;
import com.aspose.engine.syntax.syntax.Property195Value;
import com.aspose.engine.syntax.syntax.Property1Value;
import com.aspose.engine.syntax.syntax.Property206Value;
import com.aspose.engine.syntax.syntax.Property217Value;
import com.aspose.engine.syntax.syntax.Property230Value;
import com.aspose.engine.syntax.syntax.Property231Value;
import com.aspose.engine.syntax.syntax.Property232Value;
import com.aspose.engine.syntax.syntax.Property233Value;
import com.aspose.engine.syntax.syntax.Property234Value;
import com.aspose.engine.syntax.syntax.Property253Value;
import com.aspose.engine.syntax.syntax.Property255Value;
import com.aspose.engine.syntax.syntax.Property256Value;
import com.aspose.engine.syntax.syntax.Property259Value;
import com.aspose.engine.syntax.syntax.Property261Value;
import com.aspose.engine.syntax.syntax.Property265Value;
import com.aspose.engine.syntax.syntax.Property290Value;
import com.aspose.engine.syntax.syntax.Property2Value;
import com.aspose.engine.syntax.syntax.Property68Value;
import com.aspose.engine.syntax.system.BooleanGroup;
import com.aspose.engine.syntax.system.DoubleGroup;
import com.aspose.engine.syntax.system.GroupAfter112;
import com.aspose.engine.syntax.system.GroupAfter143;
import com.aspose.engine.syntax.system.GroupAfter149;
import com.aspose.engine.syntax.system.GroupAfter153;
import com.aspose.engine.syntax.system.GroupAfter153Next;
import com.aspose.engine.syntax.system.GroupAfter184;
import com.aspose.engine.syntax.system.GroupAfter186;
import com.aspose.engine.syntax.system.GroupAfter195;
import com.aspose.engine.syntax.system.GroupAfter206;
import com.aspose.engine.syntax.system.GroupAfter217;
import com.aspose.engine.syntax.system.GroupAfter224;
import com.aspose.engine.syntax.system.GroupAfter242;
import com.aspose.engine.syntax.system.GroupAfter264;
import com.aspose.engine.syntax.system.GroupBefore149;
import com.aspose.engine.syntax.system.GroupBefore173;
import com.aspose.engine.syntax.system.GroupBefore195;
import com.aspose.engine.syntax.system.GroupBefore254;
import com.aspose.engine.syntax.system.NumericValue;
import com.aspose.engine.syntax.system.ShortGroup;
import com.aspose.engine.syntax.system.TransientGroup;
import com.aspose.engine.syntax.system.VoidGroup;
import com.aspose.engine.syntax.system.WhileGroup;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.ms.system.ThreadStatic;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.ThreadLocalValue;
import com.aspose.xml.dom.api.ElementApi;

/**
 * Node over one element's style store, selected by a key derived from the kind. Property accessors
 * pass numeric ids, which the StyleResolver maps to slot indexes in that store. Typed accessors
 * wrap entries in new objects on each call unless noted otherwise.
 */
public class SyntaxNode extends SyntaxNodeBase {
    /**
     * Element whose style is read. The constructor casts it directly to StyledElement, so an
     * element of any other type fails there with a ClassCastException.
     */
    private ElementApi context;
    /**
     * Raw slot store for this element and key. It is taken from the element's cache, so nodes on
     * the same element and key get the store cached there rather than a fresh one.
     */
    private PropertyValues cache;
    /**
     * Owner document viewed as DocumentStyle. Its style engine supplies the table, and ChildView
     * reads the engine from it again.
     */
    private DocumentStyle typeInfo;
    /**
     * Maps property ids to slot indexes and computes values. It comes from the document, so all
     * nodes of one document use the same engine.
     */
    private StyleResolver table;
    /**
     * Store key: null for kind 0, otherwise the name of the kind's TextElement enum constant.
     * getEntry passes it to computeValue; getKeyedEntry replaces it with the caller's key.
     */
    private String key;
    /**
     * Memo for getNextCache. It is filled on the first call and kept for the life of this node.
     */
    private SyntaxNode nextCache = null;
    /**
     * Memo for getAltCache, filled on first use in the same way.
     */
    private SyntaxNode altCache = null;
    /**
     * Memo for getThrowsNode, so the two entries it wraps are resolved only once per node.
     */
    private Property83Node throwsCache = null;

    /**
     * One index per thread, starting at 0. All nodes on a thread share it, and other threads never
     * see it.
     */
    @ThreadStatic
    private static ThreadLocalValue<Integer> currentIndex = new ThreadLocalValue<>(0);

    /**
     * Shorthand for kind 0, which selects the store kept under a null key.
     */
    public SyntaxNode(ElementApi element) {
        this(element, 0);
    }

    /**
     * Resolves the document, the engine and the key, then fetches or builds the store. Example:
     * two calls to new SyntaxNode(e, 0) in a row compute the style once; the second finds it under
     * key null on e and reuses it.
     */
    public SyntaxNode(ElementApi context, int kind) {
        this.context = context;
        // The owner document is used as a DocumentStyle here, because its style engine is read on
        // the next line.
        typeInfo = com.aspose.slides.ms.lang.Operators.cast(context.getOwnerDocument(), DocumentStyle.class);
        // Direct cast, so an engine of another type fails here with a ClassCastException.
        table = (StyleResolver) typeInfo.getStyleEngine();
        // Kind 0 means the element's base style, stored under a null key.
        if (kind == 0) {
            key = null;
        } else {
            // Every other kind becomes the name of the matching TextElement enum constant, so each
            // kind gets its own store on the element.
            key = EnumConverter.getName(com.aspose.slides.ms.lang.Operators.typeOf(TextElement.class), kind);
        }

        // the store is shared per element and key; create it on first use
        cache = ((StyledElement) context).getCachedStyle(key);
        // Cache miss: compute the store once and save it on the element so that later nodes with
        // this key reuse it.
        if (cache == null) {
            // computeStyle receives the same key, so the new store belongs to this kind only.
            cache = table.computeStyle(context, key);
            ((StyledElement) context).setCachedStyle(key, cache);
        }
    }

    /**
     * Returns a small view that tests filled slots of this node's store without holding a
     * reference to the node.
     */
    public final ChildView newCacheView() {
        return new ChildView(cache, typeInfo);
    }

    /**
     * Factory equivalent to new SyntaxNode(element), that is, kind 0.
     */
    public static SyntaxNode create(ElementApi element) {
        return new SyntaxNode(element);
    }

    /**
     * Checks only this node's own store slot. getEntry instead asks the table's computeValue with
     * the element and key, so a true here and a non-null entry there are separate questions.
     */
    public final boolean hasEntry(int propertyId) {
        // lookup turns the property id into a slot index of this store. getEntry and ChildView use
        // the same mapping.
        int index = table.lookup(propertyId);
        return cache.get(index) != null;
    }

    @Override
    public CssValue getEntry(int propertyId) {
        // The slot index goes to computeValue together with the element and this node's key; the
        // store field is not read directly here.
        int index = table.lookup(propertyId);
        return table.computeValue(com.aspose.slides.ms.lang.Operators.cast(context, StyledElement.class), key, index);
    }

    @Override
    public CssValue getKeyedEntry(int propertyId, String entryKey) {
        // Same id-to-slot mapping as getEntry, but the caller's key replaces this node's key. A
        // null key asks for the key that kind-0 nodes use.
        int index = table.lookup(propertyId);
        return table.computeValue(com.aspose.slides.ms.lang.Operators.cast(context, StyledElement.class), entryKey, index);
    }

    /**
     * Each call builds a new node of kind 1. Its store still comes from the element cache, so
     * repeated calls share the store but not the node object.
     */
    public final SyntaxNode getChildIf() {
        return createChild(1);
    }

    public final SyntaxNode getChildFor() {
        return createChild(2);
    }

    /**
     * Reads the calling thread's value, which stays 0 until setCurrentIndex runs on that same
     * thread.
     */
    public static int getCurrentIndex() {
        return currentIndex.get().intValue();
    }

    /**
     * Changes the value for the calling thread only; other threads keep their own.
     */
    public static void setCurrentIndex(int index) {
        currentIndex.set(index);
    }

    /**
     * Child of kind 4, built lazily and reused by later calls on this node. The getChild methods,
     * by contrast, build a new node on every call.
     */
    public final SyntaxNode getNextCache() {
        if (nextCache == null) {
            return nextCache = createChild(4);
        }
        return nextCache;
    }

    /**
     * Same lazy pattern as getNextCache, but for kind 3.
     */
    public final SyntaxNode getAltCache() {
        if (altCache == null) {
            return altCache = createChild(3);
        }
        return altCache;
    }

    public final SyntaxNode getChildByte() {
        return createChild(9);
    }

    /**
     * Kinds in these accessors do not run in order: this one is 14, and the ones that follow are
     * 10, 12, 15, 16 and 5.
     */
    public final SyntaxNode getChildCase() {
        return createChild(14);
    }

    public final SyntaxNode getChildChar() {
        return createChild(10);
    }

    public final SyntaxNode getChildElse() {
        return createChild(12);
    }

    public final SyntaxNode getChildGoto() {
        return createChild(15);
    }

    public final SyntaxNode getChildLong() {
        return createChild(16);
    }

    public final SyntaxNode getChildThis() {
        return createChild(5);
    }

    /**
     * A child shares this node's element and differs only in kind, which decides its store key and
     * therefore which cached store it reads.
     */
    private SyntaxNode createChild(int kind) {
        return new SyntaxNode(context, kind);
    }

    /**
     * Group objects like this one are built anew on each call and receive this node itself, not a
     * resolved value.
     */
    public final VoidGroup getBackground() {
        return new VoidGroup(this);
    }

    /**
     * Flag accessors pass an enum type and a property id to the base class's getFlag and return
     * its int result unchanged.
     */
    public final int getBreakFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property1Value.class), 1);
    }

    /**
     * Typed wrappers take the entry computed by getEntry, and a new wrapper is made on each call.
     */
    public final Property3Node getAlignmentAdjust() {
        return new Property3Node(getEntry(3));
    }

    public final int getAlignmentBaseline() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(AlignmentBaseline.class), 4);
    }

    public final int getConstFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property2Value.class), 2);
    }

    /**
     * Several flags share one enum type and differ only in property id. Here Property2Value serves
     * ids 2 and 5, as BreakValue does for 291 to 293 and PageBreak for 203 to 205.
     */
    public final int getFinalFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property2Value.class), 5);
    }

    public final Property15Node getAzimuth() {
        return new Property15Node(getEntry(15));
    }

    public final ShortGroup getBorder() {
        return new ShortGroup(this);
    }

    public final Property26Node getBaselineShift() {
        return new Property26Node(getEntry(26));
    }

    public final int getThrowFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property16Value.class), 16);
    }

    public final WhileGroup getColumns() {
        return new WhileGroup(this);
    }

    public final DoubleGroup getPadding() {
        return new DoubleGroup(this);
    }

    /**
     * Property65Node is shared by seven ids: bottom 65, height 142, left 150, right 222, top 262,
     * width 285 and z-index 289.
     */
    public final Property65Node getBottom() {
        return new Property65Node(getEntry(65));
    }

    public final int getCaptionSide() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(CaptionSide.class),
                69);
    }

    public final int getClear() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Clear.class), 70);
    }

    public final Property71Node getClip() {
        return new Property71Node(getEntry(71));
    }

    public final AnnotationNode getStaticNode() {
        return new AnnotationNode(getEntry(86));
    }

    /**
     * Reads record 72 through the base class's getPropertyRecord rather than through getEntry.
     */
    public final Color getColor() {
        return getPropertyRecord(72);
    }

    public final Property83Node getThrowsNode() {
        if (throwsCache == null) {
            // The first call resolves entry 83 with this node's key and entry 216 with a null key.
            // The second entry therefore comes from the key kind-0 nodes use, even on a child
            // node.
            return throwsCache = new Property83Node(getEntry(83), getKeyedEntry(216, null));
        }
        return throwsCache;
    }

    public final BooleanGroup asBoolean() {
        return new BooleanGroup(this);
    }

    /**
     * Property88Node also wraps ids 89 and 144, in getExtendsNode and getImplementsNode.
     */
    public final Property88Node getDefaultNode() {
        return new Property88Node(getEntry(88));
    }

    public final Property88Node getExtendsNode() {
        return new Property88Node(getEntry(89));
    }

    public final Property90Node getFinallyNode() {
        return new Property90Node(getEntry(90));
    }

    public final Property67Node getPackageNode() {
        return new Property67Node(getEntry(67));
    }

    public final int getPrivateFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property68Value.class), 68);
    }

    public final int getBreakAfter() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(BreakValue.class), 291);
    }

    public final int getBreakBefore() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(BreakValue.class), 292);
    }

    public final int getStrictfpFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(BreakValue.class), 293);
    }

    public final int getDirection() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Direction.class), 91);
    }

    public final InterfaceNode getDisplay() {
        return new InterfaceNode(getEntry(92));
    }

    public final int getDominantBaseline() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(DominantBaseline.class), 93);
    }

    public final TransientGroup asTransient() {
        return new TransientGroup(this);
    }

    public final Property88Node getImplementsNode() {
        return new Property88Node(getEntry(144));
    }

    /**
     * Number accessors hand only the id to the base class's getNode and do not wrap getEntry.
     */
    public final NumericValue getInstanceofNode() {
        return getNode(145);
    }

    public final Property146Node getSynchronizedNode() {
        return new Property146Node(getEntry(146));
    }

    public final int getDoubleFlag() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property147Value.class), 147);
    }

    public final Property148Node getProperty148Node() {
        return new Property148Node(getEntry(148));
    }

    public final Property100Node getElevation() {
        return new Property100Node(getEntry(100));
    }

    /**
     * The EmptyCells enum also serves id 183 in getProperty183.
     */
    public final int getEmptyCells() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(EmptyCells.class), 101);
    }

    public final int getFloat() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Float.class), 111);
    }

    public final Property112Node getProperty112Node() {
        return new Property112Node(getEntry(112));
    }

    public final GroupAfter112 getFont() {
        return new GroupAfter112(this);
    }

    public final GroupBefore149 getGroupBefore149() {
        return new GroupBefore149(this);
    }

    public final int getProperty149() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property149Value.class), 149);
    }

    public final GroupAfter149 getGroupAfter149() {
        return new GroupAfter149(this);
    }

    public final int getProperty141() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property141Value.class), 141);
    }

    /**
     * Height uses id 142, not an id next to the other Property65Node accessors.
     */
    public final Property65Node getHeight() {
        return new Property65Node(getEntry(142));
    }

    public final int getProperty143() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property143Value.class), 143);
    }

    public final GroupAfter143 getGroupAfter143() {
        return new GroupAfter143(this);
    }

    public final Property65Node getLeft() {
        return new Property65Node(getEntry(150));
    }

    public final Property151Node getLetterSpacing() {
        return new Property151Node(getEntry(151));
    }

    public final int getProperty152() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property152Value.class), 152);
    }

    public final Property153Node getLineHeight() {
        return new Property153Node(getEntry(153));
    }

    public final GroupAfter153 getLineStacking() {
        return new GroupAfter153(this);
    }

    public final GroupAfter153Next getGroupAfter153Next() {
        return new GroupAfter153Next(this);
    }

    public final GroupBefore173 getMargin() {
        return new GroupBefore173(this);
    }

    /**
     * Property173Node covers four consecutive ids: max height 173, max width 174, min height 175
     * and min width 176.
     */
    public final Property173Node getMaxHeight() {
        return new Property173Node(getEntry(173));
    }

    public final Property173Node getMaxWidth() {
        return new Property173Node(getEntry(174));
    }

    public final Property173Node getMinHeight() {
        return new Property173Node(getEntry(175));
    }

    public final Property173Node getMinWidth() {
        return new Property173Node(getEntry(176));
    }

    public final Property177Node getProperty177Node() {
        return new Property177Node(getEntry(177));
    }

    /**
     * Uses the EmptyCells enum like getEmptyCells does, but with id 183 instead of 101.
     */
    public final int getProperty183() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(EmptyCells.class), 183);
    }

    public final Property184Node getProperty184Node() {
        return new Property184Node(getEntry(184));
    }

    public final GroupAfter184 getGroupAfter184() {
        return new GroupAfter184(this);
    }

    /**
     * Returns the value of node 185 with no int conversion, unlike the orphans and widows
     * accessors.
     */
    public final float getFloatValue() {
        return getNode(185).getValue();
    }

    /**
     * Orphans is id 187, while getProperty186 reads 186. Both convert the node value with
     * convertToInt, passing the same second argument 13 that getWidows uses.
     */
    public final int getOrphans() {
        return com.aspose.slides.ms.lang.Operators.convertToInt(
                getNode(187).getValue(), 13);
    }

    public final int getProperty186() {
        return com.aspose.slides.ms.lang.Operators.convertToInt(
                getNode(186).getValue(), 13);
    }

    public final GroupAfter186 getOutline() {
        return new GroupAfter186(this);
    }

    public final GroupBefore195 getGroupBefore195() {
        return new GroupBefore195(this);
    }

    public final int getProperty195() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property195Value.class), 195);
    }

    public final GroupAfter195 getOverflow() {
        return new GroupAfter195(this);
    }

    public final int getPageBreakAfter() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(PageBreak.class), 203);
    }

    public final int getPageBreakBefore() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(PageBreak.class), 204);
    }

    public final int getPageBreakInside() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(PageBreak.class), 205);
    }

    public final int getProperty206() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property206Value.class), 206);
    }

    public final GroupAfter206 getGroupAfter206() {
        return new GroupAfter206(this);
    }

    /**
     * Pitch range is id 213 and goes through getNode, while pitch, id 212, is a wrapper over
     * getEntry.
     */
    public final NumericValue getPitchRange() {
        return getNode(213);
    }

    public final Property212Node getPitch() {
        return new Property212Node(getEntry(212));
    }

    /**
     * getPlayDuring and getProperty214Data both read id 214: the first as a wrapper over the
     * computed entry, the second through getNode.
     */
    public final Property214Node getPlayDuring() {
        return new Property214Node(getEntry(214));
    }

    public final int getPosition() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Position.class), 215);
    }

    public final Property214Data getProperty214Data() {
        return getNode(214);
    }

    public final Property211Node getProperty211Node() {
        return new Property211Node(getEntry(211));
    }

    /**
     * Builds a temporary Property216Node only to return its item list; the wrapper itself is not
     * kept.
     */
    public final IGenericList<Property216Node.Item> getProperty216Items() {
        return new Property216Node(getEntry(216)).getItems();
    }

    public final int getProperty217() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property217Value.class), 217);
    }

    public final GroupAfter217 getGroupAfter217() {
        return new GroupAfter217(this);
    }

    public final NumericValue getRichness() {
        return getNode(221);
    }

    public final Property65Node getRight() {
        return new Property65Node(getEntry(222));
    }

    public final NumericValue getProperty223Value() {
        return getNode(223);
    }

    public final Property224Node getProperty224Node() {
        return new Property224Node(getEntry(224));
    }

    public final GroupAfter224 getGroupAfter224() {
        return new GroupAfter224(this);
    }

    /**
     * These four flags are declared in the order 232, 233, 230, 231, and each pairs its own enum
     * with its own id.
     */
    public final int getProperty232() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property232Value.class), 232);
    }

    public final int getProperty233() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property233Value.class), 233);
    }

    public final int getProperty230() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property230Value.class), 230);
    }

    public final int getProperty231() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property231Value.class), 231);
    }

    public final NumericValue getProperty236Value() {
        return getNode(236);
    }

    public final Property237Node getProperty237Node() {
        return new Property237Node(getEntry(237));
    }

    public final Property235Node getProperty235Node() {
        return new Property235Node(getEntry(235));
    }

    public final int getProperty234() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property234Value.class), 234);
    }

    public final NumericValue getProperty239Value() {
        return getNode(239);
    }

    /**
     * Table layout is id 238, which lies between ids 237 and 239 read by the neighbouring methods.
     */
    public final int getTableLayout() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(TableLayout.class), 238);
    }

    public final int getTextAlign() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(TextAlign.class), 240);
    }

    public final int getTextAlignLast() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(TextAlignLast.class), 241);
    }

    public final Property242Node getProperty242Node() {
        return new Property242Node(getEntry(242));
    }

    public final GroupAfter242 getGroupAfter242() {
        return new GroupAfter242(this);
    }

    public final GroupBefore254 getGroupBefore254() {
        return new GroupBefore254(this);
    }

    /**
     * Text indent, id 254, is read as a number through getNode rather than as a wrapper.
     */
    public final NumericValue getTextIndent() {
        return getNode(254);
    }

    public final int getProperty255() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property255Value.class), 255);
    }

    public final int getProperty253() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property253Value.class), 253);
    }

    public final int getProperty256() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property256Value.class), 256);
    }

    public final Property257Node getProperty257Node() {
        return new Property257Node(getEntry(257));
    }

    public final Property258Node getTextShadow() {
        return new Property258Node(getEntry(258));
    }

    public final int getProperty259() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property259Value.class), 259);
    }

    public final int getTextTransform() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(TextTransform.class), 260);
    }

    public final int getProperty261() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property261Value.class), 261);
    }

    /**
     * Returns a new empty ModelNode; nothing from this node or its store is passed in.
     */
    public final ModelNode createModelNode() {
        return new ModelNode();
    }

    /**
     * Property211Node also wraps id 264, the same wrapper type that getProperty211Node uses for id
     * 211.
     */
    public final Property211Node getProperty264Node() {
        return new Property211Node(getEntry(264));
    }

    public final GroupAfter264 getGroupAfter264() {
        return new GroupAfter264(this);
    }

    public final int getProperty265() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property265Value.class), 265);
    }

    /**
     * Top is id 262, an id not adjacent to those of the other position accessors.
     */
    public final Property65Node getTop() {
        return new Property65Node(getEntry(262));
    }

    public final int getUnicodeBidi() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(UnicodeBidi.class), 271);
    }

    public final Property272Node getVerticalAlign() {
        return new Property272Node(getEntry(272));
    }

    public final int getVisibility() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Visibility.class), 273);
    }

    public final Property282Node getProperty282Node() {
        return new Property282Node(getEntry(282));
    }

    public final Property274Node getProperty274Node() {
        return new Property274Node(getEntry(274));
    }

    public final Property275Node getProperty275Node() {
        return new Property275Node(getEntry(275));
    }

    /**
     * Like getProperty216Items: a temporary wrapper over entry 276 is built only to return its
     * items.
     */
    public final IGenericList<Property276Node.Item> getProperty276Items() {
        return new Property276Node(getEntry(276)).getItems();
    }

    public final int getWhiteSpace() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(WhiteSpace.class), 283);
    }

    /**
     * Widows is id 284 and uses the same int conversion as getOrphans.
     */
    public final int getWidows() {
        return com.aspose.slides.ms.lang.Operators.convertToInt(
                getNode(284).getValue(), 13);
    }

    public final Property65Node getWidth() {
        return new Property65Node(getEntry(285));
    }

    /**
     * Property151Node serves both letter spacing, id 151, and word spacing, id 287.
     */
    public final Property151Node getWordSpacing() {
        return new Property151Node(getEntry(287));
    }

    /**
     * Word break is id 286, between writing-related ids that are declared here out of numeric
     * order.
     */
    public final int getWordBreak() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(WordBreak.class), 286);
    }

    public final int getProperty290() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(Property290Value.class), 290);
    }

    public final int getWritingMode() {
        return getFlag(
                com.aspose.slides.ms.lang.Operators.typeOf(WritingMode.class), 288);
    }

    /**
     * Z-index goes through Property65Node with id 289, the same wrapper type used for lengths such
     * as width.
     */
    public final Property65Node getZIndex() {
        return new Property65Node(getEntry(289));
    }

    /**
     * Package-private route to the same record 72 that getColor returns.
     */
    final Color getSwitchTableInternal() {
        return getPropertyRecord(72);
    }

    /**
     * Lists filled slots of this node's raw store, using the same non-null test that hasEntry
     * applies to a single slot. Values are not computed.
     */
    public final ChildIterable getEnumerable() {
        return new ChildIterable(cache, table);
    }

    /**
     * Enumerator style: hasNext moves to the next filled slot and stores getBreakIndex of that
     * slot in current, and next only returns the stored value, so each next must follow a
     * successful hasNext. Example with count 4 and slots 1 and 3 filled: hasNext stores
     * getBreakIndex(1) and sets index to 2, then stores getBreakIndex(3) and sets index to 4, then
     * returns false.
     */
    private static class ChildIterator implements IGenericEnumerator {
        private PropertyValues view;
        private StyleResolver owner;
        /**
         * Next slot to test, always one past the slot that produced current.
         */
        private int index = 0;
        /**
         * Slot count read from the resolver once, at construction.
         */
        private int count;
        /**
         * Value stored by the last successful hasNext; it is 0 before the first one.
         */
        private int current;

        public ChildIterator(PropertyValues view, StyleResolver owner) {
            this.view = view;
            this.owner = owner;
            count = owner.getCount();
        }

        @Override
        public final void dispose() {
            // Drops both references, so the iterator must not be advanced after dispose.
            view = null;
            owner = null;
        }

        @Override
        public final boolean hasNext() {
            // advance to the next slot that holds a value
            while (index < count) {
                if (view.get(index) != null) {
                    // Index moves past this slot before returning, so the next call starts after
                    // it.
                    current = owner.getBreakIndex(index);
                    index++;
                    return true;
                }
                // Empty slot: skip it without changing current.
                index++;
            }
            // Index stays at count, so further calls keep returning false until reset.
            return false;
        }

        @Override
        public final void reset() {
            // Rewinds only the slot position; current keeps its last value until hasNext runs
            // again.
            index = 0;
        }

        /**
         * Boxes current, so two calls without a hasNext between them return the same value.
         */
        public final Integer getCurrentValue() {
            if (index == -1) {
                return 0;
            }
            return current;
        }

        @Override
        public void remove() {
            // Slots cannot be removed from the store through this iterator.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            // Does not advance; the step happens in hasNext.
            return getCurrentValue();
        }
    }

    /**
     * Each call to iterator starts a fresh ChildIterator at slot 0 over the same store and
     * resolver, so separate passes keep separate positions.
     */
    public static class ChildIterable implements IGenericEnumerable<Integer> {
        private PropertyValues view;
        private StyleResolver owner;

        /**
         * Keeps references to the node's store and resolver as passed in by getEnumerable.
         */
        ChildIterable(PropertyValues view, StyleResolver owner) {
            this.view = view;
            this.owner = owner;
        }

        @Override
        public final IGenericEnumerator<Integer> iterator() {
            return new ChildIterator(view, owner);
        }
    }

    /**
     * Minimal read view of one store that only answers whether a property's slot is filled.
     */
    public static class ChildView {
        private PropertyValues view;
        private DocumentStyle typeInfo;
        private StyleResolver table;

        ChildView(PropertyValues view, DocumentStyle typeInfo) {
            this.view = view;
            // Takes the resolver from the document's style engine again, the same source the
            // node's constructor used, so ids map to the same slots.
            table = com.aspose.slides.ms.lang.Operators.cast(typeInfo.getStyleEngine(), StyleResolver.class);
            this.typeInfo = typeInfo;
        }

        /**
         * Same test as hasEntry: the raw slot is non-null. No value is computed.
         */
        public final boolean hasChild(int propertyId) {
            return view.get(table.lookup(propertyId)) != null;
        }
    }
}
