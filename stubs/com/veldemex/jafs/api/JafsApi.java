// Stand-in for JAFS's API entry point: the property registry and the food service.
package com.veldemex.jafs.api;

import java.util.HashMap;
import java.util.Map;

public final class JafsApi {
    public static final String API_VERSION = "1.0";
    private static final Map<String, PropertyApplier> APPLIERS = new HashMap<>();
    private static FoodService foodService;
    private static boolean registrationFrozen;

    private JafsApi() {}

    public static void bind(FoodService service) { foodService = service; }

    public static void freezeRegistration() { registrationFrozen = true; }

    public static boolean isBound() { return foodService != null; }

    public static boolean isRegistrationFrozen() { return registrationFrozen; }

    public static void registerProperty(PropertySpec spec, PropertyApplier applier) {
        if (registrationFrozen) throw new IllegalStateException("JAFS property registration is closed");
        if (APPLIERS.putIfAbsent(spec.id, applier) != null)
            throw new IllegalArgumentException("Property " + spec.id + " is already registered");
    }

    public static FoodService getFoodService() { return foodService; }

    static PropertyApplier applier(String propertyId) {
        return APPLIERS.get(propertyId);
    }
}
