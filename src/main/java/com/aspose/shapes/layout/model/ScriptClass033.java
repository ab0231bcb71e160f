/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass033 extends ScriptVariable {

    public ScriptClass033() {
        super("ScriptClass033", null);
    }
}
