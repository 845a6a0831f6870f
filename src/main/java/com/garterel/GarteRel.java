package com.garterel;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entrypoint. GarteRel is primarily a client mod, so most logic lives under
 * {@code com.garterel.client}.
 */
public class GarteRel implements ModInitializer {
	public static final String MOD_ID = "garterel";
	/**
	 * Shared logger named after the mod id, used by the other classes for their log output.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("GarteRel loaded.");
	}
}
