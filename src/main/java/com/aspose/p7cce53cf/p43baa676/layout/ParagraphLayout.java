/*
 * Lays out an inline container (paragraph, span or block node) in two phases. initialize reads
 * font, spacing, padding, border and spacer values from the source node. generate asks each child
 * layout for items and wraps non-breakable output in SegmentBlock groups that may join the
 * previous SegmentRun. It brackets the result with BreakSegment boxes sized from start and end
 * padding, border and spacers. build then creates one inline area, lets each child build into it
 * and hands it to the parent. segmentInfo is set only in generate and read by build and the box
 * helpers, so generate must run before them.
 */
package com.aspose.p7cce53cf.p43baa676.layout;

import com.aspose.render.dom.style.CatchSpec;
import com.aspose.fo.LayoutItem;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.render.dom.style.SpecProvider;
import com.aspose.engine.model.values.Modifier;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.typesetting.flow.SegmentRun;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.BreakElement;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.StackAware;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.InlineParent;
import com.aspose.render.metrics.TrailingAdjust;
import com.aspose.typesetting.flow.BoolMarker;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.slides.Collections.Generic.List;

public class ParagraphLayout extends CompositeRule
{
	/**
	 * Line state, replaced on each generate call and shared with the child context, the padding
	 * boxes and build; it stays null until generate runs.
	 */
	private SegmentState segmentInfo = null;

	/**
	 * Optional left and right spacers and border styles; when null, no spacer width is added
	 * anywhere.
	 */
	private CatchSpec catchInfo = null;
	/**
	 * Padding and border source; initialize sums indices 0 and 1 unconditionally, while indices 2
	 * and 3 are paired with the start and end flags elsewhere.
	 */
	private ExtentSpec bodyInfo = null;
	/**
	 * Starts false and is set true at the end of build; build clears it again on the first
	 * position of the content, and passes it as the start flag to canWrap and onLayoutChanged.
	 */
	private boolean constantFlag = false;
	/**
	 * Last child that produced items in generate; build compares it with the last child built to
	 * decide the last-area flag it passes up.
	 */
	private LayoutManager lastSegment = null;
	private com.aspose.fop.fonts.Font fontInfo;
	protected MarginSpec leftSpacing;
	/**
	 * Keeps the default of 12 when the source is none of the three node types handled in
	 * initialize.
	 */
	protected int lineHeight = 12;
	protected MarginSpec rightSpacing;
	protected int topSpacing;
	protected SpaceProperty paragraphFormat;

	public ParagraphLayout(com.aspose.render.dom.core.ElementNode source)
	{
		super(source);
	}

