// Stand-in for LaunchWrapper's entry point, with MixinBooter's coremod boot: runs a launch target inside the LaunchClassLoader.
package net.minecraft.launchwrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.EnvironmentStateTweaker;
import org.spongepowered.asm.mixin.Mixins;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

public class Launch {
    /**
     * Fixed in this stub. LaunchWrapper sets it from the --gameDir option.
     */
    public static File minecraftHome = new File("run");
    public static Map<String, Object> blackboard;
    public static LaunchClassLoader classLoader;
    /** Class folders whose manifest names a coremod (FML scans them for mods). */
    public static final List<URL> modSources = new ArrayList<>();

    /** Boots the host, then runs the main method of the class named by the first argument. */
    public static void main(String[] args) throws Exception {
        boot();
        // The first argument names the class to run. LaunchWrapper's main instead reads options
        // such as --tweakClass and --gameDir, runs the named tweakers and starts their launch
        // target.
        Method main = Class.forName(args[0], true, classLoader).getMethod("main", String[].class);
        main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /** Builds the class loader, starts Mixin and queues the configs the coremods return. */
    public static synchronized void boot() throws Exception {
        if (classLoader == null) new Launch().launch();
    }

    private void launch() throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(entry).toURI().toURL());
        classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
        blackboard = new HashMap<>();
        blackboard.put("TweakClasses", new ArrayList<String>());
        blackboard.put("Tweaks", new ArrayList<ITweaker>());
        Thread.currentThread().setContextClassLoader(classLoader);
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        for (URL manifestUrl : java.util.Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
            String coreMod = coreModOf(manifestUrl);
            if (coreMod != null) {
                String root = manifestUrl.toString();
                modSources.add(new URL(root.substring(0, root.length() - "META-INF/MANIFEST.MF".length())));
                // Every coremod is asked for configs here. MixinBooter asks only coremods that
                // implement its early loader interface.
                queueMixinConfigs(Class.forName(coreMod, true, classLoader).getConstructor().newInstance());
            }
        }
        for (ClassNode node : scanModSources()) {
            if (node.interfaces.contains("zone/rong/mixinbooter/ILateMixinLoader")) {
                queueMixinConfigs(Class.forName(node.name.replace('/', '.'), true, classLoader)
                        .getConstructor().newInstance());
            }
        }
        EnvironmentStateTweaker tweaker = new EnvironmentStateTweaker();
        tweaker.injectIntoClassLoader(classLoader);
        tweaker.getLaunchArguments();
    }

    /** Asks a MixinBooter loader (early or late) for its configs, as MixinBooter does. */
    @SuppressWarnings("unchecked")
    public static void queueMixinConfigs(Object loader) throws ReflectiveOperationException {
        Class<?> type = loader.getClass();
        for (String config : (List<String>) type.getMethod("getMixinConfigs").invoke(loader)) {
            if ((Boolean) type.getMethod("shouldMixinConfigQueue", String.class).invoke(loader, config)) {
                Mixins.addConfiguration(config);
                type.getMethod("onMixinConfigQueued", String.class).invoke(loader, config);
            }
        }
    }

    /** Reads the class files of the coremods' sources without loading them, as FML's discoverer does. */
    public static List<ClassNode> scanModSources() throws Exception {
        List<ClassNode> classes = new ArrayList<>();
        for (URL source : modSources) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(Paths.get(source.toURI()))) {
                files = walk.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : files) {
                try (InputStream in = Files.newInputStream(file)) {
                    ClassNode node = new ClassNode();
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                    classes.add(node);
                }
            }
        }
        return classes;
    }

    private static String coreModOf(URL manifestUrl) throws IOException {
        try (InputStream in = manifestUrl.openStream()) {
            return new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
        }
    }
}
