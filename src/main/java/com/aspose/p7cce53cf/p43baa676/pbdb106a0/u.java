/*
 * Lays out an inline container that holds its own nested content, with an extent taken from two
 * specs or from the nested layout's result. else_ fills the cached specs that do__11, void_,
 * break_ and do__7 all read, so it must run first. It swaps the two extent specs when the node's
 * rotation isn't a multiple of 180. do__11 returns one SegmentGroup holding leading padding, one
 * BreakSegment for the nested layout run by the inner class a, and trailing padding. do__8 replays
 * the positions it gets back through their managers, and do__7 builds the viewport and inline
 * areas that if__3 adds child blocks to.
 */
package com.aspose.p7cce53cf.p43baa676.pbdb106a0;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.SimpleListCursor;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.KeepProperty;
import com.aspose.fop.area.Area;
import com.aspose.fop.area.BlockArea;
import com.aspose.fop.area.Trait;
import com.aspose.fop.area.inline.InlineArea;
import com.aspose.fop.area.inline.InlineBlockArea;
import com.aspose.fop.area.inline.ViewportArea;
import com.aspose.p7cce53cf.layout.BytecodeEmitter;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.LayoutPosition;
import com.aspose.p7cce53cf.layout.NestedPosition;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.p7cce53cf.layout.SegmentUtils;
import com.aspose.p7cce53cf.layout.br;
import com.aspose.p7cce53cf.p43baa676.layout.BreakSegment;
import com.aspose.p7cce53cf.p43baa676.layout.SegmentState;
import com.aspose.render.flow.SegmentGroup;
import com.aspose.textengine.flow.layout.SegmentLayout;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.pbdb106a0.bt;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.drawing.RectangleF;

import java.util.Iterator;

public class u extends SegmentLayout
{
	/**
	 * Nested layout for the container's children: it collects their items into one list and merges
	 * their SpaceRange values into the shared context try__3.
	 */
	private static class a extends com.aspose.p7cce53cf.p43baa676.c
	{
		private u new__3;
		
		private LayoutContext try__3;
		
		public a(u owner, SpaceRange range, LayoutContext state)
		{
			super(owner, range);
			
			this.new__3 = owner;
			this.try__3 = state;
		}
		
		@Override
		public boolean this_()
		{
			if (char_())
			{
				return false;
			}
			
			// Breakable only when it is not empty and int__3.break_() has more than one entry.
			return int__3.break_().size() > 1;
		}
		
		@Override
		public int void_()
		{
			return 0;
		}
		
		@Override
		protected LayoutContext goto_()
		{
			LayoutContext state = super.goto_();
			// The node's k() value is set on every context this class makes, here and in do__5.
			state.do__13(((com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) new__3.node).k());
			return state;
		}
		
		@Override
		protected List<LayoutItem> do__5
			(LayoutContext baseState, int firstCharOffset)
		{
			List<LayoutItem> result = new List<LayoutItem>();
			LayoutManager prevSeg;
			
			// Each pass handles one manager returned by the owner's throw_(); the loop ends when
			// that returns null.
			while ((prevSeg = new__3.throw_()) != null)
			{
				LayoutContext state = new LayoutContext((int) 0);
				state.do__9(baseState.final_());
				state.for__2(baseState.float_());
				state.do__13(((com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) new__3.node).k());
				
				List<LayoutItem> items = null;
				
				// Managers whose long_() is true add no items but still take part in the range
				// merge below.
				if (!prevSeg.long_())
				{
					items = prevSeg.do__11(state, firstCharOffset);
				}
				
				if (items != null)
				{
					// do__16 flattens nested item lists and rewraps positions so they lead back to
					// the owner.
					new__3.do__16(items, result);
				}
				
				SpaceRange curLetter = try__3.private_();
				SpaceRange nextLetter;
				
				// The first range is taken as it is; later ones are combined with the running
				// value through char_ and else_.
				if (curLetter != null)
				{
					nextLetter = curLetter.char_(state.private_().do__4()).else_(state.private_().
						for_());
				}
				else
				{
					nextLetter = state.private_();
				}
				
				try__3.if__8(nextLetter);
			}
			
			SegmentUtils.do__9(result);
			new__3.do__6(true);
			return result;
		}
		
		@Override
		protected <T> void do__4(PositionIterator<T> cursor,
			LayoutContext state)
		{
			for_().do__8(cursor, state);
		}
		
		@Override
		protected int do__3()
		{
			return ((com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) new__3.node).instanceof_();
		}
	}
	
	private LayoutManager throws_ = null;
	
	private boolean switch_ = false;
	
