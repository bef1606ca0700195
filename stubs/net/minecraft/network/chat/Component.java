// Stand-in for Minecraft's Component (not the game): chat text, read back as a plain string.
package net.minecraft.network.chat;

import java.util.Map;

public interface Component {
    /** The few translation keys the mod uses, as the game's English language file gives them. */
    Map<String, String> LANGUAGE = Map.of("container.crafting", "Crafting");

    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(LANGUAGE.getOrDefault(key, key));
    }

    static MutableComponent m_237119_() {
        return new MutableComponent("");
    }
}
