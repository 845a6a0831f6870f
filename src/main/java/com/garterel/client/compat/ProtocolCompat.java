package com.garterel.client.compat;

import com.garterel.GarteRel;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Reads the protocol version ViaFabricPlus is currently translating to.
 *
 * ViaFabricPlus is resolved reflectively by name rather than by a direct reference, so there is no
 * load-time dependency on it. If the read fails for any reason, the native version is assumed.
 */
@Environment(EnvType.CLIENT)
public final class ProtocolCompat {
	/** First version with the offhand slot (1.9). */
	public static final int PROTOCOL_1_9 = 107;
	/** First version with totems (1.11). */
	public static final int PROTOCOL_1_11 = 315;

	/**
	 * Using MAX_VALUE as the native version makes every ">= threshold" check pass, so features
	 * stay enabled when ViaFabricPlus is absent.
	 */
	private static final int NATIVE = Integer.MAX_VALUE;

	/**
	 * Once set, every later read returns the native value without trying reflection again, for the
	 * rest of the session.
	 */
	private static boolean failed;
	/**
	 * resolve() fills these lazily. A non-null getImpl counts as "already resolved". If a later
	 * lookup throws, failed is set, so the half-filled state is never used.
	 */
	private static Method getImpl;
	private static Method getTargetVersion;
	private static Method getVersionNumber;
	private static Method getVersionName;

	private ProtocolCompat() {}

	/**
	 * The protocol version ViaFabricPlus is currently translating to, or {@link Integer#MAX_VALUE}
	 * when ViaFabricPlus isn't installed, reports no target, or couldn't be read. Callers should
	 * compare against the threshold constants above.
	 */
	public static int protocolVersion() {
		if (!ModCompat.VIA_FABRIC_PLUS || failed) return NATIVE;
		try {
			resolve();
			Object impl = getImpl.invoke(null);
			// A null impl or null target means there is no translation. That is not a failure, so
			// failed stays false.
			if (impl == null) return NATIVE;
			Object target = getTargetVersion.invoke(impl);
			if (target == null) return NATIVE;
			return (int) getVersionNumber.invoke(target);
		} catch (Throwable t) {
			failed = true;
			GarteRel.LOGGER.warn("Could not read the ViaFabricPlus target version; assuming native.", t);
			return NATIVE;
		}
	}

	/** The same read as {@link #protocolVersion}, but as a human-facing version name for UI text.
	 *  Falls back to the native version's name rather than {@code null}. */
	public static String protocolName() {
		if (!ModCompat.VIA_FABRIC_PLUS || failed) return "1.21.11";
		try {
			resolve();
			Object impl = getImpl.invoke(null);
			Object target = impl == null ? null : getTargetVersion.invoke(impl);
			return target == null ? "1.21.11" : String.valueOf(getVersionName.invoke(target));
		} catch (Throwable t) {
			// Unlike protocolVersion(), this failure is not logged. It still sets failed, which
			// also makes protocolVersion() return native.
			failed = true;
			return "1.21.11";
		}
	}

	private static void resolve() throws Exception {
		// getImpl is assigned before the other lookups. If one of those throws, the caller's catch
		// sets failed, so nothing here runs again.
		if (getImpl != null) return;
		Class<?> viaFabricPlus = Class.forName("com.viaversion.viafabricplus.ViaFabricPlus");
		getImpl = viaFabricPlus.getMethod("getImpl");
		Class<?> impl = Class.forName("com.viaversion.viafabricplus.api.ViaFabricPlusBase");
		getTargetVersion = impl.getMethod("getTargetVersion");
		Class<?> protocolVersion = Class.forName("com.viaversion.viaversion.api.protocol.version.ProtocolVersion");
		getVersionNumber = protocolVersion.getMethod("getVersion");
		getVersionName = protocolVersion.getMethod("getName");
	}

	/** Whether the current translation target has an offhand slot. */
	public static boolean supportsOffhand() {
		return protocolVersion() >= PROTOCOL_1_9;
	}

	/** Whether the current translation target has totems. */
	public static boolean supportsTotems() {
		return protocolVersion() >= PROTOCOL_1_11;
	}

	/** Whether both of the above hold, which the totem helper requires. */
	public static boolean totemHelperUsable() {
		return supportsOffhand() && supportsTotems();
	}

	/** A short human-facing reason for {@link #totemHelperUsable} being false, for UI text - null
	 *  when there's nothing wrong. */
	public static String unsupportedReason() {
		// Offhand has the lower threshold, so it is checked first. Example: a target of 110 passes
		// this check and fails the next, giving "no totems on <name>".
		if (!supportsOffhand()) return "no offhand on " + protocolName();
		if (!supportsTotems()) return "no totems on " + protocolName();
		return null;
	}
}
