// Stand-in for the game's client Options (not the game): the player list key.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92099_ = new KeyMapping();
}
