// Stands in for net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /**
     * Holds plain Java values rather than tag objects.
     */
    public final Map<String, Object> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) {
        Object old = tags.put(key, value);
        return old instanceof Tag tag ? tag : null;
    }

    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public int m_128451_(String key) { return tags.get(key) instanceof Number number ? number.intValue() : 0; }
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public String getString(String key) { return tags.get(key) instanceof String string ? string : ""; }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public void m_128473_(String key) { tags.remove(key); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Deep-copies nested compounds only; the real copy clones every tag.
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof CompoundTag compound ? compound.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag compound && tags.equals(compound.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
