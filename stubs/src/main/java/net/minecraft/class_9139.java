// Stand-in host: plain replacement for the game's PacketCodec, not the real game.
package net.minecraft;

public interface class_9139<B, V> {
	V decode(B buf);

	void encode(B buf, V value);

	interface Decoder<B, T> {
		T decode(B buf);
	}

	interface ValueFirstEncoder<B, T> {
		void encode(T value, B buf);
	}
}
