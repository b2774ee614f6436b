package com.pixelmonmod.pixelmon.storage;

/**
 * What the client knows of its own player beyond the Pokémon: the money the server last sent
 * (shops read it to tell what the player can afford).
 */
public class ClientData {

    public static Integer playerMoney = 0;

    private ClientData() {
    }
}
