// Stand-in host: plain replacement for the game's ClientWorld: the entities the client knows of.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
	private final List<class_1297> entities = new ArrayList<>();

	public class_638(String dimension) { super(dimension); }

	public Iterable<class_1297> method_18112() { return entities; }

	public List<class_742> method_18456() {
		List<class_742> players = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (entity instanceof class_742 player) players.add(player);
		}
		return players;
	}

	/**
	 * Appends even a duplicate; the game's world first removes any entity with the same id.
	 */
	public void addEntity(class_1297 entity) { entities.add(entity); }

	public class_1297 getEntity(java.util.UUID id) {
		for (class_1297 entity : entities) {
			if (entity.method_5667().equals(id)) return entity;
		}
		return null;
	}

	public void tickEntities() {
		for (class_1297 entity : List.copyOf(entities)) entity.tick();
	}
}
