// Part of the stand-in host: a plain replacement for Fabric Loader, not the real thing.
package net.fabricmc.loader.impl;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Mixin's global properties, kept in a map. Named in
 * META-INF/services/org.spongepowered.asm.service.IGlobalPropertyService.
 */
public final class StandInGlobalPropertyService implements IGlobalPropertyService {
	private final Map<String, Key> keys = new HashMap<>();
	private final Map<IPropertyKey, Object> values = new HashMap<>();

	@Override
	public synchronized IPropertyKey resolveKey(String name) {
		return keys.computeIfAbsent(name, Key::new);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T> T getProperty(IPropertyKey key) {
		return (T) values.get(key);
	}

	@Override
	public synchronized void setProperty(IPropertyKey key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T> T getProperty(IPropertyKey key, T defaultValue) {
		Object value = values.get(key);
		return value != null ? (T) value : defaultValue;
	}

	@Override
	public synchronized String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = values.get(key);
		return value != null ? value.toString() : defaultValue;
	}

	private static final class Key implements IPropertyKey {
		private final String name;

		Key(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
