// Stand-in for the host (Forge), only the members this mod calls; not part of the mod's jar.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON }
}
