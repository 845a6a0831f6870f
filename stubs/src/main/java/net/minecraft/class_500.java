// Stand-in host: plain replacement for the game's MultiplayerScreen: its saved servers can be
// joined; Back returns to the parent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_500 extends class_437 {
	/** The saved server list, shared by every multiplayer screen. */
	public static final List<class_642> SERVERS = new ArrayList<>();
	private final class_437 parent;

	public class_500(class_437 parent) {
		super(class_2561.method_43470("Play Multiplayer"));
		this.parent = parent;
	}

	@Override protected void method_25426() {
		int y = 40;
		for (class_642 server : SERVERS) {
			method_37063(class_4185.method_46430(class_2561.method_43470(server.field_3752),
					b -> class_412.method_36877(this, field_22787, class_639.method_2950(server.field_3761), server, false, null))
					.method_46434(field_22789 / 2 - 100, y, 200, 20).method_46431());
			y += 24;
		}
		method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> method_25419())
				.method_46434(field_22789 / 2 - 100, field_22790 - 28, 200, 20).method_46431());
	}

	@Override public void method_25419() { field_22787.method_1507(parent); }
}
