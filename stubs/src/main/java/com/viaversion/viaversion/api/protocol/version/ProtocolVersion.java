// Stand-in host: plain replacement for ViaVersion's ProtocolVersion: a protocol number and the
// name of the game versions that use it.
package com.viaversion.viaversion.api.protocol.version;

public class ProtocolVersion {
	public static final ProtocolVersion v1_8 = new ProtocolVersion(47, "1.8.x");
	public static final ProtocolVersion v1_9 = new ProtocolVersion(107, "1.9");
	public static final ProtocolVersion v1_10 = new ProtocolVersion(210, "1.10.x");
	public static final ProtocolVersion v1_11 = new ProtocolVersion(315, "1.11");

	private final int version;
	private final String name;

	public ProtocolVersion(int version, String name) {
		this.version = version;
		this.name = name;
	}

	public int getVersion() { return version; }

	public String getName() { return name; }
}