	/**
	 * Together with default_, this is summed into startOffset in do__22; it is set through for__8.
	 */
	private int boolean_;
	
	private int default_;
	
	private int short_;
	
	/**
	 * se.float_() saved by do__11; it is used for the inline area and, in mode 9, for public_.
	 */
	private int static_;
	
	/**
	 * Stays 12 until else_ replaces it with strictfp_().
	 */
	private int final_ = 12;
	
	/**
	 * True when do__11 found no usable while_ value, so the extent comes from the nested layout.
	 */
	private boolean import__2;
	
	/**
	 * Extent returned by void_ while double_ is in mode 9; it is set only through new__4.
	 */
	private int public_;
	
	private KeepProperty super_;
	
	/**
	 * Set when double_ is in mode 9, so do__11 builds the nested range from static_.
	 */
	private boolean native_;
	
	/**
	 * Extent returned by break_ while while_ is in mode 9; it is computed in do__11.
	 */
	private int return_;
	
	private MarginSpec const_;
	
	private MarginSpec float_;
	
	private ExtentSpec class_ = null;
	
	private com.aspose.p7cce53cf.p2cbca448.pa5e0ff62.p throw_ = null;
	
	private MarginSpec while_;
	
	private MarginSpec double_;
	
	/**
	 * Built together by do__7 and reused until p.if__2().do__2() forces a rebuild.
	 */
	private ViewportArea char__2;
	
	private InlineArea else__2;
	
	private BlockArea goto__2;
	
	public final boolean switch_()
	{
		return switch_;
	}
	
	public final void int__5(boolean value)
	{
		switch_ = value;
	}
	
	public final int throws_()
	{
		return boolean_;
	}
	
	public final void for__8(int value)
	{
		boolean_ = value;
	}
	
	public final int boolean_()
	{
		return default_;
	}
	
	public final void int__6(int value)
	{
		default_ = value;
	}
	
	public u(com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p writer)
	{
		super(writer);
	}
	
	@Override
	public void else_()
	{
		com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p owner = (com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) node;
		class_ = owner.transient_();
		const_ = owner.continue_();
		final_ = owner.strictfp_();
		float_ = owner.volatile_();
		short_ = owner.synchronized_();
		throw_ = owner.implements_();
		// A rotation of 90 or 270 swaps which spec feeds while_ and double_; 0 and 180 keep them
		// as they are.
		boolean swap = owner.e() % 180 != 0;
		
		if (swap)
		{
			while_ = owner.b().int__3(this).case_();
			double_ = owner.interface_().int__3(this).case_();
		}
		else
		{
			while_ = owner.interface_().int__3(this).case_();
			double_ = owner.b().int__3(this).case_();
		}
	}
	
	protected final void new__4(int value)
	{
		public_ = value;
	}
	
	@Override
	protected void int__4(List<LayoutItem> out)
	{
		// Trailing padding from class_ and throw_ becomes one BreakSegment at the end, and only
		// when it is positive.
		int padding = 0;
		
		if (class_ != null)
		{
			padding += class_.if__3(false) + class_.if__4(false, this);
		}
		
		if (throw_ != null)
		{
			padding += throw_.int__2.if__3(this);
		}
		
		if (padding > 0)
		{
			out.addItem(new BreakSegment(padding, state, new NestedPosition(this, null),
				true));
		}
	}
	
	@Override
	protected void new__3(List<LayoutItem> flow)
	{
		// Leading counterpart of int__4; the segment is inserted at index 0 so it comes before the
		// content.
		int padding = 0;
		
		if (class_ != null)
		{
			padding += class_.do__8(false) + class_.do__9(false, this);
		}
		
		if (throw_ != null)
		{
			padding += throw_.for_.if__3(this);
		}
		
		if (padding > 0)
		{
			flow.insertItem(0, new BreakSegment(padding, state, new NestedPosition(this, null), true));
		}
	}
	
