// Stands in for net.minecraft.world.level.block.Blocks.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block STONE = new Block();
    public static final Block OAK_LEAVES = new Block(BlockTags.f_13035_);
}
