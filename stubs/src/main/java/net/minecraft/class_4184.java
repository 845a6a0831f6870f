// Stand-in host: plain replacement for the game's Camera: follows the focused entity's eyes and
// rotation, four blocks behind it in third person.
package net.minecraft;

public class class_4184 {
	private class_243 pos = class_243.field_1353;
	private float yaw;
	private float pitch;
	private boolean ready;

	public void method_19321(class_1297 focusedEntity, boolean thirdPerson, float tickProgress) {
		ready = true;
		method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
		pos = focusedEntity.method_33571();
		if (thirdPerson) pos = pos.method_1020(rotationVector().method_1021(4.0));
	}

	protected void method_19325(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public class_243 rotationVector() {
		return class_243.method_1030(pitch, yaw);
	}

	public float method_19330() { return yaw; }

	public float method_19329() { return pitch; }

	public class_243 method_71156() { return pos; }

	public boolean method_19332() { return ready; }

	public void reset() { ready = false; }
}
