/*
 * Defines the permission keys as string constants and maps each to a label with its command. The
 * map is a LinkedHashMap, so iterating displayNames yields admin, craft, feed, furnace in that
 * order.
 */
package com.daltavel.rankandpermission.permission;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Permissions {
    public static final String ADMIN = "admin";
    public static final String CRAFT = "craft";
    public static final String FEED = "feed";
    public static final String FURNACE = "furnace";

    private static final Map<String, String> DISPLAY_NAMES = new LinkedHashMap<>();
    static {
        DISPLAY_NAMES.put(ADMIN, "Admin (acces a /rank)");
        DISPLAY_NAMES.put(CRAFT, "Craft (commande /crafting)");
        DISPLAY_NAMES.put(FEED, "Feed (commande /feed)");
        DISPLAY_NAMES.put(FURNACE, "Furnace (commande /furnace)");
    }

    private Permissions() {}

    public static Map<String, String> displayNames() {
        return DISPLAY_NAMES;
    }
}
