// Stand-in for the host (Minecraft 1.20.1): draws rectangles and text onto an image; formatting codes are left out of the text.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * No shadow is drawn here, whereas the game's five-argument drawString draws text with a
     * shadow.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        String plain = text.replaceAll("\u00a7.", "");
        g.setFont(font.awtFont);
        g.setColor(new Color(color | 0xFF000000, true));
        g.drawString(plain, x, y + g.getFontMetrics().getAscent());
        return x + g.getFontMetrics().stringWidth(plain);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        g.setFont(font.awtFont);
        m_280488_(font, text, x - g.getFontMetrics().stringWidth(text.replaceAll("\u00a7.", "")) / 2, y, color);
    }
}
