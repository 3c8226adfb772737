// Stand-in for the host (Minecraft), only the members this mod calls; not part of the mod's jar.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public ItemStack mainHand = new ItemStack(new Item());
    public InteractionHand swungHand;

    public LivingEntity(Level level, BlockPos pos) {
        super(level, pos);
    }

    public void m_6674_(InteractionHand hand) {
        swungHand = hand;
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }
}
