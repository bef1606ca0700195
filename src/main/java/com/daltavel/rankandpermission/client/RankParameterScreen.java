package com.daltavel.rankandpermission.client;

import com.daltavel.rankandpermission.client.widget.ToggleButton;
import com.daltavel.rankandpermission.network.C2SRequestMainScreenPacket;
import com.daltavel.rankandpermission.network.C2SSaveRankPermissionsPacket;
import com.daltavel.rankandpermission.network.NetworkHandler;
import com.daltavel.rankandpermission.permission.Permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Ecran ON/OFF des permissions d'un rank. Sauvegarde via le bouton "Sauvegarder". */
public class RankParameterScreen extends Screen {

    private final String rankName;
    private final boolean[] values;
    private final List<String> keys;

    public RankParameterScreen(String rankName, boolean[] values) {
        super(Component.m_237113_("Rank : " + rankName));
        this.rankName = rankName;
        // Copied so toggles edit this screen's own array, not the caller's; a shorter array is
        // padded with OFF so that every toggle has its value.
        this.values = Arrays.copyOf(values, Math.max(values.length, Permissions.displayNames().size()));
        // Toggle i maps to values[i] through the key order of displayNames, which must match the
        // order the server uses.
        this.keys = new ArrayList<>(Permissions.displayNames().keySet());
    }

    @Override
    protected void m_7856_() {
        int y = 40;
        int rowHeight = 26;
        for (int i = 0; i < keys.size(); i++) {
            String display = Permissions.displayNames().get(keys.get(i));
            int index = i;
            ToggleButton toggle = new ToggleButton(this.f_96543_ / 2 - 110, y, 220, 20, display,
                    values[i], newValue -> values[index] = newValue);
            this.m_142416_(toggle);
            y += rowHeight;
        }

        y += 10;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Sauvegarder"), b -> save())
                .m_252987_(this.f_96543_ / 2 - 110, y, 105, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Retour"), b -> back())
                .m_252987_(this.f_96543_ / 2 + 5, y, 105, 20).m_253136_());
    }

    /**
     * Saving leaves the screen open; only Retour asks for the main screen.
     */
    private void save() {
        NetworkHandler.CHANNEL.sendToServer(new C2SSaveRankPermissionsPacket(rankName, values));
    }

    /**
     * The main screen arrives from the server and replaces this one; this screen does not close
     * itself.
     */
    private void back() {
        NetworkHandler.CHANNEL.sendToServer(new C2SRequestMainScreenPacket());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
