// Stand-in for Minecraft's ListTag (not the game): a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public String m_7916_() {
        return toString();
    }
}
