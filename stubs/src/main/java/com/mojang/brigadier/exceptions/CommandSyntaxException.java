// Stand-in for Brigadier, the game's command library (not its code): only what this mod calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
