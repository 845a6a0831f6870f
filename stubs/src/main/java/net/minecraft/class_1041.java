// Stand-in host: plain replacement for the game's Window: an 854x480 framebuffer at GUI scale 2,
// with no native window; it keeps which keys and mouse buttons are held.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
	/** A fixed non-zero handle: no native window exists, and GLFW is never initialised. */
	private static final long HANDLE = 1L;
	private final int width = 854;
	private final int height = 480;
	private final int scaleFactor = 2;
	final Set<Integer> heldKeys = new HashSet<>();

	public long method_4490() { return HANDLE; }

	public int method_4480() { return width; }

	public int method_4507() { return height; }

	public int method_4486() { return width / scaleFactor; }

	public int method_4502() { return height / scaleFactor; }

	public double method_4495() { return scaleFactor; }
}
