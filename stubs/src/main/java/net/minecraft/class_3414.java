// Stand-in host: plain replacement for the game's SoundEvent, not the real game.
package net.minecraft;

public class class_3414 {
	private final class_2960 id;

	public class_3414(class_2960 id) { this.id = id; }

	public static class_3414 of(String path) { return new class_3414(class_2960.method_60655("minecraft", path)); }

	public class_2960 method_14833() { return id; }
}
