// Stand-in host: plain replacement for the game's entity hitbox debug renderer: draws each
// entity's box outline, projected to the screen, in the line style it gets.
package net.minecraft;

public class class_12155 {
	public void method_75432(class_1297 entity, class_757 renderer, class_332 context) {
		class_12179 style = class_12179.method_75535(0xFFFFFFFF);
		class_243[] box = entity.boundingBox();
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
		for (int corner = 0; corner < 8; corner++) {
			class_243 point = new class_243((corner & 1) == 0 ? box[0].field_1352 : box[1].field_1352,
					(corner & 2) == 0 ? box[0].field_1351 : box[1].field_1351, (corner & 4) == 0 ? box[0].field_1350 : box[1].field_1350);
			int[] screen = renderer.toScreen(point);
			if (screen == null) return;
			minX = Math.min(minX, screen[0]);
			minY = Math.min(minY, screen[1]);
			maxX = Math.max(maxX, screen[0]);
			maxY = Math.max(maxY, screen[1]);
		}
		int w = Math.max(1, Math.round(style.width()));
		context.method_25294(minX, minY, maxX, minY + w, style.color());
		context.method_25294(minX, maxY - w, maxX, maxY, style.color());
		context.method_25294(minX, minY, minX + w, maxY, style.color());
		context.method_25294(maxX - w, minY, maxX, maxY, style.color());
	}
}
