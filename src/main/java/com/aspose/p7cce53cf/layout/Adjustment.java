/*
 * Declares three constants, whose ordinals are 0, 1 and 2 in this order.
 */
package com.aspose.p7cce53cf.layout;

/**
 * What a glue's stretch and shrink adjust when a page is filled.
 */
public enum Adjustment {
   SPACE_BEFORE,
   SPACE_AFTER,
   LINES
}
