// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private LivingEntity target;

    public Mob(Level level, BlockPos pos) {
        super(level, pos);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** Turns toward the entity, by at most maxYaw degrees. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        float yaw = (float) Math.toDegrees(Math.atan2(pos.x() - entity.pos.x(), entity.pos.z() - pos.z()));
        float turn = ((yaw - yRot) % 360 + 540) % 360 - 180;
        yRot += Math.max(-maxYaw, Math.min(maxYaw, turn));
    }
}
