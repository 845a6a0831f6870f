// Stand-in host: the start of the stand-in game client, run as the game's launcher runs it (with
// the mixin agent and the mods on the class path). It boots the client, shows the title screen,
// runs ticks and frames, saves the last frame as a PNG and stops.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.class_310;

public final class Main {
	private Main() {}

	/** Creates the client (once per run) with the mods loaded. */
	public static class_310 boot() { return class_310.start(); }

	public static void main(String[] args) throws Exception {
		int ticks = 40;
		Path out = Path.of("screenshots", "last-frame.png");
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--ticks")) ticks = Integer.parseInt(args[i + 1]);
			if (args[i].equals("--frame")) out = Path.of(args[i + 1]);
		}
		class_310 client = boot();
		BufferedImage frame = null;
		for (int i = 0; i < ticks; i++) {
			client.tick();
			frame = client.render();
			Thread.sleep(50);
		}
		if (frame == null) frame = client.render();
		Files.createDirectories(out.toAbsolutePath().getParent());
		ImageIO.write(frame, "png", out.toFile());
		System.out.println("Saved the last frame to " + out.toAbsolutePath());
	}
}
