/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass024 extends ScriptVariable {

    public ScriptClass024() {
        super("ScriptClass024", null);
    }
}
