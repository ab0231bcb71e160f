/*
 * Keeps a per-thread chain of open scopes, each linked to the scope that was current when it was
 * created.
 */
package com.aspose.slides.drawing.serialization.markup;

import com.aspose.slides.ms.system.Disposable;

/**
 * Makes an element the one the reader's lookups go to, until disposed. Scopes nest per thread;
 * disposing one makes the scope that was open before it current again.
 */
public class NodeScope implements Disposable {

	private static final ThreadLocal<NodeScope> CURRENT = new ThreadLocal<NodeScope>();

	private final ElementNode node;
	private final NodeScope outer;

	public NodeScope(ElementNode node) {
		this.node = node;
		// dispose restores this value, so scopes have to be disposed innermost first for current()
		// to follow the scopes that are still open.
		this.outer = CURRENT.get();
		CURRENT.set(this);
	}

	/** The innermost open scope, or null. */
	public static NodeScope current() {
		return CURRENT.get();
	}

	public ElementNode getNode() {
		return node;
	}

	public void dispose() {
		CURRENT.set(outer);
	}
}
