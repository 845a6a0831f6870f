// Stand-in host: plain replacement for the game's SoundInstance, not the real game.
package net.minecraft;

public interface class_1113 {
	class_2960 method_4775();

	boolean method_4787();

	boolean method_4786();

	double method_4784();

	double method_4779();

	double method_4778();
}
