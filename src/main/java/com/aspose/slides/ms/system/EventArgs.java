/*
 * An empty event data object, used where an event passes no details.
 */
package com.aspose.slides.ms.system;

public class EventArgs {
}
