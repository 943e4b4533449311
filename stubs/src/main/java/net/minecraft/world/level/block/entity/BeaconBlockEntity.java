// Stands in for net.minecraft.world.level.block.entity.BeaconBlockEntity: only the effect step; players' own beacon effects are not played.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.Level;

public class BeaconBlockEntity {
    private static void m_155097_(Level level, BlockPos pos, int beaconLevel, MobEffect primaryPower, MobEffect secondaryPower) {
    }
}
