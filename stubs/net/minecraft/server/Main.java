// Stand-in for the game's start (not the game): a server console, with the single-player client in the same JVM, that loads
// the mod as Forge does, runs one world folder and reads console lines (see README).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Main {
    /** Where every console line goes. */
    public static Consumer<String> out = System.out::println;
    /** The lines that act on the client's screen: with no screen open they print "[screen] none". */
    private static final List<String> CLIENT_LINES = List.of("click", "drag", "type", "screen");
    private static boolean modsLoaded;

    public final MinecraftServer server;

    public static void print(String line) {
        out.accept(line);
    }

    /**
     * As Forge does, once per JVM: finds the classes beside this one, constructs each @Mod class with its loading
     * context and runs common setup on its mod bus, and registers each client @EventBusSubscriber on the game bus.
     */
    public static synchronized void loadMods() {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        try {
            Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
                }
            }
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) {
                    FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
                    type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                    context.getModEventBus().post(new FMLCommonSetupEvent());
                }
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE
                        && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
    }

    /** Starts the server on that world folder: commands are registered, then the server has started. */
    public Main(Path worldDir) {
        loadMods();
        Minecraft.m_91087_().disconnect();
        server = new MinecraftServer(worldDir);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    /** One console line, then one tick: the server's queued work, then the client's. */
    public void run(String line) {
        boolean complete = line.endsWith("\t");
        String text = complete ? line.substring(0, line.length() - 1).stripLeading() : line.strip();
        String[] words = text.split(" ");
        String rest = text.substring(Math.min(text.length(), words[0].length() + 1));
        Screen screen = Minecraft.m_91087_().f_91080_;
        switch (screen == null && CLIENT_LINES.contains(words[0]) ? "no screen" : words[0]) {
            case "no screen" -> print("[screen] none");
            case "join" -> join(words[1]);
            case "op" -> server.m_6846_().m_5749_(profile(words[1]));
            case "deop" -> server.m_6846_().m_5750_(profile(words[1]));
            case "give" -> {
                ServerPlayer player = server.m_6846_().getPlayerByName(words[1]);
                if (player == null) {
                    print("[console] Unknown line: " + text);
                } else {
                    player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(words[2], Integer.parseInt(words[3])));
                }
            }
            case "click" -> screen.m_6375_(num(words[1]), num(words[2]), words.length > 3 && words[3].equals("right") ? 1 : 0);
            case "drag" -> {
                screen.m_6375_(num(words[1]), num(words[2]), 0);
                // One drag event goes straight to the end point, while the game sends one for each
                // mouse move along the way.
                screen.m_7979_(num(words[3]), num(words[4]), 0, num(words[3]) - num(words[1]), num(words[4]) - num(words[2]));
                screen.m_6348_(num(words[3]), num(words[4]), 0);
            }
            case "type" -> screen.charTyped(rest.replace("\\b", "\b"));
            case "screen" -> {
                GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH);
                screen.m_88315_(graphics, -1, -1, 0);
                graphics.texts.forEach(shown -> print("[screen] " + shown.text() + " @" + shown.x() + "," + shown.y()));
            }
            case "tab" -> tabList();
            default -> {
                if (text.startsWith("/")) {
                    command(new CommandSourceStack(server, null, 4), text, complete);
                } else {
                    ServerPlayer player = server.m_6846_().getPlayerByName(words[0]);
                    if (player == null || !rest.startsWith("/")) {
                        print("[console] Unknown line: " + text);
                    } else {
                        command(new CommandSourceStack(server, player, player.m_20310_(4) ? 4 : 0), rest, complete);
                    }
                }
            }
        }
        server.tick();
        Minecraft.m_91087_().runAllTasks();
    }

    private void join(String name) {
        ServerPlayer player = new ServerPlayer(server, profile(name));
        // A second join under the same name adds a second player here, while the game disconnects
        // the one already online.
        server.m_6846_().m_11314_().add(player);
        if (Minecraft.m_91087_().loopbackPlayer == null) {
            Minecraft.m_91087_().loopbackPlayer = player;
        }
        print("[console] " + name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A line that ends in a Tab prints the suggestions for its last word instead of running. */
    private void command(CommandSourceStack source, String line, boolean complete) {
        String input = line.substring(1);
        if (complete) {
            List<String> suggestions = server.m_129892_().m_82094_().suggest(input, source);
            source.m_81352_(Component.m_237113_("suggestions: " + String.join(", ", suggestions)));
            return;
        }
        try {
            server.m_129892_().m_82094_().execute(input.strip(), source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /** The HUD while Tab is held: the player list overlay, then its text and colours. */
    private void tabList() {
        Minecraft client = Minecraft.m_91087_();
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH);
        client.f_91066_.f_92099_.setDown(true);
        RenderGuiOverlayEvent.Pre event = MinecraftForge.EVENT_BUS.post(
                new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.PLAYER_LIST, graphics));
        client.f_91066_.f_92099_.setDown(false);
        if (!event.isCanceled()) {
            print("[tab] vanilla player list");
        }
        graphics.texts.forEach(text -> print("[tab] " + text.text() + String.format(" #%06X", text.color() & 0xFFFFFF)));
    }

    /** Offline-mode profile: the same UUID for a name, run after run. */
    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }

    public void stop() {
        server.save();
    }

    public static void main(String[] args) throws Exception {
        Main console = new Main(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                console.run(line);
            }
        }
        console.stop();
    }
}
