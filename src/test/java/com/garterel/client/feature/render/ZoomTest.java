package com.garterel.client.feature.render;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garterel.client.ClientTestBase;
import com.garterel.client.config.Config;

import net.minecraft.class_243;
import net.minecraft.class_4184;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZoomTest extends ClientTestBase {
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
	void holdingCDividesFieldOfViewAndNarrowsProjection() {
		class_243 point = camera.method_71156().method_1031(1, 0, 10);
		double before = client.field_1773.method_70778(point).field_1352;
		zoomKey(1);
		assertEquals(17.5f, fov(), 0.001f);
		double ratio = Math.tan(Math.toRadians(35)) / Math.tan(Math.toRadians(8.75));
		assertEquals(before * ratio, client.field_1773.method_70778(point).field_1352, 1e-6);
		zoomKey(0);
		assertEquals(70f, fov(), 0.001f);
	}

	@Test
	void zoomFactorBelowOneLeavesFieldOfView() {
		Config.get().zoomFactor = 0;
		zoomKey(1);
		assertEquals(70f, fov(), 0.001f);
		Config.get().zoomFactor = 0.5;
		assertEquals(70f, fov(), 0.001f);
	}
}
