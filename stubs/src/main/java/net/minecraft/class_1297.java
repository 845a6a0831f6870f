// Stand-in host: plain replacement for the game's Entity: identity, position, rotation and the
// few flags the mod reads.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private final UUID uuid = UUID.randomUUID();
	private final String name;
	protected double x, y, z;
	protected float yaw, pitch;
	protected float height = 1.8f;
	protected float width = 0.6f;
	protected boolean sneaking, sprinting;

	public class_1297(String name) { this.name = name; }

	public UUID method_5667() { return uuid; }

	public class_2561 method_5477() { return class_2561.method_43470(name); }

	public class_2561 method_5476() { return method_5477(); }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }

	public class_243 method_73189() { return new class_243(x, y, z); }

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float method_17682() { return height; }

	public float method_5751() { return height * 0.9f; }

	public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }

	public float method_36454() { return yaw; }

	public float method_36455() { return pitch; }

	public void method_36456(float yaw) { this.yaw = yaw; }

	public void method_36457(float pitch) { this.pitch = class_3532.method_15363(pitch, -90f, 90f); }

	/** Mouse look: turns by 0.15 degrees per unit of cursor movement. */
	public void method_5872(double cursorDeltaX, double cursorDeltaY) {
		method_36456(yaw + (float) cursorDeltaX * 0.15f);
		method_36457(pitch + (float) cursorDeltaY * 0.15f);
	}

	public class_243 method_5828(float tickProgress) {
		return class_243.method_1030(pitch, yaw);
	}

	public double method_5858(class_1297 other) { return method_73189().method_1020(other.method_73189()).method_1027(); }

	public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

	public boolean method_5805() { return true; }

	public boolean method_5715() { return sneaking; }

	public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

	public boolean method_5624() { return sprinting; }

	public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

	/** No stand-in entity is invisible. */
	public boolean method_5756(class_1657 viewer) { return false; }

	/** The box the entity fills, as its lower and upper corners. */
	public class_243[] boundingBox() {
		return new class_243[] {new class_243(x - width / 2, y, z - width / 2), new class_243(x + width / 2, y + height, z + width / 2)};
	}

	/** An entity status sent by the server. */
	public void method_5711(byte status) {}

	/** Plays a sound at this entity, heard by the local client. */
	public void method_5783(class_3414 sound, float volume, float pitch) {
		class_310.method_1551().method_1483().method_4873(new class_1109(sound, x, y, z, volume, pitch));
	}

	public void tick() {}
}