	@Override
	public void initialize()
	{
		// The formatting object must be an ElementNode, or this cast throws.
		com.aspose.render.dom.core.ElementNode sourceRef = (com.aspose.render.dom.core.ElementNode)(getFormattingObject());
		int total = 0;

		com.aspose.fop.fonts.FontInfo metrics = sourceRef.getMetrics().getFont();
		SpecProvider specs = sourceRef.getSpecs();
		// Font metrics come from the first entry of getSizes, so that array must not be empty.
		fontInfo = metrics.measure(specs.getSizes(metrics)[0], specs.fontSpec.measure(this), specs.getMargin());

		paragraphFormat = sourceRef.getFormat();
		bodyInfo = sourceRef.getBodyInfo();
		catchInfo = sourceRef.getCatchInfo();

		// Only ParagraphNode and BlockNode set shortLimit, so a SpanNode keeps the field default;
		// a BlockNode takes its left spacing from getMargin.
		if (com.aspose.slides.ms.lang.Operators.isInstance(sourceRef, com.aspose.render.dom.core.ParagraphNode.class))
		{
			leftSpacing = ((com.aspose.render.dom.core.ParagraphNode)(sourceRef)).getLeftSpacing();
			lineHeight = ((com.aspose.render.dom.core.ParagraphNode)(sourceRef)).getLineHeight();
			rightSpacing = ((com.aspose.render.dom.core.ParagraphNode)(sourceRef)).getRightSpacing();
			topSpacing = ((com.aspose.render.dom.core.ParagraphNode)(sourceRef)).getTopSpacing();
			shortLimit = ((com.aspose.render.dom.core.ParagraphNode)(sourceRef)).getShortLimit();
		}
		else if (com.aspose.slides.ms.lang.Operators.isInstance(sourceRef, com.aspose.render.dom.core.SpanNode.class))
		{
			leftSpacing = ((com.aspose.render.dom.core.SpanNode)(sourceRef)).getLeftSpacing();
			lineHeight = ((com.aspose.render.dom.core.SpanNode)(sourceRef)).getLineHeight();
			rightSpacing = ((com.aspose.render.dom.core.SpanNode)(sourceRef)).getRightSpacing();
			topSpacing = ((com.aspose.render.dom.core.SpanNode)(sourceRef)).getTopSpacing();
		}
		else if (com.aspose.slides.ms.lang.Operators.isInstance(sourceRef, com.aspose.render.dom.core.BlockNode.class))
		{
			leftSpacing = ((com.aspose.render.dom.core.BlockNode)(sourceRef)).getMargin();
			lineHeight = ((com.aspose.render.dom.core.BlockNode)(sourceRef)).getLineHeight();
			rightSpacing = ((com.aspose.render.dom.core.BlockNode)(sourceRef)).getRightSpacing();
			topSpacing = ((com.aspose.render.dom.core.BlockNode)(sourceRef)).getTopSpacing();
			shortLimit = ((com.aspose.render.dom.core.BlockNode)(sourceRef)).getShortLimit();
		}

		// Example: paddings 2 and 3 with borders 1 and 1 give an alignment of 7; with no bodyInfo
		// it is SpaceRange.of(0).
		if (bodyInfo != null)
		{
			total = bodyInfo.getPadding(0, false, this) + bodyInfo.getBorderWidth(0, false) + 
				bodyInfo.getPadding(1, false, this) + bodyInfo.getBorderWidth(1,false);
		}

		this.alignment = SpaceRange.of(total);
	}

	/**
	 * Default used unless initialize copies a limit from a ParagraphNode or BlockNode.
	 */
	private int shortLimit = 0xa1;

	public final int getShortLimit()
	{
		return shortLimit;
	}

	/**
	 * Index 2 padding and border follow atStart and index 3 follows atEnd, but both catch spacers
	 * are always added. Example: 4+1+4+1 plus spacers 2 and 3 gives 15.
	 */
	@Override
	protected SpaceRange resolveAlignment(boolean atStart, boolean atEnd)
	{
		int total = 0;
		if (bodyInfo != null)
		{
			total = bodyInfo.getPadding(2, atStart, this) + bodyInfo.getBorderWidth(2, atStart) +
				bodyInfo.getPadding(3, atEnd, this) + bodyInfo.getBorderWidth(3, atEnd);
		}

		if (catchInfo != null)
		{
			total = (total + catchInfo.leftSpacer.measure(this)) + catchInfo.rightSpacer.measure(this);
		}
		return SpaceRange.of(total);
	}

	/**
	 * True when the index-2 padding or border is positive or the left spacer is; build uses this
	 * to decide whether to place a BoolMarker as space-before.
	 */
	@Override
	protected boolean canWrap(boolean atStart)
	{
		return (bodyInfo != null && (bodyInfo.getPadding(2, atStart, this) > 0 || bodyInfo.getBorderWidth(2, atStart) > 0)) 
			|| (catchInfo != null && catchInfo.leftSpacer.measure(this) > 0);
	}

	/**
	 * Mirror of canWrap for the end side, using index 3 and the right spacer; build uses it to
	 * decide whether to apply the end offset itself.
	 */
	@Override
	protected boolean canSplit(boolean atEnd)
	{
		return (bodyInfo != null && (bodyInfo.getPadding(3, atEnd, this) > 0 || bodyInfo.getBorderWidth(3, atEnd) > 0)) 
			|| (catchInfo != null && catchInfo.rightSpacer.measure(this) > 0);
	}

	@Override
	protected SpaceProperty getLeftBorder()
	{
		return (catchInfo != null) ? catchInfo.leftStyle : null;
	}

	@Override
	protected SpaceProperty getRightBorder()
	{
		return (catchInfo != null) ? catchInfo.rightStyle : null;
	}

