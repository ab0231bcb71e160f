/*
 * shape walks the text once, finds each character's joining type and looks past transparent
 * characters on both sides to decide how a letter connects to its neighbours. The result pairs the
 * text with one form name per index, left null for characters that take no form.
 * getPresentationForm separately maps a letter and a form name to a presentation character, using
 * a table built lazily from character names.
 */
package com.aspose.truetype;

import java.text.Normalizer;
import java.util.HashMap;

/**
 *  Shaper for the Arabic script: gives each joining letter its form ("isol", "init", "medi",
 *  "fina") from the joining types of its neighbours; marks are transparent.
 */
public class ArabicShaper
{
	/**
	 *  Right-joining letters, as ranges of first and last character.
	 */
	private static final String RIGHT_JOINING = "\u0622\u0625\u0627\u0627\u0629\u0629\u062F\u0632\u0648\u0648"
		+ "\u0671\u0673\u0675\u0677\u0688\u0699\u06C0\u06C0\u06C3\u06CB\u06CD\u06CD\u06CF\u06CF"
		+ "\u06D2\u06D3\u06D5\u06D5\u06EE\u06EF";

	/**
	 * Filled on first use inside the synchronized getPresentationForm. Keys are the base letter
	 * followed by the form name.
	 */
	private static HashMap<String, Character> presentationForms;

	public ShapedText shape(String text)
	{
		String[] forms = new String[text.length()];
		for (int i = 0; i < text.length(); i++)
		{
			char type = getJoiningType(text.charAt(i));
			if (type != 'R' && type != 'D')
			{
				continue;
			}
			char before = neighbour(text, i, -1);
			char after = neighbour(text, i, 1);
			// A letter joins the previous side only when that neighbour is dual-joining or
			// join-causing. joinsAfter also needs the letter itself to be dual-joining, so a
			// right-joining letter is only ever isol or fina. Example: three dual-joining letters
			// in a row get init, medi and fina.
			boolean joinsBefore = before == 'D' || before == 'C';
			boolean joinsAfter = type == 'D' && (after == 'D' || after == 'R' || after == 'C');
			forms[i] = joinsBefore ? (joinsAfter ? "medi" : "fina") : (joinsAfter ? "init" : "isol");
		}
		return new ShapedText(text, forms);
	}

	/**
	 *  Joining type of the nearest character on one side that is not transparent; U at the end
	 *  of the text.
	 */
	private static char neighbour(String text, int i, int step)
	{
		// Steps one position at a time in the given direction and skips T characters. Running off
		// either end gives U.
		for (int k = i + step; k >= 0 && k < text.length(); k += step)
		{
			char type = getJoiningType(text.charAt(k));
			if (type != 'T')
			{
				return type;
			}
		}
		return 'U';
	}

	/**
	 *  Joining type: D dual, R right, C join-causing, T transparent, U non-joining.
	 */
	private static char getJoiningType(char c)
	{
		int category = Character.getType(c);
		// Checked first, so these two characters count as join-causing whatever their category.
		if (c == '\u200D' || c == '\u0640')
		{
			return 'C';
		}
		// Marks and format characters are transparent, except the one format character excluded
		// here, which falls through to non-joining.
		if (category == Character.NON_SPACING_MARK || category == Character.ENCLOSING_MARK || (category == Character.FORMAT && c != '\u200C'))
		{
			return 'T';
		}
		// The table is read in pairs: each even index starts an inclusive range, and the next
		// character ends it.
		for (int k = 0; k < RIGHT_JOINING.length(); k += 2)
		{
			if (c >= RIGHT_JOINING.charAt(k) && c <= RIGHT_JOINING.charAt(k + 1))
			{
				return 'R';
			}
		}
		boolean arabic = (c >= '\u0620' && c <= '\u06FF') || (c >= '\u0750' && c <= '\u077F');
		// The remaining letters in the two blocks checked are dual-joining, apart from two
		// exclusions. Everything else is non-joining.
		return arabic && Character.isLetter(c) && c != '\u0621' && c != '\u0674' ? 'D' : 'U';
	}

	/**
	 *  The Arabic presentation form character of a letter in a joining form, or 0 when Unicode has
	 *  none.
	 */
	static synchronized char getPresentationForm(char c, String form)
	{
		if (presentationForms == null)
		{
			presentationForms = new HashMap<String, Character>();
			String[] suffixes = { " ISOLATED FORM", "isol", " INITIAL FORM", "init", " MEDIAL FORM", "medi", " FINAL FORM", "fina" };
			// Scans the code points one by one. NFKC maps each form back to its base letter, and
			// only single-character results are kept.
			for (int code = 0xFB50; code <= 0xFEFC; code++)
			{
				String name = Character.getName(code);
				String letter = Normalizer.normalize(String.valueOf((char)code), Normalizer.Form.NFKC);
				for (int k = 0; name != null && letter.length() == 1 && k < suffixes.length; k += 2)
				{
					if (name.endsWith(suffixes[k]))
					{
						// putIfAbsent keeps the first, lowest code point when several forms share
						// the same letter and form name.
						presentationForms.putIfAbsent(letter + suffixes[k + 1], (char)code);
					}
				}
			}
		}
		// Adding a char to a String concatenates them, which matches the keys built above.
		Character result = presentationForms.get(c + form);
		return result != null ? result : 0;
	}
}
