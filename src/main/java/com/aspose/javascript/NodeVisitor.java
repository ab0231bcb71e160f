/*
 * Declares the visitor callback for chain nodes of a syntax tree.
 */
package com.aspose.javascript;

/**
 * Visits the nodes of a syntax tree.
 */
public interface NodeVisitor
{
    void visitChainNode(ChainNode node);
}
