// Stand-in host: plain replacement for the game's BlockHitResult (a block hit, or a miss).
package net.minecraft;

public class class_3965 extends class_239 {
	private final class_240 type;

	public class_3965(class_240 type) { this.type = type; }

	@Override public class_240 method_17783() { return type; }
}
