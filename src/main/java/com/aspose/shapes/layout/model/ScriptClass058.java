/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass058 extends ScriptVariable {

    public ScriptClass058() {
        super("ScriptClass058", null);
    }
}