	@Override
	public List<LayoutItem> do__11(LayoutContext se, int firstCharOffset)
	{
		boolean rotated = ((com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) node).e() % 180 != 0;
		import__2 = false;
		se.final_().if__2();
		static_ = se.float_();
		int startExtent;
		
		// The spec counts only when it is not in mode 9 and either g_() holds or for__3() is
		// positive; otherwise the extent is taken from the nested layout's break_() later.
		if (while_.new_() != 9 && (while_.g_() || for__3() > 0))
		{
			startExtent = while_.if__3(this) +
			        class_.try_(false, this);
		}
		else
		{
			startExtent = 0;
			import__2 = true;
		}
		
		if (double_.new_() == 9)
		{
			new__4(static_);
			native_ = true;
		}
		
		if (!import__2)
		{
			// Adding class_.try_ and then removing it leaves return_ equal to while_'s value; 5000
			// plus 200 minus 200 stays 5000.
			return_ = startExtent - class_.try_(false, this);
		}
		else
		{
			return_ = startExtent;
		}
		
		package_();
		List result = new List<>();
		List list = new SegmentGroup();
		new__3(list);
		
		SpaceRange loc =
			SpaceRange.do__3(native_
				? static_
				: double_.if__3(this));
		
		u.a subLayout = new u.a(this, loc, se);
		subLayout.do__11(while_.if__3(this), import__2);
		
		if (!subLayout.char_())
		{
			// The extent from the nested layout goes to public_ when rotated and to return_
			// otherwise, because the axes trade places.
			if (import__2)
			{
				int extent = subLayout.break_();
				
				if (rotated)
				{
					new__4(extent);
				}
				else
				{
					return_ = extent;
				}
				
				package_();
			}
			
			br
				subPosition = new br(this, subLayout);
			
			// do__22 runs here and sets the state field that the trailing padding from int__4 then
			// uses.
			list.addItem(new BreakSegment(loc.if__2(), do__22(se), do__13(subPosition),
				false));
		}
		
		int__4(list);
		// The whole group, padding included, is returned as a single item.
		result.addItem(list);
		do__6(true);
		return result;
	}
	
	@Override
	public void if__3(Area owner)
	{
		// do__7 must have built goto__2 first, and owner must be a BlockArea or the cast throws.
		goto__2.if__6((BlockArea) owner);
	}
	
	@Override
	public <T> void do__8(PositionIterator<T> cursor, LayoutContext se)
	{
		List segments = new List<>();
		LayoutManager last = null;
		LayoutPosition lastItem = null;
		br subPosition = null;
		
		while (cursor.if__2())
		{
			LayoutPosition item = cursor.new_();
			LayoutPosition itemValue = item;
			
			// NestedPosition wrappers are unwrapped; null values and ResolvedSpace items are dropped below.
			if (com.aspose.slides.ms.lang.Operators.if__3(item, NestedPosition.class))
			{
				itemValue = item.for__2();
			}
			
			if (com.aspose.slides.ms.lang.Operators.if__3(item, br.class))
			{
				// A second br position aborts the replay with bt.
				if (subPosition != null)
				{
					throw new bt("Only one SubBreakerPosition allowed");
				}
				
				subPosition = (br) item;
			}
			else
			{
				if (itemValue == null || com.aspose.slides.ms.lang.Operators.if__3(itemValue,
					SegmentUtils.ResolvedSpace.class))
				{
					continue;
				}
				
				segments.addItem(itemValue);
				last = itemValue.int__2();
				lastItem = itemValue;
			}
		}
		
		return_();
		// do__19 brackets the replay, called with true before it and false after, using the same
		// last-item test.
		do__19(true, true, lastItem == null || for__6(lastItem));
		LayoutManager lastSeg = null;
		
		// Without a br, the collected positions are replayed through their own managers; with one,
		// only long_() on the br's do__3() result runs.
		if (subPosition == null)
		{
			PositionIterator subCursor = new PositionIterator<>(new SimpleListCursor<>(segments));
			LayoutManager sg;
			
			while ((sg = subCursor.byte_()) != null)
			{
				// Flag 128 is raised only for the manager that owns the last position, and only
				// while se.int__2() holds; flag 256 is set after each manager.
				se.do__4(128, se.int__2() && sg == last);
				sg.do__8(subCursor, se);
				se.do__7(se.break_());
				se.do__4(256, true);
				lastSeg = sg;
			}
			
			// The viewport exists only after do__7; it then receives else__2 and is passed to
			// char_().if__3.
			if (char__2 != null)
			{
				char__2.for__3(else__2);
				char_().if__3(char__2);
			}
		}
		else
		{
			((com.aspose.p7cce53cf.p43baa676.c) subPosition.do__3()).long_();
		}
		
		do__19(false, true, lastItem == null || for__6(lastItem));
		// Flag 128 ends true only when se.int__2() holds and the last replayed manager owned the
		// last position, or none ran.
		se.do__4(128, se.int__2() && (lastSeg == null || lastSeg == last));
	}
	
	@Override
	public int void_()
	{
		// In mode 9 the stored public_ is used; otherwise double_ is resolved again on each call.
		return double_.new_() == 9 ? public_ : double_.if__3(this);
	}
	
	@Override
	public int break_()
	{
		return while_.new_() == 9 ? return_ : while_.if__3(this);
	}
	
