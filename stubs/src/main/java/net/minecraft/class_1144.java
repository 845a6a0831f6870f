// Stand-in host: plain replacement for the game's SoundManager, in front of the sound system.
package net.minecraft;

public class class_1144 {
	private final class_1140 system = new class_1140();

	public void method_4873(class_1113 sound) { system.method_4854(sound); }

	public boolean method_4877(class_1113 sound) { return system.isPlaying(sound); }

	public class_1140 soundSystem() { return system; }
}
