// Stand-in host: plain replacement for the game's ClientPlayNetworkHandler: the player list and
// the handling of the packets the stand-in server sends.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 implements class_2547 {
	private final class_310 client;
	private final class_2535 connection;
	private final Map<UUID, class_640> playerList = new HashMap<>();

	public class_634(class_310 client, class_2535 connection) {
		this.client = client;
		this.connection = connection;
		connection.setListener(this);
	}

	public class_2535 method_48296() { return connection; }

	public class_640 method_2871(UUID id) { return playerList.get(id); }

	public void addPlayerListEntry(UUID id, class_640 entry) { playerList.put(id, entry); }

	public void method_11148(class_2663 packet) {
		class_1297 entity = packet.method_11469(client.field_1687);
		if (entity != null) entity.method_5711(packet.method_11470());
	}

	/** A world time update: the stand-in world keeps no time, so only the mod's mixin reads it. */
	public void method_11079(class_2761 packet) {}

	public void onCustomPayload(class_2658 packet) { ClientPlayNetworking.receive(client, packet.channel(), packet.data()); }

	@Override public void onDisconnected(class_2561 reason) { client.onDisconnected(this, reason); }
}
