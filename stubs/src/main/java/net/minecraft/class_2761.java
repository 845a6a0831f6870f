// Stand-in host: plain replacement for the game's WorldTimeUpdateS2CPacket; the mod reads only its
// arrival, so it carries no time.
package net.minecraft;

public class class_2761 implements class_2596<class_634> {
	@Override public void method_11054(class_634 listener) { listener.method_11079(this); }
}
