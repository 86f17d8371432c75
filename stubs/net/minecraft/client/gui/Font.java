// Stand-in for the host (Minecraft 1.20.1): the game font, drawn with a plain AWT font.
package net.minecraft.client.gui;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
}
