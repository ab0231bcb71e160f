/*
 * Runs a hinting program: execute reads one opcode byte at a time from an InstructionStream, moves
 * position past it and dispatches to a private handler, which pops operands from and pushes
 * results onto the value stack held in the shared GraphicsState. Handlers with inline data (the
 * push family) or that skip code (IF, ELSE, FDEF) move the same position field, so each handler
 * must leave position on the next opcode. Point-moving handlers read reference points, zone
 * pointers, the projector and the mover from the state and change outline coordinates in place.
 * FDEF stores bodies in the state's function table and CALL runs them in a nested interpreter over
 * the same state, so definitions, storage and stack persist across calls, while control-value
 * opcodes read and write the font's cvt table.
 */
package com.aspose.truetype;

class HintingInterpreter {
    /**
     * Matches the axis numbering used by interpolate and setVectorsToAxis, where 1 selects x
     * coordinates and 0 selects y coordinates.
     */
    private static final int AXIS_X = 1;
    private static final int AXIS_Y = 0;

    /**
     * Wraps raw instruction bytes and starts from a new GraphicsState, so the stack, storage and
     * function table begin empty rather than shared with any other interpreter.
     */
    public HintingInterpreter(byte[] bytes, FontStream fontStream) {
        this(new InstructionStream(bytes), fontStream);
    }

    /**
     * Uses a new GraphicsState, so nothing this program defines or stores is visible to
     * interpreters built over another state.
     */
    public HintingInterpreter(InstructionStream instructionStream, FontStream fontStream) {
        this(instructionStream, fontStream, new GraphicsState());
    }

    /**
     * The function table is taken from the state rather than created here, so every interpreter
     * built over the same GraphicsState sees the same FDEF definitions; position is set again by
     * execute, so its value here does not decide where a run starts.
     */
    public HintingInterpreter(InstructionStream instructionStream, FontStream fontStream, GraphicsState state) {
        this.position = 0;
        this.functions = state.functions;
        this.position = 0;
        this.instructions = instructionStream;
        this.fontStream = fontStream;
        this.context = state;
    }

    /**
     * Reads the instruction bytes from the glyph's outline, which must be a GlyphOutline or the
     * cast fails with a ClassCastException, and then keeps the glyph after the delegated
     * constructor has set up the stream and state.
     */
    public HintingInterpreter(GlyphSource glyph, FontStream fontStream, GraphicsState state) {
        this(new InstructionStream(((GlyphOutline) glyph.getOutline()).instructions), fontStream, state);
        this.glyph = glyph;
    }

    /**
     * Returns the function table that is shared through the graphics state, not the value stack
     * that handlers push to and pop from.
     */
    final FunctionTable getStack() {
        return this.functions;
    }

    /**
     * Each run restarts at the stream's start, so calling execute twice replays the program
     * against whatever state the first run left. A HintingException from any handler ends the run
     * and keeps every change made so far; a NotSupportedException for an unknown opcode is not
     * caught here and reaches the caller.
     */
    public final void execute() {
        try {
            this.position = this.instructions.getStart();
            // The end offset is inclusive, so the byte at getEnd is still executed; a stream whose
            // end is below its start runs nothing.
            while (this.position <= this.instructions.getEnd()) {
                // Opcodes are compared as signed bytes, which is why every opcode from 0x80 upward
                // appears as a negative constant in OpCode, e.g. PUSHB_0 is -80, which is 0xB0.
                byte opcode = com.aspose.slides.ms.lang.Operators.castToSByte(this.instructions.getByte(this.position), 6);
                // The position moves past the opcode before dispatch, so handlers that read inline
                // data start at the first operand byte.
                this.position++;
                switch (opcode) {
                    case OpCode.ADD /*96*/:
                        add();
                        break;
                    case OpCode.ALIGNRP /*60*/:
                        alignPoints();
                        break;
                    case OpCode.CALL /*43*/:
                        callFunction();
                        break;
                    case OpCode.CINDEX /*37*/:
                        copyIndexed();
                        break;
                    case OpCode.DIV /*98*/:
                        divide();
                        break;
                    case OpCode.DUP /*32*/:
                        duplicate();
                        break;
                    case OpCode.ELSE /*27*/:
                        elseInstruction();
                        break;
                    case OpCode.EQ /*84*/:
                        equal();
                        break;
                    case OpCode.FDEF /*44*/:
                        defineFunction();
                        break;
                    case OpCode.GPV /*12*/:
                        getProjectionVector();
                        break;
                    case OpCode.GT /*82*/:
                        greaterThan();
                        break;
                    case OpCode.GTEQ /*83*/:
                        greaterThanOrEqual();
                        break;
                    case OpCode.IF /*88*/:
                        ifInstruction();
                        break;
                    case OpCode.IP /*57*/:
                        interpolatePoints();
                        break;
                    case OpCode.IUP0 /*48*/:
                        interpolate(0);
                        break;
                    case OpCode.IUP1 /*49*/:
                        interpolate(1);
                        break;
                    case OpCode.LT /*80*/:
                        lessThan();
                        break;
                    case OpCode.LTEQ /*81*/:
                        lessThanOrEqual();
                        break;
                    case OpCode.MD0 /*73*/:
                        measureDistance(0);
                        break;
                    case OpCode.MD1 /*74*/:
                        measureDistance(1);
                        break;
                    case OpCode.MDRP_0 /*-64*/:
                    case OpCode.MDRP_1 /*-63*/:
                    case OpCode.MDRP_2 /*-62*/:
                    case OpCode.MDRP_3 /*-61*/:
                    case OpCode.MDRP_4 /*-60*/:
                    case OpCode.MDRP_5 /*-59*/:
                    case OpCode.MDRP_6 /*-58*/:
                    case OpCode.MDRP_7 /*-57*/:
                    case OpCode.MDRP_8 /*-56*/:
                    case OpCode.MDRP_9 /*-55*/:
                    case OpCode.MDRP_10 /*-54*/:
                    case OpCode.MDRP_11 /*-53*/:
                    case OpCode.MDRP_12 /*-52*/:
                    case OpCode.MDRP_13 /*-51*/:
                    case OpCode.MDRP_14 /*-50*/:
                    case OpCode.MDRP_15 /*-49*/:
                    case OpCode.MDRP_16 /*-48*/:
                    case OpCode.MDRP_17 /*-47*/:
                    case OpCode.MDRP_18 /*-46*/:
                    case OpCode.MDRP_19 /*-45*/:
                    case OpCode.MDRP_20 /*-44*/:
                    case OpCode.MDRP_21 /*-43*/:
                    case OpCode.MDRP_22 /*-42*/:
                    case OpCode.MDRP_23 /*-41*/:
                    case OpCode.MDRP_24 /*-40*/:
                    case OpCode.MDRP_25 /*-39*/:
                    case OpCode.MDRP_26 /*-38*/:
                    case OpCode.MDRP_27 /*-37*/:
                    case OpCode.MDRP_28 /*-36*/:
                    case OpCode.MDRP_29 /*-35*/:
                    case OpCode.MDRP_30 /*-34*/:
                    case OpCode.MDRP_31 /*-33*/:
                        // The offset from MDRP_0 gives the five flag bits, e.g. MDRP_29 (-35)
                        // gives -35 - (-64) = 29, binary 11101: 16 sets rp0 to the point, 8
                        // applies the minimum distance, 4 rounds instead of truncating, and the
                        // low two bits choose compensation entry 1.
                        moveDirectRelative(0 + (opcode - OpCode.MDRP_0));
                        break;
                    case OpCode.MDAP0 /*46*/:
                    case OpCode.MDAP1 /*47*/:
                        // MDAP0 gives mode 0, which moves the point by zero, and MDAP1 gives mode
                        // 1, which rounds its projected coordinate.
                        moveDirectAbsolute(opcode - OpCode.MDAP0);
                        break;
                    case OpCode.MIAP0 /*62*/:
                    case OpCode.MIAP1 /*63*/:
                        // MIAP0 gives mode 0, which uses the cvt value as is, and MIAP1 gives mode
                        // 1, which rounds the cvt value first.
                        moveIndirectAbsolute(opcode - OpCode.MIAP0);
                        break;
                    case OpCode.MIRP_0 /*-32*/:
                    case OpCode.MIRP_1 /*-31*/:
                    case OpCode.MIRP_2 /*-30*/:
                    case OpCode.MIRP_3 /*-29*/:
                    case OpCode.MIRP_4 /*-28*/:
                    case OpCode.MIRP_5 /*-27*/:
                    case OpCode.MIRP_6 /*-26*/:
                    case OpCode.MIRP_7 /*-25*/:
                    case OpCode.MIRP_8 /*-24*/:
                    case OpCode.MIRP_9 /*-23*/:
                    case OpCode.MIRP_10 /*-22*/:
                    case OpCode.MIRP_11 /*-21*/:
                    case OpCode.MIRP_12 /*-20*/:
                    case OpCode.MIRP_13 /*-19*/:
                    case OpCode.MIRP_14 /*-18*/:
                    case OpCode.MIRP_15 /*-17*/:
                    case OpCode.MIRP_16 /*-16*/:
                    case OpCode.MIRP_17 /*-15*/:
                    case OpCode.MIRP_18 /*-14*/:
                    case OpCode.MIRP_19 /*-13*/:
                    case OpCode.MIRP_20 /*-12*/:
                    case OpCode.MIRP_21 /*-11*/:
                    case OpCode.MIRP_22 /*-10*/:
                    case OpCode.MIRP_23 /*-9*/:
                    case OpCode.MIRP_24 /*-8*/:
                    case OpCode.MIRP_25 /*-7*/:
                    case OpCode.MIRP_26 /*-6*/:
                    case OpCode.MIRP_27 /*-5*/:
                    case OpCode.MIRP_28 /*-4*/:
                    case OpCode.MIRP_29 /*-3*/:
                    case OpCode.MIRP_30 /*-2*/:
                    case OpCode.MIRP_31 /*-1*/:
                        // The offset from MIRP_0 gives the same five flag bits as MDRP, e.g.
                        // MIRP_31 (-1) gives 31, which sets rp0, applies the minimum distance,
                        // rounds and uses compensation entry 3.
                        moveIndirectRelative(0 + (opcode - OpCode.MIRP_0));
                        break;
                    case OpCode.MPPEM /*75*/:
                        measurePixelsPerEm();
                        break;
                    case OpCode.MSIRP0 /*58*/:
                    case OpCode.MSIRP1 /*59*/:
                        // MSIRP1 gives 1, which also makes the moved point the new rp0; MSIRP0
                        // gives 0, which leaves rp0 in place.
                        moveStackRelative(opcode - OpCode.MSIRP0);
                        break;
                    case OpCode.MUL /*99*/:
                        multiply();
                        break;
                    case OpCode.NEG /*101*/:
                        negate();
                        break;
                    case OpCode.NEQ /*85*/:
                        notEqual();
                        break;
                    case OpCode.NPUSHB /*64*/:
                        pushNBytes();
                        break;
                    case OpCode.NPUSHW /*65*/:
                        pushNWords();
                        break;
                    case OpCode.ODD /*86*/:
                        isOdd();
                        break;
                    case OpCode.POP /*33*/:
                        pop();
                        break;
                    case OpCode.PUSHB_0 /*-80*/:
                        pushBytes(0);
                        break;
                    case OpCode.PUSHB_1 /*-79*/:
                        pushBytes(1);
                        break;
                    case OpCode.PUSHB_2 /*-78*/:
                        pushBytes(2);
                        break;
                    case OpCode.PUSHB_3 /*-77*/:
                        pushBytes(3);
                        break;
                    case OpCode.PUSHB_4 /*-76*/:
                        pushBytes(4);
                        break;
                    case OpCode.PUSHB_5 /*-75*/:
                        pushBytes(5);
                        break;
                    case OpCode.PUSHB_6 /*-74*/:
                        pushBytes(6);
                        break;
                    case OpCode.PUSHB_7 /*-73*/:
                        pushBytes(7);
                        break;
                    case OpCode.PUSHW_0 /*-72*/:
                        pushWords(0);
                        break;
                    case OpCode.PUSHW_1 /*-71*/:
                        pushWords(1);
                        break;
                    case OpCode.PUSHW_2 /*-70*/:
                        pushWords(2);
                        break;
                    case OpCode.PUSHW_3 /*-69*/:
                        pushWords(3);
                        break;
                    case OpCode.PUSHW_4 /*-68*/:
                        pushWords(4);
                        break;
                    case OpCode.PUSHW_5 /*-67*/:
                        pushWords(5);
                        break;
                    case OpCode.PUSHW_6 /*-66*/:
                        pushWords(6);
                        break;
                    case OpCode.PUSHW_7 /*-65*/:
                        pushWords(7);
                        break;
                    case OpCode.RCVT /*69*/:
                        readControlValue();
                        break;
                    case OpCode.ROLL /*-118*/:
                        roll();
                        break;
                    case OpCode.ROUND1 /*104*/:
                    case OpCode.ROUND2 /*105*/:
                    case OpCode.ROUND3 /*106*/:
                    case OpCode.ROUND4 /*107*/:
                        // ROUND1 through ROUND4 give indices 0 through 3 into engineCompensation,
                        // so each opcode rounds with its own compensation value.
                        round(opcode - OpCode.ROUND1);
                        break;
                    case OpCode.RS /*67*/:
                        readStorage();
                        break;
                    case OpCode.RTG /*24*/:
                        setRoundToGrid();
                        break;
                    case OpCode.SCANCTRL /*-123*/:
                        setScanControl();
                        break;
                    case OpCode.SCANTYPE /*-115*/:
                        setScanType();
                        break;
                    case OpCode.SCFS /*72*/:
                        setCoordinateFromStack();
                        break;
                    case OpCode.SCVTCI /*29*/:
                        setRoundTolerance();
                        break;
                    case OpCode.SFVTPV /*14*/:
                        setFreedomVectorToProjection();
                        break;
                    case OpCode.SPVFS /*10*/:
                        setFreedomAndDualVectors();
                        break;
                    case OpCode.SPVTL0 /*6*/:
                    case OpCode.SPVTL1 /*7*/:
                        // SPVTL0 gives mode 0, a vector along the line between the two points, and
                        // SPVTL1 gives mode 1, the same vector turned a quarter turn.
                        setProjectionVectorToLine(opcode - OpCode.SPVTL0);
                        break;
                    case OpCode.SRP0 /*16*/:
                        setReferencePoint0();
                        break;
                    case OpCode.SRP1 /*17*/:
                        setReferencePoint1();
                        break;
                    case OpCode.SRP2 /*18*/:
                        setReferencePoint2();
                        break;
                    case OpCode.SUB /*97*/:
                        subtract();
                        break;
                    case OpCode.SVTCA0 /*0*/:
                    case OpCode.SVTCA1 /*1*/:
                        // SVTCA0 gives 0, which selects the y axis, and SVTCA1 gives 1, which
                        // selects the x axis.
                        setVectorsToAxis(opcode - OpCode.SVTCA0);
                        break;
                    case OpCode.SWAP /*35*/:
                        swap();
                        break;
                    case OpCode.WCVTF /*112*/:
                        writeControlValueFunits();
                        break;
                    case OpCode.WCVTP /*68*/:
                        writeControlValuePixels();
                        break;
                    case OpCode.WS /*66*/:
                        writeStorage();
                        break;
                    case OpCode.ENDF /*45*/:
                        // ENDF returns from execute instead of breaking, so a function body run by
                        // callFunction stops there and control goes back to the caller's loop; in
                        // a top-level program the same opcode ends the whole run.
                        endFunction();
                        return;
                    case OpCode.EIF /*89*/:
                        // EIF needs no work when reached in normal flow; it only matters to the
                        // skip loops of IF and ELSE, which search for it.
                        endIf();
                        break;
                    case OpCode.ABS /*100*/:
                        absolute();
                        break;
                    case OpCode.EVEN /*87*/:
                        isEven();
                        break;
                    default:
                        // Any opcode without a case, including IDEF and every opcode absent from
                        // OpCode, stops the run with a NotSupportedException that names the
                        // opcode.
                        String message = com.aspose.slides.ms.system.StringHelper.format("oper\u0430tion 0x{0:x} is not supported", Byte.valueOf(opcode));
                        throw new com.aspose.slides.ms.system.NotSupportedException(message);
                }
            }
        } catch (HintingException e) {
            // aborted execution is silently ignored
        }
    }

