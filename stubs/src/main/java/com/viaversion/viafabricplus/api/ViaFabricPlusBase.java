// Stand-in host: plain replacement for ViaFabricPlus's API: the protocol version it translates
// the connection to, null for none (the game's own).
package com.viaversion.viafabricplus.api;

import com.viaversion.viaversion.api.protocol.version.ProtocolVersion;

public class ViaFabricPlusBase {
	private ProtocolVersion targetVersion;

	public ProtocolVersion getTargetVersion() { return targetVersion; }

	/** Chooses the version to translate to, as a player does in ViaFabricPlus's server list. */
	public void setTargetVersion(ProtocolVersion targetVersion) { this.targetVersion = targetVersion; }
}
