/*
 * Constants for the mod's id, display name and version, used by the mod annotation and as the
 * command name.
 */
package com.veldemex.wizardrystatbridge;

public class Tags {

    public static final String MOD_ID = "wizardrystatbridge";

    public static final String MOD_NAME = "Wizardry Stat Bridge";

    public static final String VERSION = "1.0.0";

    private Tags() {
    }
}
