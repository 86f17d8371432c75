// Stand-in for the host (Minecraft 1.20.1): a screen with buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int f_96543_, f_96544_;
    protected final Font f_96547_ = new Font();
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) { }

    protected void m_7856_() { }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    /**
     * A flat dark fill, whereas the game draws a darkening gradient over a world, or the dirt
     * texture without one.
     */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF101010);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        buttons.forEach(b -> b.render(graphics, f_96547_));
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return buttons.stream().anyMatch(b -> b.click(mouseX, mouseY));
    }
}
