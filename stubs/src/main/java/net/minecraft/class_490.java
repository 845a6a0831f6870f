// Stand-in host: plain replacement for the game's InventoryScreen (E in game).
package net.minecraft;

public class class_490 extends class_465<class_1723> {
	public class_490(class_1657 player) {
		super(new class_1723(player.method_31548()), player.method_31548(), class_2561.method_43470("Inventory"));
	}
}
