// Stand-in host: plain replacement for the game's RenderTickCounter, not the real game.
package net.minecraft;

public class class_9779 {
}
