// Stand-in host's client side (standin.Client): client registration events, the client level and player, client ticks and recorded frames.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.WardenModel;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Client {
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();

    private Client() {}

    /** Client registration events on the MOD bus, the renderers, then the client level with its player. */
    public static void setup(IEventBus modBus) {
        LAYERS.clear(); RENDERERS.clear(); SKINS.clear();
        LAYERS.put(ModelLayers.PLAYER, HumanoidModel.createBodyLayer(false));
        LAYERS.put(ModelLayers.PLAYER_SLIM, HumanoidModel.createBodyLayer(true));
        LAYERS.put(ModelLayers.f_171167_, HumanoidModel.createBodyLayer(false));
        LAYERS.put(ModelLayers.f_171168_, HumanoidModel.createBodyLayer(false));
        LAYERS.put(ModelLayers.WARDEN, WardenModel.createBodyLayer());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));

        EntityModelSet models = new EntityModelSet(LAYERS);
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(models, new ItemRenderer());
        RENDERERS.put(EntityType.f_217015_, new WardenRenderer(ctx)); // vanilla first; a mod provider replaces it
        providers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(ctx)));
        SKINS.put("default", new PlayerRenderer(ctx, false));
        SKINS.put("slim", new PlayerRenderer(ctx, true));
        modBus.post(new EntityRenderersEvent.AddLayers(RENDERERS, SKINS, models));

        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_);
        mc.f_91073_.m_7967_(mc.f_91074_);
    }

    /** ClientTickEvent START, entity ticks, block display ticks, ClientTickEvent END. */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        for (Entity e : level.allEntities()) if (!e.m_213877_()) e.m_8119_();
        level.forEachBlock((pos, state) -> state.m_60734_().m_214162_(state, level, pos, level.f_46441_));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Camera angles event, then each client-level entity through its renderer into a recording buffer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Frame frame(float partialTick) {
        ViewportEvent.ComputeCameraAngles camera = new ViewportEvent.ComputeCameraAngles(partialTick, 0f, 0f, 0f);
        MinecraftForge.EVENT_BUS.post(camera);
        Frame frame = new Frame(camera.getYaw(), camera.getPitch(), camera.getRoll());
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // Every entity gets the same light from the level's one block-light value. The game
        // instead samples block and sky light at each entity's position.
        int light = level.light << 4; // packed: block light only, no sky
        PoseStack pose = new PoseStack();
        for (Entity e : level.allEntities()) {
            EntityRenderer r = e instanceof AbstractClientPlayer p ? SKINS.get(p.skin) : RENDERERS.get(e.m_6095_());
            if (r == null) continue;
            pose.m_85836_();
            pose.m_85837_(e.m_20185_(), e.m_20186_(), e.m_20189_());
            r.m_7392_(e, e.m_146908_(), partialTick, pose, frame, light);
            pose.m_85849_();
        }
        return frame;
    }

    /** Vertices, highest packed light and highest drawn y per render type, and the camera angles after the event. */
    public static final class Frame implements MultiBufferSource {
        public final Map<RenderType, Integer> vertices = new LinkedHashMap<>();
        public final Map<RenderType, Integer> light = new LinkedHashMap<>();
        public final Map<RenderType, Float> top = new LinkedHashMap<>();
        public final float yaw, pitch, roll;

        Frame(float yaw, float pitch, float roll) { this.yaw = yaw; this.pitch = pitch; this.roll = roll; }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // No geometry is kept. Each vertex only adds one to its render type's count and raises
            // that type's highest packed light and y. Only those totals remain to check, not shape
            // or colour.
            return (x, y, z, l, overlay, r, g, b, a) -> {
                vertices.merge(type, 1, Integer::sum);
                light.merge(type, l, Math::max);
                top.merge(type, y, Math::max);
            };
        }
    }
}
