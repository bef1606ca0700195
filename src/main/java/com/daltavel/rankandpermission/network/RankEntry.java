package com.daltavel.rankandpermission.network;

/** Info d'un rank envoyee au client. */
public record RankEntry(String name, boolean admin, int color) {}
