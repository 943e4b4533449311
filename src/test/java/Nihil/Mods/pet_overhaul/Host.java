package Nihil.Mods.pet_overhaul;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once through the stand-in loader, as the game would, and builds the scenes the
 * tests play in.
 */
final class Host {
    static {
        // A static initializer cannot throw checked exceptions, so failures are wrapped; a failed
        // load leaves Host unusable for the rest of the run.
        try {
            ModLoader.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Intentionally empty; calling it only makes sure the static initializer has run.
     */
    static void load() {
    }

    static <T extends Entity> T spawn(Level level, T entity) {
        level.m_7967_(entity);
        return entity;
    }

    static ServerPlayer player(ServerLevel level) {
        return spawn(level, new ServerPlayer(level));
    }

    static ItemStack hold(ServerPlayer player, Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** A random source whose every roll gives the same value. */
    static RandomSource rolls(double roll) {
        // State is ignored, so every call repeats the same roll; e.g. roll 0.5 with bound 10 gives
        // 5, and roll 0.49 makes the boolean true.
        return new RandomSource() {
            public boolean m_188499_() { return roll < 0.5; }
            public double m_188500_() { return roll; }
            public float m_188501_() { return (float) roll; }
            public int m_188503_(int bound) { return (int) (roll * bound); }
        };
    }
}
