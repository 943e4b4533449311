// Stands in for net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    /**
     * Exact sin and cos, not the real lookup-table values.
     */
    public static float m_14031_(float value) { return (float) Math.sin(value); }
    public static float m_14089_(float value) { return (float) Math.cos(value); }
    public static int m_14167_(float value) { return (int) Math.ceil(value); }
}
