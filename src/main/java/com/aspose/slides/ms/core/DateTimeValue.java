/*
 * Wraps an immutable LocalDateTime. parse builds one by trying several formatters in a fixed
 * order, getDate truncates it to midnight, and format renders it through a hand-written
 * interpreter of .NET custom specifiers. Month and day names are always English, and numbers are
 * zero-padded by appendNumber.
 */
package com.aspose.slides.ms.core;

import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.FormatException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * A .NET DateTime: a date and time of day without a time zone.
 */
public final class DateTimeValue {

	private static final DateTimeFormatter[] DATE_FORMATS = {
		DateTimeFormatter.ofPattern("M/d/yyyy", Locale.ROOT),
		DateTimeFormatter.ofPattern("yyyy/M/d", Locale.ROOT),
		DateTimeFormatter.ofPattern("yyyy-M-d", Locale.ROOT)
	};

	private final LocalDateTime value;

	private DateTimeValue(LocalDateTime value) {
		this.value = value;
	}

	/**
	 * Reads an ISO 8601 date or date and time ("2024-03-05", "2024-03-05T14:30:00", with or without
	 * an offset, which is dropped), or a date in the invariant culture ("3/5/2024").
	 */
	public static DateTimeValue parse(String s) {
		if (s == null) {
			throw new ArgumentNullException("s");
		}
		String text = s.trim();
		try {
			// The first attempt requires a full date and time without an offset, so a date alone
			// fails here and falls through.
			return new DateTimeValue(LocalDateTime.parse(text, DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		} catch (DateTimeParseException ex) {
		}
		try {
			// The offset is parsed but dropped: the wall-clock time is kept, not converted, so
			// 14:30+02:00 yields 14:30.
			return new DateTimeValue(OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDateTime());
		} catch (DateTimeParseException ex) {
		}
		// Date-only patterns are tried in order and each gives midnight. "3/5/2024" matches the
		// first as March 5, and "2024-03-05" matches the third.
		for (DateTimeFormatter format : DATE_FORMATS) {
			try {
				return new DateTimeValue(LocalDate.parse(text, format).atStartOfDay());
			} catch (DateTimeParseException ex) {
			}
		}
		throw new FormatException("String '" + s + "' was not recognized as a valid DateTime.");
	}

	/**
	 * The same day at midnight.
	 */
	public DateTimeValue getDate() {
		return new DateTimeValue(value.toLocalDate().atTime(LocalTime.MIDNIGHT));
	}

	/**
	 * Formats with a .NET custom format string such as "yyyy-MM-dd". Letters that are not format
	 * specifiers are copied; text in quotes and a character after a backslash are copied as is.
	 */
	public String format(String format) {
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < format.length()) {
			char ch = format.charAt(i);
			int count = 1;
			// Measures the run of identical characters, and the run length picks the specifier's
			// form: "MM" gives 2 and "MMMM" gives 4.
			while (i + count < format.length() && format.charAt(i + count) == ch) {
				count++;
			}
			switch (ch) {
			case 'y':
				// One or two y's give the year modulo 100, so "yy" shows 2024 as "24" and 2005 as
				// "05". Longer runs give the full year padded to the run length, so "yyyyy" gives
				// "02024".
				if (count <= 2) {
					appendNumber(result, value.getYear() % 100, count);
				} else {
					appendNumber(result, value.getYear(), count);
				}
				break;
			case 'M':
				if (count <= 2) {
					appendNumber(result, value.getMonthValue(), count);
				} else {
					// Three M's give the short month name ("Mar") and four or more the full name.
					// Three or more d's likewise give the weekday name.
					result.append(value.getMonth().getDisplayName(count == 3 ? TextStyle.SHORT : TextStyle.FULL, Locale.ENGLISH));
				}
				break;
			case 'd':
				if (count <= 2) {
					appendNumber(result, value.getDayOfMonth(), count);
				} else {
					result.append(value.getDayOfWeek().getDisplayName(count == 3 ? TextStyle.SHORT : TextStyle.FULL, Locale.ENGLISH));
				}
				break;
			case 'h':
				// Hours 0 and 12 both show as 12, and 14 shows as 2. A run longer than two is
				// consumed whole but pads only to two digits.
				appendNumber(result, value.getHour() % 12 == 0 ? 12 : value.getHour() % 12, Math.min(count, 2));
				break;
			case 'H':
				appendNumber(result, value.getHour(), Math.min(count, 2));
				break;
			case 'm':
				appendNumber(result, value.getMinute(), Math.min(count, 2));
				break;
			case 's':
				appendNumber(result, value.getSecond(), Math.min(count, 2));
				break;
			case 't':
				String designator = value.getHour() < 12 ? "AM" : "PM";
				// A single t gives only "A" or "P".
				result.append(count == 1 ? designator.substring(0, 1) : designator);
				break;
			case '\'':
			case '"':
				// The quoted text runs to the next quote of the same kind. count is then set to
				// span both quotes so the loop steps past them. An unmatched quote throws
				// FormatException.
				int end = format.indexOf(ch, i + 1);
				if (end < 0) {
					throw new FormatException("Cannot find a matching quote character for the character '" + ch + "'.");
				}
				result.append(format, i + 1, end);
				count = end - i + 1;
				break;
			case '\\':
				if (i + 1 < format.length()) {
					result.append(format.charAt(i + 1));
				}
				// Steps over the backslash and the character it escapes. A trailing backslash adds
				// nothing, and the step of 2 ends the loop.
				count = 2;
				break;
			default:
				result.append(ch);
				// Resets the run to one character so that each repeated literal is copied
				// separately; otherwise "--" would come out as "-".
				count = 1;
				break;
			}
			i += count;
		}
		return result.toString();
	}

	/**
	 * Pads with leading zeros up to width and never truncates: 7 at width 2 gives "07", and 2024
	 * at width 2 stays "2024".
	 */
	private static void appendNumber(StringBuilder result, int number, int width) {
		String digits = Integer.toString(number);
		for (int i = digits.length(); i < width; i++) {
			result.append('0');
		}
		result.append(digits);
	}
}