	/**
	 * With withParagraph true, builds a zero-width run from createParagraphRun and, for a
	 * ParagraphNode, copies its style, indent, spacing, border and anchor onto it; otherwise
	 * returns a plain InlineBlockArea.
	 */
	protected InlineArea createBreakNode(boolean withParagraph)
	{
		InlineArea box;
		if (withParagraph)
		{
			box = createParagraphRun();
			box.setWidth(0);

			com.aspose.render.dom.core.ParagraphNode node = com.aspose.slides.ms.lang.Operators.asType(getFormattingObject(), com.aspose.render.dom.core.ParagraphNode.class);
			if (node != null)
			{
				Modifier nodeStyle = node.getStyle();
				BytecodeEmitter.emitContinue(box, nodeStyle);
				// Font field references are emitted only when the style exists and its kind is not
				// 95.
				if (nodeStyle != null && nodeStyle.getKind() != 95)
				{
					BytecodeEmitter.emitFieldRefs(box, fontInfo);
				}

				BytecodeEmitter.emitVolatile(box, node.getIndent(this));
				BytecodeEmitter.emitInterface(box, node.getSpacing(this));
				BytecodeEmitter.emitProtected(box, node.getBorder());
				BytecodeEmitter.emitTransient(box, node.getAnchor());
			}
		}
		else
		{
			box = new InlineBlockArea();
		}

		// The name is set for both ParagraphNode and BlockNode, while alignment and the margin
		// marker are added only when the object is a ParagraphNode.
		if (com.aspose.slides.ms.lang.Operators.isInstance(getFormattingObject(), com.aspose.render.dom.core.ParagraphNode.class) ||
			com.aspose.slides.ms.lang.Operators.isInstance(getFormattingObject(), com.aspose.render.dom.core.BlockNode.class))
		{
			BytecodeEmitter.emitTryName(box, getFormattingObject().getName());
			
			com.aspose.render.dom.core.ParagraphNode node = com.aspose.slides.ms.lang.Operators.asType(getFormattingObject(), com.aspose.render.dom.core.ParagraphNode.class);
			if (node != null)
			{
				BytecodeEmitter.emitAbstract(box, node.getAlignment());
				
				{
					MarginSpec margin = node.getMargin();
					// The margin color becomes a marker only when the margin has a border.
					if (margin.hasBorder())
					{
						box.addMarker(com.aspose.slides.ms.lang.Operators.convert(margin.getColor(), 14));
					}
				}
			}
		}
		
		return box;
	}

	/**
	 * Returns the ParagraphNode margin; any other formatting object yields null.
	 */
	public final MarginSpec getTrailingMarker()
	{
		if (com.aspose.slides.ms.lang.Operators.isInstance(getFormattingObject(), com.aspose.render.dom.core.ParagraphNode.class) ||
			com.aspose.slides.ms.lang.Operators.isInstance(getFormattingObject(), com.aspose.render.dom.core.BlockNode.class))
		{
			com.aspose.render.dom.core.ParagraphNode node = com.aspose.slides.ms.lang.Operators.asType(getFormattingObject(), com.aspose.render.dom.core.ParagraphNode.class);
			if (node != null)
			{
				return node.getMargin();
			}
		}
		return null;
	}

	/**
	 * Overridable factory for the run box that createBreakNode uses when a paragraph run is
	 * wanted.
	 */
	protected InlineParent createParagraphRun()
	{
		return new InlineParent();
	}

	/**
	 * Spacers go only on sides that do not touch a flag: with atStart true and atEnd false,
	 * leading stays 0 and trailing is the right spacer width.
	 */
	@Override
	protected void onLayoutChanged(boolean atStart, boolean atEnd)
	{
		if (bodyInfo != null)
		{
			BytecodeEmitter.emitJumpOps(getContext(), bodyInfo, atStart, atEnd, this);
			BytecodeEmitter.emitInstructionAtOffset(getContext(), bodyInfo, this);
		}

		if (catchInfo != null)
		{
			int leading = 0;
			int trailing = 0;
			if (!atStart)
			{
				leading = catchInfo.leftSpacer.measure(this);
			}
			if (!atEnd)
			{
				trailing = catchInfo.rightSpacer.measure(this);
			}

			BytecodeEmitter.emitShortJumps(getContext(), bodyInfo, leading, trailing, this);
		}
	}

