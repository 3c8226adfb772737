// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Whether the entities of the chunk are loaded and ticking. */
    public boolean m_201916_(ChunkPos pos) {
        return loadedChunks.contains(pos);
    }
}
