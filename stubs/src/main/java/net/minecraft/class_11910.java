// Stand-in host: plain replacement for the game's MouseInput (button and modifiers).
package net.minecraft;

public record class_11910(int comp_4801, int comp_4802) {
}