	/**
	 * Walks up from the parent until a StackAware layout answers through isTransient or an
	 * enclosing ParagraphLayout answers through its own endsParagraph.
	 */
	public final boolean endsParagraph()
	{
		return checkEndsParagraph(getParent());
	}

	private boolean checkEndsParagraph(LayoutManager item)
	{
		if (com.aspose.slides.ms.lang.Operators.isInstance(item, StackAware.class))
		{
			return ((StackAware)(item)).isTransient();
		}

		if (com.aspose.slides.ms.lang.Operators.isInstance(item, ParagraphLayout.class))
		{
			return ((ParagraphLayout)(item)).endsParagraph();
		}

		return checkEndsParagraph(item.getParent());
	}

	/**
	 * Returns the nearest LineLayout at or above item, or null once the chain runs out.
	 */
	private LineLayout findEnclosingSegment(LayoutManager item)
	{
		if (item == null)
		{
			return null;
		}

		LineLayout line = com.aspose.slides.ms.lang.Operators.asType(item, LineLayout.class);
		if (line != null)
		{
			return line;
		}

		return findEnclosingSegment(item.getParent());
	}

	/**
	 * Collects items from every child, merging runs and adding padding boxes, and returns null
	 * rather than an empty list.
	 */
	@Override
	public List<LayoutItem> generate(LayoutContext context, int mode)
	{
		List list = new List();
		SegmentRun fitter = null;
		// A FixedWidthNode sizes its line state from the context width instead of the node's
		// spacing and line height.
		if (com.aspose.slides.ms.lang.Operators.isInstance(getFormattingObject(), com.aspose.render.dom.special.FixedWidthNode.class))
		{
			segmentInfo = new SegmentState(fontInfo, paragraphFormat.getIndent(this).getAlign().measure(this), context.getWidth());
		}
		else
		{
			segmentInfo = new SegmentState(fontInfo, paragraphFormat.getIndent(this).getAlign().measure(this), 
				leftSpacing, lineHeight, rightSpacing, topSpacing, context.getState());
		}

		// Children lay out against a copy of the outer context that carries this layout's line
		// state.
		style = new LayoutContext(context);
		style.setState(segmentInfo);
		// The left border rule is attached to the outer space-before only when the context starts
		// with a break.
		if (context.isLeadingBreak() && getLeftBorder() != null)
		{
			context.getSpaceBefore().addRule(new TrailingAdjust(getLeftBorder(), this));
		}

		boolean flag = false;
		if (bodyInfo != null)
		{
			// Both limits grow by start and end padding plus border, taken with the start flag
			// true.
			style.setLeftLimit(context.getLeftLimit() + bodyInfo.getPaddingStart(true, this) + bodyInfo.getBorderStartWidth(true));
			style.setRightLimit(context.getRightLimit() + bodyInfo.getPaddingEnd(true, this) + bodyInfo.getBorderEndWidth(true));
		}

		for (;;)
		{
			LayoutManager item = getChildLayout();
			if (item == null)
			{
				break;
			}

			// Each non-breakable child lowers the shared reference width again, so the reduction
			// builds up: width 100 with sides summing 10 gives 90, then 80 for the next such
			// child.
			if (!com.aspose.slides.ms.lang.Operators.isInstance(item, BreakableSegment.class) && bodyInfo != null)
			{
				style.setReferenceWidth(style.getReferenceWidth() - bodyInfo.getPaddingStart(lastSegment != null, this) - bodyInfo.getBorderStartWidth(lastSegment != null) - 
					bodyInfo.getPaddingEnd(hasStartBreak(), this) - bodyInfo.getBorderEndWidth(hasStartBreak()) - (catchInfo != null ? catchInfo.leftSpacer.measure(this) + catchInfo.rightSpacer.measure(this) : 0));
			}

			LineBreaker breaker = com.aspose.slides.ms.lang.Operators.asType(item, LineBreaker.class);
			if (breaker != null)
			{
				// The end marker is skipped whenever an enclosing line exists and a start break is
				// present; the breaker is set up from that line only if the marker was a
				// LineMarker.
				LineLayout enclosing = findEnclosingSegment(getParent());
				if (enclosing != null && hasStartBreak())
				{
					LineMarker marker = com.aspose.slides.ms.lang.Operators.asType(getEndMarker(), LineMarker.class);
					skipMarker();

					if (marker != null)
					{
						breaker.setCase(enclosing.createParagraphRun());
						breaker.setWrapped(true);
						breaker.setRightExtent(enclosing.getShortLimit());
					}
				}
			}

			List childLines;
			if (com.aspose.slides.ms.lang.Operators.isInstance(item, LineBreaker.class))
			{
				// Line breakers are laid out against the outer context's remaining space.
				int savedRemaining = style.getReferenceWidth();
				// Restoring the saved width afterwards keeps the reduced width for later children.
				style.setReferenceWidth(context.getReferenceWidth());
				childLines = item.generate(style, mode);
				style.setReferenceWidth(savedRemaining);
			}
			else
			{
				childLines = item.generate(style, mode);
			}

			SpaceRange outerCurrent = context.getCurrent();
			SpaceRange merged;
			// The child's extent is merged into the outer one, adding width and keeping the larger
			// height; with no outer extent the child's is taken as is.
			if (outerCurrent != null)
			{
				merged = outerCurrent.add(style.getCurrent().getWidth()).max(style.getCurrent().getHeight());
			}
			else
			{
				merged = style.getCurrent();
			}
			
			context.setCurrent(merged);

			// A pending keep-with-previous is dropped while nothing has been produced yet, since
			// there is no earlier item to keep with.
			if (list.size() == 0 && style.isKeepWithPreviousPending())
			{
				style.clearKeepWithPrevious();
			}

			if (childLines != null && childLines.size() != 0)
			{
				if (com.aspose.slides.ms.lang.Operators.isInstance(item, BreakableSegment.class))
				{
					context.clearKeepWithNext();
					// Breakable output is re-owned by this layout item by item before it is
					// merged.
					com.aspose.fo.ListCursor cursor = new com.aspose.fo.SimpleListCursor(childLines);
					while (true)
					{
						if (!cursor.moveNext())
						{
							break;
						}

						((LayoutItem)cursor.current()).getRun().setOwner(this);
					}

					int skip = 0;
					// If the previous run continues with the child's first item, that item is
					// skipped so it is not added twice.
					if (fitter != null && fitter.continuesWith(((LayoutItem)childLines.get_Item(0)).getRun()))
					{
						skip = 1;
					}

					if (!flag && childLines.size() != 0)
					{
						// The leading padding box goes into the first child item, only once per
						// generate call.
						insertLeadingBox((List)(childLines.get_Item(0)));
						flag = true;
					}

					com.aspose.fo.ListCursor items = new com.aspose.fo.SimpleListCursor(childLines, skip);
					while (true)
					{
						if (!items.moveNext())
						{
							break;
						}

						list.addItem(items.current());
					}
				}
				else
				{
					// Non-breakable output is grouped into one block, which is joined into the
					// previous run when possible; otherwise that run is finished first.
					com.aspose.render.flow.SegmentBlock block = new com.aspose.render.flow.SegmentBlock(childLines);
					block.setOwner(this);

					boolean joined = false;
					if (fitter != null)
					{
						if (fitter.canJoin(block))
						{
							BreakElement placement = new BreakElement(new LayoutPosition(this), 0, context);
							// The join is asked to keep items together when the paragraph ends
							// here or a keep is pending on either context.
							joined = fitter.join(block, endsParagraph() || context.isKeepWithNextPending() || style.isKeepWithPreviousPending(),
								placement);
						}
						else
						{
							fitter.finish();
						}
					}

					if (!joined)
					{
						if (!flag)
						{
							insertLeadingBox(block);
							flag = true;
						}
						list.addItem(block);
					}
					// The child's keep-with-next moves to the outer context and is cleared from
					// the child context before the next child.
					context.updateKeepWithNext(style.getKeepWithNext());
					style.clearKeepWithNext();
				}

				// The last item added must be a SegmentRun, since it becomes the run that later
				// children try to join.
				fitter = (SegmentRun)com.aspose.fo.util.ListUtil.getLast(list);
				lastSegment = item;

			}
		}
		if (fitter != null)
		{
			// The trailing padding box is appended to the last run only.
			appendTrailingBox(fitter);
		}

		setFinished(true);
		// An empty node with no items still gets a zero-width group so it keeps a position.
		if (list.size() == 0 && getFormattingObject().isEmpty())
		{
			com.aspose.render.flow.SegmentGroup group = new com.aspose.render.flow.SegmentGroup();
			group.addItem(new BreakSegment(0, segmentInfo, registerPosition(createPaddingBox()), true));
			list.addItem(group);
		}

		// With borders or spacers but no items, a group holding only the padding boxes is
		// returned, if either box had width.
		if (list.size() == 0 && (bodyInfo != null || catchInfo != null))
		{
			com.aspose.render.flow.SegmentGroup group = new com.aspose.render.flow.SegmentGroup();
			insertLeadingBox(group);
			appendTrailingBox(group);
			if (group.size() > 0)
			{
				list.addItem(group);
			}
		}

		return (list.size() == 0) ? null : list;
	}

