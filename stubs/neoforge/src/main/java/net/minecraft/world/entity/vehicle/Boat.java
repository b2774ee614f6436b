// Stand-in for Minecraft's Boat: only its wood Type, which boat items name.
package net.minecraft.world.entity.vehicle;

import java.util.Locale;

public class Boat {
    public enum Type {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, CHERRY, DARK_OAK, MANGROVE, BAMBOO;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
