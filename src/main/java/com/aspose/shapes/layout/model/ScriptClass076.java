/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass076 extends ScriptVariable {

    public ScriptClass076() {
        super("ScriptClass076", null);
    }
}
