/*
 * Runs short TrueType instruction programs through HintingInterpreter over a font from
 * TrueTypeFontTest and checks the values left on the stack. Programs are raw opcode and data
 * bytes. run executes on a GraphicsState passed in, so state can carry from one program to the
 * next. boxState loads glyph 1's points so vector and distance instructions have points to read.
 */
package com.aspose.truetype;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HintingInterpreterTest {

	/**
	 * Opcode values that spell the test programs; data bytes follow each push in the same array.
	 */
	private static final int PUSHB_0 = 0xB0, PUSHB_1 = 0xB1, PUSHW_0 = 0xB8, NPUSHW = 0x41;
	private static final int FDEF = 0x2C, ENDF = 0x2D, CALL = 0x2B;
	private static final int SPVTL1 = 0x07, GPV = 0x0C, SPVFS = 0x0A, MD0 = 0x49;
	private static final int ROUND3 = 0x6B;

	private static byte[] program(int... ops) {
		byte[] b = new byte[ops.length];
		for (int i = 0; i < ops.length; i++) {
			b[i] = (byte) ops[i];
		}
		return b;
	}

	private static FontStream stream(TrueTypeFont font) {
		// The interpreter reads from the stream behind the font's glyf table.
		return font.getTables().getGlyfTable().getSource();
	}

	/** State whose zone holds the box glyph: (100,0) (100,700) (900,700) (900,0). */
	private static GraphicsState boxState(TrueTypeFont font) {
		GraphicsState state = new GraphicsState();
		state.push(font.getGlyphOutline(new GlyphId(1)));
		return state;
	}

	private static GraphicsState run(TrueTypeFont font, GraphicsState state, int... ops) {
		new HintingInterpreter(new InstructionStream(program(ops)), stream(font), state).execute();
		return state;
	}

	@Test
	void functionsOfTheFontProgramAreCalledFromGlyphPrograms() {
		TrueTypeFont font = TrueTypeFontTest.buildFont();
		// Font program: defines function 5, whose body pushes 7.
		HintingInterpreter fontProgram = new HintingInterpreter(program(PUSHB_0, 5, FDEF, PUSHB_0, 7, ENDF), stream(font));
		fontProgram.execute();
		// Running the glyph program on fontProgram.context lets CALL find function 5; the 7 it
		// pushes lands on that same stack.
		run(font, fontProgram.context, PUSHB_0, 5, CALL);
		assertEquals(7, fontProgram.context.stack.pop());
	}

	@Test
	void pushedWordsAreSigned() {
		TrueTypeFont font = TrueTypeFontTest.buildFont();
		// PUSHW_0 pushes 0xFFFE as -2 and NPUSHW with a count of 1 pushes 0x8000 as -32768; that
		// one is on top, so it pops first.
		GraphicsState state = run(font, new GraphicsState(), PUSHW_0, 0xFF, 0xFE, NPUSHW, 1, 0x80, 0x00, 0);
		assertEquals(-32768, state.stack.pop());
		assertEquals(-2, state.stack.pop());
	}

	@Test
	void perpendicularProjectionVectorIsRotatedLine() {
		TrueTypeFont font = TrueTypeFontTest.buildFont();
		// line from point 0 (100,0) to point 3 (900,0), turned a quarter counterclockwise
		GraphicsState state = run(font, boxState(font), PUSHB_1, 3, 0, SPVTL1, GPV);
		// GPV leaves x then y, so y pops first: the vector is (0, 1), in plain units rather than a
		// fixed-point fraction.
		assertEquals(1, state.stack.pop(), 1e-9);
		assertEquals(0, state.stack.pop(), 1e-9);
	}

	@Test
	void projectionVectorFromStackMeasuresAlongIt() {
		TrueTypeFont font = TrueTypeFontTest.buildFont();
		// y axis, then the distance from point 1 (100,700) to point 0 (100,0)
		GraphicsState state = run(font, boxState(font), PUSHB_1, 0, 1, SPVFS, PUSHB_1, 0, 1, MD0);
		// Distances come back in 64ths, so 700 units down reads -700 × 64 = -44800.
		assertEquals(-700 * 64, state.stack.pop(), 1e-9);
	}

	@Test
	void fourthRoundVariantRounds() {
		TrueTypeFont font = TrueTypeFontTest.buildFont();
		// 128 is 2 × 64, already on the grid, so the rounding leaves it unchanged.
		GraphicsState state = run(font, new GraphicsState(), PUSHB_0, 128, ROUND3);
		assertEquals(128, state.stack.pop(), 1e-9);
	}
}
