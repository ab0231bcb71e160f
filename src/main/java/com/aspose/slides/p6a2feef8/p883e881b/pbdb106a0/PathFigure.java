package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * A figure of a path: connected segments, open or closed.
 */
public class PathFigure extends n {

	private boolean closed;

	public boolean do__7() {
		return closed;
	}

	public void do__8(boolean value) {
		closed = value;
	}

	@Override
	public void do__3(o visitor) {
		visitor.do__14(this);
		acceptChildren(visitor);
		visitor.if__7(this);
	}
}
