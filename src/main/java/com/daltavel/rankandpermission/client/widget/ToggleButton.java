/*
 * Clickable on/off switch holding one boolean, filled green when on and red when off, and labelled
 * "label : ON/OFF". Each accepted click flips the value, then passes the new value to the
 * callback; getValue reads the current state.
 */
package com.daltavel.rankandpermission.client.widget;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Bouton-switch ON / OFF avec label et état coloré. */
public class ToggleButton extends AbstractWidget {

    private final String label;
    /**
     * Receives the value after it has been flipped, never the old one.
     */
    private final Consumer<Boolean> onToggle;
    private boolean value;

    public ToggleButton(int x, int y, int width, int height, String label, boolean initialValue, Consumer<Boolean> onToggle) {
        super(x, y, width, height, Component.m_237113_(label));
        this.label = label;
        this.value = initialValue;
        this.onToggle = onToggle;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean hovered = m_5953_(mouseX, mouseY);
        int base = value ? 0x2E6B2E : 0x8A2E2E; // vert doux si ON, rouge doux si OFF
        // Hovering adds 0x20 to each channel, turning 0x2E6B2E into 0x4E8B4E; the largest channel,
        // 0x8A, reaches only 0xAA, so no carry spills into the next channel.
        int color = 0xFF000000 | (hovered ? base + 0x202020 : base);
        int left = m_252754_(), top = m_252907_(), right = left + f_93618_, bottom = top + f_93619_;
        graphics.m_280509_(left, top, right, bottom, color);

        String state = value ? "ON" : "OFF";
        Component text = Component.m_237113_(label + " : " + state);
        // Centred horizontally; the -4 lifts the text so it sits roughly at mid-height.
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, text, m_252754_() + f_93618_ / 2, m_252907_() + f_93619_ / 2 - 4, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A click counts only when both widget flags tested here are set and the pointer is
        // inside; otherwise the value and callback are left alone.
        if (f_93623_ && f_93624_ && m_5953_(mouseX, mouseY)) {
            value = !value;
            onToggle.accept(value);
            return true;
        }
        return false;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        // Narration uses "label: ON", without the space before the colon that the drawn text has.
        output.m_169146_(NarratedElementType.TITLE, Component.m_237113_(label + ": " + (value ? "ON" : "OFF")));
    }
}
