// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType (a named recipe kind).
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    static <T> RecipeType<T> simple(net.minecraft.resources.ResourceLocation id) {
        String name = id.toString();
        return new RecipeType<>() {
            public String toString() {
                return name;
            }
        };
    }
}
