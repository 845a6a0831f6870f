/*
 * Gives Mod Menu a config screen factory that builds a new GarteRelScreen each time it is invoked.
 */
package com.garterel.client.compat;

import com.garterel.client.gui.GarteRelScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> new GarteRelScreen();
	}
}
