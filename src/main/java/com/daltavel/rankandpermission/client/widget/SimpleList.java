/*
 * Abstract scrollable vertical list widget: subclasses draw rows and handle row clicks, while the
 * base handles clipping, wheel scrolling, the scrollbar and optional drag-to-reorder. scrollAmount
 * is a pixel offset kept within [0, maxScroll()]. Rendering and hit-testing share one geometry,
 * with row i at y - scrollAmount + i * rowHeight, so a click always lands on the drawn row. For
 * reordering, a left press that clickRow does not consume sets dragIndex, dragging moves the item
 * live, and release clears dragIndex and passes a copy of the final order to onReorderDropped.
 */
package com.daltavel.rankandpermission.client.widget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/** Liste verticale simple scrollable (molette + barre) avec sélection par ligne. */
public abstract class SimpleList<T> extends AbstractWidget {

    /**
     * Owned by the widget: setItems copies entries in, and drag-reordering mutates this list
     * directly.
     */
    private final List<T> items = new ArrayList<>();
    private final int rowHeight;
    private double scrollAmount = 0;
    private final boolean reorderable;
    /**
     * -1 means no drag is in progress; otherwise it is the current index of the row being moved.
     */
    private int dragIndex = -1;

    protected SimpleList(int x, int y, int width, int height, int rowHeight) {
        this(x, y, width, height, rowHeight, false);
    }

    /** Liste réordonnable : glisser une ligne pour changer son rang (appelle onReorderDropped au lâcher). */
    protected SimpleList(int x, int y, int width, int height, int rowHeight, boolean reorderable) {
        super(x, y, width, height, Component.m_237119_());
        this.rowHeight = rowHeight;
        this.reorderable = reorderable;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        // Re-clamped because a shorter list can lower the maximum; an offset of 100 with a new
        // maximum of 40 becomes 40.
        scrollAmount = Mth.m_14008_(scrollAmount, 0, maxScroll());
    }

    private int maxScroll() {
        // Content height minus visible height, floored at 0; 10 rows of 20 px in a 120 px widget
        // gives 80.
        return Math.max(0, items.size() * rowHeight - f_93619_);
    }

    protected abstract void renderRow(GuiGraphics graphics, T item, int index, int x, int y, int width, int height, int mouseX, int mouseY);

    /** Clic sur une ligne ; retourner true = le clic est consommé (sinon : début de glisser-réordonner si reorderable). */
    protected abstract boolean clickRow(T item, int index, int x, int y, int width, int height, double mouseX, double mouseY, int button);

    /** Appelé quand un glisser-réordonner se termine : newOrder contient l'ordre final. */
    protected void onReorderDropped(List<T> newOrder) {
    }

    /** Pour signaler en surbrillance la ligne en cours de déplacement. */
    protected boolean isDragging(int index) {
        return reorderable && dragIndex == index;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // fond général semi-transparent, puis lignes découpées à la zone du widget
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0x30000000);
        // Opens the clipping area that the call after the loop closes; rows drawn between them are
        // cut to the widget bounds.
        graphics.m_280588_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_);
        int top = m_252907_() - (int) scrollAmount;
        // When scrolling is possible, 5 px are reserved for the 4 px scrollbar and a 1 px gap;
        // mouse clicks use the same width.
        int rowWidth = maxScroll() > 0 ? f_93618_ - 5 : f_93618_;
        for (int i = 0; i < items.size(); i++) {
            int rowTop = top + i * rowHeight;
            // Rows lying entirely above or below the visible area are skipped.
            if (rowTop + rowHeight < m_252907_() || rowTop > m_252907_() + f_93619_) {
                continue;
            }
            renderRow(graphics, items.get(i), i, m_252754_(), rowTop, rowWidth, rowHeight, mouseX, mouseY);
        }
        graphics.m_280618_();

        int max = maxScroll();
        if (max > 0) {
            int barX = m_252754_() + f_93618_ - 4;
            graphics.m_280509_(barX, m_252907_(), barX + 4, m_252907_() + f_93619_, 0x40000000);
            // Thumb height is visible over total height, with a minimum of 16 px; 120 px visible
            // over 200 px of content gives 72.
            int barHeight = Math.max(16, f_93619_ * f_93619_ / (items.size() * rowHeight));
            // The thumb moves along the free track in proportion to the scroll; at 40 of 80 it
            // sits (120 - 72) * 0.5 = 24 px down.
            int barY = m_252907_() + (int) ((f_93619_ - barHeight) * (scrollAmount / max));
            graphics.m_280509_(barX, barY, barX + 4, barY + barHeight, 0xFFAAAAAA);
        }
    }

    /** Index de ligne sous une ordonnée (même géométrie que le rendu). */
    private int indexAt(double mouseY) {
        int top = m_252907_() - (int) scrollAmount;
        // floor rather than an int cast, so a point 5 px above the first row gives -1 instead of
        // 0.
        return (int) Math.floor((mouseY - top) / rowHeight);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Any click inside the widget returns true, even on empty space below the last row, so it
        // never falls through.
        if (!m_5953_(mouseX, mouseY)) return false;
        int index = indexAt(mouseY);
        if (index >= 0 && index < items.size()) {
            int top = m_252907_() - (int) scrollAmount;
            int rowTop = top + index * rowHeight;
            int rowWidth = maxScroll() > 0 ? f_93618_ - 5 : f_93618_;
            boolean consumed = clickRow(items.get(index), index, m_252754_(), rowTop, rowWidth, rowHeight, mouseX, mouseY, button);
            // Only a left-button press that clickRow did not consume starts a drag.
            if (!consumed && reorderable && button == 0) {
                dragIndex = index; // début d'un glisser-réordonner
            }
        }
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragIndex < 0) return false;
        // Clamped so that dragging past either end moves the row to the first or last slot.
        int target = Mth.m_14045_(indexAt(mouseY), 0, items.size() - 1);
        if (target != dragIndex) { // réordonne en direct
            // Removing then inserting shifts the rows in between; dragging [A,B,C] from 0 to 2
            // gives [B,C,A].
            T moved = items.remove(dragIndex);
            items.add(target, moved);
            dragIndex = target;
        }
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Returns false when no drag was active, so the release is not consumed.
        if (dragIndex < 0) return false;
        dragIndex = -1;
        // The callback receives a copy, so changing it never alters the widget's list.
        onReorderDropped(new ArrayList<>(items));
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!m_5953_(mouseX, mouseY)) return false;
        // Each wheel step scrolls half a row, and a positive delta moves up; with rowHeight 20 and
        // delta 1 the offset drops by 10.
        scrollAmount = Mth.m_14008_(scrollAmount - delta * (rowHeight / 2.0), 0, maxScroll());
        return true;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
