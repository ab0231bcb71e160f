/*
 * Shared argument check: checkNotNull throws ArgumentNullException naming the parameter when the
 * value is null, and otherwise returns.
 */
package com.aspose.check;

import com.aspose.slides.ms.system.ArgumentNullException;

public final class Guard {
    private Guard() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new ArgumentNullException(name);
        }
    }
}
