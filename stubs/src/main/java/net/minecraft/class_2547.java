// Stand-in host: plain replacement for the game's PacketListener, not the real game.
package net.minecraft;

public interface class_2547 {
	void onDisconnected(class_2561 reason);
}
