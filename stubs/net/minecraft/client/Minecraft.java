// Stand-in for the game's client (not the game): one instance in this JVM, shown screens at a fixed GUI size, its main-thread queue.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.thread.BlockableEventLoop;

public class Minecraft extends BlockableEventLoop {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    /** The player of the integrated server that this client plays (single-player loopback); null before anyone joins. */
    public ServerPlayer loopbackPlayer;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(f_91062_, GUI_WIDTH, GUI_HEIGHT);
        }
        Main.print("[screen] " + (screen == null ? "closed" : screen.getTitle().getString()));
    }

    public ClientPacketListener m_91403_() {
        return loopbackPlayer == null ? null : new ClientPacketListener(loopbackPlayer.m_20194_());
    }

    /** Leaves the world: no player, no screen, no pending work. */
    public void disconnect() {
        loopbackPlayer = null;
        f_91080_ = null;
        dropAllTasks();
    }
}
