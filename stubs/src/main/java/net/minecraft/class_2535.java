// Stand-in host: plain replacement for the game's ClientConnection: the stand-in server puts its
// packets in here and each is handled by the connection's listener.
package net.minecraft;

public class class_2535 {
	private class_2547 listener;
	private boolean open = true;

	public void setListener(class_2547 listener) { this.listener = listener; }

	/** A packet arriving from the server. */
	public void receive(class_2596<?> packet) {
		if (open) method_10759(packet, listener);
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_2547> void method_10759(class_2596<T> packet, class_2547 listener) {
		packet.method_11054((T) listener);
	}

	public void disconnect(class_2561 reason) {
		if (!open) return;
		open = false;
		listener.onDisconnected(reason);
	}
}
