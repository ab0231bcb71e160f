/*
 * Lays out a group of child nodes as a box with margins, and can cut it at a given height into two
 * pieces for pagination; it also draws the group and prints its tree for debugging. The
 * constructor reads size, margins, layout kind, and break and keep settings from the element, and
 * getBounds, remainingWidth and remainingHeight derive sizes from them. expand scans the children,
 * possibly several times, for a cut height that no child crosses by more than the tolerance,
 * recording per-child splits by child index. It then builds two new groups through the element
 * factory and distributes the children between them. draw pushes the group's offset as a
 * translation, renders each child and pops it.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.BreakBeforeElement;
import com.aspose.xfa.template.BreakElement;
import com.aspose.xfa.template.ExclGroup;
import com.aspose.xfa.template.KeepElement;
import com.aspose.xfa.template.MarginElement;
import com.aspose.xfa.template.PageAreaElement;
import com.aspose.xfa.template.SubformElement;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.rendering.system.Transform;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.DebugLog;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.InvalidCastException;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

import java.util.Iterator;

public abstract class LayoutGroup extends LayoutNode {
	/**
	 * Kept in insertion order; expand and draw walk it in that order, and a child's index here is
	 * its key in the splits map inside expand.
	 */
	public List<LayoutNode> children = new List<LayoutNode>();
	private final int layoutType;
	private boolean isSplitPiece;
	private BreakElement breakInfo;
	/**
	 * Starts at 0, becomes 1 for subforms with layout type 0 or 3, and is overridden by a keep
	 * element's intact value; isHidden returns true whenever it is 0.
	 */
	private int breakMode = 0;
	protected boolean sizeFixedY;
	protected boolean sizeFixedX;
	protected MarginElement margins;
	/**
	 * Start at 0 and grow only through updateMargins; getBounds uses them when the matching
	 * element size is 0.
	 */
	protected float horizontalMargin;
	protected float verticalMargin;
	protected BoxInfo boxInfo;
	/**
	 * Read from a keep element's next value; expand resets it to 0 after moving the child whole,
	 * so a later expand treats that child normally.
	 */
	private int splitFlag = 0;// 1 - mustSplit

	/**
	 * Each call adds the insets again, so two calls count them twice; with left 2 and right 3 the
	 * horizontal total grows by 5. Nothing happens when margins is null.
	 */
	protected final void updateMargins() {
		if (margins != null) {
			horizontalMargin += margins.getLeftInset() + margins.getRightInset();
			verticalMargin += margins.getTopInset() + margins.getBottomInset();
		}
	}

	public LayoutGroup(LayoutElement e) {
		super(e);
		isSplitPiece = false;
		// Both casts throw InvalidCastException when the element lacks the expected type.
		boxInfo = Operators.asType(e, BoxInfo.class);
		if (boxInfo == null) {
			throw new InvalidCastException();
		}
		// A height of 0 (a width of 0 on the next line) switches remainingHeight and getBounds
		// from the fixed size to the min and max limits.
		sizeFixedY = boxInfo.getHeight() == 0;
		sizeFixedX = boxInfo.getWidth() == 0;
		margins = boxInfo.getMargin();
		LayoutElement layoutElement = Operators.asType(e, LayoutElement.class);
		if (layoutElement == null) {
			throw new InvalidCastException();
		}
		layoutType = layoutElement.getLayout();
		SubformElement element = Operators.asType(e, SubformElement.class);
		if (element != null) {
			if (layoutType == 0 || layoutType == 3) {
				breakMode = 1;
			}
			// A breakBefore property, when present, replaces the break child read here with a new
			// BreakElement built from its targetType and target, so the property wins.
			setBreakInfo(Operators.asType(
					element.findChild(BreakElement.elementName()), BreakElement.class));
			BreakBeforeElement breakBefore = Operators
					.asType(element.getProperties().getItem("breakBefore"), BreakBeforeElement.class);
			if (breakBefore != null) {
				setBreakInfo(new BreakElement());
				getBreakInfo().setBefore((Integer) breakBefore.getProperty("targetType").getValue());
				getBreakInfo().setBeforeTarget((String) breakBefore.getProperty("target").getValue());
			}
			KeepElement keep = Operators
					.asType(element.findChild(KeepElement.getElementName()), KeepElement.class);
			if (keep != null) {
				breakMode = keep.getIntact();
				splitFlag = keep.getNext();
			}
		}
	}

	/**
	 * Requires margins to be non-null. With width 0, max width 200 and insets 10 and 10 the result
	 * is 180; with width 150 it is 130.
	 */
	protected final float remainingWidth() {
		float horzMargin = margins.getLeftInset() + margins.getRightInset();
		return (sizeFixedX
				? (boxInfo.getMaxWidth() == 0
						? Operators.castToFloat(0xFFFFFFFFL, 10)
						: boxInfo.getMaxWidth())
				: boxInfo.getWidth()) - horzMargin;
	}

	/**
	 * Same rule as remainingWidth on the vertical axis, using the top and bottom insets.
	 */
	protected final float remainingHeight() {
		float vertMargin = margins.getTopInset() + margins.getBottomInset();
		return (sizeFixedY ? (boxInfo.getMaxHeight() == 0 ? Operators.castToFloat(0xFFFFFFFFL, 10)
				: boxInfo.getMaxHeight()) : boxInfo.getHeight()) - vertMargin;
	}

	@Override
	protected SizeF getBounds() {
		// Pieces made by expand keep the bounds given to them through applyBounds.
		if (isSplitPiece) {
			return super.getBounds();
		}
		// With height 0 and verticalMargin 12 the height is 12; with verticalMargin 0 it falls
		// back to the min height. Width takes the larger of min width and horizontalMargin, for
		// example 50 against 20 gives 50.
		float totalHeight = sizeFixedY ? (verticalMargin > 0 ? verticalMargin : boxInfo.getMinHeight())
				: boxInfo.getHeight();
		float totalWidth = sizeFixedX ? MathHelper.max(boxInfo.getMinWidth(), horizontalMargin)
				: boxInfo.getWidth();
		return new SizeF(totalWidth, totalHeight);
	}

	public abstract void layout();

	public final void addChild(LayoutNode e) {
		children.addItem(e);
	}

	public final int getLayoutType() {
		return layoutType;
	}

	public final BreakElement getBreakInfo() {
		return breakInfo;
	}

	public final void setBreakInfo(BreakElement value) {
		this.breakInfo = value;
	}

	/**
	 * Returns null when no cut is needed or none can be found; otherwise two pieces whose heights
	 * add up to this group's height.
	 */
	@Override
	public LayoutNode[] expand(float desired, PageAreaElement pageArea) {
		float dpiTolerance = 1.5f;

		// A node that overshoots the requested height by at most 1.5 is not split. For example,
		// height 101 with desired 100 gives 1 ≤ 1.5, so null is returned. A child that breaks to
		// another page area cuts it all the same.
		if (getBoundsCopy().getHeight() - desired <= dpiTolerance && !hasChapterBreak(desired, pageArea)) {
			return null; // empty split for sure
		}
		BreakElement breakBefore = null;

		// check if children fit
		boolean fit = false;
		getAttribute();
		// Maps a child index to that child's two pieces, found during the search and used during
		// distribution.
		Dictionary<Integer, LayoutNode[]> splits = new Dictionary<Integer, LayoutNode[]>();
		// Each failing pass lowers desired to the top of the child that crossed the cut, so the
		// cut moves up until every child above it fits; if desired reaches 0 first, null is
		// returned.
		while (desired > 0 && fit == false) {
			fit = true;
			Iterator iterator = children.iterator();
			try {
				while (iterator.hasNext()) {
					LayoutNode child = (LayoutNode) iterator.next();
					if (child.hasPresence()) // skip invisible
					{
						continue;
					}
					RectangleF childBounds = new RectangleF(child.getOffset().copy(),
							child.getBoundsCopy().copy());
					LayoutGroup childGroup = Operators.asType(child, LayoutGroup.class);
					if (childBounds.getTop() < desired && childGroup != null
							&& childGroup.getBreakInfo() != null) {
						// The cut moves to the child's top and its break info goes to the second
						// piece; the inner loop stops but fit stays true, so the search ends.
						if (isChapterBreak(childGroup, pageArea)) {
							desired = childBounds.getTop(); // shrink back
							breakBefore = childGroup.getBreakInfo();
							break;
						}
					}
					if (childGroup != null && childGroup.splitFlag == 1) {
						// the whole child goes to the second piece
						splits.set_Item(children.indexOf(child),
								new LayoutNode[] { null, child });
						// With desired at 0, children with a non-negative top fail the top <
						// desired test during distribution and go to the second piece, and the
						// first piece gets height 0.
						desired = 0;
						childGroup.splitFlag = 0;
						continue;
					}
					// Crossing test: top 80, bottom 130 and desired 100 give 130 > 101.5, so the
					// child crosses the cut.
					if (childBounds.getTop() < desired && childBounds.getBottom() > desired + dpiTolerance) {
						if (child.isHidden()) {
							// try to split child
							LayoutNode[] childSplit = child.expand(desired - child.getOffset().getY(),
									pageArea);

							if (childSplit != null) {
								splits.set_Item(children.indexOf(child), childSplit);

								desired = child.getOffset().getY()
										+ childSplit[0].getBoundsCopy().getHeight();
								continue;
							}
						}
						// break only if split wasn't possible
						desired = childBounds.getTop(); // shrink back
						fit = false; // don't have to check further
						break; // break for cycle
					}
				}
			} finally {
				// The same dispose step follows every iterator loop here.
				if (Operators.implementsType(iterator, Disposable.class)) {
					((Disposable) iterator).dispose();
				}
			}
		}
		if (fit == false) {
			return null;
		}

		// Both pieces are fresh behaviors for the same element; breakMode is copied to both,
		// splitFlag only to the second.
		LayoutGroup leftGroup = ElementFactory
				.getInstance().createBehavior((LayoutElement) getAttribute());
		leftGroup.breakMode = this.breakMode;
		LayoutGroup rightGroup = ElementFactory
				.getInstance().createBehavior((LayoutElement) getAttribute());
		rightGroup.breakMode = this.breakMode;
		rightGroup.splitFlag = this.splitFlag;

		Iterator iterator = children.iterator();
		try {
			while (iterator.hasNext()) {
				LayoutNode child = (LayoutNode) iterator.next();
				if (child.hasPresence()) // skip invisible
				{
					continue;
				}
				RectangleF childBounds = new RectangleF(child.getOffset().copy(),
						child.getBoundsCopy().copy());
				// Same crossing test as the search, now against the final cut; the pieces recorded
				// for this index are used.
				if (childBounds.getTop() < desired
						&& childBounds.getBottom() > desired + dpiTolerance) { // split
																			// child
					LayoutNode[] childSplit = Operators
							.castTo(splits.get_Item(children.indexOf(child)), LayoutNode[].class);
					if ((childSplit != null) && (childSplit.length > 0)) {
						leftGroup.addChild(childSplit[0]);
						if (childSplit.length > 1) {
							rightGroup.addChild(childSplit[1]);
						}
					}
				} else if (childBounds.getTop() < desired) {
					if (splits.containsKey(children.indexOf(child))) // child was
																		// MustSplit
					{
						LayoutNode[] childSplit = Operators
								.castTo(splits.get_Item(children.indexOf(child)), LayoutNode[].class);
						if ((childSplit != null) && (childSplit.length > 0)) {
							if (childSplit[0] != null) {
								leftGroup.addChild(childSplit[0]);
							}
							if (childSplit.length > 1) {
								rightGroup.addChild(childSplit[1]);
							}
						}
					} else {
						leftGroup.addChild(child);
					}
				} else {
					// Children at or below the cut are moved up by the cut so their offsets become
					// relative to the second piece: top 150 with cut 98 becomes 52. This changes
					// the original child.
					child.applyOffset(new PointF(child.getOffset().getX(),
							child.getOffset().getY() - desired));
					rightGroup.addChild(child);
				}
			}
		} finally {
			if (Operators.implementsType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		// The first piece keeps this group's offset and gets height desired; isSplitPiece makes
		// getBounds return these applied bounds.
		leftGroup.applyOffset(getOffset().copy());
		leftGroup.applyBounds(new SizeF(this.getBoundsCopy().getWidth(), desired));
		leftGroup.isSplitPiece = true;

		// The second piece starts at y 0 and gets the remaining height, for example 300 − 98 =
		// 202.
		rightGroup.applyOffset(new PointF(this.getOffset().getX(), 0));
		rightGroup.applyBounds(new SizeF(this.getBoundsCopy().getWidth(),
				getBoundsCopy().getHeight() - desired));
		rightGroup.isSplitPiece = true;
		// Null unless the search stopped at a chapter break.
		rightGroup.setBreakInfo(breakBefore);

		return new LayoutNode[] { leftGroup, rightGroup };
	}

	/**
	 * A break before to a page area other than the one being filled, not yet taken.
	 */
	private static boolean isChapterBreak(LayoutGroup childGroup, PageAreaElement pageArea) {
		// With page area id P1, the targets P1 and #P1 both give false; any other target, with
		// before equal to 2 and startNew false, gives true.
		return childGroup.getBreakInfo().getStartNew() == false
				&& childGroup.getBreakInfo().getBefore() == 2
				&& (!StringHelper.areEqual(childGroup.getBreakInfo().getBeforeTarget(),
						StringHelper.concat("#", pageArea.getId()))
						&& !StringHelper.areEqual(childGroup.getBreakInfo().getBeforeTarget(),
								pageArea.getId()));
	}

	/**
	 * Checks children for which hasPresence returns false and whose top lies above desired, so
	 * that expand splits at such a break even within the tolerance.
	 */
	private boolean hasChapterBreak(float desired, PageAreaElement pageArea) {
		for (LayoutNode child : children) {
			LayoutGroup childGroup = Operators.asType(child, LayoutGroup.class);
			if (!child.hasPresence() && child.getOffset().getY() < desired && childGroup != null
					&& childGroup.getBreakInfo() != null && isChapterBreak(childGroup, pageArea)) {
				return true;
			}
		}
		return false;
	}

	public final void accept(BreakInfo v) {
		// Hands this group to the visitor, which decides what to do with it.
		v.visit(this);
	}

	public final void printTree() {
		// Header lines exist only for subforms and exclusion groups; other groups print just the
		// delimiters. Nested groups recurse, so the output nests between the delimiter lines.
		if (Operators.isType(getAttribute(), SubformElement.class)) {
			DebugLog.getWriter().writeLine(StringHelper.format(
					"subform name:{0}, layoutType:{3}, size:{1}; pos:{2}",
					((SubformElement) getAttribute()).getName(),
					getBoundsCopy().toString(), getOffset().toString(), getLayoutType()));
		} else if (Operators.isType(getAttribute(), ExclGroup.class)) {
			DebugLog.getWriter().writeLine(StringHelper.format(
					"exclGroup name:{0}, layoutType:{3} size:{1}; pos:{2}",
					((ExclGroup) getAttribute()).getName(),
					getBoundsCopy().toString(), getOffset().toString(), getLayoutType()));
		}
		DebugLog.getWriter().writeLine("\\----------------------------------------");
		Iterator iterator = children.iterator();
		try {
			while (iterator.hasNext()) {
				LayoutNode child = (LayoutNode) iterator.next();
				if (Operators.isType(child, LayoutGroup.class)) {
					((LayoutGroup) child).printTree();
				} else {
					DebugLog.getWriter().writeLine(StringHelper.format("type {0}, size {1}; pos {2}",
							Operators.getType(child),
							child.getBoundsCopy().toString(), child.getOffset().toString()));
				}
			}
		} finally {
			if (Operators.implementsType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		DebugLog.getWriter().writeLine("/----------------------------------------");

	}
	
	@Override
	public boolean isHidden() {
		// Returns true when breakMode is 0 or any child returns true, recursing through nested
		// groups; with a nonzero breakMode and no children it returns false. expand tries to split
		// a child only when this is true.
		if (breakMode == 0)
			return true;
		
		Iterator iterator = children.iterator();
		try {
			while (iterator.hasNext()) {
				LayoutNode child = (LayoutNode) iterator.next();
				if (child.isHidden())
					return true;
			}
		} finally {
			if (Operators.implementsType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		
		return false;
	}

	/**
	 * Static, so every instance shares one stack.
	 */
	private static Stack nameStack = new Stack();

	// joins the stacked names, each followed by a dot
	private static String buildPath() {
		// An empty stack gives an empty string; names a and b give "a.b." in the stack's iteration
		// order.
		String ret = StringHelper.EMPTY;
		Iterator iterator = nameStack.iterator();
		try {
			while (iterator.hasNext()) {
				String s = (String) iterator.next();
				ret = StringHelper.concatStrings(ret, StringHelper.concat(s, "."));
			}
		} finally {
			if (Operators.implementsType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return ret;
	}

	public final void draw(Canvas renderer) {
		Transform shiftMatrix = new Transform();
		shiftMatrix.setMatrix(new Matrix(1, 0, 0, 1,
				getOffset().getX(), getOffset().getY()));

		// Children are drawn in this group's coordinates; nested groups push their own offsets on
		// top of this one.
		renderer.pushTransform(shiftMatrix);
		Iterator iterator = children.iterator();
		try {
			while (iterator.hasNext()) {
				LayoutNode child = (LayoutNode) iterator.next();
				if (child.hasPresence())
					continue;

				// A PositionedGroup has its element rendered at the origin with zero size, is
				// drawn recursively if it is also a LayoutGroup, then has its content drawn under
				// a second translation by its own offset.
				PositionedGroup posContentGroup = Operators.asType(child, PositionedGroup.class);
				if (posContentGroup != null) {
					posContentGroup.getAttribute().render(renderer,
							new PointF(0, 0),
							new SizeF(0, 0));
				}
				LayoutGroup childGroup = Operators.asType(child, LayoutGroup.class);
				if (childGroup != null)
					childGroup.draw(renderer);

				if (Operators.isType(child, PositionedGroup.class)) {
					Transform posShift = new Transform();
					posShift.setMatrix(
							new Matrix(1, 0, 0, 1, child.getOffset().getX(),
									child.getOffset().getY()));
					renderer.pushTransform(posShift);

					((PositionedGroup) child).getContent().draw(renderer);

					// Matches the push above, so the transform stack stays balanced.
					renderer.popTransform();
				} else {
					// Children other than PositionedGroup are rendered with their own offset and
					// bounds.
					child.getAttribute().render(renderer, child.getOffset().copy(),
							child.getBoundsCopy().copy());
				}
			}
		} finally {
			if (Operators.implementsType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		// Matches the push at the start of draw.
		renderer.popTransform();
	}
}
