// Stand-in host: plain replacement for the ViaFabricPlus mod's entry class, reached by the mod only
// by reflection: it hands out the one API instance.
package com.viaversion.viafabricplus;

import com.viaversion.viafabricplus.api.ViaFabricPlusBase;

public final class ViaFabricPlus {
	private static ViaFabricPlusBase impl = new ViaFabricPlusBase();

	private ViaFabricPlus() {}

	public static ViaFabricPlusBase getImpl() { return impl; }

	/** Replaces the API instance; null as before the mod has started. */
	public static void setImpl(ViaFabricPlusBase impl) { ViaFabricPlus.impl = impl; }
}
