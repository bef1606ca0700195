package com.daltavel.rankandpermission.client;

import com.daltavel.rankandpermission.client.widget.SimpleList;
import com.daltavel.rankandpermission.network.C2SAssignRankPacket;
import com.daltavel.rankandpermission.network.C2SCreateRankPacket;
import com.daltavel.rankandpermission.network.C2SDeleteRankPacket;
import com.daltavel.rankandpermission.network.C2SReorderRanksPacket;
import com.daltavel.rankandpermission.network.C2SRequestParameterScreenPacket;
import com.daltavel.rankandpermission.network.NetworkHandler;
import com.daltavel.rankandpermission.network.PlayerEntry;
import com.daltavel.rankandpermission.network.RankEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Menu principal : deux colonnes — ranks a gauche, joueurs en ligne a droite. */
public class RankMainScreen extends Screen {

    private List<RankEntry> ranks;
    private List<PlayerEntry> players;

    private RankList rankList;
    private PlayerList playerList;
    private EditBox newRankBox;

    public RankMainScreen(List<RankEntry> ranks, List<PlayerEntry> players) {
        super(Component.m_237113_("Rank And Permission"));
        this.ranks = ranks;
        this.players = players;
    }

    /** Mise a jour des donnees sans recreer l'ecran. */
    public void updateData(List<RankEntry> ranks, List<PlayerEntry> players) {
        this.ranks = ranks;
        this.players = players;
        if (rankList != null) {
            rankList.setItems(ranks);
        }
        if (playerList != null) {
            playerList.setItems(players);
        }
    }

