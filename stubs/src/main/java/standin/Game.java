// The stand-in host's driver: loads the mod as Forge would, lists what it registered, then runs a small world.
package standin;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.registry.ModEntities;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Game {
    private Game() {}

    public static void main(String[] args) {
        // Single player: the client side loads too.
        ModLoader.load(true);
        Map<String, IForgeRegistry<?>> registries = Map.of("block", ForgeRegistries.BLOCKS, "item", ForgeRegistries.ITEMS,
                "effect", ForgeRegistries.MOB_EFFECTS, "entity_type", ForgeRegistries.ENTITY_TYPES,
                "block_entity_type", ForgeRegistries.BLOCK_ENTITY_TYPES, "feature", ForgeRegistries.FEATURES,
                "creative_tab", ForgeRegistries.forKey(Registries.f_279569_), "game_event", ForgeRegistries.forKey(Registries.f_256827_));
        for (String kind : new String[]{"block", "item", "effect", "entity_type", "block_entity_type", "feature", "creative_tab", "game_event"}) {
            print(kind, registries.get(kind));
        }

        ServerLevel level = new ServerLevel();
        level.fill(new BlockPos(-12, 63, -12), new BlockPos(12, 63, 12), Blocks.f_50069_.m_49966_());
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        EchoGolemEntity golem = ModEntities.ECHO_GOLEM.get().spawn(level, new BlockPos(3, 64, 0), MobSpawnType.MOB_SUMMONED);
        int anim = -1;
        for (int t = 1; t <= 200 && player.m_6084_(); t++) {
            level.tick();
            if (golem.getAnim() != anim) {
                anim = golem.getAnim();
                System.out.printf("tick %d: golem animation %d, player health %.1f%n", t, anim, player.m_21223_());
            }
        }
        System.out.printf("after %d ticks: player health %.1f of %.1f, golem target %s, %d sounds, %d particles%n",
                level.m_46467_(), player.m_21223_(), player.m_21233_(), golem.m_5448_() == player ? "player" : golem.m_5448_(),
                level.sounds.size(), level.particles.size());
    }

    private static <T> void print(String kind, IForgeRegistry<T> registry) {
        for (T value : registry.getValues()) System.out.println(kind + " " + registry.getKey(value));
    }
}
