// Stand-in host: plain replacement for the game's Text, not the real game.
package net.minecraft;

public interface class_2561 {
	String getString();

	class_5250 method_27661();

	/** Each run of text with its colour (null where unformatted), in order. */
	void visitSegments(java.util.function.BiConsumer<String, Integer> visitor);

	static class_5250 method_43470(String literal) { return new class_5250(literal, null); }

	static class_5250 method_43471(String key) { return new class_5250(null, key); }
}
