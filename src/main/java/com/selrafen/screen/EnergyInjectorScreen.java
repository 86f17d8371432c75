/*
 * Draws the energy injector's container screen from filled rectangles and text. It shows a
 * bordered 176-by-166 panel, one input slot frame, and a horizontal energy bar sized from the
 * menu's getEnergy out of 500. Below them it paints a grid of player inventory cells. It adds no
 * widgets and sends nothing; each background pass only reads the menu.
 */
package com.selrafen.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class EnergyInjectorScreen extends AbstractContainerScreen<EnergyInjectorMenu> {

    public EnergyInjectorScreen(EnergyInjectorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Set after the super call; 10000 lies far outside the 176-by-166 panel.
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // The origin is recomputed from the window size on each draw. A 320-by-240 window gives x
        // = 72, y = 37.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Main background
        graphics.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF1E1E24);
        graphics.m_280509_(x, y, x + f_97726_, y + 1, 0xFF5A5A6A);
        graphics.m_280509_(x, y + f_97727_ - 1, x + f_97726_, y + f_97727_, 0xFF5A5A6A);
        graphics.m_280509_(x, y, x + 1, y + f_97727_, 0xFF5A5A6A);
        graphics.m_280509_(x + f_97726_ - 1, y, x + f_97726_, y + f_97727_, 0xFF5A5A6A);

        // Title
        graphics.m_280137_(f_96547_, "§c§lEnergy Injector", x + 88, y + 6, 0xFF5555);

        // Input slot — single centered
        int slotX = x + 79;
        int slotY = y + 33;
        graphics.m_280509_(slotX - 1, slotY - 1, slotX + 19, slotY + 19, 0xFF7A7A8A);
        graphics.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0xFF2A2A3E);
        graphics.m_280137_(f_96547_, "§7Insert Redstone", x + 88, y + 20, 0x888888);

        // Energy bar — horizontal, wide
        int barX = x + 28;
        int barY = y + 55;
        int barW = 120;
        int barH = 14;
        graphics.m_280509_(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0xFF7A7A8A);
        graphics.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF0A0A1E);
        int energy = this.f_97732_.getEnergy();
        // Energy is not clamped here, unlike the generator screen. 250 gives (int)(120 * 0.5) = 60
        // pixels, and zero or negative energy gives no fill because of the check below.
        int fillW = (int)(barW * (energy / 500f));
        if (fillW > 0) {
            graphics.m_280509_(barX, barY, barX + fillW, barY + barH, 0xFFDD0000);
        }
        // Drawn three pixels below the bar's top edge, after the fill, so the text lies over the
        // red fill.
        graphics.m_280137_(f_96547_, "§fEnergy: " + energy + " / 500", x + 88, barY + 3, 0xFFFFFF);

        // Player inventory
        graphics.m_280509_(x + 7, y + 78, x + 169, y + 79, 0xFF5A5A6A);
        graphics.m_280488_(f_96547_, "§7Inventory", x + 8, y + 81, 0x888888);
        // Same grid as the generator screen: 27 cells covering y+83 to y+137, with the nine-cell
        // hotbar row at y+141.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 7 + col * 18;
                int sy = y + 83 + row * 18;
                graphics.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF2A2A3E);
            }
        }
        for (int col = 0; col < 9; col++) {
            int sx = x + 7 + col * 18;
            int sy = y + 141;
            graphics.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF2A2A3E);
        }
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The call before super and the call after it, which takes the mouse position, bracket the
        // inherited rendering. Whatever they draw therefore sits beneath and above it
        // respectively.
        m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }
}
