// Stand-in for Minecraft's net.minecraft.tags.DamageTypeTags (damage type tags; the stand-in holds the
// vanilla members of the tags the code asks about, as the game's data pack gives them).
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability");

    Map<TagKey<DamageType>, Set<ResourceLocation>> MEMBERS = Map.of(
            BYPASSES_INVULNERABILITY, Set.of(ResourceLocation.withDefaultNamespace("out_of_world"), ResourceLocation.withDefaultNamespace("generic_kill")));

    private static TagKey<DamageType> create(String name) {
        return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    static boolean contains(TagKey<DamageType> tag, Holder<DamageType> type) {
        Set<ResourceLocation> members = MEMBERS.get(tag);
        return members != null && members.stream().anyMatch(type::is);
    }
}
