// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: makes a renderer from the shared context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context ctx);

    class Context {
        private final EntityModelSet models;
        private final ItemRenderer itemRenderer;

        /**
         * Holds only models and an item renderer, unlike the public Context, which carries more
         * shared services.
         */
        public Context(EntityModelSet models, ItemRenderer itemRenderer) { this.models = models; this.itemRenderer = itemRenderer; }
        public ModelPart m_174023_(ModelLayerLocation layer) { return models.m_171103_(layer); }
        public ItemRenderer m_174025_() { return itemRenderer; }
    }
}
