package com.pixelmonmod.pixelmon.listener;

/**
 * The "undexable" spec flag. Pixelmon creates it beside UnbattleableListener and
 * UncatchableListener; the Pokédex is filled only by the data-driven Pokédex triggers and posts no
 * event that a listener could cancel, so there is nothing for it to register yet.
 */
public class UndexableListener {

    public UndexableListener() {
    }
}
