/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass087 extends ScriptVariable {

    public ScriptClass087() {
        super("ScriptClass087", null);
    }
}
