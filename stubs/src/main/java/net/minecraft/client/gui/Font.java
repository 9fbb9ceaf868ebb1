// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/** Text is drawn with a plain 8-pixel Java2D font in place of the game's glyphs. */
public class Font {
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);

    /** width */
    public int m_92895_(String text) { return metrics.stringWidth(ChatFormatting.strip(text)); }
}
