/*
 * Chains base lengths: each instance answers one kind of measure itself and passes every other
 * kind up its parent chain.
 */
package com.aspose.engine.values;

import com.aspose.fo.properties.PropertyValue;
import com.aspose.fo.tree.BlockContainer;

/**
 * A context that gives a fixed base length for one kind of measure and asks its parent for the
 * others; with no parent they are 0.
 */
public class len implements PropertyValue {
    private final PropertyValue parent;
    private final int kind;
    private final int value;

    public len(PropertyValue parent, int kind, int value) {
        this.parent = parent;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public int getMetric(int kind, BlockContainer node) {
        // Example: len(p, 2, 5000) gives 5000 for kind 2 and p's answer for any other kind.
        if (kind == this.kind) {
            return value;
        }
        return parent != null ? parent.getMetric(kind, node) : 0;
    }
}
