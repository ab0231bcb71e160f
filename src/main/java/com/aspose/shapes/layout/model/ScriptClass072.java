/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass072 extends ScriptVariable {

    public ScriptClass072() {
        super("ScriptClass072", null);
    }
}
