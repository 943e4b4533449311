// Stands in for net.minecraft.network.FriendlyByteBuf: bytes written, then read back in order; an item travels as its saved tag.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    /**
     * Fixed size; overflow throws, where the real buffer grows.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    public void writeByte(int value) { buffer.put((byte) value); }
    public void writeInt(int value) { buffer.putInt(value); }
    public void writeBoolean(boolean value) { writeByte(value ? 1 : 0); }
    public byte readByte() { return buffer.get(readIndex++); }

    public int readInt() {
        readIndex += 4;
        return buffer.getInt(readIndex - 4);
    }

    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Writes the saved tag by Java serialization after an int length, not the real item
            // id, count and tag.
            out.writeObject(stack.m_41739_(new CompoundTag()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        writeInt(bytes.size());
        buffer.put(bytes.toByteArray());
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        byte[] bytes = new byte[readInt()];
        buffer.get(readIndex, bytes);
        readIndex += bytes.length;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ItemStack.m_41712_((CompoundTag) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
