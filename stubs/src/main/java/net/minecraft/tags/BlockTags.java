// Stands in for net.minecraft.tags.BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>(ResourceLocation.parse("leaves"));
}
