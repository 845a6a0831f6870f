// Stand-in host: plain replacement for the game's PlayerScreenHandler: armor, the main
// inventory, the hotbar and the offhand, laid out as in the survival inventory.
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723(class_1661 inventory) {
		for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
		}
		for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
		method_7621(new class_1735(inventory, class_1661.OFFHAND, 77, 62));
	}
}
