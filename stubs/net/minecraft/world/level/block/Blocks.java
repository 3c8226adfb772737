// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air");
    public static final Block f_50652_ = new Block("cobblestone");
    public static final Block f_50493_ = new Block("dirt");
}
