/*
 * Draws a card-style list of online players in place of the vanilla player list, only while the
 * player-list overlay is about to render and the tab key is held. Player entries from the client
 * connection are copied and sorted by the rank index from ClientTabData, then by name. A first
 * pass measures the widest name or rank label to fix one shared card width, and a second pass
 * draws the centred header and the stacked cards. Each card's halo, border and rank label take the
 * colour of the player's rank, or DEFAULT_COLOR when the player has none.
 */
package com.daltavel.rankandpermission.client;

import com.daltavel.rankandpermission.network.RankEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Liste des joueurs en ligne façon dashboard : une carte par joueur avec sa tête (skin réel),
 * son pseudo et son rank colorié. Remplace la liste vanilla ; ordre = hiérarchie des ranks.
 * Rendu côté client uniquement.
 */
@Mod.EventBusSubscriber(modid = "rankandpermission", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class TabListOverlay {

    /**
     * Grey RGB without alpha, used for halo and border when rankFor returns null; each fill ORs in
     * its own alpha.
     */
    private static final int DEFAULT_COLOR = 0x999999;

    private TabListOverlay() {
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        // Only the player-list overlay is handled; every other overlay renders untouched.
        if (!event.getOverlay().equals(VanillaGuiOverlay.PLAYER_LIST.type())) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91066_.f_92099_ == null || !mc.f_91066_.f_92099_.m_90857_() || mc.m_91403_() == null) {
            return; // la liste vanilla n'est affichée que quand la touche tab est maintenue
        }
        // Cancelled only once this method is sure to draw its own list, so the early returns leave
        // vanilla behaviour alone.
        event.setCanceled(true);

        // Copied into a mutable list so sorting never reorders the connection's own collection.
        List<PlayerInfo> players = new ArrayList<>(mc.m_91403_().m_105142_());
        // Example: rank indices 0, 2 and -1 sort as 0, 2, MAX_VALUE; equal indices fall back to a
        // case-insensitive name compare, so "alex" comes before "Bob".
        players.sort((a, b) -> {
            int ia = ClientTabData.rankIndex(a.m_105312_().getId());
            int ib = ClientTabData.rankIndex(b.m_105312_().getId());
            if (ia < 0) {
                ia = Integer.MAX_VALUE; // pas de rank attribué : tout en bas, par ordre alphabétique
            }
            if (ib < 0) {
                ib = Integer.MAX_VALUE;
            }
            if (ia != ib) {
                return Integer.compare(ia, ib);
            }
            return a.m_105312_().getName().compareToIgnoreCase(b.m_105312_().getName());
        });

        GuiGraphics g = event.getGuiGraphics();
        Font font = mc.f_91062_;
        int lineHeight = font.f_92710_;
        // Two text lines plus 8 px padding; with a lineHeight of 9 this gives 26 px per card.
        int rowHeight = lineHeight * 2 + 8;
        int headSize = 16;
        int screenWidth = g.m_280182_();

        Component header = Component.m_237113_("Joueurs en ligne (" + players.size() + ")");
        int headerWidth = font.m_92852_(header);
        // Starts from the header width plus 8, then widens to head 16 + gap 10 + widest text + 12
        // right margin; a 60 px name gives 98 px.
        int rowWidth = headerWidth + 8;
        for (PlayerInfo info : players) {
            RankEntry rank = ClientTabData.rankFor(info.m_105312_().getId());
            String rankLabel = rank != null ? rank.name() : "";
            int textWidth = Math.max(font.m_92895_(info.m_105312_().getName()), font.m_92895_(rankLabel));
            rowWidth = Math.max(rowWidth, headSize + 10 + textWidth + 12);
        }
        // Cards are centred horizontally; a card wider than the screen gives a negative x and
        // spills off both sides.
        int x = (screenWidth - rowWidth) / 2;
        int y = 10;

        // The header is drawn at the cards' horizontal midpoint, 10 px from the top.
        g.m_280653_(font, header, x + rowWidth / 2, y, 0xE0E0E0);
        y += lineHeight + 4;

        for (PlayerInfo info : players) {
            UUID id = info.m_105312_().getId();
            RankEntry rank = ClientTabData.rankFor(id);
            // rgb carries no alpha, so the halo uses 0x40 for a faint glow and the border uses
            // 0xFF for a solid edge.
            int rgb = rank != null ? rank.color() : DEFAULT_COLOR;
            String name = info.m_105312_().getName();
            String rankLabel = rank != null ? rank.name() : "";

            // halo couleur du rank + bordure + fond sombre
            g.m_280509_(x - 4, y - 4, x + rowWidth + 4, y + rowHeight + 4, 0x40000000 | rgb);
            // Each fill paints over the one before, leaving a 2 px halo ring, then a 2 px border
            // ring, around the dark body.
            g.m_280509_(x - 2, y - 2, x + rowWidth + 2, y + rowHeight + 2, 0xFF000000 | rgb);
            g.m_280509_(x, y, x + rowWidth, y + rowHeight, 0xE6141414);
            g.m_280509_(x, y, x + rowWidth, y + 1, 0x50FFFFFF); // reflet en haut de la carte

            ResourceLocation skin = info.m_105337_();
            // With no skin the face is skipped, but the text keeps its offset, so columns stay
            // aligned.
            if (skin != null) {
                PlayerFaceRenderer.m_280354_(g, skin, x + 5, y + (rowHeight - headSize) / 2, headSize);
            }

            // Text starts after the 5 px left inset, the 16 px head and a gap.
            int textX = x + headSize + 10;
            g.m_280056_(font, name, textX, y + 4, 0xFFFFFF, false);
            // A player without a rank shows only the name line.
            if (!rankLabel.isEmpty()) {
                g.m_280056_(font, rankLabel, textX, y + 4 + lineHeight, 0xFF000000 | rgb, false);
            }
            // A 5 px gap separates cards; it is narrower than the 4 px halo on each side, so
            // neighbouring halos overlap.
            y += rowHeight + 5;
        }
    }
}
