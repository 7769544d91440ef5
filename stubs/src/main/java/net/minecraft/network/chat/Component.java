// Stand-in for Minecraft's net.minecraft.network.chat.Component: a literal or translatable text, shown as its key.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    public static Component m_237115_(String key) { return new Component(key, true); }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key + Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a))
                .collect(Collectors.joining(", ", "[", "]")), true);
    }

    /**
     * Returns the key, with any arguments bracketed, where the public Component resolves the text
     * through the loaded language.
     */
    public String getString() { return text; }

    @Override public String toString() { return text; }
    @Override public boolean equals(Object o) { return o instanceof Component c && c.text.equals(text) && c.translatable == translatable; }
    @Override public int hashCode() { return text.hashCode() * 2 + (translatable ? 1 : 0); }
}
