/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass059 extends ScriptVariable {

    public ScriptClass059() {
        super("ScriptClass059", null);
    }
}