	@Override
	public Area do__7(Area parent)
	{
		// The cached else__2 is returned unless p.if__2().do__2() forces a new set of areas.
		if (p.if__2().do__2())
		{
			else__2 = null;
		}
		
		if (else__2 == null)
		{
			Area baseOutput = parent;
			char__2 = new ViewportArea(baseOutput);
			char__2.do__11(Trait.import__2, true);
			
			// The viewport's size comes from void_ and break_, so do__11 must have set public_ and
			// return_ beforehand.
			char__2.if__4(void_());
			
			char__2.for__2(break_());
			
			BytecodeEmitter.do__20(char__2, node.boolean_());
			BytecodeEmitter.do__5(char__2, class_, false, false, false, false, this);
			BytecodeEmitter.if__2(char__2, class_, false, false, false, false, this);
			BytecodeEmitter.if__3(char__2, class_, this);
			
			char__2.if__8(finally_());
			char__2.do__20(new RectangleF(0.0F, 0.0F, void_(), break_()));
			
			// break__2 is skipped when const_ is null or in mode 14.
			if (const_ != null && const_.new_() != 14)
			{
				char__2.break__2(state.else_());
			}
			
			else__2 = new InlineBlockArea();
			else__2.do__11(Trait.double_, true);
			
			BytecodeEmitter.do__20(else__2, node.boolean_());
			
			char_().do__7(else__2);
			
			else__2.if__4(static_);
			
			// goto__2 is the block that if__3 later adds children to.
			goto__2 = new BlockArea();
			else__2.do__13(goto__2);
			do__15(char__2);
		}
		
		return else__2;
	}
	
	private boolean finally_()
	{
		int kind = ((com.aspose.p7cce53cf.p2cbca448.pa2137a2a.p) node).d();
		// 57 and 42 are the same values that set try_ in t from the context's else_().
		return kind == 57 || kind == 42;
	}
	
	@Override
	protected SegmentState do__22(LayoutContext se)
	{
		// With return_ 1000, no class_, boolean_ 200 and default_ 100, startOffset is 300 and
		// break1 is 650. Without switch_ the result is at 650 with do__3(350); with switch_,
		// startOffset becomes 600, giving 625 and do__3(50). The state field keeps break1's state,
		// while the returned one may differ.
		int endOffset = this.return_;
		
		if (class_ != null)
		{
			endOffset += class_.try_(false, this);
		}
		
		int startOffset = boolean_ + default_;
		
		if ((boolean_ == 0 && default_ == 0) || endOffset < startOffset)
		{
			state = new SegmentState(endOffset, const_, final_,
				float_, short_, se.import__2());
			return state;
		}
		
		int break1 = (endOffset + startOffset) / 2;
		state = new SegmentState(break1, const_, final_,
			float_, short_, se.import__2());
		
		if (switch_())
		{
			startOffset *= 2;
		}
		
		int break0 = switch_()
			? (break1 + startOffset) / 2
			: break1;
		
		SegmentState ss = new SegmentState(break0,
			const_, final_, float_, short_, se.import__2());
		
		ss.do__3(break1 - startOffset);
		return ss;
	}
	
	@Override
	protected SpaceRange try__2(int segmentIndex)
	{
		// Every index gets the same range, built from layout.for_().
		return SpaceRange.do__3(this.layout.for_());
	}
	
	private void package_()
	{
	}
	
	private void do__16(List<LayoutItem> items,
		List<LayoutItem> result)
	{
		do__23(items, result, false);
	}
	
	private void do__23(List<LayoutItem> items,
		List<LayoutItem> result, boolean forceWrap)
	{
		// Flattens recursively: for_() items pass their element to do__24, int__2() items recurse
		// into their sublist, and any others are dropped. The iterator is disposed in finally when
		// it is Disposable, even if a call throws.
		Iterator iterator = items.iterator();
		
		try
		{
			while (iterator.hasNext())
			{
				LayoutItem item = (LayoutItem) iterator.next();
				
				if (item.for_())
				{
					do__24(item.do__2(), result, forceWrap);
				}
				else if (item.int__2())
				{
					do__23(item.if__2(), result, forceWrap);
				}
			}
		}
		finally
		{
			if (com.aspose.slides.ms.lang.Operators.do__3(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
	
	private void do__24(LayoutElement entry, List<LayoutItem> result,	boolean
		forceWrap)
	{
		// Entries already owned by this manager keep their position unless forceWrap is set;
		// others are wrapped in a NestedPosition so that do__8's replay comes back here.
		if (forceWrap || entry.super_() != this)
		{
			entry.do__3(do__13(new NestedPosition(this, entry.short_())));
		}
		
		result.addItem(entry);
	}
}
