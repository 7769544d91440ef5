// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayers: the vanilla layer names used here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation PLAYER = of("player", "main");
    public static final ModelLayerLocation PLAYER_SLIM = of("player_slim", "main");
    public static final ModelLayerLocation f_171167_ = of("player", "inner_armor");
    public static final ModelLayerLocation f_171168_ = of("player", "outer_armor");
    public static final ModelLayerLocation WARDEN = of("warden", "main");

    private static ModelLayerLocation of(String model, String layer) { return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer); }
}
