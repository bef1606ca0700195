package com.daltavel.rankandpermission.network;

import java.util.UUID;

/** Info d'un joueur envoyee au client. {@code rank} vaut "" si le joueur n'a aucun rank. */
public record PlayerEntry(UUID uuid, String name, String rank) {}
