package com.example.examplemod.nibelungen.MobBehavs;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.PickaxeItem;

public class ItemChecker {
    /**
     * True when the mob holds a pickaxe in its main hand.
     */
    public static boolean EntityHasPickaxe(Mob mob)
    {
        return mob.m_21205_().m_41720_() instanceof PickaxeItem;
    }
}
