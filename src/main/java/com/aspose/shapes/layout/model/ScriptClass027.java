/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass027 extends ScriptVariable {

    public ScriptClass027() {
        super("ScriptClass027", null);
    }
}