    /**
     * Does nothing; all state a run changes lives in the GraphicsState and the font tables, so
     * nothing here is cleared between runs.
     */
    public final void reset() {
    }

    /**
     * Pops the function number and runs the stored body in a new interpreter over the same font
     * stream and graphics state, so the callee sees and changes the caller's stack, storage,
     * vectors and reference points. An undefined number is skipped with its operand consumed. A
     * HintingException inside the body is caught by the nested execute, so the caller continues
     * after CALL; the glyph is not passed on.
     */
    private void callFunction() {
        int index = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        InstructionStream function = this.functions.getFunction(index);
        if (function != null) {
            new HintingInterpreter(function, this.fontStream, this.context).execute();
        }
    }

    /**
     * The value is on top and the index below it, so a program pushes the index first, e.g.
     * pushing 4 then 100 stores 100 in slot 4.
     */
    private void writeStorage() {
        int value = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int index = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        this.context.storage.set_Item(index, value);
    }

    /**
     * The slot is read back as an Integer object, so a slot never written fails here according to
     * whatever storage's get_Item returns for it.
     */
    private void readStorage() {
        int index = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        this.context.stack.push(((Integer) this.context.storage.get_Item(index)).intValue());
    }

    /**
     * Pushes the head table's units per em scaled by 64, e.g. 2048 becomes 131072; no pixel size
     * enters the result, so it stays the same for every rendering size.
     */
    private void measurePixelsPerEm() {
        this.context.stack.push(com.aspose.slides.ms.lang.Operators.castToInt32(this.fontStream.getFont().getTables().getHeadTable().getUnitsPerEm(), 10) * 64);
    }

