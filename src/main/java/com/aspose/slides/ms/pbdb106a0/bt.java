/*
 * An unchecked exception that carries only a message given by the thrower.
 */
package com.aspose.slides.ms.pbdb106a0;

public class bt extends RuntimeException {
	public bt(String message) {
		super(message);
	}
}
