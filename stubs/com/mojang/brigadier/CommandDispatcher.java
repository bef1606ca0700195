// Stand-in for Brigadier's CommandDispatcher (not the real library): parses a typed line from the root.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true);

    public CommandNode<S> register(ArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /** Runs the line (without its slash) as the source; an unknown or incomplete command fails. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(words(input), source, arguments);
        if (node == null || node == root || node.getCommand() == null) {
            // One fixed message for every failure, unlike Brigadier, which throws distinct
            // exceptions for unknown commands and bad arguments.
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** What the server suggests for the last (partly typed) word of the line. */
    public List<String> suggest(String input, S source) {
        List<String> words = words(input);
        String last = input.isEmpty() || input.endsWith(" ") ? "" : words.remove(words.size() - 1);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = walk(words, source, arguments);
        List<String> result = new ArrayList<>();
        if (node == null) {
            return result;
        }
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            // Literals match case-sensitively here; Brigadier matches their prefix ignoring case.
            if (child.isLiteral() && child.getName().startsWith(last)) {
                result.add(child.getName());
            } else if (!child.isLiteral() && child.getSuggestions() != null) {
                try {
                    result.addAll(child.getSuggestions().getSuggestions(context, new SuggestionsBuilder(last)).join().getList());
                } catch (CommandSyntaxException ignored) {
                    // no suggestion
                }
            }
        }
        return result;
    }

    private CommandNode<S> walk(List<String> words, S source, Map<String, Object> arguments) {
        CommandNode<S> node = root;
        for (String word : words) {
            node = node.next(word, source, arguments);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    /** Splits on spaces; a "quoted phrase" is one word. */
    private static List<String> words(String input) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        // An unclosed quote here runs to the end of the line. Brigadier's StringReader throws
        // instead and honours backslash escapes.
        for (char c : (input + " ").toCharArray()) {
            if (c == ' ' && !quoted) {
                if (word != null) {
                    words.add(word.toString());
                }
                word = null;
                continue;
            }
            word = word == null ? new StringBuilder() : word;
            if (c == '"') {
                quoted = !quoted;
            } else {
                word.append(c);
            }
        }
        return words;
    }
}
