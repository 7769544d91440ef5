// Stand-in for Mojang's com.mojang.serialization.Codec: only held by feature configurations, never used to encode.
package com.mojang.serialization;

public interface Codec<T> {
    /**
     * The value is ignored here, unlike Mojang's unit codec.
     */
    static <T> Codec<T> unit(T value) { return new Codec<T>() {}; }
}
