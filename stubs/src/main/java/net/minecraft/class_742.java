// Stand-in host: plain replacement for the game's AbstractClientPlayerEntity (any player the
// client knows of).
package net.minecraft;

public class class_742 extends class_1657 {
	public class_742(String name) { super(name); }
}
