/*
 * Lists the spell stat families and elements and derives their identifiers. Each family–element
 * pair gets an Entry holding a property id and an attribute name, giving 5 × 8 = 40 entries in
 * family-major order. HASTE attributes are named under wizardrystatbridge and the other families
 * under wizardryutils. MAGIC stands for the general stat and has no element part, so MAGIC HASTE
 * yields "wizardrystatbridge.SpellHaste".
 */
package com.veldemex.wizardrystatbridge.stats;

import electroblob.wizardry.constants.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class SpellStatCatalog {
    /**
     * This order drives the order of the entries and which haste attributes HasteAttributes
     * creates.
     */
    static final Element[] ELEMENTS = {
            Element.MAGIC,
            Element.FIRE,
            Element.ICE,
            Element.LIGHTNING,
            Element.NECROMANCY,
            Element.EARTH,
            Element.SORCERY,
            Element.HEALING
    };

    public enum Family {
        POTENCY("Potency"),
        DURATION("Duration"),
        RANGE("Range"),
        BLAST("Blast"),
        HASTE("Haste");

        private final String suffix;

        Family(String suffix) {
            this.suffix = suffix;
        }

        public String attributeName(Element element) {
            String owner = this == HASTE ? "wizardrystatbridge" : "wizardryutils";
            // Inserts the capitalized element token before "Spell", or nothing for MAGIC.
            return owner + "." + (element == Element.MAGIC ? "" : elementToken(element))
                    + "Spell" + suffix;
        }

        private String propertyId(Element element) {
            // For MAGIC POTENCY this gives "wizardrystatbridge:spell_potency". Other elements
            // insert func_176610_l's value followed by "_".
            return "wizardrystatbridge:"
                    + (element == Element.MAGIC ? "" : element.func_176610_l() + "_")
                    + "spell_" + suffix.toLowerCase(Locale.ROOT);
        }
    }

    public static final class Entry {
        public final Family family;
        public final String propertyId;
        public final String attributeName;

        private Entry(Family family, Element element) {
            this.family = family;
            this.propertyId = family.propertyId(element);
            this.attributeName = family.attributeName(element);
        }
    }

    /**
     * Static fields initialize in textual order, so this must stay below ELEMENTS, or entries()
     * would see it null.
     */
    private static final List<Entry> ENTRIES = entries();

    private SpellStatCatalog() {
    }

    public static List<Entry> all() {
        // The same unmodifiable list is returned on every call.
        return ENTRIES;
    }

    private static List<Entry> entries() {
        List<Entry> stats = new ArrayList<>();
        for (Family family : Family.values()) {
            for (Element element : ELEMENTS)
                stats.add(new Entry(family, element));
        }
        return Collections.unmodifiableList(stats);
    }

    private static String elementToken(Element element) {
        String name = element.func_176610_l();
        // Uppercases only the first character and leaves the rest as returned.
        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }
}