    /**
     * The top value is the right operand and the one below it the left, and both are converted to
     * int first, e.g. pushing 3 then 5 compares 3 < 5 and pushes 1.0; the result is always 1.0 or
     * 0.0.
     */
    private void lessThan() {
        int right = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        if (com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14) < right) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    /**
     * Same operand order as lessThan, e.g. pushing 5 then 5 pushes 1.0.
     */
    private void lessThanOrEqual() {
        int right = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        if (com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14) <= right) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    /**
     * Same operand order as lessThan, e.g. pushing 5 then 3 compares 5 > 3 and pushes 1.0.
     */
    private void greaterThan() {
        int right = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        if (com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14) > right) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    /**
     * Same operand order as lessThan, e.g. pushing 2 then 3 pushes 0.0.
     */
    private void greaterThanOrEqual() {
        int right = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        if (com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14) >= right) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    /**
     * Both operands are converted to int before comparing, so two stack values that convert to the
     * same int count as equal even if their fractions differ.
     */
    private void equal() {
        int right = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        if (com.aspose.slides.ms.lang.Operators.castToInt32(Double.valueOf(this.context.stack.pop()), 14) == right) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    /**
     * Converts both operands to int like equal and pushes the opposite result.
     */
    private void notEqual() {
        int right = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        if (com.aspose.slides.ms.lang.Operators.castToInt32(Double.valueOf(this.context.stack.pop()), 14) != right) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    // on a false condition, skips to the matching ELSE or EIF
    private void ifInstruction() {
        // Depth counts open IF blocks while skipping; the first skipped block already counts as 1
        // once the condition is found false.
        int depth = 0;
        byte opcode = 0;
        // A nonzero condition returns at once and runs the true branch; no record of it is kept,
        // so an ELSE reached later in that branch makes elseInstruction skip the rest up to the
        // matching EIF.
        if (com.aspose.slides.ms.lang.Operators.castToInt32(Double.valueOf(this.context.stack.pop()), 14) == 0) {
            depth++;
            boolean done = false;
            // If the stream ends before a matching ELSE or EIF, the loop stops at the end and
            // execute's loop then ends too, so the rest of the program is silently skipped.
            while (this.position <= this.instructions.getEnd() && !done) {
                // A one-element array lets skipInstruction hand back the opcode it read while it
                // also moves position past any inline data, so push data bytes equal to IF or EIF
                // are never mistaken for opcodes.
                byte[] holder = {opcode};
                skipInstruction(this.instructions, holder);
                opcode = holder[0];
                switch (opcode) {
                    case OpCode.ELSE /*27*/:
                        // Only an ELSE at the outer level ends the skip, e.g. for IF(false) IF
                        // ELSE EIF ELSE the inner ELSE is seen at depth 2 and ignored, EIF drops
                        // depth to 1, and the last ELSE stops the skip so its else branch runs.
                        if (depth == 1) {
                            done = true;
                        }
                        break;
                    case OpCode.IF /*88*/:
                        depth++;
                        break;
                    case OpCode.EIF /*89*/:
                        if (--depth == 0) {
                            done = true;
                        }
                        break;
                }
            }
        }
    }

    // skips to the matching EIF
    private void elseInstruction() {
        // Reached only when the true branch of an IF ran to its ELSE; depth starts at 1 for that
        // open IF and only a matching EIF at depth 0 stops the skip, while nested IF blocks raise
        // the depth and any ELSE is passed over.
        int depth = 0;
        byte opcode = 0;
        depth++;
        boolean done = false;
        while (this.position <= this.instructions.getEnd() && !done) {
            byte[] holder = {opcode};
            skipInstruction(this.instructions, holder);
            opcode = holder[0];
            switch (opcode) {
                case OpCode.IF /*88*/:
                    depth++;
                    break;
                case OpCode.EIF /*89*/:
                    if (--depth == 0) {
                        done = true;
                    }
                    break;
            }
        }
    }

    private void defineFunction() {
        // The function number is popped before the body is scanned; the body itself is not run
        // here, only its byte range is recorded and position ends after ENDF.
        int functionNumber = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int start = this.position;
        boolean done = false;
        // Through the loop end always holds the offset where the instruction just skipped began,
        // so when ENDF is read end is the offset of the ENDF byte and that offset becomes the
        // range end passed to InstructionStream.
        int end = start;
        // If the stream ends with no ENDF, no function is defined and position is already past the
        // end, so execute stops without error.
        while (this.position <= this.instructions.getEnd() && !done) {
            byte[] opcode = {0};
            skipInstruction(this.instructions, opcode);
            switch (opcode[0]) {
                // 44 is FDEF and -119 is IDEF in OpCode; finding either inside a body throws,
                // which execute catches, so the whole run stops and nothing more is defined.
                case 44:
                case -119:
                    // nested definitions are not allowed
                    throw new HintingException();
                case OpCode.ENDF /*45*/:
                    // The new InstructionStream shares the data array of the running program, and
                    // defining a number already in use goes through functions.define with the same
                    // number.
                    this.functions.define(functionNumber, new InstructionStream(this.instructions.getData(), start, end));
                    done = true;
                    break;
            }
            end = this.position;
        }
    }

    // reads one opcode and moves past its inline data
    private void skipInstruction(InstructionStream stream, byte[] opcode) {
        // The opcode is read from stream, while the count byte of NPUSHB and NPUSHW is read from
        // this.instructions; every caller passes this.instructions, so both reads use the same
        // bytes.
        opcode[0] = com.aspose.slides.ms.lang.Operators.castToSByte(stream.getByte(this.position), 6);
        this.position++;
        switch (opcode[0]) {
            case OpCode.NPUSHB /*64*/:
                // The count byte sits right after the opcode and the data bytes follow it, so the
                // skip is one count byte plus count data bytes.
                byte byteCount = this.instructions.getByte(this.position);
                this.position++;
                this.position = this.position + com.aspose.slides.ms.lang.Operators.castToInt32(byteCount, 6);
                return;
            case OpCode.NPUSHW /*65*/:
                byte wordCount = this.instructions.getByte(this.position);
                this.position++;
                // Each word takes two bytes, e.g. a count of 3 skips the count byte plus 6 data
                // bytes.
                this.position = this.position + (com.aspose.slides.ms.lang.Operators.castToInt32(wordCount, 6) * 2);
                return;
            case OpCode.PUSHB_0 /*-80*/:
                // PUSHB_n carries n + 1 data bytes, so PUSHB_0 skips 1 and PUSHB_7 skips 8.
                this.position++;
                return;
            case OpCode.PUSHB_1 /*-79*/:
                this.position += 2;
                return;
            case OpCode.PUSHB_2 /*-78*/:
                this.position += 3;
                return;
            case OpCode.PUSHB_3 /*-77*/:
                this.position += 4;
                return;
            case OpCode.PUSHB_4 /*-76*/:
                this.position += 5;
                return;
            case OpCode.PUSHB_5 /*-75*/:
                this.position += 6;
                return;
            case OpCode.PUSHB_6 /*-74*/:
                this.position += 7;
                return;
            case OpCode.PUSHB_7 /*-73*/:
                this.position += 8;
                return;
            case OpCode.PUSHW_0 /*-72*/:
                // PUSHW_n carries n + 1 words of two bytes, so PUSHW_0 skips 2 and PUSHW_7 skips
                // 16.
                this.position += 2;
                return;
            case OpCode.PUSHW_1 /*-71*/:
                this.position += 4;
                return;
            case OpCode.PUSHW_2 /*-70*/:
                this.position += 6;
                return;
            case OpCode.PUSHW_3 /*-69*/:
                this.position += 8;
                return;
            case OpCode.PUSHW_4 /*-68*/:
                this.position += 10;
                return;
            case OpCode.PUSHW_5 /*-67*/:
                this.position += 12;
                return;
            case OpCode.PUSHW_6 /*-66*/:
                this.position += 14;
                return;
            case OpCode.PUSHW_7 /*-65*/:
                this.position += 16;
                return;
            default:
                // Every other opcode has no inline data, so only the opcode byte itself is
                // consumed.
                return;
        }
    }

    /**
     * Nothing is needed here because the ENDF case in execute returns right after this call, which
     * ends the function's run.
     */
    private void endFunction() {
    }

    /**
     * Empty because EIF only marks the end of a block for the skip loops in ifInstruction and
     * elseInstruction.
     */
    private void endIf() {
    }

    /**
     * Reads the count byte and then pushes each following byte as a double; the loop also stops at
     * the stream end, so a short stream pushes fewer values and leaves position past the end.
     */
    private void pushNBytes() {
        byte count = this.instructions.getByte(this.position);
        this.position++;
        while (com.aspose.slides.ms.lang.Operators.castToInt32(count, 6) > 0 && this.position <= this.instructions.getEnd()) {
            this.context.stack.push(com.aspose.slides.ms.lang.Operators.castToDouble(this.instructions.getByte(this.position), 6));
            this.position++;
            count = (byte) (com.aspose.slides.ms.lang.Operators.castToInt32(count, 6) - 1);
        }
    }

    /**
     * Each word is built big-endian from two bytes and cast to short so values from 0x8000 upward
     * turn negative, e.g. bytes 0xFF 0x38 give -200. The loop only reads a pair while position is
     * at most end minus 2.
     */
    private void pushNWords() {
        byte count = this.instructions.getByte(this.position);
        this.position++;
        while (com.aspose.slides.ms.lang.Operators.castToInt32(count, 6) > 0 && this.position <= this.instructions.getEnd() - 2) {
            this.context.stack.push((short) ((com.aspose.slides.ms.lang.Operators.castToInt32(this.instructions.getByte(this.position), 6) << 8) + com.aspose.slides.ms.lang.Operators.castToInt32(this.instructions.getByte(this.position + 1), 6)));
            this.position += 2;
            count = (byte) (com.aspose.slides.ms.lang.Operators.castToInt32(count, 6) - 1);
        }
    }

    /**
     * The argument is the highest byte index, so lastIndex + 1 bytes are pushed, e.g. PUSHB_2
     * pushes three values; the loop stops early at the stream end.
     */
    private void pushBytes(int lastIndex) {
        for (int remaining = lastIndex + 1; remaining > 0 && this.position <= this.instructions.getEnd(); remaining--) {
            this.context.stack.push(com.aspose.slides.ms.lang.Operators.castToDouble(this.instructions.getByte(this.position), 6));
            this.position++;
        }
    }

    /**
     * The counter runs in bytes, two per word, so PUSHW_2 reads 6 bytes and pushes three signed
     * values built like those in pushNWords.
     */
    private void pushWords(int lastIndex) {
        for (int remaining = (lastIndex + 1) * 2; remaining > 0 && this.position <= this.instructions.getEnd(); remaining -= 2) {
            this.context.stack.push((short) ((com.aspose.slides.ms.lang.Operators.castToInt32(this.instructions.getByte(this.position), 6) << 8) + com.aspose.slides.ms.lang.Operators.castToInt32(this.instructions.getByte(this.position + 1), 6)));
            this.position += 2;
        }
    }

    private void setScanType() {
        // Stores the popped value converted to int with no range check; no other method here reads
        // scanType.
        this.context.scanType = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
    }

    private void setScanControl() {
        // Only the low eight bits count, e.g. 511 & 255 is 255 and turns scan control on, 0 turns
        // it off, and any other value leaves the flag as it was.
        int value = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14) & 255;
        if (value != 255) {
            if (value == 0) {
                this.context.scanControl = false;
                return;
            }
            return;
        }
        this.context.scanControl = true;
    }

    private void divide() {
        // The top value is the divisor and the quotient is scaled by 64, so values kept in 64ths
        // stay in 64ths, e.g. 128 / 64 gives 2 and pushes 128; division here is double arithmetic,
        // so a zero divisor yields an infinite or NaN result instead of an exception.
        double divisor = this.context.stack.pop();
        this.context.stack.push((this.context.stack.pop() / divisor) * 64.0d);
    }

    private void multiply() {
        // The product is divided by 64 to keep values in 64ths, e.g. 128 * 192 = 24576, and
        // dividing by 64 pushes 384, which is 2.0 * 3.0 in 64ths.
        double factor = this.context.stack.pop();
        this.context.stack.push((this.context.stack.pop() * factor) / 64.0d);
    }

    private void negate() {
        this.context.stack.push(-this.context.stack.pop());
    }

    private void setRoundTolerance() {
        // Stores the popped value as is into controlValueCutIn; the value is not converted from
        // 64ths.
        this.context.controlValueCutIn = this.context.stack.pop();
    }

    private void writeControlValueFunits() {
        // The value is on top and the cvt index below; the value goes in unscaled, converted to
        // short, and the font's cvt table changes for every later reader of that font.
        double value = this.context.stack.pop();
        this.fontStream.getFont().getTables().getCvtTable().setValue(com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14), com.aspose.slides.ms.lang.Operators.castToInt16(value, 14));
    }

