// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/** Draws into an image, so that a screen or the HUD can be saved as a PNG. */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public BufferedImage image() { return image; }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setPaint(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** fillGradient, from the top colour down to the bottom one */
    public void m_280024_(int x1, int y1, int x2, int y2, int top, int bottom) {
        g.setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawString: the text, without its § codes, in the given colour; returns the x after it. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // § codes are stripped and the text drawn in one colour, while the game applies them as
        // colours and styles.
        String s = ChatFormatting.strip(text.getString());
        g.setFont(font.awt);
        if (shadow) {
            g.setPaint(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            g.drawString(s, x + 1, y + 8);
        }
        g.setPaint(new Color(color, true));
        g.drawString(s, x, y + 7);
        return x + font.m_92895_(s);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92895_(text.getString()) / 2, y, color, true);
    }

    /** blit: the region (u, v, w, h) of a texture of size texW x texH, drawn at x, y. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        BufferedImage tex = texture(texture);
        int sx = (int) (u * tex.getWidth() / texW), sy = (int) (v * tex.getHeight() / texH);
        g.drawImage(tex, x, y, x + w, y + h, sx, sy, sx + w * tex.getWidth() / texW, sy + h * tex.getHeight() / texH, null);
    }

    /** Reads a texture from the resources on the classpath; a missing one is an error. */
    public static BufferedImage texture(ResourceLocation texture) {
        String path = "/assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphics.class.getResourceAsStream(path)) {
            // A missing texture throws here, while the game draws its magenta-and-black missing
            // texture instead.
            if (in == null) throw new IllegalStateException("missing texture " + texture);
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
