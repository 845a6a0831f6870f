// Stand-in host: plain replacement for the game's World: its dimension key, time and placed
// solid blocks, with a raycast that hits only those blocks.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1937 {
	private final class_5321<class_1937> key;
	private final Set<Long> blocks = new HashSet<>();
	private long time;

	public class_1937(String dimension) { this.key = class_5321.of(class_2960.method_60654(dimension)); }

	public class_5321<class_1937> method_27983() { return key; }

	public long method_8510() { return time; }

	public void setTime(long time) { this.time = time; }

	private static long pack(int x, int y, int z) {
		return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
	}

	/** Places a full solid block at the given block coordinates. */
	public void placeBlock(int x, int y, int z) { blocks.add(pack(x, y, z)); }

	/** Steps along the ray and stops at the first placed block. */
	public class_3965 method_17742(class_3959 context) {
		class_243 start = context.method_17750();
		class_243 end = context.method_17747();
		double length = end.method_1022(start);
		int steps = Math.max(1, (int) Math.ceil(length / 0.05));
		for (int i = 0; i <= steps; i++) {
			double t = i / (double) steps;
			double px = start.field_1352 + (end.field_1352 - start.field_1352) * t;
			double py = start.field_1351 + (end.field_1351 - start.field_1351) * t;
			double pz = start.field_1350 + (end.field_1350 - start.field_1350) * t;
			if (blocks.contains(pack((int) Math.floor(px), (int) Math.floor(py), (int) Math.floor(pz)))) {
				return new class_3965(class_239.class_240.field_1332, new class_243(px, py, pz));
			}
		}
		return new class_3965(class_239.class_240.field_1333, end);
	}
}