    private void readControlValue() {
        // Pops the index and pushes the stored cvt entry scaled by 64, so a value of 5 is pushed
        // as 320.
        this.context.stack.push(this.fontStream.getFont().getTables().getCvtTable().getValue(com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14)) * 64.0d);
    }

    private void duplicate() {
        // Pops once and pushes twice, so an empty stack fails here the same way any pop does.
        double value = this.context.stack.pop();
        this.context.stack.push(value);
        this.context.stack.push(value);
    }

    private void isOdd() {
        // Divides by 64 and rounds through roundValue with no compensation, so the current round
        // state decides the result, e.g. 192 becomes 3 and pushes 1.0 for odd.
        if (roundValue(this.context.stack.pop() / 64.0d, 0.0d) % 2 == 0) {
            this.context.stack.push(0.0d);
        } else {
            this.context.stack.push(1.0d);
        }
    }

    private void isEven() {
        // Same conversion as isOdd with the opposite result, e.g. 128 becomes 2 and pushes 1.0.
        if (roundValue(this.context.stack.pop() / 64.0d, 0.0d) % 2 == 0) {
            this.context.stack.push(1.0d);
        } else {
            this.context.stack.push(0.0d);
        }
    }

    private void absolute() {
        this.context.stack.push(com.aspose.slides.ms.system.MathHelper.abs(this.context.stack.pop()));
    }

    private void pop() {
        this.context.stack.pop();
    }

    private void writeControlValuePixels() {
        // The value is divided by 64 before the short conversion, so WCVTP of 320 stores 5 and a
        // later RCVT pushes 320 again.
        double value = this.context.stack.pop();
        this.fontStream.getFont().getTables().getCvtTable().setValue(com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14), com.aspose.slides.ms.lang.Operators.castToInt16(value / 64.0d, 14));
    }

    private void round(int compensationIndex) {
        // Rounds the raw stack value with no scaling by 64, using the compensation chosen by the
        // opcode, e.g. 95.6 with compensation 0 under round to grid pushes 96.
        this.context.stack.push(roundValue(this.context.stack.pop(), this.context.engineCompensation[compensationIndex]));
    }

    private void swap() {
        // Pops the top and the one below and pushes them back so they trade places, e.g. bottom to
        // top [1, 2] becomes [2, 1].
        double first = this.context.stack.pop();
        double second = this.context.stack.pop();
        this.context.stack.push(first);
        this.context.stack.push(second);
    }

    private void setVectorsToAxis(int axis) {
        // Freedom, projection and dual vectors all point along the chosen axis, and projector and
        // mover get separate axis projection objects; an axis other than 0 or 1 leaves the state
        // unchanged.
        switch (axis) {
            case 0:
                this.context.freedomVector.set(0.0d, 1.0d);
                this.context.projectionVector.set(0.0d, 1.0d);
                this.context.dualProjectionVector.set(0.0d, 1.0d);
                this.context.projector = new YAxisProjection();
                this.context.mover = new YAxisProjection();
                return;
            case 1:
                this.context.freedomVector.set(1.0d, 0.0d);
                this.context.projectionVector.set(1.0d, 0.0d);
                this.context.dualProjectionVector.set(1.0d, 0.0d);
                this.context.projector = new XAxisProjection();
                this.context.mover = new XAxisProjection();
                return;
            default:
                return;
        }
    }

    private void setProjectionVectorToLine(int mode) {
        // Point1 is popped first and is read from zone pointer 1, point2 below it from zone
        // pointer 2, and the vector runs from point1 to point2 in current coordinates.
        int point1 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int point2 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        // The difference is passed on without scaling here, e.g. points at (0, 0) and (3, 4) give
        // (3, 4).
        double dx = this.context.zonePointer2.getCurrent().xCoordinates[point2] - this.context.zonePointer1.getCurrent().xCoordinates[point1];
        double dy = this.context.zonePointer2.getCurrent().yCoordinates[point2] - this.context.zonePointer1.getCurrent().yCoordinates[point1];
        switch (mode) {
            case 0:
                this.context.projectionVector.set(dx, dy);
                this.context.dualProjectionVector.set(dx, dy);
                this.context.projector = new VectorProjection(this.context.projectionVector);
                return;
            case 1:
                // Mode 1 turns the vector a quarter turn, so (3, 4) becomes (-4, 3); only the
                // projector is replaced, and the mover stays as it was.
                this.context.projectionVector.set(-dy, dx);
                this.context.dualProjectionVector.set(-dy, dx);
                this.context.projector = new VectorProjection(this.context.projectionVector);
                return;
            default:
                return;
        }
    }

    private void setFreedomVectorToProjection() {
        // After copying, an axis-aligned vector picks an axis mover and any other vector a
        // VectorProjection, e.g. (0, 1) picks YAxisProjection, (1, 0) and (0, 0) pick
        // XAxisProjection, and (0.6, 0.8) picks VectorProjection.
        this.context.freedomVector.set(this.context.projectionVector.getX(), this.context.projectionVector.getY());
        if (this.context.freedomVector.getX() == 0.0d || this.context.freedomVector.getY() == 0.0d) {
            if (this.context.freedomVector.getY() != 0.0d) {
                this.context.mover = new YAxisProjection();
                return;
            } else {
                this.context.mover = new XAxisProjection();
                return;
            }
        }
        this.context.mover = new VectorProjection(this.context.freedomVector);
    }

    private void roll() {
        // The third value from the top is brought to the top, e.g. bottom to top [1, 2, 3] pops 3,
        // 2 and 1 and pushes 2, 3 and 1, leaving [2, 3, 1].
        double first = this.context.stack.pop();
        double second = this.context.stack.pop();
        double third = this.context.stack.pop();
        this.context.stack.push(second);
        this.context.stack.push(first);
        this.context.stack.push(third);
    }

    private void alignPoints() {
        // Each pass pops one point from zone pointer 1 and moves it by minus its projected
        // distance from rp0 in zone pointer 0, which brings that distance to zero; loop is reset
        // to 1 afterward, and if it is 0 or less on entry nothing is popped.
        while (this.context.loop > 0) {
            int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
            this.context.mover.move(this.context.zonePointer1.getCurrent(), point, -this.context.projector.project(this.context.zonePointer1.getCurrent().xCoordinates[point] - this.context.zonePointer0.getCurrent().xCoordinates[this.context.referencePoint0], this.context.zonePointer1.getCurrent().yCoordinates[point] - this.context.zonePointer0.getCurrent().yCoordinates[this.context.referencePoint0]));
            this.context.loop--;
        }
        this.context.loop = 1;
    }

    private void setReferencePoint0() {
        // Stores the popped point number with no range check; a bad number fails only when a later
        // move uses it as an index.
        this.context.referencePoint0 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
    }

    private void setReferencePoint1() {
        this.context.referencePoint1 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
    }

    private void setReferencePoint2() {
        this.context.referencePoint2 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
    }

    private void setCoordinateFromStack() {
        // The value is on top and the point number below; the point in zone pointer 2 moves so its
        // projected coordinate equals value / 64, e.g. 640 puts it at 10.
        double value = this.context.stack.pop();
        int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        this.context.mover.move(this.context.zonePointer2.getCurrent(), point, (value / 64.0d) - this.context.projector.project(this.context.zonePointer2.getCurrent().xCoordinates[point], this.context.zonePointer2.getCurrent().yCoordinates[point]));
    }

    private void interpolatePoints() {
        while (this.context.loop > 0) {
            // Each pass pops one point from zone pointer 2 and uses rp1 from zone pointer 0 and
            // rp2 from zone pointer 1, projected in both original and current coordinates; loop is
            // reset to 1 at the end.
            int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
            double originalPoint = this.context.projector.project(this.context.zonePointer2.getOriginal().xCoordinates[point], this.context.zonePointer2.getOriginal().yCoordinates[point]);
            double originalReference1 = this.context.projector.project(this.context.zonePointer0.getOriginal().xCoordinates[this.context.referencePoint1], this.context.zonePointer0.getOriginal().yCoordinates[this.context.referencePoint1]);
            double originalReference2 = this.context.projector.project(this.context.zonePointer1.getOriginal().xCoordinates[this.context.referencePoint2], this.context.zonePointer1.getOriginal().yCoordinates[this.context.referencePoint2]);
            double currentPoint = this.context.projector.project(this.context.zonePointer2.getCurrent().xCoordinates[point], this.context.zonePointer2.getCurrent().yCoordinates[point]);
            double currentReference1 = this.context.projector.project(this.context.zonePointer0.getCurrent().xCoordinates[this.context.referencePoint1], this.context.zonePointer0.getCurrent().yCoordinates[this.context.referencePoint1]);
            double currentReference2 = this.context.projector.project(this.context.zonePointer1.getCurrent().xCoordinates[this.context.referencePoint2], this.context.zonePointer1.getCurrent().yCoordinates[this.context.referencePoint2]);
            // If the two references had the same original projection the ratio is undefined, so
            // the point is left where it is though its number was still popped.
            if (originalReference1 != originalReference2) {
                boolean onXAxis = com.aspose.slides.ms.lang.Operators.isInstanceOf(this.context.projector, XAxisProjection.class);
                double originalSpan = originalReference2 - originalReference1;
                double currentSpan = currentReference2 - currentReference1;
                double ratio = (originalPoint - originalReference1) / originalSpan;
                double inverseRatio = (originalReference2 - originalPoint) / originalSpan;
                // The point keeps its original ratio between the references, e.g. originals 0 and
                // 100 with the point at 25 give 0.25, and currents 10 and 210 place it at 60, so a
                // point now at 30 moves by 30. A ratio outside 0 to 1 places the point outside the
                // references in the same proportion.
                this.context.mover.move(this.context.zonePointer2.getCurrent(), point, currentReference1 + (currentReference2 - currentReference1) * ratio - currentPoint);
            }
            this.context.loop--;
        }
        this.context.loop = 1;
    }

    private void interpolate(int axis) {
        // Points moved earlier carry touched flags on the current outline, and those flags choose
        // which points act as anchors; axis 1 works on x and 0 on y, all in zone pointer 2.
        boolean[] touched;
        GlyphOutline current = this.context.zonePointer2.getCurrent();
        GlyphOutline original = this.context.zonePointer2.getOriginal();
        if (axis == 1) {
            touched = current.touchedX;
        } else {
            touched = current.touchedY;
        }
        int contourStart = 0;
        // Contours are walked in order, each running from contourStart to its end point inclusive,
        // and contourStart moves to the point after each end.
        for (int contour = 0; contour < this.context.zonePointer2.getCurrent().contourCount; contour++) {
            int contourEnd = com.aspose.slides.ms.lang.Operators.castToInt32(current.contourEndPoints[contour], 8);
            int found = 0;
            int previous = -1;
            int searchFrom = contourStart;
            int firstTouched = -1;
            int lastTouched = -1;
            int pass = 1;
            boolean hasTouched;
            // Finds touched points in index order; each one after the first interpolates the
            // untouched run between it and the one before, e.g. in points 0 to 9 touched at 2 and
            // 6, points 3 to 5 are set from 2 and 6.
            do {
                int[] holder = {found};
                hasTouched = findTouched(searchFrom, contourEnd, touched, holder);
                found = holder[0];
                if (hasTouched) {
                    if (firstTouched == -1) {
                        firstTouched = found;
                    }
                    lastTouched = found;
                    if (previous != -1 && found - previous - 1 > 0) {
                        interpolateRange(axis, original, current, previous, found, previous + 1, found - 1);
                    }
                    previous = found;
                    searchFrom = previous + 1;
                }
            } while (hasTouched);
            // A contour with no touched point is left as it is.
            if (firstTouched != -1 && lastTouched != -1) {
                if (firstTouched != lastTouched) {
                    if (contourStart != firstTouched) {
                        // The untouched points before the first touched point and after the last
                        // are set from the first and last touched points, so with touched 2 and 6,
                        // points 0 to 1 and 7 to 9 use 2 and 6 as references.
                        interpolateRange(axis, original, current, firstTouched, lastTouched, contourStart, firstTouched - 1);
                    }
                    if (contourEnd != lastTouched) {
                        interpolateRange(axis, original, current, firstTouched, lastTouched, lastTouched + 1, contourEnd);
                    }
                } else {
                    // a single touched point shifts the whole contour
                    double originalValue = axis == 1 ? original.xCoordinates[previous] : original.yCoordinates[previous];
                    // Previous equals the only touched point here; its move along this axis is
                    // added to every other point, e.g. a point moved from 100 to 103 shifts the
                    // rest of the contour by 3.
                    double shift = (axis == 1 ? current.xCoordinates[previous] : current.yCoordinates[previous]) - originalValue;
                    for (int point = contourStart; point <= contourEnd; point++) {
                        if (point != previous) {
                            switch (axis) {
                                case 0:
                                    current.yCoordinates[point] = current.yCoordinates[point] + shift;
                                    break;
                                case 1:
                                    current.xCoordinates[point] = current.xCoordinates[point] + shift;
                                    break;
                            }
                        }
                    }
                }
            }
            contourStart = contourEnd + 1;
        }
    }

    /**
     * Returns the first touched index from from through to, both inclusive, through found[0]; when
     * none is touched it stores -1 and returns false.
     */
    private static boolean findTouched(int from, int to, boolean[] touched, int[] found) {
        for (int point = from; point <= to; point++) {
            if (touched[point]) {
                found[0] = point;
                return true;
            }
        }
        found[0] = -1;
        return false;
    }

    // moves the points from..to by the way the two reference points moved
    private static void interpolateRange(int axis, GlyphOutline original, GlyphOutline current, int reference1, int reference2, int from, int to) {
        double original1;
        double original2;
        double current1;
        double current2;
        // The references are read from the same axis in both outlines, so moves already made on
        // the other axis have no effect on the result.
        if (axis == 1) {
            original1 = original.xCoordinates[reference1];
        } else {
            original1 = original.yCoordinates[reference1];
        }
        if (axis == 1) {
            original2 = original.xCoordinates[reference2];
        } else {
            original2 = original.yCoordinates[reference2];
        }
        if (axis == 1) {
            current1 = current.xCoordinates[reference1];
        } else {
            current1 = current.yCoordinates[reference1];
        }
        if (axis == 1) {
            current2 = current.xCoordinates[reference2];
        } else {
            current2 = current.yCoordinates[reference2];
        }
        for (int point = from; point <= to; point++) {
            double value = 0.0d;
            double originalValue = axis == 1 ? original.xCoordinates[point] : original.yCoordinates[point];
            // Only points strictly between the two original reference values are interpolated;
            // points outside them, on one of them, or with both references equal take the other
            // branch.
            if ((original2 > original1 && originalValue > original1 && originalValue < original2) || (original2 < original1 && originalValue > original2 && originalValue < original1)) {
                double span = original2 - original1;
                double ratio = (originalValue - original1) / span;
                double inverseRatio = (original2 - originalValue) / span;
                // Keeps the original proportion between the references, e.g. references at 0 and
                // 100 now at 0 and 120 put a point at 50 at 60.
                value = current1 + (current2 - current1) * ratio;
            } else {
                double distance1 = com.aspose.slides.ms.system.MathHelper.abs(originalValue - original1);
                double distance2 = com.aspose.slides.ms.system.MathHelper.abs(original2 - originalValue);
                // A point outside the references is shifted by the move of the nearer reference
                // and a tie takes the second, e.g. with references 0 and 100 now at 0 and 120, a
                // point at 130 is nearer the second and goes to 150, and one at -10 stays at -10.
                value = originalValue + (distance1 < distance2 ? current1 - original1 : current2 - original2);
            }
            switch (axis) {
                case 0:
                    current.yCoordinates[point] = value;
                    break;
                case 1:
                    current.xCoordinates[point] = value;
                    break;
            }
        }
    }

    private void moveDirectRelative(int flags) {
        int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        // The target distance comes from the original outline, between the point in zone pointer 1
        // and rp0 in zone pointer 0, and is held in a one-element array so applyControlCut can
        // replace it in place.
        double[] distance = {this.context.projector.project(this.context.zonePointer1.getOriginal().xCoordinates[point] - this.context.zonePointer0.getOriginal().xCoordinates[this.context.referencePoint0], this.context.zonePointer1.getOriginal().yCoordinates[point] - this.context.zonePointer0.getOriginal().yCoordinates[this.context.referencePoint0])};
        applyControlCut(distance);
        double original = distance[0];
        // Bit 4 chooses rounding over truncation and the low two bits choose the compensation,
        // e.g. 37.4 with bit 4 set under round to grid and compensation 0 gives 37.
        double rounded = (flags & 4) != 0 ? roundValue(original, this.context.engineCompensation[flags & 3]) : truncate(original, this.context.engineCompensation[flags & 3]);
        // With bit 8 set the result keeps at least minimumDistance in the direction of the
        // original distance, e.g. with a minimum of 1, an original 0.3 that rounds to 0 becomes 1,
        // and an original of -0.3 becomes -1.
        if ((flags & 8) != 0) {
            if (original >= 0.0d) {
                if (rounded < this.context.minimumDistance) {
                    rounded = this.context.minimumDistance;
                }
            } else if (rounded > (-this.context.minimumDistance)) {
                rounded = -this.context.minimumDistance;
            }
        }
        // The point is moved by the gap between the target and its current projected distance from
        // rp0, e.g. a target of 37 with a current 36 moves it by 1.
        this.context.mover.move(this.context.zonePointer1.getCurrent(), point, rounded - this.context.projector.project(this.context.zonePointer1.getCurrent().xCoordinates[point] - this.context.zonePointer0.getCurrent().xCoordinates[this.context.referencePoint0], this.context.zonePointer1.getCurrent().yCoordinates[point] - this.context.zonePointer0.getCurrent().yCoordinates[this.context.referencePoint0]));
        // Rp1 takes the old rp0 before bit 16 may change rp0, so rp1 always names the reference
        // this move was measured from.
        this.context.referencePoint1 = this.context.referencePoint0;
        this.context.referencePoint2 = point;
        if ((flags & 16) != 0) {
            this.context.referencePoint0 = point;
        }
    }

    private void moveDirectAbsolute(int mode) {
        int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        double shift = 0.0d;
        switch (mode) {
            case 1: {
                // Mode 1 rounds the point's current projected coordinate with compensation entry 0
                // and moves it by the difference, e.g. 12.7 gives a shift of 0.3; mode 0 passes a
                // shift of 0.
                double current = this.context.projector.project(this.context.zonePointer0.getCurrent().xCoordinates[point], this.context.zonePointer0.getCurrent().yCoordinates[point]);
                shift = roundValue(current, this.context.engineCompensation[0]) - current;
                break;
            }
            default:
                break;
        }
        this.context.mover.move(this.context.zonePointer0.getCurrent(), point, shift);
        // Rp0 and rp1 both become the point, so the next relative move is measured from it.
        this.context.referencePoint0 = point;
        this.context.referencePoint1 = point;
    }

    private void moveIndirectAbsolute(int mode) {
        double cutIn = this.context.controlValueCutIn;
        // The cvt index is on top and the point number below it.
        int cvtIndex = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        // The cvt value is used directly as the target coordinate with no scaling by 64, e.g. 600
        // with the point now at 597.5 moves it by 2.5.
        int value = this.fontStream.getFont().getTables().getCvtTable().getValue(cvtIndex);
        double current = this.context.projector.project(this.context.zonePointer0.getCurrent().xCoordinates[point], this.context.zonePointer0.getCurrent().yCoordinates[point]);
        if (mode == 1) {
            // Mode 1 rounds the cvt value with compensation entry 0 before the move, so under
            // round to grid the target is a whole number.
            value = roundValue(value, this.context.engineCompensation[0]);
        }
        this.context.mover.move(this.context.zonePointer0.getCurrent(), point, value - current);
        this.context.referencePoint0 = point;
        this.context.referencePoint1 = point;
    }

    private void moveIndirectRelative(int flags) {
        // The cvt index is on top and the point number below it; the cvt value is the wanted
        // distance from rp0, used without scaling by 64.
        int cvtIndex = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        double distance = this.fontStream.getFont().getTables().getCvtTable().getValue(cvtIndex);
        // A cvt distance close to the single width value is replaced by it, with the sign of the
        // cvt distance.
        if (isNearSingleWidth(distance)) {
            if (distance >= 0.0d) {
                distance = this.context.singleWidthValue;
            } else {
                distance = -this.context.singleWidthValue;
            }
        }
        double currentDistance = this.context.projector.project(this.context.zonePointer1.getCurrent().xCoordinates[point] - this.context.zonePointer0.getCurrent().xCoordinates[this.context.referencePoint0], this.context.zonePointer1.getCurrent().yCoordinates[point] - this.context.zonePointer0.getCurrent().yCoordinates[this.context.referencePoint0]);
        double originalDistance = this.context.projector.project(this.context.zonePointer1.getOriginal().xCoordinates[point] - this.context.zonePointer0.getOriginal().xCoordinates[this.context.referencePoint0], this.context.zonePointer1.getOriginal().yCoordinates[point] - this.context.zonePointer0.getOriginal().yCoordinates[this.context.referencePoint0]);
        // With autoFlip set, the sign of the cvt distance is made to match the original distance,
        // e.g. a cvt of 80 with an original -78 becomes -80; an original distance of 0 never flips
        // it.
        if (this.context.autoFlip && originalDistance != 0.0d && (originalDistance < 0.0d && distance > 0.0d || originalDistance > 0.0d && distance < 0.0d)) {
            distance = -distance;
        }
        double rounded;
        if ((flags & 4) != 0) {
            rounded = roundValue(distance, this.context.engineCompensation[flags & 3]);
        } else {
            rounded = truncate(distance, this.context.engineCompensation[flags & 3]);
        }
        // Bit 8 keeps at least minimumDistance in the direction of the original distance, as in
        // moveDirectRelative.
        if ((flags & 8) != 0) {
            if (originalDistance >= 0.0d) {
                if (rounded < this.context.minimumDistance) {
                    rounded = this.context.minimumDistance;
                }
            } else if (rounded > (-this.context.minimumDistance)) {
                rounded = -this.context.minimumDistance;
            }
        }
        // The point moves by the gap between the target and its current distance, e.g. a target of
        // -80 with a current -75 moves it by -5.
        this.context.mover.move(this.context.zonePointer1.getCurrent(), point, rounded - currentDistance);
        // Rp1 takes the old rp0 before bit 16 may change rp0, and rp2 becomes the point either
        // way.
        this.context.referencePoint1 = this.context.referencePoint0;
        if ((flags & 16) != 0) {
            this.context.referencePoint0 = point;
        }
        this.context.referencePoint2 = point;
    }

    private void moveStackRelative(int flags) {
        // The distance is on top and the point number below; the distance is converted to int and
        // divided by 64, e.g. 96 gives a target of 1.5 from rp0.
        int distance = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int point = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        // Measures the point in zone pointer 1 against rp0 in zone pointer 0 in current
        // coordinates, with no rounding, minimum distance or cvt involved.
        double current = this.context.projector.project(this.context.zonePointer1.getCurrent().xCoordinates[point] - this.context.zonePointer0.getCurrent().xCoordinates[this.context.referencePoint0], this.context.zonePointer1.getCurrent().yCoordinates[point] - this.context.zonePointer0.getCurrent().yCoordinates[this.context.referencePoint0]);
        this.context.mover.move(this.context.zonePointer1.getCurrent(), point, (distance / 64.0d) - current);
        this.context.referencePoint1 = this.context.referencePoint0;
        this.context.referencePoint2 = point;
        if ((flags & 1) != 0) {
            this.context.referencePoint0 = point;
        }
    }

    private void copyIndexed() {
        // The index is popped first, so the lookup runs on the stack below it, and peek receives
        // that index minus one; the value found is pushed again without being removed.
        this.context.stack.push(this.context.stack.peek(com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14) - 1));
    }

    private void setRoundToGrid() {
        // Writes RoundMode.RoundToGrid, which is the only state that roundValue treats apart from
        // the others.
        this.context.roundState = 1;
    }

    private void add() {
        // Pops the top then adds it to the value below, e.g. pushing 10 then 3 pushes 13.
        double value = this.context.stack.pop();
        this.context.stack.push(this.context.stack.pop() + value);
    }

    private void subtract() {
        // The top value is subtracted from the one below it, e.g. pushing 10 then 3 pushes 7.
        double value = this.context.stack.pop();
        this.context.stack.push(this.context.stack.pop() - value);
    }

    private void measureDistance(int mode) {
        // Point1 is on top and is read from zone pointer 0, point2 below it from zone pointer 1,
        // and the distance runs from point1 to point2.
        int point1 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        int point2 = com.aspose.slides.ms.lang.Operators.castToInt32(this.context.stack.pop(), 14);
        double distance = 0.0d;
        // Mode 0 measures current coordinates and any other mode measures the original outline.
        switch (mode) {
            case 0:
                distance = this.context.projector.project(this.context.zonePointer1.getCurrent().xCoordinates[point2] - this.context.zonePointer0.getCurrent().xCoordinates[point1], this.context.zonePointer1.getCurrent().yCoordinates[point2] - this.context.zonePointer0.getCurrent().yCoordinates[point1]);
                break;
            default:
                distance = this.context.projector.project(this.context.zonePointer1.getOriginal().xCoordinates[point2] - this.context.zonePointer0.getOriginal().xCoordinates[point1], this.context.zonePointer1.getOriginal().yCoordinates[point2] - this.context.zonePointer0.getOriginal().yCoordinates[point1]);
                break;
        }
        // The projected distance is pushed in 64ths, e.g. 2.5 is pushed as 160.
        this.context.stack.push(distance * 64.0d);
    }

    private void getProjectionVector() {
        // X is pushed first, so y ends on top; the components are pushed raw with no scaling.
        this.context.stack.push(this.context.projectionVector.getX());
        this.context.stack.push(this.context.projectionVector.getY());
    }

    private void setFreedomAndDualVectors() {
        // Y is on top and x below it; both projection and dual vectors take the pair and the
        // projector is rebuilt, while the freedom vector and the mover stay unchanged.
        double y = this.context.stack.pop();
        double x = this.context.stack.pop();
        this.context.projectionVector.set(x, y);
        this.context.dualProjectionVector.set(x, y);
        this.context.projector = new VectorProjection(this.context.projectionVector);
    }

    // converts to an integer value; the compensation is not applied
    private static double truncate(double value, double compensation) {
        return com.aspose.slides.ms.lang.Operators.castToInt32(value, 14);
    }

    // rounds by the current round state; round to grid adds the compensation first
    private int roundValue(double value, double compensation) {
        // Only RoundToGrid adds the compensation; every other round state rounds the plain value,
        // and the result is an int, so callers working in doubles lose any fraction, e.g. 37.4
        // with compensation 0.6 gives 38 under RoundToGrid but 37 otherwise.
        switch (this.context.roundState) {
            case 1:
                return com.aspose.slides.ms.lang.Operators.castToInt32(com.aspose.slides.ms.system.MathHelper.round(value + compensation), 14);
            default:
                return com.aspose.slides.ms.lang.Operators.castToInt32(com.aspose.slides.ms.system.MathHelper.round(value), 14);
        }
    }

    // snaps a distance close to the single width value onto it
    private void applyControlCut(double[] distance) {
        // The one-element array acts as an out-parameter so the caller keeps working with the
        // snapped value.
        if (isNearSingleWidth(distance[0])) {
            if (distance[0] >= 0.0d) {
                distance[0] = this.context.singleWidthValue;
            } else {
                distance[0] = -this.context.singleWidthValue;
            }
        }
    }

    private boolean isNearSingleWidth(double distance) {
        // True when the distance is less than singleWidthCutIn from singleWidthValue, e.g. with a
        // value of 80 and a cut-in of 3, 78 counts and 84 does not.
        return com.aspose.slides.ms.system.MathHelper.abs(distance - this.context.singleWidthValue) < this.context.singleWidthCutIn;
    }

    /**
     * Opcode values as signed bytes so they compare with the bytes execute reads, values of 128
     * and above appearing negative. Some registered names differ from the field names, e.g. SPVTL0
     * is registered as SPVTL_0 and IUP0 as IUP_0, so a lookup by name must use the registered
     * spelling.
     */
    static final class OpCode extends com.aspose.slides.ms.system.EnumBase {
        public static final byte SVTCA0 = 0;
        public static final byte SVTCA1 = 1;
        public static final byte SPVTL0 = 6;
        public static final byte SPVTL1 = 7;
        public static final byte SPVFS = 10;
        public static final byte GPV = 12;
        public static final byte SFVTPV = 14;
        public static final byte SRP0 = 16;
        public static final byte SRP1 = 17;
        public static final byte SRP2 = 18;
        public static final byte RTG = 24;
        public static final byte ELSE = 27;
        public static final byte SCVTCI = 29;
        public static final byte IDEF = -119;
        public static final byte DUP = 32;
        public static final byte POP = 33;
        public static final byte SWAP = 35;
        public static final byte CINDEX = 37;
        public static final byte CALL = 43;
        public static final byte MDAP0 = 46;
        public static final byte MDAP1 = 47;
        public static final byte FDEF = 44;
        public static final byte ENDF = 45;
        public static final byte IUP0 = 48;
        public static final byte IUP1 = 49;
        public static final byte IP = 57;
        public static final byte MSIRP0 = 58;
        public static final byte MSIRP1 = 59;
        public static final byte ALIGNRP = 60;
        public static final byte MIAP0 = 62;
        public static final byte MIAP1 = 63;
        public static final byte NPUSHB = 64;
        public static final byte NPUSHW = 65;
        public static final byte WS = 66;
        public static final byte RS = 67;
        public static final byte WCVTP = 68;
        public static final byte RCVT = 69;
        public static final byte SCFS = 72;
        public static final byte MD0 = 73;
        public static final byte MD1 = 74;
        public static final byte MPPEM = 75;
        public static final byte LT = 80;
        public static final byte LTEQ = 81;
        public static final byte GT = 82;
        public static final byte GTEQ = 83;
        public static final byte EQ = 84;
        public static final byte NEQ = 85;
        public static final byte ODD = 86;
        public static final byte EVEN = 87;
        public static final byte IF = 88;
        public static final byte EIF = 89;
        public static final byte ADD = 96;
        public static final byte SUB = 97;
        public static final byte DIV = 98;
        public static final byte MUL = 99;
        public static final byte ABS = 100;
        public static final byte NEG = 101;
        public static final byte ROUND1 = 104;
        public static final byte ROUND2 = 105;
        public static final byte ROUND3 = 106;
        public static final byte ROUND4 = 107;
        public static final byte WCVTF = 112;
        public static final byte SCANCTRL = -123;
        public static final byte ROLL = -118;
        public static final byte SCANTYPE = -115;
        public static final byte PUSHB_0 = -80;
        public static final byte PUSHB_1 = -79;
        public static final byte PUSHB_2 = -78;
        public static final byte PUSHB_3 = -77;
        public static final byte PUSHB_4 = -76;
        public static final byte PUSHB_5 = -75;
        public static final byte PUSHB_6 = -74;
        public static final byte PUSHB_7 = -73;
        public static final byte PUSHW_0 = -72;
        public static final byte PUSHW_1 = -71;
        public static final byte PUSHW_2 = -70;
        public static final byte PUSHW_3 = -69;
        public static final byte PUSHW_4 = -68;
        public static final byte PUSHW_5 = -67;
        public static final byte PUSHW_6 = -66;
        public static final byte PUSHW_7 = -65;
        public static final byte MDRP_0 = -64;
        public static final byte MDRP_1 = -63;
        public static final byte MDRP_2 = -62;
        public static final byte MDRP_3 = -61;
        public static final byte MDRP_4 = -60;
        public static final byte MDRP_5 = -59;
        public static final byte MDRP_6 = -58;
        public static final byte MDRP_7 = -57;
        public static final byte MDRP_8 = -56;
        public static final byte MDRP_9 = -55;
        public static final byte MDRP_10 = -54;
        public static final byte MDRP_11 = -53;
        public static final byte MDRP_12 = -52;
        public static final byte MDRP_13 = -51;
        public static final byte MDRP_14 = -50;
        public static final byte MDRP_15 = -49;
        public static final byte MDRP_16 = -48;
        public static final byte MDRP_17 = -47;
        public static final byte MDRP_18 = -46;
        public static final byte MDRP_19 = -45;
        public static final byte MDRP_20 = -44;
        public static final byte MDRP_21 = -43;
        public static final byte MDRP_22 = -42;
        public static final byte MDRP_23 = -41;
        public static final byte MDRP_24 = -40;
        public static final byte MDRP_25 = -39;
        public static final byte MDRP_26 = -38;
        public static final byte MDRP_27 = -37;
        public static final byte MDRP_28 = -36;
        public static final byte MDRP_29 = -35;
        public static final byte MDRP_30 = -34;
        public static final byte MDRP_31 = -33;
        public static final byte MIRP_0 = -32;
        public static final byte MIRP_1 = -31;
        public static final byte MIRP_2 = -30;
        public static final byte MIRP_3 = -29;
        public static final byte MIRP_4 = -28;
        public static final byte MIRP_5 = -27;
        public static final byte MIRP_6 = -26;
        public static final byte MIRP_7 = -25;
        public static final byte MIRP_8 = -24;
        public static final byte MIRP_9 = -23;
        public static final byte MIRP_10 = -22;
        public static final byte MIRP_11 = -21;
        public static final byte MIRP_12 = -20;
        public static final byte MIRP_13 = -19;
        public static final byte MIRP_14 = -18;
        public static final byte MIRP_15 = -17;
        public static final byte MIRP_16 = -16;
        public static final byte MIRP_17 = -15;
        public static final byte MIRP_18 = -14;
        public static final byte MIRP_19 = -13;
        public static final byte MIRP_20 = -12;
        public static final byte MIRP_21 = -11;
        public static final byte MIRP_22 = -10;
        public static final byte MIRP_23 = -9;
        public static final byte MIRP_24 = -8;
        public static final byte MIRP_25 = -7;
        public static final byte MIRP_26 = -6;
        public static final byte MIRP_27 = -5;
        public static final byte MIRP_28 = -4;
        public static final byte MIRP_29 = -3;
        public static final byte MIRP_30 = -2;
        public static final byte MIRP_31 = -1;

        private OpCode() {
        }

        static {
            // Registers each constant with its name and value widened to long under the Byte type,
            // when the class is first loaded.
            register(new com.aspose.slides.ms.system.EnumBase.SimpleEnum(OpCode.class, Byte.class) {
                {
                    addConstant("SVTCA0", (long) OpCode.SVTCA0);
                    addConstant("SVTCA1", (long) OpCode.SVTCA1);
                    addConstant("SPVTL_0", (long) OpCode.SPVTL0);
                    addConstant("SPVTL_1", (long) OpCode.SPVTL1);
                    addConstant("SPVFS", (long) OpCode.SPVFS);
                    addConstant("GPV", (long) OpCode.GPV);
                    addConstant("SFVTPV", (long) OpCode.SFVTPV);
                    addConstant("SRP0", (long) OpCode.SRP0);
                    addConstant("SRP1", (long) OpCode.SRP1);
                    addConstant("SRP2", (long) OpCode.SRP2);
                    addConstant("RTG", (long) OpCode.RTG);
                    addConstant("ELSE", (long) OpCode.ELSE);
                    addConstant("SCVTCI", (long) OpCode.SCVTCI);
                    addConstant("IDEF", (long) OpCode.IDEF);
                    addConstant("DUP", (long) OpCode.DUP);
                    addConstant("POP", (long) OpCode.POP);
                    addConstant("SWAP", (long) OpCode.SWAP);
                    addConstant("CINDEX", (long) OpCode.CINDEX);
                    addConstant("CALL", (long) OpCode.CALL);
                    addConstant("MDAP0", (long) OpCode.MDAP0);
                    addConstant("MDAP1", (long) OpCode.MDAP1);
                    addConstant("FDEF", (long) OpCode.FDEF);
                    addConstant("ENDF", (long) OpCode.ENDF);
                    addConstant("IUP_0", (long) OpCode.IUP0);
                    addConstant("IUP_1", (long) OpCode.IUP1);
                    addConstant("IP", (long) OpCode.IP);
                    addConstant("MSIRP_0", (long) OpCode.MSIRP0);
                    addConstant("MSIRP_1", (long) OpCode.MSIRP1);
                    addConstant("ALIGNRP", (long) OpCode.ALIGNRP);
                    addConstant("MIAP0", (long) OpCode.MIAP0);
                    addConstant("MIAP1", (long) OpCode.MIAP1);
                    addConstant("NPUSHB", (long) OpCode.NPUSHB);
                    addConstant("NPUSHW", (long) OpCode.NPUSHW);
                    addConstant("WS", (long) OpCode.WS);
                    addConstant("RS", (long) OpCode.RS);
                    addConstant("WCVTP", (long) OpCode.WCVTP);
                    addConstant("RCVT", (long) OpCode.RCVT);
                    addConstant("SCFS", (long) OpCode.SCFS);
                    addConstant("MD_0", (long) OpCode.MD0);
                    addConstant("MD_1", (long) OpCode.MD1);
                    addConstant("MPPEM", (long) OpCode.MPPEM);
                    addConstant("LT", (long) OpCode.LT);
                    addConstant("LTEQ", (long) OpCode.LTEQ);
                    addConstant("GT", (long) OpCode.GT);
                    addConstant("GTEQ", (long) OpCode.GTEQ);
                    addConstant("EQ", (long) OpCode.EQ);
                    addConstant("NEQ", (long) OpCode.NEQ);
                    addConstant("ODD", (long) OpCode.ODD);
                    addConstant("EVEN", (long) OpCode.EVEN);
                    addConstant("IF", (long) OpCode.IF);
                    addConstant("EIF", (long) OpCode.EIF);
                    addConstant("ADD", (long) OpCode.ADD);
                    addConstant("SUB", (long) OpCode.SUB);
                    addConstant("DIV", (long) OpCode.DIV);
                    addConstant("MUL", (long) OpCode.MUL);
                    addConstant("ABS", (long) OpCode.ABS);
                    addConstant("NEG", (long) OpCode.NEG);
                    addConstant("ROUND1", (long) OpCode.ROUND1);
                    addConstant("ROUND2", (long) OpCode.ROUND2);
                    addConstant("ROUND3", (long) OpCode.ROUND3);
                    addConstant("ROUND4", (long) OpCode.ROUND4);
                    addConstant("WCVTF", (long) OpCode.WCVTF);
                    addConstant("SCANCTRL", (long) OpCode.SCANCTRL);
                    addConstant("ROLL", (long) OpCode.ROLL);
                    addConstant("SCANTYPE", (long) OpCode.SCANTYPE);
                    addConstant("PUSHB_0", (long) OpCode.PUSHB_0);
                    addConstant("PUSHB_1", (long) OpCode.PUSHB_1);
                    addConstant("PUSHB_2", (long) OpCode.PUSHB_2);
                    addConstant("PUSHB_3", (long) OpCode.PUSHB_3);
                    addConstant("PUSHB_4", (long) OpCode.PUSHB_4);
                    addConstant("PUSHB_5", (long) OpCode.PUSHB_5);
                    addConstant("PUSHB_6", (long) OpCode.PUSHB_6);
                    addConstant("PUSHB_7", (long) OpCode.PUSHB_7);
                    addConstant("PUSHW_0", (long) OpCode.PUSHW_0);
                    addConstant("PUSHW_1", (long) OpCode.PUSHW_1);
                    addConstant("PUSHW_2", (long) OpCode.PUSHW_2);
                    addConstant("PUSHW_3", (long) OpCode.PUSHW_3);
                    addConstant("PUSHW_4", (long) OpCode.PUSHW_4);
                    addConstant("PUSHW_5", (long) OpCode.PUSHW_5);
                    addConstant("PUSHW_6", (long) OpCode.PUSHW_6);
                    addConstant("PUSHW_7", (long) OpCode.PUSHW_7);
                    addConstant("MDRP_0", (long) OpCode.MDRP_0);
                    addConstant("MDRP_1", (long) OpCode.MDRP_1);
                    addConstant("MDRP_2", (long) OpCode.MDRP_2);
                    addConstant("MDRP_3", (long) OpCode.MDRP_3);
                    addConstant("MDRP_4", (long) OpCode.MDRP_4);
                    addConstant("MDRP_5", (long) OpCode.MDRP_5);
                    addConstant("MDRP_6", (long) OpCode.MDRP_6);
                    addConstant("MDRP_7", (long) OpCode.MDRP_7);
                    addConstant("MDRP_8", (long) OpCode.MDRP_8);
                    addConstant("MDRP_9", (long) OpCode.MDRP_9);
                    addConstant("MDRP_10", (long) OpCode.MDRP_10);
                    addConstant("MDRP_11", (long) OpCode.MDRP_11);
                    addConstant("MDRP_12", (long) OpCode.MDRP_12);
                    addConstant("MDRP_13", (long) OpCode.MDRP_13);
                    addConstant("MDRP_14", (long) OpCode.MDRP_14);
                    addConstant("MDRP_15", (long) OpCode.MDRP_15);
                    addConstant("MDRP_16", (long) OpCode.MDRP_16);
                    addConstant("MDRP_17", (long) OpCode.MDRP_17);
                    addConstant("MDRP_18", (long) OpCode.MDRP_18);
                    addConstant("MDRP_19", (long) OpCode.MDRP_19);
                    addConstant("MDRP_20", (long) OpCode.MDRP_20);
                    addConstant("MDRP_21", (long) OpCode.MDRP_21);
                    addConstant("MDRP_22", (long) OpCode.MDRP_22);
                    addConstant("MDRP_23", (long) OpCode.MDRP_23);
                    addConstant("MDRP_24", (long) OpCode.MDRP_24);
                    addConstant("MDRP_25", (long) OpCode.MDRP_25);
                    addConstant("MDRP_26", (long) OpCode.MDRP_26);
                    addConstant("MDRP_27", (long) OpCode.MDRP_27);
                    addConstant("MDRP_28", (long) OpCode.MDRP_28);
                    addConstant("MDRP_29", (long) OpCode.MDRP_29);
                    addConstant("MDRP_30", (long) OpCode.MDRP_30);
                    addConstant("MDRP_31", (long) OpCode.MDRP_31);
                    addConstant("MIRP_0", (long) OpCode.MIRP_0);
                    addConstant("MIRP_1", (long) OpCode.MIRP_1);
                    addConstant("MIRP_2", (long) OpCode.MIRP_2);
                    addConstant("MIRP_3", (long) OpCode.MIRP_3);
                    addConstant("MIRP_4", (long) OpCode.MIRP_4);
                    addConstant("MIRP_5", (long) OpCode.MIRP_5);
                    addConstant("MIRP_6", (long) OpCode.MIRP_6);
                    addConstant("MIRP_7", (long) OpCode.MIRP_7);
                    addConstant("MIRP_8", (long) OpCode.MIRP_8);
                    addConstant("MIRP_9", (long) OpCode.MIRP_9);
                    addConstant("MIRP_10", (long) OpCode.MIRP_10);
                    addConstant("MIRP_11", (long) OpCode.MIRP_11);
                    addConstant("MIRP_12", (long) OpCode.MIRP_12);
                    addConstant("MIRP_13", (long) OpCode.MIRP_13);
                    addConstant("MIRP_14", (long) OpCode.MIRP_14);
                    addConstant("MIRP_15", (long) OpCode.MIRP_15);
                    addConstant("MIRP_16", (long) OpCode.MIRP_16);
                    addConstant("MIRP_17", (long) OpCode.MIRP_17);
                    addConstant("MIRP_18", (long) OpCode.MIRP_18);
                    addConstant("MIRP_19", (long) OpCode.MIRP_19);
                    addConstant("MIRP_20", (long) OpCode.MIRP_20);
                    addConstant("MIRP_21", (long) OpCode.MIRP_21);
                    addConstant("MIRP_22", (long) OpCode.MIRP_22);
                    addConstant("MIRP_23", (long) OpCode.MIRP_23);
                    addConstant("MIRP_24", (long) OpCode.MIRP_24);
                    addConstant("MIRP_25", (long) OpCode.MIRP_25);
                    addConstant("MIRP_26", (long) OpCode.MIRP_26);
                    addConstant("MIRP_27", (long) OpCode.MIRP_27);
                    addConstant("MIRP_28", (long) OpCode.MIRP_28);
                    addConstant("MIRP_29", (long) OpCode.MIRP_29);
                    addConstant("MIRP_30", (long) OpCode.MIRP_30);
                    addConstant("MIRP_31", (long) OpCode.MIRP_31);
                }
            });
        }
    }

    /**
     * Round state numbers for GraphicsState.roundState; setRoundToGrid writes RoundToGrid, and
     * roundValue gives every other value the same plain rounding.
     */
    static final class RoundMode extends com.aspose.slides.ms.system.EnumBase {
        public static final int RoundToHalfGrid = 0;
        public static final int RoundToGrid = 1;
        public static final int RoundToDoubleGrid = 2;
        public static final int RoundDownToGrid = 3;
        public static final int RoundUpToGrid = 4;
        public static final int RoundOff = 5;
        public static final int SuperRound = 6;
        public static final int SuperRound45Degrees = 7;

        private RoundMode() {
        }

        static {
            register(new com.aspose.slides.ms.system.EnumBase.SimpleEnum(RoundMode.class, Integer.class) {
                {
                    addConstant("RoundToHalfGrid", 0L);
                    addConstant("RoundToGrid", 1L);
                    addConstant("RoundToDoubleGrid", 2L);
                    addConstant("RoundDownToGrid", 3L);
                    addConstant("RoundUpToGrid", 4L);
                    addConstant("RoundOff", 5L);
                    addConstant("SuperRound", 6L);
                    addConstant("SuperRound45Degrees", 7L);
                }
            });
        }
    }

    private GlyphSource glyph;
    /**
     * The program being run; execute, the skip loops and the push handlers all read from it at
     * position.
     */
    private InstructionStream instructions;
    /**
     * Offset of the next byte to read, shared by execute and every handler; each handler that
     * consumes inline data or skips code must leave it on the next opcode.
     */
    private int position;
    /**
     * Gives access to the font's head and cvt tables; writes made through WCVTF and WCVTP change
     * the font's table, not a copy held by this interpreter.
     */
    private FontStream fontStream;
    /**
     * Holds the stack, storage, vectors, zone pointers and reference points, and is passed as is
     * to nested interpreters run by callFunction.
     */
    GraphicsState context;
    /**
     * The same table as context.functions, so definitions made here are seen by every interpreter
     * sharing this state.
     */
    private FunctionTable functions;
}
