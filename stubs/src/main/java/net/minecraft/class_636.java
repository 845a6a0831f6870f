// Stand-in host: plain replacement for the game's ClientPlayerInteractionManager: an attack hurts
// a living target by the stand-in server's fixed 1 point.
package net.minecraft;

public class class_636 {
	public void method_2918(class_1657 player, class_1297 target) {
		if (target instanceof class_1309 living && living.method_5805()) living.damage(1.0f, player);
	}
}
