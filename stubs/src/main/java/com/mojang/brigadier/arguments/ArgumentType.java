// Stand-in for Brigadier, the game's command library (not its code): only what this mod calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses one word of the command. */
    T parse(String word) throws CommandSyntaxException;
}
