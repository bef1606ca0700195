/*
 * Holds a rank's name, display color and permission flags, and converts them to and from NBT.
 * Permission keys are limited to the keys of Permissions.displayNames(). The constructor seeds
 * each of those keys with false, set ignores any other key, and load reads only those keys. As a
 * result, keys no longer listed are dropped on load, and newly listed keys start out false.
 */
package com.daltavel.rankandpermission.data;

import com.daltavel.rankandpermission.permission.Permissions;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

/**
 * A named rank with an explicit (non-inherited) permission map. Every known
 * permission has an entry, {@code false} when denied; unknown keys read as
 * denied.
 */
public class Rank {

    /**
     * A grey default; RankData treats a reserved rank still holding this value as uncolored and
     * gives it its reserved color.
     */
    public static final int DEFAULT_COLOR = 0xAAAAAA;

    private String name;
    private int color;
    // Insertion-ordered so permissions keep a stable order.
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public Rank(String name) {
        this(name, DEFAULT_COLOR);
    }

    public Rank(String name, int color) {
        this.name = name;
        this.color = color;
        // Seed with the canonical key set so the saved data always lists every
        // permission explicitly.
        for (String key : Permissions.displayNames().keySet()) {
            this.permissions.put(key, false);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean has(String permission) {
        // Any key missing from the map, such as a misspelled permission, reads as false.
        return this.permissions.getOrDefault(permission, false);
    }

    public void set(String permission, boolean value) {
        // Unknown keys are ignored without error, so the map never gains keys outside the
        // canonical set.
        if (Permissions.displayNames().containsKey(permission)) {
            this.permissions.put(permission, value);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect this rank
     * directly.
     */
    public Map<String, Boolean> getPermissions() {
        return this.permissions;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", this.name);
        tag.m_128405_("Color", this.color);
        CompoundTag permsTag = new CompoundTag();
        for (Map.Entry<String, Boolean> entry : this.permissions.entrySet()) {
            permsTag.m_128379_(entry.getKey(), entry.getValue());
        }
        tag.m_128365_("Permissions", permsTag);
        return tag;
    }

    public static Rank load(CompoundTag tag) {
        // A tag without a Color entry loads with DEFAULT_COLOR.
        int color = tag.m_128441_("Color") ? tag.m_128451_("Color") : DEFAULT_COLOR;
        Rank rank = new Rank(tag.m_128461_("Name"), color);
        CompoundTag permsTag = tag.m_128469_("Permissions");
        for (String key : Permissions.displayNames().keySet()) {
            // Keys absent from the saved tag keep the false value seeded by the constructor.
            if (permsTag.m_128441_(key)) {
                rank.set(key, permsTag.m_128471_(key));
            }
        }
        return rank;
    }
}
