// Stand-in host: plain replacement for the game's CookieStorage, carried over a transfer.
package net.minecraft;

public record class_9112(java.util.Map<class_2960, byte[]> cookies) {
}
