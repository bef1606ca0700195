package com.daltavel.rankandpermission.client;

import com.daltavel.rankandpermission.network.C2SRequestMainScreenPacket;
import com.daltavel.rankandpermission.network.C2SSetRankColorPacket;
import com.daltavel.rankandpermission.network.NetworkHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Choix de la couleur d'un rank : grille de couleurs predefinies + saisie hex personnalisee. */
public class RankColorScreen extends Screen {

    /**
     * Sixteen colours fill exactly two rows of eight; the hex box position below assumes two rows.
     */
    private static final int[] PALETTE = {
            0xFF5555, 0xFFAA00, 0xFFFF55, 0x55FF55, 0x55FFFF, 0x5599FF,
            0x5555FF, 0xAA55FF, 0xFF55FF, 0xFF88BB, 0xFFFFFF, 0xAAAAAA,
            0x555555, 0x000000, 0x774400, 0x009999
    };

    private final String rankName;
    private int color;
    private EditBox hexBox;

    public RankColorScreen(String rankName, int color) {
        super(Component.m_237113_("Couleur du rank : " + rankName));
        this.rankName = rankName;
        this.color = color;
    }

    @Override
    protected void m_7856_() {
        int cols = 8;
        int swatchSize = 28;
        int gap = 6;
        // With 8 columns of 28 pixels and 6-pixel gaps the grid is 8*28 + 7*6 = 266 pixels wide,
        // centred on the screen.
        int gridWidth = cols * swatchSize + (cols - 1) * gap;
        int startX = this.f_96543_ / 2 - gridWidth / 2;
        int startY = 40;

        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % cols;
            int row = i / cols;
            int swatchColor = PALETTE[i];
            int sx = startX + col * (swatchSize + gap);
            int sy = startY + row * (swatchSize + gap);
            this.m_142416_(new ColorSwatchButton(sx, sy, swatchSize, swatchColor));
        }

        // Placed 10 pixels below the second swatch row; adding palette rows would need this offset
        // updated.
        int hexY = startY + 2 * (swatchSize + gap) + 10;
        hexBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 60, hexY, 90, 18, Component.m_237113_("Hex"));
        // Six characters hold a full RRGGBB value; the box is prefilled with the current colour,
        // zero-padded, e.g. 0x00FF00 shows 00FF00.
        hexBox.m_94199_(6);
        hexBox.m_94144_(String.format("%06X", this.color));
        this.m_142416_(hexBox);

        this.m_142416_(Button.m_253074_(Component.m_237113_("Appliquer"), b -> applyHex())
                .m_252987_(this.f_96543_ / 2 + 35, hexY - 1, 80, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Retour"), b -> back())
                .m_252987_(this.f_96543_ / 2 - 50, hexY + 34, 100, 20).m_253136_());
    }

    private void applyHex() {
        try {
            // The mask keeps only the low 24 bits, so any alpha or overflow bits typed in are
            // dropped.
            int parsed = Integer.parseInt(hexBox.m_94155_().trim(), 16) & 0xFFFFFF;
            pick(parsed);
        } catch (NumberFormatException ignored) {
            // valeur invalide : on ne change rien
        }
    }

    /**
     * Sends the new colour, then asks the server for a fresh main screen so the list shows the
     * change.
     */
    private void pick(int newColor) {
        this.color = newColor;
        NetworkHandler.CHANNEL.sendToServer(new C2SSetRankColorPacket(rankName, color));
        back();
    }

    private void back() {
        NetworkHandler.CHANNEL.sendToServer(new C2SRequestMainScreenPacket());
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private class ColorSwatchButton extends Button {
        private final int swatchColor;

        ColorSwatchButton(int x, int y, int size, int swatchColor) {
            super(x, y, size, size, Component.m_237119_(), b -> RankColorScreen.this.pick(swatchColor), f_252438_);
            this.swatchColor = swatchColor;
        }

        @Override
        public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // Only RGB is compared, so a swatch is highlighted whenever it matches the current
            // colour regardless of alpha bits.
            boolean selected = (swatchColor & 0xFFFFFF) == (RankColorScreen.this.color & 0xFFFFFF);
            int border = selected ? 0xFFFFFFFF : 0xFF000000;
            g.m_280509_(this.m_252754_() - 2, this.m_252907_() - 2, this.m_252754_() + this.f_93618_ + 2, this.m_252907_() + this.f_93619_ + 2, border);
            // Alpha is forced to opaque because palette values carry no alpha; without it black
            // would draw invisible.
            g.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF000000 | swatchColor);
        }
    }
}
