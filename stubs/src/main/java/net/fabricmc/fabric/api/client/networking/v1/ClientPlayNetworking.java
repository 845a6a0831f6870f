// Stand-in host: plain replacement for Fabric API's ClientPlayNetworking: a payload arriving on
// its channel is decoded with the registered codec and handed to the channel's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	/** Called by the stand-in game for each custom payload packet; unknown channels are dropped. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void receive(class_310 client, class_2960 channel, byte[] data) {
		class_9139 codec = PayloadTypeRegistry.playS2C().codec(channel);
		PlayPayloadHandler handler = RECEIVERS.get(channel);
		if (codec == null || handler == null) return;
		Object payload = codec.decode(new class_2540(Unpooled.wrappedBuffer(data)));
		handler.receive((class_8710) payload, new Context() {
			@Override public class_310 client() { return client; }
		});
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		class_310 client();
	}
}