	@Override
	public <T> void build(PositionIterator<T> iterator, LayoutContext context)
	{
		beginBlock();
		setStyle(new LayoutContext(context));
		List list = new List();
		LayoutManager lastItem = null;
		LayoutPosition lastRule = null;
		// Gathers the inner positions, remembering the last child layout and the last outer
		// position seen.
		while (iterator.hasNext())
		{
			LayoutPosition rule = iterator.next();
			if (rule != null && rule.getInnerPosition() != null)
			{
				if (isFirst(rule))
				{
					// The first position of the content clears constantFlag. It is set again at the
					// end of this method, so it carries over between calls.
					constantFlag = false;
				}

				list.addItem(rule.getInnerPosition());
				lastItem = rule.getInnerPosition().getLayout();
				lastRule = rule;
			}
		}

		// When the start side has spacing, a zero BoolMarker replaces the incoming space-before.
		if (canWrap(constantFlag))
		{
			getStyle().setSpaceBefore(new BoolMarker(false));
			// Flag 256 records whether a BoolMarker was added for the start side.
			getStyle().setFlag(256, true);
		}
		else
		{
			getStyle().setFlag(256, false);
		}

		if (getLeftBorder() != null)
		{
			context.getSpaceBefore().addRule(new TrailingAdjust(getLeftBorder(), this));
		}

		// First of two layoutRules passes; the last argument is true when there was no position or
		// the last one ends the content.
		layoutRules(true, !constantFlag, lastRule == null || isLast(lastRule));

		// An InlineParent is made when there are no children or the last child is breakable.
		InlineArea box = createBreakNode(lastItem == null || com.aspose.slides.ms.lang.Operators.isInstance(lastItem, BreakableSegment.class));
		box.setSegment(segmentInfo.getOffset());

		if (com.aspose.slides.ms.lang.Operators.isInstance(box, InlineParent.class))
		{
			// A run takes the line state's extent as width; a block box takes edge offset, edge
			// size and left spacer.
			box.setWidth(segmentInfo.getExtent());
		}
		else if (com.aspose.slides.ms.lang.Operators.isInstance(box, InlineBlockArea.class) && bodyInfo != null)
		{
			box.setWidth(bodyInfo.getEdgeOffset(false, this) + bodyInfo.getEdgeSize(false) + (catchInfo != null ? catchInfo.leftSpacer.measure(this) : 0));
		}

		setContext(box);
		PositionIterator segments = new PositionIterator(new com.aspose.fo.SimpleListCursor(list));
		LayoutManager previous = null;

		// Each child builds into this area; its space-after becomes the next child's space-before,
		// and flag 256 is set so emit applies it.
		while (true)
		{
			LayoutManager current = segments.nextLayout();
			if (current == null)
			{
				break;
			}

			// Flag 128 is passed to a child only when this is the last area and the child is the
			// last one positioned.
			getStyle().setFlag(128, context.isLastArea() && current == lastItem);
			current.build(segments, getStyle());
			getStyle().setSpaceBefore(getStyle().getSpaceAfter());
			getStyle().setFlag(256, true);
			previous = current;
		}

		// True only when this is the last area and the last child built is the one generate last
		// recorded.
		boolean leading = getStyle().isLastArea() && previous == lastSegment;
		// When the end side has spacing, the offset is applied here and the caller gets a BoolMarker
		// instead of this layout's tail.
		if (canSplit(leading))
		{
			applyOffset(getContext(), getStyle().getSpaceAfter().measure(false), getStyle().getMode());
			context.setSpaceAfter(new BoolMarker(false));
		}
		else
		{
			context.setSpaceAfter(getStyle().getSpaceAfter());
		}

		// The right border rule joins whatever space-after is passed back.
		if (context.getSpaceAfter() != null && getRightBorder() != null)
		{
			context.getSpaceAfter().addRule(new TrailingAdjust(getRightBorder(), this));
		}

		// With no positions the end flag is false; otherwise it is true unless the last position
		// ends the content.
		if (lastRule == null)
		{
			onLayoutChanged(constantFlag, false);
		}
		else
		{
			onLayoutChanged(constantFlag, !isLast(lastRule));
		}
		
		parentLayout.emit(getContext());
		// Second pass over the same arguments, run after the area has been handed to the parent.
		layoutRules(false, !constantFlag, lastRule == null || isLast(lastRule));
		context.setFlag(128, leading);
		// Marks later build calls as continuations until a first position clears it again.
		constantFlag = true;
		recordRule(lastRule);
	}

