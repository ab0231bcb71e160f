/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass041 extends ScriptVariable {

    public ScriptClass041() {
        super("ScriptClass041", null);
    }
}
