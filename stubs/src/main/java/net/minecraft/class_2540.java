// Stand-in host: plain replacement for the game's PacketByteBuf, over a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
	private final ByteBuf parent;

	public class_2540(ByteBuf parent) { this.parent = parent; }

	public int readableBytes() { return parent.readableBytes(); }

	public class_2540 method_52983(byte[] bytes) {
		parent.writeBytes(bytes);
		return this;
	}

	public class_2540 method_52979(byte[] bytes) {
		parent.readBytes(bytes);
		return this;
	}
}
