// Stands in for com.mojang.serialization.codecs.RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final F value;

    public RecordCodecBuilder(F value) { this.value = value; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        // Decodes by running the builder on raw JSON, where the real codec returns a DataResult.
        return input -> ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>(input))).value;
    }

    public static final class Mu<O> {
    }

    public record Instance<O>(JsonElement input) {
    }
}
