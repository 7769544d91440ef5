// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: a growable byte buffer with a read index.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] data = new byte[16];
    private int written, read;

    private void put(int b) {
        if (written == data.length) data = Arrays.copyOf(data, written * 2);
        data[written++] = (byte) b;
    }

    private int take() {
        if (read >= written) throw new IndexOutOfBoundsException();
        return data[read++];
    }

    // Var-int: 7 bits per byte, low group first, high bit set while more follow.
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { put(v & 0x7F | 0x80); v >>>= 7; }
        put(v);
        return this;
    }

    public int m_130242_() {
        int v = 0, shift = 0, b;
        do {
            b = take();
            v |= (b & 0x7F) << shift;
            // No five-byte cap; vanilla throws on a longer var-int.
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }

    public FriendlyByteBuf writeBoolean(boolean v) { put(v ? 1 : 0); return this; }
    public boolean readBoolean() { return take() != 0; }
}
