// Stands in for com.mojang.serialization.Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    /**
     * Returns the value directly; the real decode takes DynamicOps and returns a DataResult.
     */
    A decode(JsonElement input);
}
