// Stands in for com.mojang.datafixers.Products.
package com.mojang.datafixers;

import java.util.function.Function;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class Products {
    public record P1<F, T1>(T1 t1) {
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(RecordCodecBuilder.Instance<?> instance, Function<T1, R> function) {
            return (App<F, R>) new RecordCodecBuilder<>(function.apply(t1));
        }
    }
}
