/*
 * Supplies an Android InputFilter that refuses text containing slash, backslash, colon, wildcard,
 * quote, angle-bracket or pipe characters.
 */
package app.files2;

import android.text.InputFilter;
import android.text.Spanned;

public class FileNameFilter {
    public static InputFilter createFilter() {
		return (source, start, end, dest, dstart, dend) -> filterIllegalChars(source, start, end, dest, dstart, dend);

    }

	public static CharSequence filterIllegalChars(
			CharSequence s,
			int start,
			int end,
			Spanned dest,
			int dstart,
			int dend) {

		char[] illegal = {'/', '\\', ':', '*', '?', '"', '<', '>', '|'};

		// One illegal character drops the whole insertion, so pasting "a:b" inserts nothing rather
		// than "ab".
		for (int i = start; i < end; i++) {
			char c = s.charAt(i);
			for (char value : illegal) {
				if (c == value) {
					return "";
				}
			}

		}
		return null; // Accept the original input
	}
}
