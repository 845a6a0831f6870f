// Stand-in host: plain replacement for the game's DrawContext: it paints fills, text and items
// into an image in GUI units (scaled to the framebuffer), honours the scissor and the JOML matrix
// stack's translate and scale, and keeps a list of every text it drew.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	/** One drawn text: where (in GUI units, after the matrix) and in which ARGB colour. */
	public record DrawnText(String text, int x, int y, int color) {}

	private final BufferedImage image;
	private final Graphics2D graphics;
	private final float guiScale;
	private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
	private final Deque<int[]> scissors = new ArrayDeque<>();
	public final List<DrawnText> texts = new ArrayList<>();

	public class_332(BufferedImage image, float guiScale) {
		this.image = image;
		this.guiScale = guiScale;
		this.graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
	}

	public BufferedImage image() { return image; }

	public Matrix3x2fStack method_51448() { return matrices; }

	private Vector2f toPixels(float x, float y) {
		Vector2f point = matrices.transformPosition(new Vector2f(x, y));
		return point.mul(guiScale);
	}

	private void clip() {
		int[] box = scissors.peek();
		graphics.setClip(null);
		if (box != null) graphics.clipRect(box[0], box[1], box[2] - box[0], box[3] - box[1]);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		Vector2f a = toPixels(Math.min(x1, x2), Math.min(y1, y2));
		Vector2f b = toPixels(Math.max(x1, x2), Math.max(y1, y2));
		clip();
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.round(a.x), Math.round(a.y), Math.round(b.x - a.x), Math.round(b.y - a.y));
	}

	public void method_44379(int x1, int y1, int x2, int y2) {
		Vector2f a = toPixels(x1, y1);
		Vector2f b = toPixels(x2, y2);
		scissors.push(new int[] {Math.round(a.x), Math.round(a.y), Math.round(b.x), Math.round(b.y)});
	}

	public void method_44380() { scissors.pop(); }

	/** Draws text with its top-left corner at (x, y); section-sign codes are not printed. */
	private void text(String text, int x, int y, int color) {
		String shown = class_327.strip(text);
		Vector2f at = matrices.transformPosition(new Vector2f(x, y));
		texts.add(new DrawnText(shown, Math.round(at.x), Math.round(at.y), color));
		if ((color >>> 24) == 0) return;
		Vector2f origin = toPixels(x, y);
		float scale = guiScale * matrices.m00();
		clip();
		graphics.setColor(new Color(color, true));
		try {
			graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, Math.max(1, Math.round(8 * scale))));
			for (int i = 0; i < shown.length(); i++) {
				graphics.drawString(String.valueOf(shown.charAt(i)), origin.x + i * class_327.CHAR_WIDTH * scale, origin.y + 7 * scale);
			}
		} catch (Error noFonts) {
			// A machine with no fonts still records the text; only the glyphs are missing.
		}
	}

	public int method_25303(class_327 renderer, String text, int x, int y, int color) {
		text(text, x, y, color);
		return x + renderer.method_1727(text);
	}

	public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
		text(text, centerX - renderer.method_1727(text) / 2, y, color);
	}

	/** Each formatted run of the text keeps its own colour; the rest takes the given one. */
	public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
		int[] cursor = {x};
		List<String> runs = new ArrayList<>();
		text.visitSegments((run, runColor) -> {
			int argb = runColor == null ? color : (color & 0xFF000000) | runColor;
			text(run, cursor[0], y, argb);
			runs.add(run);
			cursor[0] += renderer.method_1727(run);
		});
		if (runs.size() > 1) texts.add(new DrawnText(String.join("", runs), x, y, color));
		return cursor[0];
	}

	public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
		text(text.asString(), x, y, color);
		return x + renderer.method_1727(text.asString());
	}

	/** Items are drawn as a 16x16 tile with their count; a damaged item gets a bar. */
	public void method_51427(class_1799 stack, int x, int y) {
		if (stack.method_7960()) return;
		int hash = stack.method_7909().id().hashCode();
		method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | (hash & 0x7F7F7F) | 0x404040);
		if (stack.method_7947() > 1) text(String.valueOf(stack.method_7947()), x + 10, y + 8, 0xFFFFFFFF);
	}
}
