// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class Entity {
    public final Level level;
    public BlockPos pos;
    public float yRot;
    private final UUID uuid = UUID.randomUUID();

    public Entity(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public Direction m_6350_() {
        return Direction.values()[Math.floorMod(Math.round(yRot / 90), 4)];
    }

    public Level m_9236_() {
        return level;
    }

    public ChunkPos m_146902_() {
        return new ChunkPos(pos);
    }

    public UUID m_20148_() {
        return uuid;
    }
}
