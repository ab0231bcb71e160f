/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass006 extends ScriptVariable {

    public ScriptClass006() {
        super("ScriptClass006", null);
    }
}
