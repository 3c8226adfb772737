// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends LivingEntity {
    public ServerPlayer(Level level, BlockPos pos) {
        super(level, pos);
    }
}
