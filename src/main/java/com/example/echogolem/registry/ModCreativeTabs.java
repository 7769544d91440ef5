/*
 * Registers one creative tab, titled by the translation key itemGroup.echogolem and shown with an
 * ECHO_HEART stack as its icon. All item lookups sit inside lambdas, so they run only when the tab
 * is built, after item registration.
 */
package com.example.echogolem.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "echogolem");

    public static final RegistryObject<CreativeModeTab> ECHO_GOLEM_TAB = TABS.register(
            "echogolem",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.echogolem"))
                    .m_257737_(() -> new ItemStack(ModItems.ECHO_HEART.get()))
                    .m_257501_((params, output) -> {
                        // Thirteen entries, shown in this order. Ten come from ModItems and the
                        // last three are block items from ModBlocks. A newly registered item stays
                        // out of the tab until it is added here.
                        output.m_246326_(ModItems.ECHO_GOLEM_SPAWN_EGG.get());
                        output.m_246326_(ModItems.IRON_CRAB_SCULK_SPAWN_EGG.get());
                        output.m_246326_(ModItems.SCULK_ORB.get());
                        output.m_246326_(ModItems.ECHO_HEART.get());
                        output.m_246326_(ModItems.INFECTED_IRON_INGOT.get());
                        output.m_246326_(ModItems.SONIC_MACE.get());
                        output.m_246326_(ModItems.INFECTED_IRON_HELMET.get());
                        output.m_246326_(ModItems.INFECTED_IRON_CHESTPLATE.get());
                        output.m_246326_(ModItems.INFECTED_IRON_LEGGINGS.get());
                        output.m_246326_(ModItems.INFECTED_IRON_BOOTS.get());
                        output.m_246326_(ModBlocks.RUSTED_IRON_TRAP_ITEM.get());
                        output.m_246326_(ModBlocks.SCULK_CRYSTAL_BLOCK_ITEM.get());
                        output.m_246326_(ModBlocks.SCULK_CRYSTAL_ITEM.get());
                    })
                    .m_257652_()
    );
}
