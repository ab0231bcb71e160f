/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass020 extends ScriptVariable {

    public ScriptClass020() {
        super("ScriptClass020", null);
    }
}
