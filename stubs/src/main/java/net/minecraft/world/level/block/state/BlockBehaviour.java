// Stands in for net.minecraft.world.level.block.state.BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) { this.block = block; }
        public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
        /**
         * Always a full cube, whatever the block, unlike Minecraft.
         */
        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }
    }
}
