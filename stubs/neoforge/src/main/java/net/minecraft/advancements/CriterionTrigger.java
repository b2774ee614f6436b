// Stand-in for Minecraft's net.minecraft.advancements.CriterionTrigger (an advancement trigger kind).
package net.minecraft.advancements;

public interface CriterionTrigger<T> {
}
