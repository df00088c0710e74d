// Stand-in for FML's loader: finds the mods in the coremods' sources, constructs the installed ones and sends them their lifecycle events.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final List<Object> modObjects = new ArrayList<>();

    public static Loader instance() { return INSTANCE; }

    public static boolean isModLoaded(String modid) { return INSTANCE.mods.containsKey(modid); }

    public Map<String, ModContainer> getIndexedModList() { return mods; }

    /**
     * Gives the launch class loader itself, whereas FML returns its own mod class loader that
     * wraps it.
     */
    public ClassLoader getModClassLoader() { return Launch.classLoader; }

    /** Constructs the named mods in order and pre-initializes them. */
    public void loadMods(String... modIds) throws Exception {
        List<ClassNode> classes = Launch.scanModSources();
        List<String> installed = Arrays.asList(modIds);
        // Only the ids given are constructed, in the order given, whereas FML constructs every mod
        // it finds, ordered by dependencies.
        for (String modId : modIds)
            for (ClassNode node : classes) if (modId.equals(value(node, MOD, "modid"))) construct(node, modId);
        for (ClassNode node : classes)
            if (installed.contains(value(node, SUBSCRIBER, "modid"))) MinecraftForge.EVENT_BUS.register(type(node));
        for (Object mod : modObjects) {
            String modId = mod.getClass().getAnnotation(Mod.class).modid();
            send(mod, new FMLPreInitializationEvent(modId, new File(Launch.minecraftHome, "config")));
        }
    }

    /** Calls each mod's @Mod.EventHandler methods that take this lifecycle event. */
    public void post(Object event) throws Exception {
        for (Object mod : modObjects) send(mod, event);
    }

    private void construct(ClassNode node, String modId) throws Exception {
        Class<?> type = type(node);
        String version = type.getAnnotation(Mod.class).version();
        mods.put(modId, () -> version);
        for (Field field : type.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                String side = FMLLaunchHandler.side() == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                field.set(null, Class.forName(side, true, getModClassLoader()).getConstructor().newInstance());
            }
        }
        modObjects.add(type.getConstructor().newInstance());
    }

    private static void send(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            // Any method whose first parameter accepts the event gets it, superclasses included,
            // whereas FML matches the parameter type to the event's exact class.
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                method.invoke(mod, event);
        }
    }

    private Class<?> type(ClassNode node) throws ClassNotFoundException {
        return Class.forName(node.name.replace('/', '.'), true, getModClassLoader());
    }

    private static Object value(ClassNode node, String annotation, String key) {
        for (AnnotationNode found : node.visibleAnnotations == null
                ? Collections.<AnnotationNode>emptyList() : node.visibleAnnotations) {
            if (found.desc.equals(annotation)) {
                List<Object> values = found.values == null ? Collections.emptyList() : found.values;
                return values.indexOf(key) >= 0 ? values.get(values.indexOf(key) + 1) : "";
            }
        }
        return null;
    }
}
