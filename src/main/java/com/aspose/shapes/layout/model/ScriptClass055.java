/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass055 extends ScriptVariable {

    public ScriptClass055() {
        super("ScriptClass055", null);
    }
}
