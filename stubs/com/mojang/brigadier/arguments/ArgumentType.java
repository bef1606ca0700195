// Stand-in for Brigadier's ArgumentType (not the real library): turns one typed word into a value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
