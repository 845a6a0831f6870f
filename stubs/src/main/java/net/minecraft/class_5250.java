// Stand-in host: plain replacement for the game's MutableText, not the real game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private class_124 formatting;
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String literal, String key) {
		this.literal = literal;
		this.key = key;
	}

	private String own() { return literal != null ? literal : class_2477.method_10517().method_4679(key); }

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * Keeps only the last formatting given; the game merges each into the style, so bold and a
	 * colour can combine.
	 */
	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	@Override public String getString() {
		StringBuilder out = new StringBuilder(own());
		for (class_2561 sibling : siblings) out.append(sibling.getString());
		return out.toString();
	}

	@Override public class_5250 method_27661() {
		class_5250 copy = new class_5250(literal, key);
		copy.formatting = formatting;
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override public void visitSegments(BiConsumer<String, Integer> visitor) {
		visitor.accept(own(), formatting == null ? null : formatting.method_532());
		for (class_2561 sibling : siblings) sibling.visitSegments(visitor);
	}

	@Override public String toString() { return getString(); }
}
