/*
 * Turns CFF Type 2 charstring operators into a glyph outline by dispatching each operator name
 * from executeOperator to a method that works on the operand stack inherited from BaseInterpreter.
 * Path operators drain that stack into args through argCount and turn the values into move, line
 * and curve segments built by SegmentFactory and appended to the shared PathBuilder. Stem and mask
 * operators only count hints, and that count sets how many mask bytes hintmask reports. Subroutine
 * calls load bytes into the reused scratch buffer and run them against the same stack. The font
 * and the private dict must be set, either by the first constructor or by execute(CharEntry),
 * before any width or subroutine operator runs.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.RandomGenerator;

class CharStringInterpreter extends BaseInterpreter {
	private CffFont font;
	/**
	 * Supplies the local subroutines, their bias and the nominal width.
	 */
	private PrivateDict subroutines;
	/**
	 * A single buffer reused by every subroutine call and reset after each one.
	 */
	private CharStringBuffer scratch = new CharStringBuffer();
	private Glyph glyph;
	/**
	 * Holds the operands drained by argCount, bottom of the stack at index 0, so at most 48
	 * operands fit.
	 */
	private double[] args;
	/**
	 * Storage for put and get, addressed by indexes 0 to 31.
	 */
	private double[] transStack;
	/**
	 * Stems counted so far across all stem, hintmask and cntrmask operators, reset only by init.
	 */
	private int hintCount;
	private PathBuilder pathBuilder;
	/**
	 * Shared by all instances and filled once in the static block; seac uses it to turn character
	 * codes into glyph names.
	 */
	private static EncodingTable glyphNames = new EncodingTable();
	private RandomGenerator rnd;
	private OperandChecker opChecker;
	private static final StringSwitchMap OPERATORS;

	static {
		glyphNames.initialize();
		// The position of each name here is the case number in executeOperator, so the two must be
		// kept in the same order.
		OPERATORS = new StringSwitchMap("hstem", "vstem", "vmoveto", "rlineto", "hlineto", "vlineto",
				"rrcurveto", "callsubr", "return", "endchar", "hstemhm", "hintmask", "cntrmask", "rmoveto", "hmoveto",
				"vstemhm", "rcurveline", "rlinecurve", "vvcurveto", "hhcurveto", "callgsubr", "vhcurveto", "hvcurveto",
				"and", "or", "not", "abs", "add", "sub", "div", "neg", "eq", "drop", "put", "get", "ifelse", "random",
				"mul", "sqrt", "dup", "exch", "index", "roll", "hflex", "flex", "hflex1", "flex1",
				"pickupyourfreakingmask");
	}

	public CharStringInterpreter(InterpreterContext context, CffFont font, PrivateDict subroutines, Glyph glyph) {
		super(context);
		this.font = font;
		this.subroutines = subroutines;
		this.glyph = glyph;
		init();
	}

	/**
	 * Runs char entries into glyph, with the outline scaled by scale.
	 */
	public CharStringInterpreter(Glyph glyph, double scale) {
		// Leaves font and subroutines null, so the caller must run char entries through
		// execute(CharEntry), which sets both.
		super(new InterpreterContext(scale));
		this.glyph = glyph;
		init();
	}

	public final void execute(CffFontFile.CharEntry entry) {
		// Sets the font and private dict of this entry before its bytes run, so subroutine bias
		// and width lookups match the entry.
		this.font = entry.getFont();
		this.subroutines = entry.getPrivateDict();
		execute(entry.getCharString());
	}

	public final Glyph getGlyph() {
		return this.glyph;
	}

	public final void init() {
		// Moves the current point back to the origin and gives the glyph a fresh PathBuilder,
		// fresh buffers and a zero hint count; opChecker is bound to the stack that exists at this
		// moment.
		getState().getCurrentPoint().set(new DoublePoint(0.0, 0.0));
		pathBuilder = new PathBuilder(glyph);
		args = new double[48];
		transStack = new double[32];
		hintCount = 0;
		opChecker = new OperandChecker(getStack());
	}

	/**
	 * Pops from the top and stores each value at index size-1, so the stack order is kept in args
	 * and the stack is left empty; for example, stack 1 2 3 gives args 1, 2, 3 and returns 3.
	 */
	private int argCount() {
		int result = getStack().size();
		while (getStack().size() > 0) {
			args[getStack().size() - 1] = getStack().pop();
		}
		return result;
	}

	private void applyWidth(double width) {
		// A width operand is a difference from the nominal width; with a nominal width of 500 and
		// an operand of -20, the advance becomes 480.
		double ws = subroutines.getWidthInfo().nominalWidth + width;
		pathBuilder.setWidth(ws, 0.0);
	}

	public final void checkHint() {
		// The factory may return null, in which case nothing is closed; moveto and endchar call
		// this first so that the open subpath is finished before a new one begins.
		ClosePathSegment hint = SegmentFactory.createClosePath(this);
		if (hint != null) {
			pathBuilder.closePath(hint);
		}
	}

	public final void endchar() {
		checkHint();
		// Four or more operands are read as accent composition; after seac takes four, a single
		// value left below them is the width.
		if (getStack().size() >= 4) {
			seac();
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		pathBuilder.finish();
	}

	public final void rmoveto() {
		checkHint();
		if (opChecker.hasTwoOperands()) {
			double dy1 = getStack().pop();
			double dx1 = getStack().pop();
			// After the coordinates are taken, a single leftover operand can only be the width,
			// which may come before the first moveto.
			if (getStack().size() == 1) {
				applyWidth(getStack().pop());
			}

			MoveToSegment p = SegmentFactory.createMoveTo(this, dx1, dy1);
			pathBuilder.moveTo(p);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		// The stack is cleared on the error path as well, so leftover operands never reach the
		// next operator.
		getStack().clear();
	}

	public final void hmoveto() {
		checkHint();
		if (opChecker.hasOneOperand()) {
			double dx1 = getStack().pop();
			if (getStack().size() == 1) {
				applyWidth(getStack().pop());
			}

			MoveToSegment p = SegmentFactory.createMoveTo(this, dx1, 0.0);
			pathBuilder.moveTo(p);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		getStack().clear();
	}

	public final void vmoveto() {
		checkHint();
		if (opChecker.hasOneOperand()) {
			double dy1 = getStack().pop();
			if (getStack().size() == 1) {
				applyWidth(getStack().pop());
			}

			MoveToSegment p = SegmentFactory.createMoveTo(this, 0.0, dy1);
			pathBuilder.moveTo(p);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		getStack().clear();
	}

	public final void rlineto() {
		lines(0);
		getStack().clear();
	}

	public final void lines(int adjust) {
		int i = argCount();
		// Reads the operands in dx,dy pairs up to the first adjust values counted from the end.
		for (int j = 0; j < i - adjust;) {
			LineToSegment p = SegmentFactory.createLineTo(this, args[j++], args[j++]);
			pathBuilder.lineTo(p);
		}
		// the last "adjust" arguments go back onto the stack for the following operator
		if (adjust > 0) {
			// Pushes the kept values back in their original order, bottom first, so that curves or
			// lines called next see them as a normal operand list.
			for (int j = adjust; j > 0; j--) {
				if (i - j >= 0) {
					getStack().push(args[i - j]);
				}
			}
		}
	}

	public final void hlineto() {
		alternatingLines(true);
		getStack().clear();
	}

	public final void vlineto() {
		alternatingLines(false);
		getStack().clear();
	}

	private void alternatingLines(boolean xy) {
		int j = argCount();
		// The line direction switches after each value; for hlineto with operands 10 20 30, the
		// lines are (10,0), (0,20) and (30,0).
		for (int i = 0; i < j;) {
			double p = args[i++];
			LineToSegment v = xy ? SegmentFactory.createLineTo(this, p, 0.0) : SegmentFactory.createLineTo(this, 0.0, p);
			pathBuilder.lineTo(v);
			xy = !xy;
		}
	}

	public final void rrcurveto() {
		curves(0);
		getStack().clear();
	}

	/**
	 * Reads six values per curve; rcurveline passes 2 so that the final pair is kept for the line
	 * drawn after the curves.
	 */
	public final void curves(int adjust) {
		int i = argCount();
		for (int j = 0; j < i - adjust;) {
			CurveToSegment p = SegmentFactory.createCurveTo(this, args[j++], args[j++], args[j++], args[j++], args[j++], args[j++]);
			pathBuilder.curveTo(p);
		}
		// the last "adjust" arguments go back onto the stack for the following operator
		if (adjust > 0) {
			for (int j = adjust; j > 0; j--) {
				if (i - j >= 0) {
					getStack().push(args[i - j]);
				}
			}
		}
	}

	public final void hhcurveto() {
		int i = argCount();
		for (int j = 0; j < i;) {
			double dy1 = 0;
			double dy2 = 0;
			// An operand count that is not a multiple of 4 means an extra leading value, which is
			// used only as dy1 of the first curve; with operands a1..a5 the curve is
			// (a2,a1,a3,a4,a5,0).
			if (j == 0 && i % 4 > 0) {
				dy1 = args[j++];
			}
			CurveToSegment p = SegmentFactory.createCurveTo(this, args[j++], dy1, args[j++],
					args[j++], args[j++], dy2);
			pathBuilder.curveTo(p);
		}
		getStack().clear();
	}

	public final void hvcurveto() {
		alternatingCurves(true);
		getStack().clear();
	}

	public final void alternatingCurves(boolean xy) {
		// Exactly six operands means a width followed by five curve values; the bottom value is
		// dropped here and not applied as the width, and the other five are pushed back in their
		// original order.
		if (getStack().size() == 6) {
			double[] args = new double[5];
			for (int i = 0; i < args.length; i++) {
				args[i] = getStack().pop();
			}
			getStack().pop();
			for (int i = args.length - 1; i >= 0; i--) {
				getStack().push(args[i]);
			}
		}

		int j = argCount();
		for (int i = 0; i < j;) {
			// For hvcurveto the curves in even groups of four start horizontal and the odd ones
			// start vertical, and vhcurveto reverses this; with 8 operands hvcurveto gives
			// (a1,0,a2,a3,0,a4) and then (0,a5,a6,a7,a8,0).
			boolean need = xy ? ((i / 4) % 2 != 0) : ((i / 4) % 2 == 0);
			double p1;
			double p2;
			double p3;
			double p4;
			double p5;
			double p6;
			if (need) {
				p1 = 0.0;
				p6 = 0.0;
				p2 = args[i++];
				p3 = args[i++];
				p4 = args[i++];
				p5 = args[i++];
				// A single value left over after the last group of four becomes the end coordinate
				// that would otherwise be zero; with 9 operands hvcurveto ends with
				// (0,a5,a6,a7,a8,a9).
				if (i == j - 1 && j % 4 > 0) {
					p6 = args[i++];
				}
			} else {
				p2 = 0.0;
				p5 = 0.0;
				p1 = args[i++];
				p3 = args[i++];
				p4 = args[i++];
				p6 = args[i++];
				if (i == j - 1 && j % 4 > 0) {
					p5 = args[i++];
				}
			}
			CurveToSegment c = SegmentFactory.createCurveTo(this, p1, p2, p3, p4, p5, p6);
			pathBuilder.curveTo(c);
		}
	}

	public final void vvcurveto() {
		int i = argCount();
		for (int j = 0; j < i;) {
			double dx1 = 0;
			double dx2 = 0;
			// Mirrors hhcurveto with the axes swapped: with operands a1..a5 the curve is
			// (a1,a2,a3,a4,0,a5).
			if (j == 0 && i % 4 > 0) {
				dx1 = args[j++];
			}
			CurveToSegment p = SegmentFactory.createCurveTo(this, dx1, args[j++], args[j++], args[j++],
					dx2, args[j++]);
			pathBuilder.curveTo(p);
		}
		getStack().clear();
	}

	public final void rcurveline() {
		// Draws every curve except the final pair, then lines draws that pair as one line.
		curves(2);
		lines(0);
		getStack().clear();
	}

	public final void rlinecurve() {
		// Keeps the final six values for curves and draws every pair before them as lines.
		lines(6);
		curves(0);
		getStack().clear();
	}

	public final void vhcurveto() {
		alternatingCurves(false);
		getStack().clear();
	}

	public final void hstem() {
		// The stem values themselves are discarded and only their number is kept; with 7 operands
		// three stems are counted and the odd bottom value is taken as the width. If the check
		// fails with a single operand, that value still becomes the width.
		if (opChecker.hasTwoOperands()) {
			getStack().pop();
			getStack().pop();
			double width = 0.0;
			double delta = 0.0;
			hintCount++;
			while (getStack().size() >= 2) {
				getStack().pop();
				getStack().pop();
				hintCount++;
			}
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		getStack().clear();
	}

	public final void vstem() {
		if (opChecker.hasTwoOperands()) {
			getStack().pop();
			getStack().pop();
			double width = 0.0;
			double delta = 0.0;
			hintCount++;
			while (getStack().size() >= 2) {
				getStack().pop();
				getStack().pop();
				hintCount++;
			}
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		getStack().clear();
	}

	public final void hstemhm() {
		if (opChecker.hasTwoOperands()) {
			getStack().pop();
			getStack().pop();
			double p1 = 0.0;
			double p2 = 0.0;
			hintCount++;
			while (getStack().size() >= 2) {
				getStack().pop();
				getStack().pop();
				hintCount++;
			}
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		getStack().clear();
	}

	public final void vstemhm() {
		if (opChecker.hasTwoOperands()) {
			getStack().pop();
			getStack().pop();
			double p1 = 0.0;
			double p2 = 0.0;
			hintCount++;
			while (getStack().size() >= 2) {
				getStack().pop();
				getStack().pop();
				hintCount++;
			}
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		getStack().clear();
	}

	public final void pickupyourfreakingmask() {

		// Only clears the stack, without drawing or counting anything.
		getStack().clear();
	}

	public final void hintmask() {
		// Pairs still on the stack are stems given just before the mask and are counted the same
		// way hstem counts them; an odd leftover is the width.
		while (getStack().size() > 1) {
			getStack().pop();
			getStack().pop();
			hintCount++;
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		getStack().clear();
		// number of mask bytes that follow the operator
		getStack().push((hintCount + 7) >> 3);
	}

	public final void cntrmask() {
		while (getStack().size() > 1) {
			getStack().pop();
			getStack().pop();
			hintCount++;
		}
		if (getStack().size() == 1) {
			applyWidth(getStack().pop());
		}
		getStack().clear();
		// number of mask bytes that follow the operator
		getStack().push((hintCount + 7) >> 3);
	}

	/**
	 * Does nothing; the subroutine ends when executeSubroutine reaches the end of the loaded
	 * bytes.
	 */
	public final void returnFromSubroutine() {
	}

	public final void callSubr() {
		if (opChecker.hasOneOperand()) {
			// An index outside the subroutine list after the bias is added is ignored, with no
			// error recorded and no subroutine run.
			int i = Operators.toInt32(getStack().pop(), 14);
			int icf = 0;
			int cntf = 0;
			i += subroutines.getLocalSubrBias().getValue();
			if (i >= 0 && i < subroutines.getLocalSubrs().getCount()) {
				try {
					// getEntryRange returns the offset and length through these one-element
					// arrays.
					int[] offset = {icf};
					int[] length = {cntf};
					subroutines.getLocalSubrs().getEntryRange(i, offset, length);
					icf = offset[0];
					cntf = length[0];
					scratch.load(subroutines.getLocalSubrs().getData(),
							icf, cntf);
					// The subroutine runs on the same operand stack, so operands it leaves behind
					// are seen by the operators that follow the call.
					executeSubroutine(scratch);
				} finally {
					scratch.reset();
				}
			}
		}

	}

	public final void callGlobalSubr() {
		if (opChecker.hasOneOperand()) {
			int i = Operators.toInt32(getStack().pop(), 14);
			int icf = 0;
			int cntf = 0;
			// Same as callSubr, but takes the bias, entries and data from the font's top data
			// instead of the private dict.
			i += font.getTopData().getGlobalSubrBias().getValue();
			if (i >= 0 && i < font.getTopData().getGlobalSubrs().getCount()) {
				try {
					int[] offset = {icf};
					int[] length = {cntf};
					font.getTopData().getGlobalSubrs().getEntryRange(i, offset, length);
					icf = offset[0];
					cntf = length[0];
					scratch.load(
							font.getTopData().getGlobalSubrs().getData(), icf,
							cntf);
					executeSubroutine(scratch);
				} finally {
					scratch.reset();
				}
			}
		}
	}

	public final void hflex() {
		// Reading the operands as a1..a7 from the bottom up, the local names do not follow their
		// order: the curves become (a1,0,a2,a3,a4,0) and (a5,0,a6,-a3,a7,0), so the second curve
		// returns to the starting height.
		if (opChecker.hasOperands(7)) {
			double dx1 = 0;
			double dx2 = getStack().pop();
			double dy2 = 0;
			double dx3 = getStack().pop();
			double dx4 = 0;
			double dx5 = getStack().pop();
			double dx6 = 0;
			double dy6 = getStack().pop();
			double dx7 = getStack().pop();
			double dy5 = getStack().pop();

			CurveToSegment c1 = SegmentFactory.createCurveTo(this, getStack().pop(), 0.0, dy5, dx7, dy6, dx6);
			pathBuilder.curveTo(c1);
			CurveToSegment c2 = SegmentFactory.createCurveTo(this, dx5, dx4, dx3, -dx7, dx2, dx1);
			pathBuilder.curveTo(c2);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		getStack().clear();
	}

	public final void flex() {
		if (opChecker.hasOperands(13)) {
			// The thirteenth, topmost operand is discarded; with a1..a12 below it, the curves are
			// (a1..a6) and (a7..a12).
			getStack().pop();

			double dx1 = getStack().pop();
			double dx2 = getStack().pop();
			double dx3 = getStack().pop();
			double dx4 = getStack().pop();
			double dx5 = getStack().pop();
			double dy5 = getStack().pop();
			double dx6 = getStack().pop();
			double dy4 = getStack().pop();
			double dy3 = getStack().pop();
			double dx7 = getStack().pop();
			double dy2 = getStack().pop();
			double dy1 = getStack().pop();

			CurveToSegment c1 = SegmentFactory.createCurveTo(this, dy1, dy2, dx7, dy3, dy4, dx6);
			pathBuilder.curveTo(c1);
			CurveToSegment c2 = SegmentFactory.createCurveTo(this, dy5, dx5, dx4, dx3, dx2, dx1);
			pathBuilder.curveTo(c2);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		getStack().clear();
	}

	public final void hflex1() {
		// With operands a1..a9 from the bottom, the curves are (a1,a2,a3,a4,a5,0) and
		// (a6,0,a7,a8,a9,-(a2+a4+a8)), so the second curve ends at the height where the first one
		// began.
		if (opChecker.hasOperands(9)) {
			double dy1 = 0;
			double dx1 = getStack().pop();
			double dy2 = getStack().pop();
			double dx2 = getStack().pop();
			double dy4 = 0;
			double dx3 = getStack().pop();
			double dy5 = 0;
			double dx4 = getStack().pop();
			double dy3 = getStack().pop();
			double dx5 = getStack().pop();
			double dy6 = getStack().pop();
			double dx6 = getStack().pop();

			CurveToSegment c1 = SegmentFactory.createCurveTo(this, dx6, dy6, dx5, dy3, dx4, dy5);
			pathBuilder.curveTo(c1);
			CurveToSegment c2 = SegmentFactory.createCurveTo(this, dx3, dy4, dx2, dy2, dx1, -(dy6 + dy3 + dy2));
			pathBuilder.curveTo(c2);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		getStack().clear();
	}

	public final void flex1() {
		// The top operand is popped before the check, so the check counts only the ten values
		// below it.
		double dx1 = getStack().pop();
		if (opChecker.hasOperands(10)) {
			double dx1p = 0;
			double dy1p = dx1;
			double dy1 = getStack().pop();
			double dx2 = getStack().pop();
			double dy2 = getStack().pop();
			double dx3 = getStack().pop();
			double dy3 = getStack().pop();
			double dx4 = getStack().pop();
			double dy4 = getStack().pop();
			double dx5 = getStack().pop();
			double dy5 = getStack().pop();
			double dx6 = getStack().pop();
			// the last value moves along the axis with the larger total displacement
			double dxs = MathHelper.abs(dx6 + dx5 + dx4 + dx3 + dx2);
			double dys = MathHelper.abs(dy5 + dy4 + dy3 + dy2 + dy1);
			// With x deltas summing to 20 and y deltas summing to 5, the last point becomes (a11,
			// -5); if the y sum were larger, the last point would be (-xsum, a11).
			if (dxs > dys) {
				dx1p = dx1;
				dy1p = -(dy5 + dy4 + dy3 + dy2 + dy1);
			} else {
				dx1p = -(dx6 + dx5 + dx4 + dx3 + dx2);
			}
			CurveToSegment c1 = SegmentFactory.createCurveTo(this, dx6, dy5, dx5, dy4, dx4, dy3);
			pathBuilder.curveTo(c1);
			CurveToSegment c2 = SegmentFactory.createCurveTo(this, dx3, dy2, dx2, dy1, dx1p, dy1p);
			pathBuilder.curveTo(c2);
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
		getStack().clear();
	}

	public final void and() {
		if (opChecker.hasTwoOperands()) {
			double p1 = getStack().pop();
			double p2 = getStack().pop();
			// Any nonzero value counts as true, and the result is always 1.0 or 0.0.
			if (p2 != 0.0 && p1 != 0.0) {
				getStack().push(1.0);
			} else {
				getStack().push(0.0);
			}
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void or() {
		if (opChecker.hasTwoOperands()) {
			double p1 = getStack().pop();
			double p2 = getStack().pop();
			if (p2 != 0.0 || p1 != 0.0) {
				getStack().push(1.0);
			} else {
				getStack().push(0.0);
			}
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void not() {
		if (opChecker.hasOneOperand()) {
			double p = getStack().pop();
			if (p != 0.0) {
				getStack().push(0.0);
			} else {
				getStack().push(1.0);
			}
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void abs() {
		if (opChecker.hasOneOperand()) {
			double p = getStack().pop();
			getStack().push(ArithmeticOps.absolute(p));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void add() {
		if (opChecker.hasTwoOperands()) {
			double p1 = getStack().pop();
			double p2 = getStack().pop();
			// The value beneath the top is the first operand, so for stack 10 3 this computes
			// add(10, 3); sub, div and mul use the same order.
			getStack().push(ArithmeticOps.add(p2, p1));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void sub() {
		if (opChecker.hasTwoOperands()) {
			double p1 = getStack().pop();
			double p2 = getStack().pop();
			getStack().push(ArithmeticOps.subtract(p2, p1));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void div() {
		if (opChecker.hasTwoOperands()) {
			double p1 = getStack().pop();
			double p2 = getStack().pop();
			getStack().push(ArithmeticOps.divide(p2, p1));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void neg() {
		if (opChecker.hasOneOperand()) {
			double p = getStack().pop();
			getStack().push(ArithmeticOps.negate(p));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void random() {
		double rand = 0.0;
		// The generator is created on first use and then reused for this interpreter.
		if (rnd == null) {
			rnd = new RandomGenerator();
		}
		// Draws again until the value is nonzero, so zero is never pushed.
		while (rand == 0.0) {
			rand = rnd.nextDouble();
		}
		getStack().push(rand);
	}

	public final void mul() {
		if (opChecker.hasTwoOperands()) {
			double p1 = getStack().pop();
			double p2 = getStack().pop();
			getStack().push(ArithmeticOps.multiply(p2, p1));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void sqrt() {
		if (opChecker.hasOneOperand()) {
			double p = getStack().pop();
			getStack().push(ArithmeticOps.squareRoot(p));
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	/**
	 * drop, exch and dup do not check the operand count first.
	 */
	public final void drop() {
		getStack().pop();
	}

	public final void exch() {
		double p1 = getStack().pop();
		double p2 = getStack().pop();
		getStack().push(p1);
		getStack().push(p2);
	}

	public final void index() {
		// Counts from the top, with 0 meaning the top value; stack 5 6 7 with index 2 pushes 5,
		// and index 0 repeats 7.
		long i = Operators.toInt64(getStack().pop(), 14);
		if (i >= 0 && i < getStack().size()) {
			int j;
			j = argCount();
			double tmp = args[(int) ((j - 1) - i)];
			for (int k = 0; k < j; k++) {
				getStack().push(args[k]);
			}
			getStack().push(tmp);
		} else {
			// An index outside the stack pushes 0 and leaves the stack otherwise as it was.
			getStack().push(0.0);
		}
	}

	public final void roll() {
		// The top value is the shift and the one beneath it is the number of values to roll.
		long j = Operators.toInt64(getStack().pop(), 14);
		long n = Operators.toInt64(getStack().pop(), 14);
		if (n > 0) {
			long argc = argCount();
			// The last index below the rolled group, which is args[alen+1 .. argc-1] and holds n
			// values.
			long alen = argc - 1 - n;
			for (long i = 0; i <= alen; i++) {
				getStack().push(args[(int) i]);
			}
			if (j < 0) {
				for (long i = alen + (int) MathHelper.absLong(j) + 1; i < argc; i++) {
					getStack().push(args[(int) i]);
				}
				for (long i = alen + 1; i < alen + (int) MathHelper.absLong(j) + 1; i++) {
					getStack().push(args[(int) i]);
				}
			} else {
				// A positive shift moves the top values to the bottom of the group: stack 1 2 3 4
				// with n=3 and j=1 becomes 1 4 2 3, and with j=-1 it becomes 1 3 4 2.
				for (long i = argc - j; i < argc; i++) {
					getStack().push(args[(int) i]);
				}
				for (long i = alen + 1; i < argc - j; i++) {
					getStack().push(args[(int) i]);
				}
			}
		}

	}

	public final void dup() {
		double d1 = getStack().pop();
		getStack().push(d1);
		getStack().push(d1);
	}

	public final void put() {
		if (opChecker.hasOneOperand()) {
			int i = Operators.toInt32(getStack().pop(), 14);
			double val = getStack().pop();
			// An index outside 0 to 31 discards the value without storing it.
			if (i >= 0 && i < transStack.length) {
				transStack[i] = val;
			}
		}
	}

	public final void get() {
		if (opChecker.hasOneOperand()) {
			int i = Operators.toInt32(getStack().pop(), 14);
			if (i >= 0 && i < transStack.length) {
				getStack().push(transStack[i]);
			} else {
				getStack().push(0.0);
			}
		}
	}

	public final void ifelse() {
		if (opChecker.hasOperands(4)) {
			double v2 = getStack().pop();
			double v1 = getStack().pop();
			double p1 = getStack().pop();
			double p2 = getStack().pop();

			// The stack holds s1 s2 v1 v2 from the bottom up; 10 20 3 5 leaves 10 because 3 <= 5,
			// and 10 20 6 5 leaves 20.
			if (v1 <= v2) {
				getStack().push(p2);
			} else {
				getStack().push(p1);
			}
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	public final void eq() {
		if (opChecker.hasTwoOperands()) {
			double v1 = getStack().pop();
			double v2 = getStack().pop();

			if (v1 == v2) {
				getStack().push(1.0);
			} else {
				getStack().push(0.0);
			}
		} else {
			getErrors().add("PostScript error. Wrong operands for operator (see a stack for operator name).");
		}
	}

	// Composes an accented glyph from two glyphs given by their standard codes.
	public final void seac() {
		// endchar holds adx ady bchar achar with achar on top, so the two codes are popped first.
		int achar = Operators.toInt32(getStack().pop(), 14);
		int bchar = Operators.toInt32(getStack().pop(), 14);
		double ady = getStack().pop();
		double adx = getStack().pop();
		// A code already being composed further up the call chain stops composition here, and the
		// four operands have already been consumed.
		if (font.getComposingChars().contains(achar) || font.getComposingChars().contains(bchar)) {
			// Prevent recursion
			return;
		}
		font.getComposingChars().addItem(achar);
		font.getComposingChars().addItem(bchar);
		try {
			double x = 0.0;
			double y = 0.0;
			GlyphName gn1 = new GlyphName(glyphNames.getGlyphName((char) achar));
			Glyph aglyph = font.findGlyph(gn1);
			GlyphName gn2 = new GlyphName(glyphNames.getGlyphName(
					(char) bchar));
			Glyph bglyph = font.findGlyph(gn2);
			if (bglyph != null) {
				// The offset is applied only when the base glyph is found; otherwise the accent
				// glyph is appended at (0,0).
				x = getGlyph().getOriginX() + adx;
				y = getGlyph().getOriginY() + ady;
			}
			if (aglyph != null) {
				pathBuilder.appendPathOffset(aglyph.getPath(), x, y);
			}
			if (bglyph != null) {
				pathBuilder.appendPath(bglyph.getPath());
			}
		} finally {
			// Removing the codes in finally keeps the set correct even when a lookup or append
			// throws, so later glyphs can use the same codes.
			font.getComposingChars().removeItem(achar);
			font.getComposingChars().removeItem(bchar);
		}
	}

	@Override
	public void executeOperator(String opcode) {
		// Names not in OPERATORS reach the default case and leave the stack untouched.
		switch (OPERATORS.indexOf(opcode)) {
		case 0:
			hstem();
			break;
		case 1:
			vstem();
			break;
		case 2:
			vmoveto();
			break;
		case 3:
			rlineto();
			break;
		case 4:
			hlineto();
			break;
		case 5:
			vlineto();
			break;
		case 6:
			rrcurveto();
			break;
		case 7:
			callSubr();
			break;
		case 8:
			returnFromSubroutine();
			break;
		case 9:
			endchar();
			break;
		case 10:
			hstemhm();
			break;
		case 11:
			hintmask();
			break;
		case 12:
			cntrmask();
			break;
		case 13:
			rmoveto();
			break;
		case 14:
			hmoveto();
			break;
		case 15:
			vstemhm();
			break;
		case 16:
			rcurveline();
			break;
		case 17:
			rlinecurve();
			break;
		case 18:
			vvcurveto();
			break;
		case 19:
			hhcurveto();
			break;
		case 20:
			callGlobalSubr();
			break;
		case 21:
			vhcurveto();
			break;
		case 22:
			hvcurveto();
			break;
		case 23:
			and();
			break;
		case 24:
			or();
			break;
		case 25:
			not();
			break;
		case 26:
			abs();
			break;
		case 27:
			add();
			break;
		case 28:
			sub();
			break;
		case 29:
			div();
			break;
		case 30:
			neg();
			break;
		case 31:
			eq();
			break;
		case 32:
			drop();
			break;
		case 33:
			put();
			break;
		case 34:
			get();
			break;
		case 35:
			ifelse();
			break;
		case 36:
			random();
			break;
		case 37:
			mul();
			break;
		case 38:
			sqrt();
			break;
		case 39:
			dup();
			break;
		case 40:
			exch();
			break;
		case 41:
			index();
			break;
		case 42:
			roll();
			break;
		case 43:
			hflex();
			break;
		case 44:
			flex();
			break;
		case 45:
			hflex1();
			break;
		case 46:
			flex1();
			break;
		case 47:
			pickupyourfreakingmask();
			break;
		default:
			break;
		}
	}

}
