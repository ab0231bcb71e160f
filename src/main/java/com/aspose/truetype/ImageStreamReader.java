/*
 * Sets up a scanner stage with CR/LF line-ending delimiters and an element handler plus two text
 * handlers as tokens, then builds a key/value entry from their results. Calling init resets the
 * entry and stack and enables the first child before the base init runs. Then accept stores an
 * element handler's value as the key, or a text handler's value as the value with flags cleared.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.text.Encoding;

class ImageStreamReader extends ScanBase implements StackHolder {
	public ImageStreamReader(DecryptionContext ctx, ScanBase parent) {
		super(ctx, parent);
		this.noDelimiters = new byte[][] { };
		this.delimiters = new byte[][] { Encoding.getDefault().getBytes("\r\n"), Encoding.getDefault().getBytes("\r"), Encoding.getDefault().getBytes("\n") };

		ArrayList c = new ArrayList();
		c.addItem(new ElementHandler(this, ctx.getInput()));
		c.addItem(new TextHandler(ctx, this));
		c.addItem(new TextHandler(ctx, this));
		super.setTokens(Operators.cast(c.toArray(Operators.typeOf(Token.class)), Token[].class));
	}

	private DictEntry state;

	public final DictEntry getState() {
		return state;
	}

	public final void setState(DictEntry value) {
		state = value;
	}

	private Stack stack;

	@Override
	public final Stack getStack() {
		return stack;
	}

	@Override
	public final void setStack(Stack value) {
		stack = value;
	}

	@Override
	public void init() {
		// A new entry and stack on each init mean a reused reader carries no key, value or stack
		// items from a prior pass.
		state = new DictEntry();
		stack = new Stack();
		((ElementHandler)super.getChildren()[0]).setEnabled(true);
		super.init();
	}

	// Always matches at the current position with an empty delimiter.
	@Override
	protected boolean tryMatch(int current, byte[][] delimiters, int[] index) {
		index[0] = current;
		// A zero-length delimiter lets the match consume nothing past current.
		delimiters[0] = new byte[0];
		return true;
	}

	@Override
	protected void seek(int pos) {
		super.seek(pos);
	}

	@Override
	public void accept(Object obj) {
		ElementHandler eh;
		if ((eh = Operators.as(obj, ElementHandler.class)) != null) {
			getState().setKey(eh.getValue());
		} else {
			TextHandler th;
			if ((th = Operators.as(obj, TextHandler.class)) != null) {
				getState().setValue(th.getValue());
				// Each newly assigned value starts with its flags cleared to zero.
				getState().setFlags(0);
			}
		}
		// Runs after the entry is updated, and also for objects that are neither handler type,
		// which leave the entry unchanged.
		super.accept(obj);
	}
}