	/**
	 * Applies the pending space-before as an offset when flag 256 is set, then adds the child area
	 * to this layout's area.
	 */
	@Override
	public void emit(Area target)
	{
		Area own = getContext();
		if (getStyle().isSet(256))
		{
			applyOffset(own, getStyle().getSpaceBefore().measure(false), getStyle().getMode());
		}
		own.addChildArea(target);
	}

	/**
	 * Wraps the superclass split with this layout's leading and trailing padding boxes.
	 */
	@Override
	public List<LayoutItem> splitRange(List<LayoutItem> list, int start, int end)
	{
		List result = new List();
		insertLeadingBox(result);
		result.addRange(super.splitRange(list, start, end));
		appendTrailingBox(result);
		return result;
	}

	/**
	 * Does nothing for a SegmentBlock; example: start border 1, start padding 3 and left spacer 2
	 * insert a 6-wide box at index 0, and a zero total inserts nothing.
	 */
	protected final void insertLeadingBox(List<? super BreakSegment> list)
	{
		if (com.aspose.slides.ms.lang.Operators.isInstance(list, com.aspose.render.flow.SegmentBlock.class))
		{
			return;
		}

		int total = 0;
		if (bodyInfo != null)
		{
			total += bodyInfo.getBorderStartWidth(false) + bodyInfo.getPaddingStart(false, this);
		}

		if (catchInfo != null)
		{
			total += catchInfo.leftSpacer.measure(this);
		}
		if (total > 0)
		{
			list.insertItem(0, new BreakSegment(total, segmentInfo, createPaddingBox(), true));
		}
	}

	/**
	 * Mirror of insertLeadingBox for the end side, appending at the tail only when the total is
	 * positive.
	 */
	protected final void appendTrailingBox(List<? super BreakSegment> list)
	{
		if (com.aspose.slides.ms.lang.Operators.isInstance(list, com.aspose.render.flow.SegmentBlock.class))
		{
			return;
		}

		int total = 0;
		if (bodyInfo != null)
		{
			total += bodyInfo.getBorderEndWidth(false) + bodyInfo.getPaddingEnd(false, this);
		}

		if (catchInfo != null)
		{
			total += catchInfo.rightSpacer.measure(this);
		}
		if (total > 0)
		{
			list.addItem(new BreakSegment(total, segmentInfo, createPaddingBox(), true));
		}
	}

	/**
	 * The position has no inner position, so build's collection loop skips padding boxes.
	 */
	protected final LayoutPosition createPaddingBox()
	{
		return new NestedPosition(this, null);
	}
}
