// Stand-in for Forge: the mod loader of the example host; finds the mod, constructs it and fires the loading events in the game's order; not the real code.
package standin;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Loader {
    private static final Logger LOGGER = LogManager.getLogger();
    /** Mods are looked for in this package tree. */
    private static final String MOD_PACKAGE = "cn/lanvovik/";

    private static boolean loaded;
    private static Path gameDir;
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static CommandDispatcher<CommandSourceStack> dispatcher;

    private Loader() {
    }

    /**
     * Loads the mod named in META-INF/mods.toml. Runs once per JVM: later calls do nothing and the
     * state of the first load stays (configs are read from the first call's game directory).
     */
    public static synchronized void load(Path dir) {
        if (loaded) return;
        loaded = true;
        gameDir = dir;
        ClassLoader cl = classLoader();

        List<String> ids = readModIds(cl);
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : scanClassNames(cl)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, cl);
            } catch (Throwable t) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) modClasses.putIfAbsent(mod.value(), c);
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(c);
        }
        if (ids.isEmpty()) ids = new ArrayList<>(modClasses.keySet());
        if (ids.isEmpty()) throw new IllegalStateException("No mod found: no META-INF/mods.toml and no @Mod class under " + MOD_PACKAGE);

        for (String id : ids) {
            if (!modClasses.containsKey(id)) throw new IllegalStateException("No @Mod(\"" + id + "\") class found under " + MOD_PACKAGE);
            MOD_IDS.add(id);
            ModList.get().add(id);
            Language.load(id);
        }

        // construction, then the automatic subscribers
        for (String id : MOD_IDS) {
            IEventBus bus = new EventBus(id);
            MOD_BUSES.put(id, bus);
            ModLoadingContext.get().setActiveModId(id);
            construct(modClasses.get(id), new FMLJavaModLoadingContext(id, bus));
            for (Class<?> c : subscribers) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // An empty modid falls back to the first loaded mod here, whereas Forge uses the
                // mod whose file holds the class.
                String owner = sub.modid().isEmpty() ? MOD_IDS.get(0) : sub.modid();
                if (!owner.equals(id) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
                sub.bus().resolve(bus).register(c);
            }
        }
        ModLoadingContext.get().setActiveModId("minecraft");

        // registries
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            postToMods(() -> new net.minecraftforge.registries.RegisterEvent(registry));
        }
        // configs
        for (ModConfig config : ModLoadingContext.get().configs()) {
            // Every config is read from the config folder of the first game directory, while Forge
            // reads server configs from each world's serverconfig folder when that world loads.
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
        }
        postToMods(RegisterCapabilitiesEvent::new);
        postToMods(EntityAttributeCreationEvent::new);
        for (IEventBus bus : MOD_BUSES.values()) {
            // Each mod bus gets its setup event and its queued work in turn on this thread,
            // whereas Forge dispatches lifecycle events to mods in parallel and runs the queued
            // work afterwards on the main thread.
            FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
            bus.post(setup);
            setup.runQueuedWork();
        }
        for (ResourceKey<CreativeModeTab> tab : creativeTabKeys(cl)) {
            // Each tab's contents are built once here at load, while the game fires this event
            // whenever it rebuilds the tab contents.
            postToMods(() -> new BuildCreativeModeTabContentsEvent(tab));
        }
        // the host is a client with an integrated server
        postToMods(RegisterKeyMappingsEvent::new);
        postToMods(RegisterGuiOverlaysEvent::new);
        postToMods(EntityRenderersEvent.RegisterRenderers::new);

        dispatcher = new CommandDispatcher<>();
        // Commands are registered once here, while the game posts this event when a server starts
        // and again on reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        LOGGER.info("Loaded mod(s) {}", MOD_IDS);
    }

    private interface EventFactory {
        Event make();
    }

    private static void postToMods(EventFactory factory) {
        for (IEventBus bus : MOD_BUSES.values()) bus.post(factory.make());
    }

    private static ClassLoader classLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : Loader.class.getClassLoader();
    }

    private static void construct(Class<?> cls, FMLJavaModLoadingContext context) {
        try {
            // Only a constructor taking FMLJavaModLoadingContext is used, so a mod class with only
            // a no-argument constructor, which Forge accepts, fails here.
            cls.getDeclaredConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException("Constructing " + cls.getName() + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot construct mod class " + cls.getName(), e);
        }
    }

    /** modId of every [[mods]] entry of each META-INF/mods.toml on the classpath. */
    private static List<String> readModIds(ClassLoader cl) {
        List<String> ids = new ArrayList<>();
        try {
            Enumeration<URL> urls = cl.getResources("META-INF/mods.toml");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    CommentedConfig toml = TomlFormat.instance().createParser().parse(r);
                    Object mods = toml.get("mods");
                    if (!(mods instanceof List<?> list)) continue;
                    for (Object m : list) {
                        if (m instanceof UnmodifiableConfig mc && mc.get("modId") instanceof String id && !ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read META-INF/mods.toml", e);
        }
        return ids;
    }

    /** Names of the classes under the mod package, from directories and jars on the classpath. */
    private static List<String> scanClassNames(ClassLoader cl) {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = cl.getResources(MOD_PACKAGE.substring(0, MOD_PACKAGE.length() - 1));
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    Path dir = Paths.get(url.toURI());
                    Path root = dir;
                    for (int i = 0; i < MOD_PACKAGE.split("/").length; i++) root = root.getParent();
                    scanDirectory(root, names);
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        scanJar(jar, names);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException("Cannot scan the classpath", e);
        }
        return new ArrayList<>(names);
    }

    private static void scanDirectory(Path root, TreeSet<String> names) throws IOException {
        Path pkg = root.resolve(MOD_PACKAGE);
        if (!Files.isDirectory(pkg)) return;
        try (Stream<Path> files = Files.walk(pkg)) {
            files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
                String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
                addClassName(rel, names);
            });
        }
    }

    private static void scanJar(JarFile jar, TreeSet<String> names) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String n = entries.nextElement().getName();
            if (n.startsWith(MOD_PACKAGE) && n.endsWith(".class")) addClassName(n, names);
        }
    }

    private static void addClassName(String path, TreeSet<String> names) {
        if (path.endsWith("module-info.class") || path.endsWith("package-info.class")) return;
        names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
    }

    /** The creative tab keys named by the public static ResourceKey fields of CreativeModeTabs. */
    @SuppressWarnings("unchecked")
    private static List<ResourceKey<CreativeModeTab>> creativeTabKeys(ClassLoader cl) {
        List<ResourceKey<CreativeModeTab>> keys = new ArrayList<>();
        try {
            Class<?> tabs = Class.forName("net.minecraft.world.item.CreativeModeTabs", true, cl);
            for (Field f : tabs.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) && Modifier.isPublic(mod) && f.getType() == ResourceKey.class) {
                    Object key = f.get(null);
                    if (key != null && !keys.contains(key)) keys.add((ResourceKey<CreativeModeTab>) key);
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException e) {
            LOGGER.warn("No creative tabs: {}", e.toString());
        }
        return keys;
    }

    // ---- what the host and tests read back ----

    /** The server's command dispatcher, filled by RegisterCommandsEvent. */
    public static CommandDispatcher<CommandSourceStack> dispatcher() {
        if (dispatcher == null) throw new IllegalStateException("Loader.load has not run");
        return dispatcher;
    }

    /** The (first) loaded mod id. */
    public static String modId() {
        if (MOD_IDS.isEmpty()) throw new IllegalStateException("Loader.load has not run");
        return MOD_IDS.get(0);
    }
}
