// Stand-in host: plain replacement for the game's PositionedSoundInstance: a sound at a place,
// which can repeat.
package net.minecraft;

public class class_1109 implements class_1113 {
	private final class_3414 sound;
	private final double x, y, z;
	private final boolean repeat;
	private final boolean relative;

	public class_1109(class_3414 sound, double x, double y, double z, float volume, float pitch) {
		// Volume and pitch are dropped here; the game's sound instance keeps both.
		this(sound, x, y, z, false, false);
	}

	public class_1109(class_3414 sound, double x, double y, double z, boolean repeat, boolean relative) {
		this.sound = sound;
		this.x = x;
		this.y = y;
		this.z = z;
		this.repeat = repeat;
		this.relative = relative;
	}

	@Override public class_2960 method_4775() { return sound.method_14833(); }

	@Override public boolean method_4787() { return relative; }

	@Override public boolean method_4786() { return repeat; }

	@Override public double method_4784() { return x; }

	@Override public double method_4779() { return y; }

	@Override public double method_4778() { return z; }
}
