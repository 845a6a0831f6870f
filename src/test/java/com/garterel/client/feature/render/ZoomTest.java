/*
 * Checks the field of view while the zoom key 67 is held, against the default 70 degrees.
 */
package com.garterel.client.feature.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import net.minecraft.class_4184;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZoomTest extends ClientTestBase {
	/**
	 * Fetched when the test instance is created, before the join in the setup method.
	 */
	private final class_4184 camera = client.field_1773.method_19418();

	@BeforeEach
	void enterWorld() {
		joinServer("zoom.example.net");
		client.render();
	}

	private static void zoomKey(int action) {
		client.field_1774.method_1466(client.method_22683().method_4490(), 67, 0, action, 0);
	}

	private float fov() {
		return client.field_1773.method_3196(camera, 1f, true);
	}

	@Test
	void holdingCDividesFieldOfView() {
		zoomKey(1);
		// 70 divided by the default factor of 4 gives 17.5.
		assertEquals(17.5f, fov(), 0.001f);
		zoomKey(0);
		assertEquals(70f, fov(), 0.001f);
	}

	@Test
	void zoomFactorBelowOneLeavesFieldOfView() {
		// A factor of 0 is below 1, so holding the key keeps 70.
		Config.get().zoomFactor = 0;
		zoomKey(1);
		assertEquals(70f, fov(), 0.001f);
	}
}
