package com.example.examplemod.nibelungen.MobBehavs;

import com.example.examplemod.nibelungen.TemporaryBlockManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class MobPlaceBlock {
    //region Constructor
    public MobPlaceBlock(Mob mob, Block block, BlockPos pos){
        // All work happens in the constructor: the block is set and tracked as temporary.
        Level level = mob.m_9236_();
        level.m_7731_(pos, block.m_49966_(), 3);
        TemporaryBlockManager.registerTemporaryBlock(level, pos);
    }
    //endregion
}
