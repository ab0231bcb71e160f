/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass089 extends ScriptVariable {

    public ScriptClass089() {
        super("ScriptClass089", null);
    }
}
