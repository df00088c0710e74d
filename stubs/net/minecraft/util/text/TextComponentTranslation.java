// Stand-in for Minecraft's translated text: formats the key's %s pattern from the loaded lang files with its arguments.
package net.minecraft.util.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class TextComponentTranslation implements ITextComponent {
    private static Map<String, String> language;
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String translationKey, Object... args) {
        this.key = translationKey;
        this.formatArgs = args;
    }

    @Override public String func_150260_c() {
        String pattern = language().get(key);
        if (pattern == null) return key;
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++)
            args[i] = formatArgs[i] instanceof ITextComponent ? ((ITextComponent) formatArgs[i]).func_150260_c() : formatArgs[i];
        // Java's String.format runs on the raw pattern, whereas Minecraft's lang loader first
        // rewrites %d and %f placeholders to %s and formats with its own parser.
        return String.format(pattern, args);
    }

    /** Minecraft's lang file and, as Forge injects them, those of the loaded mods. */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            List<String> domains = new ArrayList<>(Loader.instance().getIndexedModList().keySet());
            domains.add("minecraft");
            for (String domain : domains) {
                InputStream in = Loader.instance().getModClassLoader()
                        .getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
                if (in == null) continue;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        int equals = line.indexOf('=');
                        if (!line.startsWith("#") && equals > 0)
                            language.put(line.substring(0, equals), line.substring(equals + 1));
                    }
                } catch (IOException e) { throw new UncheckedIOException(e); }
            }
        }
        return language;
    }
}
