// The stand-in host's mod loader: finds the mod through META-INF/mods.toml, constructs it, registers its subscribers and fires the loading events as Forge does.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    private static String modId;

    private ModLoader() {}

    /** Loads the mod once per JVM; later calls do nothing, whatever their side. */
    public static synchronized void load(boolean client) {
        if (modId != null) return;
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) toml = ClassLoader.getSystemResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String text = new String(toml.openStream().readAllBytes());
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            // Only the first modId after the first [[mods]] header is read, so a single mod is
            // loaded, whereas Forge loads every mod that a mods.toml lists.
            if (!m.find(Math.max(0, text.indexOf("[[mods]]")))) throw new IllegalStateException("No modId in " + toml);
            String id = m.group(1);
            // Classes compiled beside mods.toml, i.e. the root holding META-INF (a directory such as target/classes).
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator) {
                    String name = root.relativize(p).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "");
                    // The stand-in host shares the output directory; its classes are not the mod's.
                    if (name.startsWith("net.minecraft") || name.startsWith("com.mojang.") || name.startsWith("standin.")) continue;
                    Class<?> c = Class.forName(name, false, loader);
                    Mod mod = c.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(id)) modClass = c;
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && sub.modid().equals(id)) subscribers.add(c);
                }
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + id + "\") class under " + root);
            modId = id;
            IEventBus modBus = modBus();
            var ctor = modClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();
            Dist side = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (Arrays.asList(sub.value()).contains(side))
                    (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            fire(modBus, client);
        } catch (Exception e) {
            Throwable t = e instanceof InvocationTargetException i ? i.getCause() : e;
            throw t instanceof RuntimeException r ? r : new RuntimeException(t);
        }
    }

    private static void fire(IEventBus modBus, boolean client) {
        // RegisterEvent is posted only for these eight registries, one after another in this
        // order, whereas Forge posts it for every registry.
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.MOB_EFFECT,
                Registries.ENTITY_TYPE, Registries.BLOCK_ENTITY_TYPE, Registries.FEATURE, Registries.f_279569_, Registries.f_256827_))
            modBus.post(new RegisterEvent(key));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        modBus.post(new SpawnPlacementRegisterEvent());
        // Vanilla tabs start empty here, so their contents hold only what the mod's listeners add,
        // unlike Minecraft, whose vanilla tabs already list their own items.
        for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.VANILLA) buildTab(modBus, key, List.of());
        IForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.forKey(Registries.f_279569_);
        for (CreativeModeTab tab : tabs.getValues())
            buildTab(modBus, ResourceKey.m_135785_(Registries.f_279569_, tabs.getKey(tab)), tab.buildContents());
        if (client) Client.setup(modBus);
    }

    private static void buildTab(IEventBus modBus, ResourceKey<CreativeModeTab> key, List<ItemStack> own) {
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
        event.getEntries().addAll(own);
        modBus.post(event);
        TABS.put(key, event.getEntries());
    }

    /** The entries each creative tab was built with, by tab key. */
    public static List<ItemStack> tabContents(ResourceKey<CreativeModeTab> key) { return TABS.getOrDefault(key, List.of()); }

    public static IEventBus modBus() { return FMLJavaModLoadingContext.get().getModEventBus(); }
}
