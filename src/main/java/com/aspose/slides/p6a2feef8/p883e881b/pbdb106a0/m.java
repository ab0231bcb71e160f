/*
 * Calls only the visitor's do__10 when visited and has no state of its own.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

/**
 * A page element that a visitor passes on as it is.
 */
public class m extends GraphicElement {

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.do__10(this);
	}
}
