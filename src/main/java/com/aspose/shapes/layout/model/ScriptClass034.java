/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass034 extends ScriptVariable {

    public ScriptClass034() {
        super("ScriptClass034", null);
    }
}
