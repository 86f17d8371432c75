// Stand-in for the host (Forge 47): loads the mods found through META-INF/mods.toml, once per run.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<Object> MODS = new ArrayList<>();
    private static Path root;

    /** The folder that holds the mods' META-INF/mods.toml, classes, assets and data. */
    public static Path root() {
        load();
        return root;
    }

    public static synchronized List<Object> load() {
        if (root != null) return MODS;
        try {
            root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            List<Class<?>> classes = scanClasses();
            Config toml;
            try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
                toml = new TomlParser().parse(reader);
            }
            for (Config mod : toml.<List<Config>>get("mods")) {
                loadMod(mod.get("modId"), classes);
            }
            loadLanguages();
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
        return MODS;
    }

    private static void loadMod(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) MODS.add(type.getDeclaredConstructor().newInstance());
        }
        for (Class<?> type : classes) {
            // The subscriber's dist list is ignored here, so client-only subscribers are
            // registered too; Forge skips those that don't match the running side.
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Only these eight registries get a RegisterEvent; Forge posts one for every registry.
        for (ResourceKey<?> registry : List.of(ForgeRegistries.BLOCKS.key, ForgeRegistries.ITEMS.key, ForgeRegistries.BLOCK_ENTITY_TYPES.key,
                ForgeRegistries.ENTITY_TYPES.key, ForgeRegistries.SOUND_EVENTS.key, ForgeRegistries.MENU_TYPES.key,
                Registries.f_279569_, Registries.f_256783_)) {
            modBus.post(new RegisterEvent((ResourceKey) registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        // Client setup is always posted here, while Forge fires it only on a client.
        modBus.post(new FMLClientSetupEvent());
    }

    private static List<Class<?>> scanClasses() throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static void loadLanguages() throws IOException {
        try (Stream<Path> files = Files.walk(root.resolve("assets"))) {
            for (Path file : files.filter(f -> f.endsWith("lang/en_us.json")).toList()) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }
}
