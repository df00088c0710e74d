// Stand-in for LaunchWrapper's class loader: defines the game's classes itself after its transformers.
package net.minecraft.launchwrapper;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LaunchClassLoader extends URLClassLoader {
    private final List<URL> sources;
    private final ClassLoader parent = getClass().getClassLoader();
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final Map<String, Class<?>> cachedClasses = new ConcurrentHashMap<>();
    private final Set<String> invalidClasses = new HashSet<>();
    private final Set<String> classLoaderExceptions = new HashSet<>(Arrays.asList("java.", "javax.", "jdk.", "sun.",
            "org.junit.", "org.apache.logging.", "org.objectweb.asm.", "com.google.", "org.spongepowered.",
            "com.llamalad7.mixinextras.", "net.minecraft.launchwrapper."));
    private final Set<String> transformerExceptions = new HashSet<>();

    static {
        ClassLoader.registerAsParallelCapable();
    }

    public LaunchClassLoader(URL[] sources) {
        super(sources, null);
        this.sources = new ArrayList<>(Arrays.asList(sources));
    }

    public void registerTransformer(String transformerClassName) {
        try {
            transformers.add((IClassTransformer) loadClass(transformerClassName).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    @Override public Class<?> findClass(String name) throws ClassNotFoundException {
        for (String exception : classLoaderExceptions) if (name.startsWith(exception)) return parent.loadClass(name);
        Class<?> cached = cachedClasses.get(name);
        if (cached != null) return cached;
        // invalidClasses is not checked first, as LaunchWrapper's loader does, so a class that
        // failed is looked up again on each request.
        synchronized (getClassLoadingLock(name)) {
            cached = cachedClasses.get(name);
            if (cached != null) return cached;
            try {
                byte[] bytes = getClassBytes(name);
                boolean transform = transformerExceptions.stream().noneMatch(name::startsWith);
                for (int i = 0; transform && i < transformers.size(); i++)
                    bytes = transformers.get(i).transform(name, name, bytes);
                if (bytes == null) throw new ClassNotFoundException(name);
                Class<?> defined = defineClass(name, bytes, 0, bytes.length);
                cachedClasses.put(name, defined);
                return defined;
            } catch (IOException e) {
                invalidClasses.add(name);
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    public void addClassLoaderExclusion(String toExclude) { classLoaderExceptions.add(toExclude); }

    public void addTransformerExclusion(String toExclude) { transformerExceptions.add(toExclude); }

    public byte[] getClassBytes(String name) throws IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : ByteStreams.toByteArray(in);
        }
    }

    public List<IClassTransformer> getTransformers() { return transformers; }

    public List<URL> getSources() { return sources; }
}
