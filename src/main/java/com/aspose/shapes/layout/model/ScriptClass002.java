/*
 * Script variable that passes its class name and null to the ScriptVariable constructor.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass002 extends ScriptVariable {

    public ScriptClass002() {
        super("ScriptClass002", null);
    }
}
