// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState: limb swing position and speed.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed, position;

    public void update(float targetSpeed, float factor) { speed += (targetSpeed - speed) * factor; position += speed; }
    public float m_267731_() { return speed; }
    public float m_267756_() { return position; }
}
