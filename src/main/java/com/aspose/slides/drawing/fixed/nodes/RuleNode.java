/*
 * A rule-line node that reports itself through the visitor's addRule.
 */
package com.aspose.slides.drawing.fixed.nodes;

/**
 * A rule line.
 */
public class RuleNode extends Node {
	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addRule(this);
	}
}
