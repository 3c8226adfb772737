package com.example.examplemod.nibelungen.MobBehavs;

import com.example.examplemod.nibelungen.NibelungenConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MobBuildBridge {
    private static final Logger LOGGER = LogManager.getLogger();
    //region Bridge building
    public boolean isDoing;

    /**
     * When the config option is off, every mob gets Blocks.f_50652_. When it is on, only mobs with
     * a pickaxe get it and the rest get Blocks.f_50493_.
     */
    Block getBlockTypeForMob(Mob mob)
    {
        if(NibelungenConfig.OnlySoftBlocksWithoutPickaxe.get())
        {
            boolean hasPickaxe = ItemChecker.EntityHasPickaxe(mob);
            if(hasPickaxe)
                return Blocks.f_50652_;
            return Blocks.f_50493_;
        }
        return Blocks.f_50652_;
    }

    //region Constructor
    public MobBuildBridge(Mob mob){
        // All work happens in the constructor. isDoing stays false on every early return and on
        // any exception.
        try{

            LivingEntity target = mob.m_5448_();
            if(target == null)
                return;
            if(!(target instanceof ServerPlayer))
                return;
            // This check runs before the chunk checks. A mob far above or below its target never
            // builds.
            if(!isMonsterAtTargetLvl(mob,target))
                return;

            // Проверка загрузки чанков моба и цели
            if (!isChunkSafeForBuilding(mob)) {
                return; // Чанки не загружены - не строим мост
            }

            BlockPos mobPos = mob.m_20183_();

            //Смотрим на таргет
            mob.m_21391_(target, 180,180 );
            //позиция блока перед мобом по направлению взгляда
            BlockPos forwardBlockPos = mobPos.m_121945_(mob.m_6350_());

            //ссылки для упрощения читаемости
            Level currentLevel = mob.m_9236_();
            // Only the block at the mob's own height in the facing direction is tested.
            Block currentBlock = currentLevel.m_8055_(forwardBlockPos).m_60734_();

            //Если перед мобом воздух, начинаем закидактеривать предполагаемую тропинку
            if(currentBlock.m_49966_().m_60795_()){
                //проверяем два уровня вниз под блоком перед мобом
                BlockPos blockBelowPos = forwardBlockPos.m_7495_();
                // Blocks are placed only over a gap at least two blocks deep. A one-block dip is
                // left for the mob to walk through.
                BlockPos blockBelowPos2 = blockBelowPos.m_7495_();
                Block blockBelow = currentLevel.m_8055_(blockBelowPos).m_60734_();
                Block blockBelow2 = currentLevel.m_8055_(blockBelowPos2).m_60734_();
                //строим только если под блоком перед мобом два блока пустоты
                if(!blockBelow.m_49966_().m_60795_() || !blockBelow2.m_49966_().m_60795_())
                    return;
                // The block goes one below the forward position, so it becomes the floor the mob
                // steps onto.
                Block blockType = getBlockTypeForMob(mob);
                //спавним таск на установку блока
                new MobPlaceBlock(mob,
                        blockType,
                        forwardBlockPos.m_7495_());
                //взмах рукой и флаг, что моб строит мост
                mob.m_6674_(mob.m_7655_());
                // This is set only after the placement task has been created.
                this.isDoing = true;
                return;
            }
        }catch (Exception ex)
        {return;}
    }
    //endregion

    // Проверка загрузки чанков моба и цели
    private boolean isChunkSafeForBuilding(Mob mob) {
        try {
            Level level = mob.m_9236_();

            // A non-server level never counts as safe.
            if (!(level instanceof ServerLevel serverLevel)) {
                return false;
            }

            // Получаем текущий чанк моба
            ChunkPos mobChunk = mob.m_146902_();

            // Проверяем текущий чанк моба (где моб стоит)
            if (!isChunkFullyLoaded(serverLevel, mobChunk)) {
                return false;
            }

            // Проверяем чанк цели (куда моб хочет попасть)
            LivingEntity target = mob.m_5448_();
            if (target == null) {
                // The constructor returns earlier when there is no target, so this branch only
                // matters for other callers.
                return true; // Если нет цели, проверяем только текущий чанк
            }

            ChunkPos targetChunk = target.m_146902_();

            // Проверяем чанк цели
            if (!isChunkFullyLoaded(serverLevel, targetChunk)) {
                return false;
            }

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    //region utils
    private boolean isChunkFullyLoaded(ServerLevel level, ChunkPos chunkPos) {
        try {
            // 1. Проверяем что чанк загружен
            if (!level.m_7232_(chunkPos.f_45578_, chunkPos.f_45579_)) {
                return false; // Чанк не загружен или не существует
            }

            // 2. Проверяем что сущности в чанке загружены
            return level.m_201916_(chunkPos);

        } catch (Exception e) {
            // A failed lookup counts as not loaded, so no bridge is built.
            return false; // При любой ошибке считаем небезопасным
        }
    }
    //endregion

    //region Checks
    boolean isMonsterAtTargetLvl(Mob mob, Entity target)
    {
        double mobY = mob.m_20183_().m_123342_();
        double targetY = target.m_20183_().m_123342_();
        // Whole block heights are compared. At 64 and 65 the gap is 1 and passes. At 64 and 66 the
        // gap is 2 and fails.
        return Math.abs(targetY-mobY)<2;
    }
    //endregion
    //endregion
}
