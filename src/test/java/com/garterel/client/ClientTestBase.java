package com.garterel.client;

import com.garterel.client.config.ConfigIO;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_642;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the stand-in client once per run with the mod, as the loader does, and before each test
 * leaves any world (which runs the mod's disconnect reset), lets go of all keys and puts the
 * default config back.
 */
public abstract class ClientTestBase {
	protected static final class_310 client = Main.boot();

	@BeforeEach
	void resetClient() throws IOException {
		client.disconnect(class_2561.method_43470("test over"));
		client.field_1774.releaseAll();
		for (int button = 0; button < 3; button++) client.field_1729.release(button);
		Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("garterel.json"));
		ConfigIO.reload();
		client.method_1507(null);
		client.tick();
	}

	protected static void ticks(int count) {
		for (int i = 0; i < count; i++) client.tick();
	}

	/** Draws a frame and returns every text it drew. */
	protected static List<class_332.DrawnText> frame() {
		client.render();
		return client.lastFrame.texts;
	}

	/** Whether a frame drawn now shows a text containing the given part. */
	protected static boolean shows(String part) {
		return frame().stream().anyMatch(text -> text.text().contains(part));
	}

	protected static class_746 joinServer(String address) {
		client.joinServer(new class_642("Test Server", address));
		client.tick();
		return client.field_1724;
	}

	/** Another player standing at the given place, in the current world. */
	protected static class_742 addPlayer(String name, double x, double y, double z) {
		class_742 player = new class_742(name);
		player.method_5814(x, y, z);
		client.field_1687.addEntity(player);
		return player;
	}
}
