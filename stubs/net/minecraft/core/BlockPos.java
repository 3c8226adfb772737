// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public BlockPos m_121945_(Direction direction) {
        return new BlockPos(x + direction.stepX, y, z + direction.stepZ);
    }

    public BlockPos m_7495_() {
        return new BlockPos(x, y - 1, z);
    }

    public int m_123342_() {
        return y;
    }

    public BlockPos m_7949_() {
        return this;
    }
}
