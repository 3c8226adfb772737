// Stand-in for the host's own work (loading the mod, moving the mob, a player breaking a block,
// ticking the server), done through the stand-in classes in stubs/; not part of the mod's jar.
package example;

import java.util.ArrayList;
import java.util.List;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.nibelungen.NibelungenConfig;
import com.example.examplemod.nibelungen.ProcessMonitor;
import com.example.examplemod.nibelungen.TemporaryBlockEventHandler;
import com.example.examplemod.nibelungen.TemporaryBlockManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;

public class HostRun {
    public static void main(String[] args) throws InterruptedException {
        new ExampleMod();
        System.out.println("config registered: " + ModLoadingContext.get().configs.keySet());
        // Forge would construct the @Mod class and subscribe the @Mod.EventBusSubscriber class
        // itself; here both are done by hand.
        for (Class<?> type : List.of(ExampleMod.class, ProcessMonitor.class,
                TemporaryBlockManager.class, TemporaryBlockEventHandler.class)) {
            MinecraftForge.EVENT_BUS.register(type);
        }

        // A floor at y 63 from x -3 to 1 and from x 6 to 10, with a gap below it from x 2 to 5.
        ServerLevel level = new ServerLevel();
        level.loadedChunks.add(new ChunkPos(0, 0));
        for (int x = -3; x <= 10; x++) {
            if (x < 2 || x > 5) {
                level.m_7731_(new BlockPos(x, 63, 0), Blocks.f_50652_.m_49966_(), 3);
            }
        }
        Mob mob = new Mob(level, new BlockPos(1, 64, 0));
        mob.m_6710_(new ServerPlayer(level, new BlockPos(8, 64, 0)));

        // The mob steps onto each block that it placed, as the game's pathing would.
        List<BlockPos> placed = new ArrayList<>();
        while (true) {
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(mob));
            BlockPos ahead = mob.pos.m_121945_(mob.m_6350_());
            BlockPos below = ahead.m_7495_();
            if (!TemporaryBlockManager.isTemporaryBlock(level, below)) {
                break;
            }
            placed.add(below);
            System.out.println("placed " + level.m_8055_(below).m_60734_() + " at " + below);
            mob.pos = ahead;
        }

        BlockPos broken = placed.remove(0);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, broken));
        // Forge removes the block itself after a BreakEvent that is not canceled; here it is set
        // to air by hand.
        level.m_7731_(broken, Blocks.f_50016_.m_49966_(), 3);
        System.out.println("player broke " + broken + ", still tracked: "
                + TemporaryBlockManager.isTemporaryBlock(level, broken));

        NibelungenConfig.MobBlockDisappearTime.set(1);
        while (!placed.isEmpty()) {
            // A running server posts both phases on its own each tick; this loop does it instead,
            // about every 50 ms.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            placed.removeIf(pos -> {
                boolean gone = level.m_8055_(pos).m_60795_();
                if (gone) {
                    System.out.println("vanished at " + pos);
                }
                return gone;
            });
            Thread.sleep(50);
        }
        System.out.println("effects: " + level.effects);
        System.out.println(ProcessMonitor.getStats());
    }
}
