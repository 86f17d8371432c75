// Stand-in for the host (Minecraft 1.20.1): a button; a click inside it presses it while it is active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    public boolean f_93623_ = true;
    private final Component message;
    private final OnPress onPress;
    private final int x, y, width, height;

    private Button(Builder b) {
        message = b.message;
        onPress = b.onPress;
        x = b.x;
        y = b.y;
        width = b.width;
        height = b.height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        Builder builder = new Builder();
        builder.message = message;
        builder.onPress = onPress;
        return builder;
    }

    public void render(GuiGraphics graphics, Font font) {
        graphics.m_280509_(x, y, x + width, y + height, f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
        graphics.m_280137_(font, message.getString(), x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0x707070);
    }

    /**
     * Unlike the game's button, a click is accepted whatever mouse button was used and plays no
     * sound; only the active flag and bounds are checked.
     */
    public boolean click(double mouseX, double mouseY) {
        if (!f_93623_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private Component message;
        private OnPress onPress;
        private int x, y, width = 150, height = 20;

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }
    }
}
