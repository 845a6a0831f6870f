// Stand-in host: plain replacement for the game's PlayerListEntry (tab list row with latency).
package net.minecraft;

public class class_640 {
	private int latency;

	public class_640(int latency) { this.latency = latency; }

	public int method_2959() { return latency; }

	public void setLatency(int latency) { this.latency = latency; }
}
