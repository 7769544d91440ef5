// Stand-in for Minecraft's net.minecraft.nbt.Tag: an NBT value with its type id.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
}
