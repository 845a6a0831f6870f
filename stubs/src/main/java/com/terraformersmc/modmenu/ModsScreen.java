// Stand-in host: plain replacement for Mod Menu's mod list: a config button for each mod whose
// "modmenu" entrypoint gives a config screen, opened the way Mod Menu's button opens it.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
	private final class_437 parent;

	public ModsScreen(class_437 parent) {
		super(class_2561.method_43470("Mods"));
		this.parent = parent;
	}

	@Override protected void method_25426() {
		int y = 40;
		for (Map.Entry<String, ModMenuApi> mod : FabricLoaderImpl.entrypointsByMod("modmenu", ModMenuApi.class)) {
			method_37063(class_4185.method_46430(class_2561.method_43470("Configure " + mod.getKey()), b -> {
				class_437 config = mod.getValue().getModConfigScreenFactory().create(this);
				if (config != null) field_22787.method_1507(config);
			}).method_46434(field_22789 / 2 - 100, y, 200, 20).method_46431());
			y += 24;
		}
		method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
				.method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
	}

	@Override public void method_25419() { field_22787.method_1507(parent); }
}
