// Stand-in for Forge's config file: keeps the values the file holds and writes the others with their defaults and comments.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, String> stored = new LinkedHashMap<>();
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
        try {
            String category = "";
            for (String line : file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)
                    : new ArrayList<String>()) {
                String text = line.trim();
                if (text.endsWith("{")) {
                    category = text.substring(0, text.length() - 1).trim();
                } else if (text.length() > 2 && text.charAt(1) == ':' && text.contains("=")) {
                    int equals = text.indexOf('=');
                    stored.put(category + "." + text.substring(2, equals), text.substring(equals + 1));
                }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Property get(String category, String key, String defaultValue, String comment) {
        return get(category, key, defaultValue, comment, Property.Type.STRING);
    }

    public Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
        String value = stored.getOrDefault(category + "." + key, defaultValue);
        Property property = new Property(key, value, comment, type);
        categories.computeIfAbsent(category, name -> new LinkedHashMap<>()).put(key, property);
        return property;
    }

    /**
     * Only properties fetched through get are written; Forge also keeps unrequested entries.
     */
    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("# Configuration file");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            lines.add("");
            lines.add(category.getKey() + " {");
            for (Property property : category.getValue().values()) {
                lines.add("    # " + property.comment);
                lines.add("    " + property.type.name().charAt(0) + ":" + property.name + "=" + property.getString());
                lines.add("");
            }
            lines.add("}");
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
