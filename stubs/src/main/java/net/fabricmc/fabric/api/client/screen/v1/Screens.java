// Stand-in host: plain replacement for Fabric API's Screens: the screen's live button list, which
// the screen draws and clicks.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_437;

public final class Screens {
	private Screens() {}

	public static List<class_339> getButtons(class_437 screen) { return screen.widgets; }
}
