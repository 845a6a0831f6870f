// Stand-in host: plain replacement for the game's TextRenderer with fixed metrics: every
// character is 6 units wide and a line is 9 high; a section sign and the code after it take no room.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public static final int CHAR_WIDTH = 6;
	public final int field_2000 = 9;

	/** The text with its section-sign formatting codes removed. */
	public static String strip(String text) { return text.replaceAll("§.", ""); }

	public int method_1727(String text) { return strip(text).length() * CHAR_WIDTH; }

	public int method_27525(class_2561 text) { return method_1727(text.getString()); }

	public String method_27523(String text, int width) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (method_1727(out.toString() + c) > width) break;
			out.append(c);
		}
		return out.toString();
	}

	/** Breaks the text into lines no wider than width, at spaces where it can. */
	public List<class_5481> method_1728(class_2561 text, int width) {
		List<class_5481> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			String candidate = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && method_1727(candidate) > width) {
				String done = line.toString();
				lines.add(() -> done);
				line = new StringBuilder(word);
			} else {
				line = new StringBuilder(candidate);
			}
		}
		String last = line.toString();
		if (!last.isEmpty()) lines.add(() -> last);
		return lines;
	}
}
