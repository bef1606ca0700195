// Stand-in for Minecraft's CommandSourceStack (not the game): who runs a command (a player or the console) and at what op level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    /** player is null for the console. */
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public Entity m_81373_() {
        return player;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_81352_(Component message) {
        tell(message);
    }

    /** With broadcastToAdmins, the other ops online see it too. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        tell(text);
        if (broadcastToAdmins) {
            String name = player == null ? "Server" : player.m_36316_().getName();
            for (ServerPlayer other : server.m_6846_().m_11314_()) {
                if (other != player && other.m_20310_(2)) {
                    other.m_213846_(Component.m_237113_("[" + name + ": " + text.getString() + "]"));
                }
            }
        }
    }

    private void tell(Component message) {
        if (player != null) {
            player.m_213846_(message);
        } else {
            Main.print("[console] " + message.getString());
        }
    }
}
