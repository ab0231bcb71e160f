package com.aspose.fo;

/**
 * The numeric codes of the formatting objects, their properties and the enumerated property values.
 */
public final class Constants {
	private Constants() {
	}

	public static final int FO_BLOCK = 3;
	public static final int FO_BLOCK_CONTAINER = 4;
	public static final int FO_LIST_BLOCK = 25;
	public static final int FO_LIST_ITEM = 26;
	public static final int FO_PAGE_SEQUENCE_WRAPPER = 55;
	public static final int FO_REGION_AFTER = 56;
	public static final int FO_REGION_BEFORE = 57;
	public static final int FO_REGION_BODY = 58;
	public static final int FO_REGION_END = 59;
	public static final int FO_REGION_START = 61;
	public static final int FO_SIMPLE_PAGE_MASTER = 68;
	public static final int FO_TABLE = 71;
	public static final int FO_TABLE_BODY = 73;
	public static final int FO_TABLE_CELL = 75;
	public static final int FO_TABLE_COLUMN = 76;
	public static final int FO_TABLE_ROW = 79;

	public static final int PR_BACKGROUND_ATTACHMENT = 8;
	public static final int PR_BACKGROUND_COLOR = 9;
	public static final int PR_BACKGROUND_IMAGE = 10;
	public static final int PR_BACKGROUND_POSITION_HORIZONTAL = 12;
	public static final int PR_BACKGROUND_POSITION_VERTICAL = 13;
	public static final int PR_BACKGROUND_REPEAT = 14;
	public static final int PR_BLOCK_PROGRESSION_DIMENSION = 17;
	public static final int PR_BORDER_AFTER_COLOR = 19;
	public static final int PR_BORDER_AFTER_PRECEDENCE = 20;
	public static final int PR_BORDER_AFTER_STYLE = 21;
	public static final int PR_BORDER_AFTER_WIDTH = 22;
	public static final int PR_BORDER_BEFORE_COLOR = 23;
	public static final int PR_BORDER_BEFORE_PRECEDENCE = 24;
	public static final int PR_BORDER_BEFORE_STYLE = 25;
	public static final int PR_BORDER_BEFORE_WIDTH = 26;
	public static final int PR_BORDER_COLLAPSE = 31;
	public static final int PR_BORDER_END_COLOR = 33;
	public static final int PR_BORDER_END_PRECEDENCE = 34;
	public static final int PR_BORDER_END_STYLE = 35;
	public static final int PR_BORDER_END_WIDTH = 36;
	public static final int PR_BORDER_START_COLOR = 47;
	public static final int PR_BORDER_START_PRECEDENCE = 48;
	public static final int PR_BORDER_START_STYLE = 49;
	public static final int PR_BORDER_START_WIDTH = 50;
	public static final int PR_BREAK_AFTER = 58;
	public static final int PR_BREAK_BEFORE = 59;
	public static final int PR_COLUMN_COUNT = 74;
	public static final int PR_COLUMN_GAP = 75;
	public static final int PR_COLUMN_NUMBER = 76;
	public static final int PR_COLUMN_WIDTH = 77;
	public static final int PR_DISPLAY_ALIGN = 87;
	public static final int PR_EMPTY_CELLS = 90;
	public static final int PR_ENDS_ROW = 92;
	public static final int PR_EXTENT = 93;
	public static final int PR_HEIGHT = 117;
	public static final int PR_ID = 123;
	public static final int PR_INDEX_CLASS = 124;
	public static final int PR_INDEX_KEY = 125;
	public static final int PR_INLINE_PROGRESSION_DIMENSION = 128;
	public static final int PR_KEEP_TOGETHER = 131;
	public static final int PR_KEEP_WITH_NEXT = 132;
	public static final int PR_KEEP_WITH_PREVIOUS = 133;
	public static final int PR_MARGIN_BOTTOM = 151;
	public static final int PR_MARGIN_LEFT = 152;
	public static final int PR_MARGIN_RIGHT = 153;
	public static final int PR_MARGIN_TOP = 154;
	public static final int PR_NUMBER_COLUMNS_REPEATED = 164;
	public static final int PR_NUMBER_COLUMNS_SPANNED = 165;
	public static final int PR_NUMBER_ROWS_SPANNED = 166;
	public static final int PR_OVERFLOW = 169;
	public static final int PR_PADDING_AFTER = 171;
	public static final int PR_PADDING_BEFORE = 172;
	public static final int PR_PADDING_END = 174;
	public static final int PR_PADDING_START = 177;
	public static final int PR_PAGE_HEIGHT = 182;
	public static final int PR_PAGE_WIDTH = 184;
	public static final int PR_PRECEDENCE = 194;
	public static final int PR_REFERENCE_ORIENTATION = 197;
	public static final int PR_REGION_NAME = 199;
	public static final int PR_ROLE = 211;
	public static final int PR_SOURCE_DOCUMENT = 221;
	public static final int PR_SPACE_AFTER = 226;
	public static final int PR_SPACE_BEFORE = 227;
	public static final int PR_STARTS_ROW = 235;
	public static final int PR_TABLE_LAYOUT = 240;
	public static final int PR_ROW_INDEX = 257;
	public static final int PR_WIDTH = 264;
	public static final int PR_WRITING_MODE = 267;

	public static final int BASE_BACKGROUND_POSITION_HORIZONTAL = 9;
	public static final int BASE_BACKGROUND_POSITION_VERTICAL = 10;

	public static final int EN_ALWAYS = 7;
	public static final int EN_AUTO = 9;
	public static final int EN_CENTER = 23;
	public static final int EN_COLLAPSE = 25;
	public static final int EN_COLUMN = 28;
	public static final int EN_END = 39;
	public static final int EN_EVEN_PAGE = 44;
	public static final int EN_FALSE = 48;
	public static final int EN_FIXED = 49;
	public static final int EN_HIDDEN = 56;
	public static final int EN_HIDE = 58;
	public static final int EN_JUSTIFY = 70;
	public static final int EN_LINE = 75;
	public static final int EN_LR_TB = 80;
	public static final int EN_NO_REPEAT = 96;
	public static final int EN_NONE = 97;
	public static final int EN_ODD_PAGE = 100;
	public static final int EN_PAGE = 104;
	public static final int EN_REPEAT = 112;
	public static final int EN_REPEAT_X = 113;
	public static final int EN_REPEAT_Y = 114;
	public static final int EN_RL_TB = 121;
	public static final int EN_SCROLL = 126;
	public static final int EN_SEPARATE = 127;
	public static final int EN_SHOW = 130;
	public static final int EN_SOLID = 135;
	public static final int EN_TB_LR = 140;
	public static final int EN_VISIBLE = 141;
	public static final int EN_TRUE = 149;
	public static final int EN_TB_RL = 205;
}
