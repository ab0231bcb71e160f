/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass018 extends ScriptVariable {

    public ScriptClass018() {
        super("ScriptClass018", null);
    }
}
