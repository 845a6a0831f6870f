// Stand-in host: plain replacement for the game's HitResult, not the real game.
package net.minecraft;

public abstract class class_239 {
	public abstract class_240 method_17783();

	public enum class_240 { field_1333 }
}
