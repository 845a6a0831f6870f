// Stand-in host: plain replacement for the game's MinecraftClient. It is not a game: it holds what
// the mod reads, and what a player and a server do to the game (tick, frame, keys, mouse, join
// and leave, packets), driven by its caller instead of a window's event loop.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_310 implements Executor {
	private static class_310 instance;

	private final class_1041 window = new class_1041();
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public final class_312 field_1729 = new class_312(this);
	public final class_309 field_1774 = new class_309(this);
	public final class_757 field_1773 = new class_757(this);
	public final class_329 field_1705 = new class_329(this);
	public final DebugEntryList field_61504 = new DebugEntryList();
	private final class_1144 soundManager = new class_1144();
	private final Deque<Runnable> tasks = new ArrayDeque<>();
	private final Deque<Long> frameTimes = new ArrayDeque<>();

	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public class_636 field_1761;
	private class_634 networkHandler;
	private class_642 currentServerEntry;
	private boolean integratedServer;
	/** The draw context of the last frame, with every text it drew. */
	public class_332 lastFrame;

	private class_310() {
		instance = this;
		FabricLoaderImpl.boot();
	}

	public static class_310 method_1551() { return instance; }

	/** Creates the client once, running the mods' entrypoints, and shows the title screen. */
	public static synchronized class_310 start() {
		if (instance == null) new class_310().method_1507(new class_442());
		return instance;
	}

	public class_1041 method_22683() { return window; }

	public class_1144 method_1483() { return soundManager; }

	public class_634 method_1562() { return networkHandler; }

	public class_642 method_1558() { return currentServerEntry; }

	public boolean method_1542() { return integratedServer; }

	public int method_47599() {
		long bound = System.currentTimeMillis() - 1000;
		while (!frameTimes.isEmpty() && frameTimes.peekFirst() <= bound) frameTimes.removeFirst();
		return frameTimes.size();
	}

	@Override public void execute(Runnable task) { tasks.add(task); }

	public void method_1507(class_437 screen) {
		class_437 old = field_1755;
		if (old != null) {
			old.method_25432();
			ScreenEvents.remove(old).invoker().onRemove(old);
		}
		if (screen == null && field_1687 == null) screen = new class_442();
		field_1755 = screen;
		if (screen != null) {
			class_304.method_1437();
			screen.method_25423(this, window.method_4486(), window.method_4502());
		} else {
			class_304.method_1424();
		}
	}

	/** One client tick: queued tasks, the screen, in-game input, the world, then END_CLIENT_TICK. */
	public void tick() {
		while (!tasks.isEmpty()) tasks.poll().run();
		if (field_1755 != null) field_1755.method_25393();
		if (field_1755 == null && field_1724 != null) handleInputEvents();
		if (field_1687 != null) field_1687.tickEntities();
		field_1705.tick();
		soundManager.soundSystem().tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	private void handleInputEvents() {
		while (field_1690.field_1822.method_1436()) method_1507(new class_490(field_1724));
		while (field_1690.field_1886.method_1436()) {
			class_1297 target = crosshairTarget(3.0);
			if (target != null) field_1761.method_2918(field_1724, target);
		}
	}

	/** The nearest entity whose box the player's look ray enters within reach. */
	public class_1297 crosshairTarget(double reach) {
		class_243 eye = field_1724.method_33571();
		class_243 look = field_1724.method_5828(1f);
		class_1297 best = null;
		double bestT = reach;
		for (class_1297 entity : field_1687.method_18112()) {
			if (entity == field_1724) continue;
			class_243[] box = entity.boundingBox();
			double near = 0, far = bestT;
			double[] origin = {eye.field_1352, eye.field_1351, eye.field_1350};
			double[] dir = {look.field_1352, look.field_1351, look.field_1350};
			double[] min = {box[0].field_1352, box[0].field_1351, box[0].field_1350};
			double[] max = {box[1].field_1352, box[1].field_1351, box[1].field_1350};
			for (int axis = 0; axis < 3 && near <= far; axis++) {
				if (Math.abs(dir[axis]) < 1e-9) {
					if (origin[axis] < min[axis] || origin[axis] > max[axis]) near = far + 1;
					continue;
				}
				double t1 = (min[axis] - origin[axis]) / dir[axis];
				double t2 = (max[axis] - origin[axis]) / dir[axis];
				near = Math.max(near, Math.min(t1, t2));
				far = Math.min(far, Math.max(t1, t2));
			}
			if (near <= far && near < bestT) {
				bestT = near;
				best = entity;
			}
		}
		return best;
	}

	/** Draws one frame and returns it. */
	public BufferedImage render() {
		field_1729.method_1606(0);
		frameTimes.add(System.currentTimeMillis());
		return field_1773.render((int) field_1729.scaledX(), (int) field_1729.scaledY());
	}

	private void enterWorld(class_642 entry, boolean integrated) {
		currentServerEntry = entry;
		integratedServer = integrated;
		field_1687 = new class_638("overworld");
		field_1724 = new class_746(this, "Player");
		field_1724.method_5814(0, 64, 0);
		field_1687.addEntity(field_1724);
		field_1761 = new class_636();
		networkHandler = new class_634(this, new class_2535());
		networkHandler.addPlayerListEntry(field_1724.method_5667(), new class_640(integrated ? 0 : 25));
		method_1507(null);
	}

	/** Joins the stand-in server behind a saved server entry. */
	public void joinServer(class_642 entry) { enterWorld(entry, false); }

	/** Opens a singleplayer world on the integrated server. */
	public void joinSingleplayer() { enterWorld(null, true); }

	/** The server closes the connection, for the given reason. */
	public void disconnect(class_2561 reason) {
		if (networkHandler != null) networkHandler.method_48296().disconnect(reason);
	}

	void onDisconnected(class_634 handler, class_2561 reason) {
		boolean wasIntegrated = integratedServer;
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
		field_1724 = null;
		field_1687 = null;
		field_1761 = null;
		networkHandler = null;
		currentServerEntry = null;
		integratedServer = false;
		field_1773.method_19418().reset();
		soundManager.soundSystem().stopAll();
		if (wasIntegrated) method_1507(new class_442());
		else method_1507(new class_419(new class_500(new class_442()), class_2561.method_43470("Connection Lost"), reason));
	}
}
