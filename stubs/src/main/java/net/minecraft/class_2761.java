// Stand-in host: plain replacement for the game's WorldTimeUpdateS2CPacket.
package net.minecraft;

public class class_2761 implements class_2596<class_634> {
	private final long time;

	public class_2761(long time) { this.time = time; }

	public long method_11871() { return time; }

	@Override public void method_11054(class_634 listener) { listener.method_11079(this); }
}
