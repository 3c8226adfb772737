// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.core;

/** In the order of yaw: SOUTH at 0 degrees, then a quarter turn each. */
public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    public final int stepX, stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }
}
