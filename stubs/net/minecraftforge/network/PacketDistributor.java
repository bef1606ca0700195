// Stand-in for Forge's PacketDistributor (not Forge): one player, or every player.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    /** Where a message goes: player is null for ALL. */
    public record PacketTarget(PacketDistributor<?> distributor, ServerPlayer player) {
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(this, (ServerPlayer) target.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }
}
