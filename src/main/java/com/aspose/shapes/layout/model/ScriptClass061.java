/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass061 extends ScriptVariable {

    public ScriptClass061() {
        super("ScriptClass061", null);
    }
}
