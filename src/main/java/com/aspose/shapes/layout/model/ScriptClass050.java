/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass050 extends ScriptVariable {

    public ScriptClass050() {
        super("ScriptClass050", null);
    }
}
