// Stands in for net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    /**
     * Fixed tags; Minecraft's come from registry holders.
     */
    @SafeVarargs
    public Block(TagKey<Block>... tags) { this.tags = Set.of(tags); }
    public BlockState defaultBlockState() { return defaultState; }
}
