// Stand-in host: plain replacement for the game's EntityStatusS2CPacket (an entity and a status byte).
package net.minecraft;

import java.util.UUID;

public class class_2663 implements class_2596<class_634> {
	private final UUID entity;
	private final byte status;

	public class_2663(class_1297 entity, byte status) {
		this.entity = entity.method_5667();
		this.status = status;
	}

	public class_1297 method_11469(class_1937 world) { return world instanceof class_638 client ? client.getEntity(entity) : null; }

	public byte method_11470() { return status; }

	@Override public void method_11054(class_634 listener) { listener.method_11148(this); }
}
