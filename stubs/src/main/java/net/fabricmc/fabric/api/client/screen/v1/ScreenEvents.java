// Stand-in host: plain replacement for Fabric API's ScreenEvents: AFTER_INIT after a screen's
// init, and per-screen afterRender and remove events, made anew at each init of that screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
	private ScreenEvents() {}

	private record PerScreen(Event<AfterRender> afterRender, Event<Remove> remove) {}

	private static final Map<class_437, PerScreen> SCREENS = new WeakHashMap<>();

	public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, w, h) -> {
		for (AfterInit listener : listeners) listener.afterInit(client, screen, w, h);
	});

	/** Called by the stand-in game before each init, so hooks never pile up on a screen. */
	public static void beforeInit(class_437 screen) {
		SCREENS.put(screen, new PerScreen(
				new Event<>(listeners -> (s, context, mouseX, mouseY, delta) -> {
					for (AfterRender listener : listeners) listener.afterRender(s, context, mouseX, mouseY, delta);
				}),
				new Event<>(listeners -> s -> {
					for (Remove listener : listeners) listener.onRemove(s);
				})));
	}

	private static PerScreen of(class_437 screen) {
		PerScreen events = SCREENS.get(screen);
		if (events == null) throw new IllegalStateException("Screen has not been initialised: " + screen);
		return events;
	}

	public static Event<AfterRender> afterRender(class_437 screen) { return of(screen).afterRender(); }

	public static Event<Remove> remove(class_437 screen) { return of(screen).remove(); }

	@FunctionalInterface
	public interface AfterInit {
		void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
	}

	@FunctionalInterface
	public interface AfterRender {
		void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
	}

	@FunctionalInterface
	public interface Remove {
		void onRemove(class_437 screen);
	}
}
