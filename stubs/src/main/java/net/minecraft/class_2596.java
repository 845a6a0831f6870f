// Stand-in host: plain replacement for the game's Packet: applied to the listener it is for.
package net.minecraft;

public interface class_2596<T extends class_2547> {
	void method_11054(T listener);
}
