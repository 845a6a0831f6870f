// Stand-in host: plain replacement for the game's SoundSystem: no audio device, it only keeps
// which sounds play; a one-shot sound lasts 20 ticks, a repeating one until stopped.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_1140 {
	private static final int ONE_SHOT_TICKS = 20;
	private final Map<class_1113, Integer> playing = new IdentityHashMap<>();

	public boolean method_4854(class_1113 sound) {
		playing.put(sound, sound.method_4786() ? Integer.MAX_VALUE : ONE_SHOT_TICKS);
		return true;
	}

	public boolean isPlaying(class_1113 sound) { return playing.containsKey(sound); }

	/** The sounds playing now. */
	public java.util.List<class_1113> playing() { return java.util.List.copyOf(playing.keySet()); }

	public void stopAll() { playing.clear(); }

	public void tick() {
		playing.replaceAll((sound, left) -> left == Integer.MAX_VALUE ? left : left - 1);
		playing.values().removeIf(left -> left <= 0);
	}
}
