// Stand-in for Minecraft's NBT Tag (not the game); tags are saved with Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    /** 1 byte, 3 int, 8 string, 9 list, 10 compound. */
    byte getId();

    String m_7916_();
}
