// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod uses (placeholder ids).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent
            f_11668_ = s("f_11668_"), f_11679_ = s("f_11679_"), f_11708_ = s("f_11708_"),
            f_11737_ = s("f_11737_"), f_11739_ = s("f_11739_"), f_11744_ = s("f_11744_"),
            f_11794_ = s("f_11794_"), f_11913_ = s("f_11913_"), f_11998_ = s("f_11998_"),
            f_12057_ = s("f_12057_"), f_12058_ = s("f_12058_"), f_12059_ = s("f_12059_"),
            f_12382_ = s("f_12382_"), f_12442_ = s("f_12442_"), f_215735_ = s("f_215735_"),
            f_215737_ = s("f_215737_"), f_215740_ = s("f_215740_"), f_215762_ = s("f_215762_"),
            f_215763_ = s("f_215763_"), f_215769_ = s("f_215769_"), f_215771_ = s("f_215771_"),
            f_215772_ = s("f_215772_"), f_215773_ = s("f_215773_"), f_215775_ = s("f_215775_"),
            f_215776_ = s("f_215776_"), f_215777_ = s("f_215777_"), f_215778_ = s("f_215778_"),
            f_215779_ = s("f_215779_"), f_215780_ = s("f_215780_"), f_215781_ = s("f_215781_"),
            f_276532_ = s("f_276532_");

    /**
     * Ids here are minecraft:sound_ plus the field name, not the game's sound ids.
     */
    private static SoundEvent s(String name) { return new SoundEvent(new ResourceLocation("minecraft", "sound_" + name)); }
}
