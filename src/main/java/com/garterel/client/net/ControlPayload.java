/*
 * Defines the custom payload type keyed mod-id:control and its codec. Encoding writes the string's
 * UTF-8 bytes with no length prefix; decoding reads every remaining byte back into a string, so
 * the text must fill the rest of the message.
 */
package com.garterel.client.net;

import com.garterel.GarteRel;

import java.nio.charset.StandardCharsets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Plugin message carrying the feature policy as raw UTF-8 text.
 */
@Environment(EnvType.CLIENT)
public record ControlPayload(String features) implements class_8710 {

    public static final class_8710.class_9154<ControlPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(GarteRel.MOD_ID, "control"));

    /**
     * Without a length prefix, the text's end is wherever the buffer ends.
     */
    public static final class_9139<class_2540, ControlPayload> CODEC =
            class_8710.method_56484(
                    (p, buf) -> buf.method_52983(p.features().getBytes(StandardCharsets.UTF_8)),
                    buf -> {
                        // readableBytes counts everything left, e.g. 21 bytes for
                        // blocked=zoom,hitboxes; an empty buffer decodes to an empty string.
                        byte[] bytes = new byte[buf.readableBytes()];
                        buf.method_52979(bytes);
                        return new ControlPayload(new String(bytes, StandardCharsets.UTF_8));
                    });

    /**
     * Returns the same static ID for every instance.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