    @Override
    protected void m_7856_() {
        // Each column takes half the width minus a 12-pixel margin; the list leaves 46 pixels at
        // the bottom for the create row and close button.
        int columnWidth = this.f_96543_ / 2 - 12;
        int leftX = 8;
        int rightX = this.f_96543_ / 2 + 4;
        int listY0 = 34;
        int listHeight = this.f_96544_ - listY0 - 46;

        rankList = new RankList(leftX, listY0, columnWidth, listHeight, 22);
        rankList.setItems(ranks);
        this.m_142416_(rankList);

        playerList = new PlayerList(rightX, listY0, columnWidth, listHeight, 22);
        playerList.setItems(players);
        this.m_142416_(playerList);

        // Zone de creation + bouton fermer en bas.
        newRankBox = new EditBox(this.f_96547_, leftX, this.f_96544_ - 40, columnWidth - 70, 18,
                Component.m_237113_("Nom du rank"));
        newRankBox.m_94199_(48);
        newRankBox.m_257771_(Component.m_237113_("Nom du nouveau rank"));
        this.m_142416_(newRankBox);
        // Gives initial focus to the name box so typing starts there.
        this.m_264313_(newRankBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Creer"), b -> createRank())
                .m_252987_(leftX + columnWidth - 64, this.f_96544_ - 40, 64, 18).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Fermer"), b -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 20, 100, 18).m_253136_());
    }

    /**
     * Blank or whitespace-only names are ignored; the box is cleared only after a packet has been
     * sent.
     */
    private void createRank() {
        String name = newRankBox.m_94155_().trim();
        if (name.isEmpty()) {
            return;
        }
        NetworkHandler.CHANNEL.sendToServer(new C2SCreateRankPacket(name));
        newRankBox.m_94144_("");
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Ranks (glisser pour changer la priorite dans le tab)"),
                8, 22, 0xAAAAAA, false);
        graphics.m_280614_(this.f_96547_, Component.m_237113_("Joueurs en ligne (clic = rang suivant, clic droit = precedent)"),
                this.f_96543_ / 2 + 4, 22, 0xAAAAAA, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // -- Listes --

    private class RankList extends SimpleList<RankEntry> {
        RankList(int x, int y, int width, int height, int rowHeight) {
            // The extra true flag turns on drag reordering for this list only; the player list is
            // built without it.
            super(x, y, width, height, rowHeight, true);
        }

        @Override
        protected void renderRow(GuiGraphics g, RankEntry rank, int index, int x, int y, int width, int height, int mouseX, int mouseY) {
            if (isDragging(index)) {
                g.m_280509_(x, y, x + width, y + height, 0x40FFFFFF);
            }
            // Pastille couleur (clic = changer la couleur).
            g.m_280509_(x + 2, y + 4, x + 12, y + height - 4, 0xFF000000 | rank.color());

            Component label = rank.admin()
                    ? Component.m_237113_(rank.name()).m_7220_(Component.m_237113_(" [admin]").m_130940_(ChatFormatting.GOLD))
                    : Component.m_237113_(rank.name());
            g.m_280614_(RankMainScreen.this.f_96547_, label, x + 18, y + height / 2 - 4, 0xFFFFFF, false);

            // Boutons a droite : [Modifier] [X]
            int btnH = 16;
            // Button geometry here must stay identical to clickRow, or clicks land on different
            // rectangles than those drawn.
            int btnY = y + (height - btnH) / 2;
            int delW = 22;
            int delX = x + width - delW - 2;
            int modW = 56;
            int modX = delX - modW - 4;

            boolean modHover = RankMainScreen.isOver(mouseX, mouseY, modX, btnY, modW, btnH);
            boolean delHover = RankMainScreen.isOver(mouseX, mouseY, delX, btnY, delW, btnH);
            g.m_280509_(modX, btnY, modX + modW, btnY + btnH, 0xFF000000 | (modHover ? 0x4A6FA5 : 0x35507A));
            g.m_280653_(RankMainScreen.this.f_96547_, Component.m_237113_("Modifier"), modX + modW / 2, btnY + 4, 0xFFFFFF);
            g.m_280509_(delX, btnY, delX + delW, btnY + btnH, 0xFF000000 | (delHover ? 0xB33A3A : 0x8A2E2E));
            g.m_280653_(RankMainScreen.this.f_96547_, Component.m_237113_("X"), delX + delW / 2, btnY + 4, 0xFFFFFF);
        }

        @Override
        protected boolean clickRow(RankEntry rank, int index, int x, int y, int width, int height, double mouseX, double mouseY, int button) {
            // Pastille couleur : ouvre le choix de couleur.
            if (RankMainScreen.isOver(mouseX, mouseY, x + 2, y + 4, 10, height - 8)) {
                Minecraft.m_91087_().m_91152_(new RankColorScreen(rank.name(), rank.color()));
                return true;
            }
            int btnH = 16;
            int btnY = y + (height - btnH) / 2;
            int delW = 22;
            int delX = x + width - delW - 2;
            int modW = 56;
            int modX = delX - modW - 4;
            if (RankMainScreen.isOver(mouseX, mouseY, modX, btnY, modW, btnH)) {
                NetworkHandler.CHANNEL.sendToServer(new C2SRequestParameterScreenPacket(rank.name()));
                return true;
            }
            if (RankMainScreen.isOver(mouseX, mouseY, delX, btnY, delW, btnH)) {
                NetworkHandler.CHANNEL.sendToServer(new C2SDeleteRankPacket(rank.name()));
                return true;
            }
            return false;
        }

        /**
         * The local order is updated at once so cycling in the player list follows the dropped
         * order before the server answers.
         */
        @Override
        protected void onReorderDropped(List<RankEntry> newOrder) {
            // Mise a jour locale de l'ordre, puis envoi au serveur.
            RankMainScreen.this.ranks = newOrder;
            List<String> names = new ArrayList<>();
            for (RankEntry entry : newOrder) {
                names.add(entry.name());
            }
            NetworkHandler.CHANNEL.sendToServer(new C2SReorderRanksPacket(names));
        }
    }

    private class PlayerList extends SimpleList<PlayerEntry> {
        PlayerList(int x, int y, int width, int height, int rowHeight) {
            super(x, y, width, height, rowHeight);
        }

        @Override
        protected void renderRow(GuiGraphics g, PlayerEntry player, int index, int x, int y, int width, int height, int mouseX, int mouseY) {
            g.m_280056_(RankMainScreen.this.f_96547_, player.name(), x + 4, y + height / 2 - 4, 0xFFFFFF, false);

            // Gros bouton sur le rank assigne : clic gauche = rang suivant, droit = precedent.
            int btnW = 96;
            int btnH = 16;
            int btnX = x + width - btnW - 2;
            int btnY = y + (height - btnH) / 2;
            boolean hover = RankMainScreen.isOver(mouseX, mouseY, btnX, btnY, btnW, btnH);

            boolean assigned = !player.rank().isEmpty();
            int rankColor = assigned ? RankMainScreen.this.colorOf(player.rank()) : 0x555555;
            int shown = hover ? rankColor : RankMainScreen.darken(rankColor, 0.65f);
            g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, 0xFF000000 | shown);

            String text = assigned ? player.rank() : "Aucun rank";
            g.m_280653_(RankMainScreen.this.f_96547_, Component.m_237113_(text), btnX + btnW / 2, btnY + 4, 0xFFFFFF);
        }

        @Override
        protected boolean clickRow(PlayerEntry player, int index, int x, int y, int width, int height, double mouseX, double mouseY, int button) {
            int btnW = 96;
            int btnH = 16;
            int btnX = x + width - btnW - 2;
            int btnY = y + (height - btnH) / 2;
            if (!RankMainScreen.isOver(mouseX, mouseY, btnX, btnY, btnW, btnH)) {
                return false;
            }
            // Cycle sur la liste des ranks ("" = aucun), clic droit dans l'autre sens.
            List<String> options = new ArrayList<>();
            options.add("");
            for (RankEntry rank : RankMainScreen.this.ranks) {
                options.add(rank.name());
            }
            // With no ranks there is nothing to cycle, but the click is still reported as handled.
            if (options.size() <= 1) {
                return true; // pas de ranks : rien a cycler
            }
            int currentIndex = options.indexOf(player.rank());
            // A rank name not in the list is treated as "no rank", so the next left click gives
            // the first rank.
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            // Button 1 is the right mouse button; floorMod wraps backwards, e.g. from index 0 of 3
            // options to index 2.
            int step = button == 1 ? -1 : 1;
            int nextIndex = Math.floorMod(currentIndex + step, options.size());
            NetworkHandler.CHANNEL.sendToServer(new C2SAssignRankPacket(player.uuid(), options.get(nextIndex)));
            return true;
        }
    }

    // -- Outils --

    private static boolean isOver(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Half-open bounds: the right and bottom edges are outside, so adjacent buttons never both
        // match.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    private int colorOf(String rankName) {
        for (RankEntry rank : ranks) {
            if (rank.name().equals(rankName)) {
                return rank.color();
            }
        }
        // Grey fallback for a name missing from the list, the same grey used for "no rank".
        return 0x555555;
    }

    /**
     * Scales each channel separately and drops alpha; with factor 0.65, 0xFF8800 becomes 0xA55800.
     */
    private static int darken(int rgb, float factor) {
        int r = (int) (((rgb >> 16) & 0xFF) * factor);
        int g = (int) (((rgb >> 8) & 0xFF) * factor);
        int b = (int) ((rgb & 0xFF) * factor);
        return (r << 16) | (g << 8) | b;
    }
}
