// Stand-in host: plain replacement for the game's CustomPayloadS2CPacket: a payload's channel and
// its bytes as they come off the wire.
package net.minecraft;

public class class_2658 implements class_2596<class_634> {
	private final class_2960 channel;
	private final byte[] data;

	public class_2658(class_2960 channel, byte[] data) {
		this.channel = channel;
		this.data = data;
	}

	public class_2960 channel() { return channel; }

	public byte[] data() { return data; }

	@Override public void method_11054(class_634 listener) { listener.onCustomPayload(this); }
}
