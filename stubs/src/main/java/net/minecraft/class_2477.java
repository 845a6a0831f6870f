// Stand-in host: plain replacement for the game's Language (en_us translations of every loaded
// mod's assets/<id>/lang/en_us.json), not the real game.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	public static synchronized class_2477 method_10517() {
		if (instance == null) {
			instance = new class_2477();
			for (String id : FabricLoaderImpl.modIds()) instance.load(id);
		}
		return instance;
	}

	private void load(String namespace) {
		String path = "assets/" + namespace + "/lang/en_us.json";
		try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
			if (in == null) return;
			Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
					new TypeToken<Map<String, String>>() { }.getType());
			translations.putAll(entries);
		} catch (Exception e) {
			throw new IllegalStateException("Broken language file " + path, e);
		}
	}

	/** The translation, or the key itself when there is none. */
	public String method_4679(String key) { return translations.getOrDefault(key, key); }
}
