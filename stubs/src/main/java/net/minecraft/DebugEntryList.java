// Stand-in host: plain replacement for the game's list of debug entries and their visibility;
// changes take effect when applied.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class DebugEntryList {
	private final Map<class_2960, class_11635> pending = new HashMap<>();
	private final Map<class_2960, class_11635> applied = new HashMap<>();

	public void method_72767(class_2960 entry, class_11635 visibility) { pending.put(entry, visibility); }

	public void method_72777() {
		applied.clear();
		applied.putAll(pending);
	}

	public boolean isShown(class_2960 entry) { return applied.get(entry) == class_11635.field_61593; }
}
