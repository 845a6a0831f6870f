// Stand-in host: plain replacement for Fabric API's PayloadTypeRegistry: the codec of each
// server-to-client payload channel.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_2540> PLAY_S2C = new PayloadTypeRegistry<>();
	private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

	private PayloadTypeRegistry() {}

	public static PayloadTypeRegistry<class_2540> playS2C() { return PLAY_S2C; }

	/**
	 * Returns nothing in this stub, unlike Fabric API's register, which returns the registered
	 * payload type paired with its codec.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Payload already registered: " + id.comp_2242());
	}

	public class_9139<? super B, ? extends class_8710> codec(class_2960 channel) { return codecs.get(channel); }
}
