// Stand-in for the host (Minecraft 1.20.1): the client: the local player and the open screen, drawn to a PNG on request.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final int width = 400, height = 240;
    public ServerPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, width, height);
    }

    /** Draws the open screen and saves it as a PNG. */
    public void screenshot(Path file) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        f_91080_.m_88315_(new GuiGraphics(image), 0, 0, 0F);
        ImageIO.write(image, "png", file.toFile());
    }
}
