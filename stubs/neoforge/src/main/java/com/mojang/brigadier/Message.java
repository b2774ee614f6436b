// Stand-in for Mojang brigadier's com.mojang.brigadier.Message.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
