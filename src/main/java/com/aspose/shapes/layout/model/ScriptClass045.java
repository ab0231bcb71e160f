/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass045 extends ScriptVariable {

    public ScriptClass045() {
        super("ScriptClass045", null);
    }
}
