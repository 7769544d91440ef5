/*
 * Renders the Echo Golem with its own model, a glow layer and a growth overlay layer, choosing
 * texture and size from the golem's state. The dying check on f_20919_ comes before the evolved
 * check from Evolution, so the texture is dead first, then purple, then normal. Evolved golems are
 * also scaled up more than normal ones.
 */
package com.example.echogolem.client;

import com.example.echogolem.entity.EchoGolemEntity;
import com.example.echogolem.evolution.Evolution;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EchoGolemRenderer extends MobRenderer<EchoGolemEntity, EchoGolemModel> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("echogolem", "textures/entity/echo_golem.png");
    private static final ResourceLocation TEXTURE_DEAD =
            new ResourceLocation("echogolem", "textures/entity/echo_golem_dead.png");
    private static final ResourceLocation TEXTURE_PURPLE =
            new ResourceLocation("echogolem", "textures/entity/echo_golem_purple.png");

    public EchoGolemRenderer(EntityRendererProvider.Context ctx) {
        // The model is built from the layer that ClientModEvents registers under
        // EchoGolemModel.LAYER_LOCATION, so that registration must be in place.
        super(ctx, new EchoGolemModel(ctx.m_174023_(EchoGolemModel.LAYER_LOCATION)), 0.95f);
        this.m_115326_(new EchoGolemGlowLayer(this));
        // Growth overlay drawn on the golem model's root part.
        this.m_115326_(new EvolvedGrowthLayer<>(this, EchoGolemModel::root,
                EvolvedGrowthLayer.echoGolem()));
    }

    @Override
    public ResourceLocation m_5478_(EchoGolemEntity entity) {
        // Dying golems use the dead texture, evolved ones the purple texture.
        if (entity.f_20919_ > 0) return TEXTURE_DEAD;
        return Evolution.isEvolved(entity) ? TEXTURE_PURPLE : TEXTURE;
    }

    @Override
    protected float m_6441_(EchoGolemEntity entity) {
        // No sideways flip while dying.
        return 0.0f;
    }

    @Override
    protected void m_7546_(EchoGolemEntity entity, PoseStack pose, float partialTicks) {
        // Evolved golems render larger.
        float k = Evolution.isEvolved(entity) ? 1.28f : 1.15f;
        pose.m_85841_(k, k, k);
    }
}
