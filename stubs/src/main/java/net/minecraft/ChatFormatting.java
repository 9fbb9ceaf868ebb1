// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED('4'), GRAY('7'), DARK_GRAY('8'), BOLD('l'), ITALIC('o');

    private final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }

    /** The text as shown, without its § codes. */
    public static String strip(String text) { return text.replaceAll("\u00a7.", ""); }
}
