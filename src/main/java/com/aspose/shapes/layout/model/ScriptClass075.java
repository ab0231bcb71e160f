/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass075 extends ScriptVariable {

    public ScriptClass075() {
        super("ScriptClass075", null);
    }
}
