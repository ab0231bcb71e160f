/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass025 extends ScriptVariable {

    public ScriptClass025() {
        super("ScriptClass025", null);
    }
}
