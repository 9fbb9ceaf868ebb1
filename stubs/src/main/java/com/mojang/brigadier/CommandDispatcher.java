// Stand-in for Brigadier, the game's command library (not its code): only what this mod calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> getRoot() { return root; }

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Walks the tree word by word (literals by name, arguments by parsing), then runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Splitting on spaces gives each argument exactly one word, unlike Brigadier, whose
        // argument types read from the input as far as they can parse.
        for (String word : input.trim().split(" +")) {
            CommandNode<S> from = node.getRedirect() != null ? node.getRedirect() : node;
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : from.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.getType() == null) {
                    if (child.getName().equals(word)) { next = child; break; }
                } else {
                    try {
                        arguments.put(child.getName(), child.getType().parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (next == null) throw error != null ? error : unknown(input);
            node = next;
        }
        if (node.getCommand() == null) throw unknown(input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
