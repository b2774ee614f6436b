// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potion (a named potion kind).
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
