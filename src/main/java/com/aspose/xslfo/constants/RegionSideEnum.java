/*
 * Maps the numeric writing-mode codes from Constants to four constants and back: getCode gives a
 * constant's code, and fromCode finds the constant for a code.
 */
package com.aspose.xslfo.constants;

import com.aspose.fo.Constants;

/**
 * The writing modes, named by the direction in which blocks progress: VERTICAL is lr-tb and
 * VERTICAL_REVERSED rl-tb, whose blocks stack from the top down; HORIZONTAL is tb-lr and
 * HORIZONTAL_REVERSED tb-rl.
 */
public enum RegionSideEnum {
    VERTICAL(Constants.EN_LR_TB),
    VERTICAL_REVERSED(Constants.EN_RL_TB),
    HORIZONTAL(Constants.EN_TB_LR),
    HORIZONTAL_REVERSED(Constants.EN_TB_RL);

    private final int code;

    RegionSideEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code gives VERTICAL, the initial writing mode.
     */
    public static RegionSideEnum fromCode(int code) {
        // A linear search over the four values; the first with an equal code is returned.
        for (RegionSideEnum side : values()) {
            if (side.code == code) {
                return side;
            }
        }
        return VERTICAL;
    }
}
