/*
 * Draws the dimensional generator's container screen from filled rectangles and text and adds one
 * teleport button. Each background pass reads the status and redstone count from the menu. It uses
 * them to choose a status line and to size an energy bar out of 500, then sets the button's flag
 * from isReady. Pressing the button sends a TeleportButtonPacket with the block entity's position
 * through ModMessages. The panel is a fixed 176 by 166, centred in the window.
 */
package com.selrafen.screen;

import com.selrafen.networking.ModMessages;
import com.selrafen.networking.TeleportButtonPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DimensionalGeneratorScreen extends AbstractContainerScreen<DimensionalGeneratorMenu> {

    private static final ResourceLocation INVENTORY_BG =
            new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");

    /**
     * Created in m_7856_. The background pass null-checks it before setting its f_93623_ flag from
     * the menu.
     */
    private Button teleportButton;

    public DimensionalGeneratorScreen(DimensionalGeneratorMenu menu, Inventory inv, Component component) {
        super(menu, inv, component);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Set after the super call; 10000 lies far outside the 176-by-166 panel.
        this.f_97731_ = 10000;
        this.f_97729_ = 10000;

        // Teleport button
        int bx = this.f_97735_ + 55;
        int by = this.f_97736_ + 55;
        teleportButton = Button.m_253074_(
            Component.m_237113_("§a§lTELEPORT"),
            btn -> ModMessages.sendToServer(new TeleportButtonPacket(this.f_97732_.blockEntity.m_58899_()))
        ).m_252987_(bx, by, 66, 20).m_253136_();
        this.m_142416_(teleportButton);
    }

    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        // The centred origin is recomputed from the window size on every draw. With an odd
        // leftover the division rounds down, for example (427 - 176) / 2 = 125.
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;

        // Background panel
        gfx.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF1A1A2E);
        gfx.m_280509_(x, y, x + f_97726_, y + 1, 0xFF4A4A6A);
        gfx.m_280509_(x, y + f_97727_ - 1, x + f_97726_, y + f_97727_, 0xFF4A4A6A);
        gfx.m_280509_(x, y, x + 1, y + f_97727_, 0xFF4A4A6A);
        gfx.m_280509_(x + f_97726_ - 1, y, x + f_97726_, y + f_97727_, 0xFF4A4A6A);

        // Title
        gfx.m_280137_(f_96547_, "§2§lDimensional Generator", x + 88, y + 5, 0x55FF55);

        // Status — shown above the slot
        int status = this.f_97732_.getStatus();
        int redstone = this.f_97732_.getRedstoneCount();
        String statusText;
        int statusColor;
        // Status 1 wins even when redstone is below 500. Otherwise only the count decides: 320
        // shows "Missing Energy: 320/500" in red, and 500 or more shows the orange insert prompt.
        if (status == 1) {
            statusText = "§a✔ READY - Insert sample";
            statusColor = 0x55FF55;
        } else if (redstone < 500) {
            statusText = "§c✘ Missing Energy: " + redstone + "/500";
            statusColor = 0xFF4444;
        } else {
            statusText = "§6⚠ Insert a sample";
            statusColor = 0xFFAA00;
        }
        gfx.m_280137_(f_96547_, statusText, x + 75, y + 18, statusColor);

        // Container slot — single centered slot
        int slotX = x + 79;
        int slotY = y + 33;
        gfx.m_280509_(slotX - 1, slotY - 1, slotX + 19, slotY + 19, 0xFF6A6A8A);
        gfx.m_280509_(slotX, slotY, slotX + 18, slotY + 18, 0xFF2A2A3E);

        // Energy bar — vertical, right side
        int barX = x + 150;
        int barY = y + 28;
        int barW = 14;
        int barH = 44;
        gfx.m_280509_(barX - 1, barY - 1, barX + barW + 1, barY + barH + 1, 0xFF6A6A8A);
        gfx.m_280509_(barX, barY, barX + barW, barY + barH, 0xFF0A0A1E);
        // Clamped to 500 so the fill never exceeds the 44-pixel bar. 250 redstone gives (int)(44 *
        // 0.5) = 22 pixels and 600 gives 44. A negative count yields a negative height, which the
        // check below skips.
        int fillH = (int)(barH * (Math.min(redstone, 500) / 500f));
        if (fillH > 0) {
            // Green once 500 is reached, brown below it; the fill grows upward from the bar's
            // bottom edge.
            int fillColor = redstone >= 500 ? 0xFF00DD44 : 0xFF884400;
            gfx.m_280509_(barX, barY + barH - fillH, barX + barW, barY + barH, fillColor);
        }
        // Drawn at the bar's horizontal middle (barX + 7), three pixels below it. The raw count is
        // shown, so values above 500 appear unclamped here even though the bar is clamped.
        gfx.m_280137_(f_96547_, "§f" + redstone + "/500", barX + barW / 2, barY + barH + 3, 0xFFFFFF);

        // Player inventory
        gfx.m_280509_(x + 7, y + 78, x + 169, y + 79, 0xFF4A4A6A);
        gfx.m_280488_(f_96547_, "§7Inventory", x + 8, y + 81, 0x888888);
        // Three rows of nine 18-pixel cells starting at y+83 cover y+83 to y+137. The hotbar row
        // below starts at y+141, leaving a 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 7 + col * 18;
                int sy = y + 83 + row * 18;
                gfx.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF2A2A3E);
            }
        }
        for (int col = 0; col < 9; col++) {
            int sx = x + 7 + col * 18;
            int sy = y + 141;
            gfx.m_280509_(sx, sy, sx + 18, sy + 18, 0xFF2A2A3E);
        }

        // Update button state
        if (this.teleportButton != null) {
            this.teleportButton.f_93623_ = this.f_97732_.isReady();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The call before super and the call after it, which takes the mouse position, bracket the
        // inherited rendering. Whatever they draw therefore sits beneath and above it
        // respectively.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        m_280072_(guiGraphics, mouseX, mouseY);
    }
}
