/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass048 extends ScriptVariable {

    public ScriptClass048() {
        super("ScriptClass048", null);
    }
}
