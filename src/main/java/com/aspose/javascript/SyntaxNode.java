/*
 * Every tree node takes a NodeVisitor through accept, which each concrete subclass must implement.
 */
package com.aspose.javascript;

/**
 * A node of a script's syntax tree.
 */
public abstract class SyntaxNode
{
    public abstract void accept(NodeVisitor visitor);
}
