// Stand-in host: plain replacement for the game's ServerAddress; the stand-in connect screen joins
// by the server entry, so nothing reads a host or port from it.
package net.minecraft;

public final class class_639 {
	private class_639() {}

	public static class_639 method_2950(String address) { return new class_639(); }
}
