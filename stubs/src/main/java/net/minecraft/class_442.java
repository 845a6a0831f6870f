// Stand-in host: plain replacement for the game's TitleScreen: Singleplayer, Multiplayer and
// (as Mod Menu adds it) Mods.
package net.minecraft;

import com.terraformersmc.modmenu.ModsScreen;

public class class_442 extends class_437 {
	public class_442() { super(class_2561.method_43470("Minecraft")); }

	/**
	 * Singleplayer joins a world at once here, where the game opens the world list; Options, Quit
	 * and others are absent.
	 */
	@Override protected void method_25426() {
		int x = field_22789 / 2 - 100;
		int y = field_22790 / 4 + 48;
		method_37063(class_4185.method_46430(class_2561.method_43470("Singleplayer"), b -> field_22787.joinSingleplayer())
				.method_46434(x, y, 200, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Multiplayer"), b -> field_22787.method_1507(new class_500(this)))
				.method_46434(x, y + 24, 200, 20).method_46431());
		method_37063(class_4185.method_46430(class_2561.method_43470("Mods"), b -> field_22787.method_1507(new ModsScreen(this)))
				.method_46434(x, y + 48, 200, 20).method_46431());
	}

	@Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xFF1E2A3A);
		context.method_25300(field_22793, "MINECRAFT", field_22789 / 2, 30, 0xFFFFFFFF);
		context.method_25303(field_22793, "Minecraft 1.21.11", 2, field_22790 - 10, 0xFFFFFFFF);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override public boolean method_25422() { return false; }
}
