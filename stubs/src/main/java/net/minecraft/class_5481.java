// Stand-in host: plain replacement for the game's OrderedText (one laid-out line), not the real game.
package net.minecraft;

public interface class_5481 {
	String asString();
}
