// Stand-in host: plain replacement for the game's EntityRenderer: draws an entity as a grey box
// and its nametag text above its head.
package net.minecraft;

public class class_897 {
	protected class_2561 method_62426(class_1297 entity) { return entity.method_5476(); }

	public void render(class_1297 entity, class_757 renderer, class_332 context, class_327 textRenderer) {
		int[] feet = renderer.toScreen(entity.method_73189());
		int[] head = renderer.toScreen(entity.method_73189().method_1031(0, entity.method_17682(), 0));
		if (feet == null || head == null) return;
		int halfWidth = Math.max(1, (feet[1] - head[1]) / 6);
		context.method_25294(feet[0] - halfWidth, head[1], feet[0] + halfWidth, feet[1], 0xFF707070);
		class_2561 label = method_62426(entity);
		if (label != null) {
			int[] tag = renderer.toScreen(entity.method_73189().method_1031(0, entity.method_17682() + 0.5, 0));
			if (tag != null) context.method_27535(textRenderer, label, tag[0] - textRenderer.method_27525(label) / 2, tag[1], 0xFFFFFFFF);
		}
	}
}
