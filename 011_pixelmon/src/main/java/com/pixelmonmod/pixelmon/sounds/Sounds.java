/*
 * Each resource reload calls clearMusic, which uses reflection to reach the client sound
 * registry's private map of accessors and, for each accessor, its private list of sounds. For an
 * entry in the minecraft namespace whose path contains "music", the list is edited in place:
 * vanilla Sound entries are dropped when PixelmonConfig.removeVanillaMusic is set, and then eleven
 * Pixelmon tracks are appended. Other entries in the pixelmon namespace are matched to a species
 * by the text after the last dot in their path, then registered on that species' BaseStats as
 * neutral, male or female sounds. The class is marked SideOnly client.
 */
package com.pixelmonmod.pixelmon.sounds;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISoundEventAccessor;
import net.minecraft.client.audio.Sound;
import net.minecraft.client.audio.SoundEventAccessor;
import net.minecraft.client.audio.SoundRegistry;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class Sounds implements IResourceManagerReloadListener {



	/**
	 * Returns the value of the first declared field whose type is exactly Map, so the registry is
	 * expected to hold one such field. It returns null if no field matches or if reading the field
	 * throws.
	 */
	private static Map<ResourceLocation, SoundEventAccessor> getMap(SoundRegistry reg) {
        Field[] fields = reg.getClass().getDeclaredFields();
        try {
            for (Field f : fields) {
                if (f.getType() == Map.class) {
                    f.setAccessible(true);
                    return (Map<ResourceLocation, SoundEventAccessor>) f.get(reg);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
	}

    /**
     * Returns null when func_147118_V gives null, when no declared field has exactly the type
     * SoundRegistry, or when reading that field throws.
     */
    private static SoundRegistry getSoundRegistry() {
        if(Minecraft.func_71410_x().func_147118_V() != null) {
            Field[] fields = Minecraft.func_71410_x().func_147118_V().getClass().getDeclaredFields();
            try {
                for (Field f : fields) {
                    if (f.getType() == SoundRegistry.class) {
                        f.setAccessible(true);
                        return (SoundRegistry) f.get(Minecraft.func_71410_x().func_147118_V());
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
	
	/**
	 * This runs on every resource reload, so the music pools and the species sounds are rebuilt
	 * each time the registry has been refilled.
	 */
	@Override
	public void func_110549_a(IResourceManager resourceManager) {
		clearMusic();
	}
	
	//Optionally removes the vanilla music, adds the custom music files, and attaches the Pokémon sounds to their base stats
	public void clearMusic() {
		SoundRegistry reg = getSoundRegistry();
		// Without a registry there is nothing to edit, so the reload leaves the sounds unchanged.
		if(reg == null) return;
		Map<ResourceLocation, SoundEventAccessor> soundMap = getMap(reg);
		for (Map.Entry<ResourceLocation, SoundEventAccessor> entry : soundMap.entrySet()) {
			SoundEventAccessor sound = entry.getValue();
			
			//Minecraft music removal
			if (sound.func_188714_b().func_110623_a().contains("music") && sound.func_188714_b().func_110624_b().equals("minecraft")) {
				// Field.get returns the stored list itself, so removals and additions below change
				// the pool the sound system draws from.
				List<ISoundEventAccessor<Sound>> soundPool = getSoundPool(entry.getValue());
				
				if (PixelmonConfig.removeVanillaMusic) {
					// Stepping j back after a removal stops the element that shifted into slot j
					// from being skipped. For example, [Sound, Sound, other] loses both Sounds and
					// keeps other. Entries that are not Sound instances always stay.
					for (int j = 0; j < soundPool.size(); j++) {
						if (soundPool.get(j) instanceof Sound) {
							soundPool.remove(j);
							j--;
						}
					}
				}
				
				//Load our music into the system
				soundPool.add(new Sound("pixelmon:music/A simple moment by the sea", 1, 1, 1, Sound.Type.FILE, true));
				// The tracks are added after any removal. With removal off, they join the vanilla
				// entries in the same pool.
				soundPool.add(new Sound("pixelmon:music/Across the Desert", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/Distant Shores", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/From Peak to Peak", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/Journey to the Sky", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/Moonlight", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/Nightfall", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/On the Wings of Adventure", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/Pixelmon Waltz", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/The Enchanted Forest", 1, 1, 1, Sound.Type.FILE, true));
				soundPool.add(new Sound("pixelmon:music/The Frozen Land", 1, 1, 1, Sound.Type.FILE, true));
			} else {
				//Attach the sounds to the pokemon
                ResourceLocation loc = entry.getKey();
				if(loc.func_110624_b().equals("pixelmon")) {
					// With no dot, lastIndexOf gives -1, so the whole path is used; "a.b.pikachu"
					// gives "pikachu".
					String name = loc.func_110623_a().substring(loc.func_110623_a().lastIndexOf('.') + 1);

					if(EnumPokemon.hasPokemon(name)) {
                        // An exact species name is attached as Neutral. If the species has no base
                        // stats, the sound is silently left unattached.
                        Optional<BaseStats> optional = Entity3HasStats.getBaseStats(EnumPokemon.get(name).toString());

                        if(optional.isPresent()) {
                            SoundEvent se = new SoundEvent(loc);
                            optional.get().addSound(BaseStats.SoundType.Neutral, se, loc);
                        }
                    } else {
                        // Names that are not an exact species go through contains. A trailing
                        // "f" (resource paths are lowercased) marks the sound as female; anything
                        // else counts as male.
                        Optional<EnumPokemon> optional = EnumPokemon.contains(name);

                        // If contains finds no species, this sound is not attached anywhere.
                        if(optional.isPresent()) {
                            Optional<BaseStats> statsOptional = Entity3HasStats.getBaseStats(optional.get().toString());

                            if(statsOptional.isPresent()) {
                                SoundEvent se = new SoundEvent(loc);
                                BaseStats.SoundType type = BaseStats.SoundType.Male;
                                if (name.endsWith("f"))
                                    type = BaseStats.SoundType.Female;
                                statsOptional.get().addSound(type, se, loc);
                            }
                        }
                    }

				}
			}
		}
	}

	/**
	 * Works the same way as getMap: it takes the first declared field whose type is exactly List,
	 * and returns null when no field matches or reading the field throws.
	 */
	private List<ISoundEventAccessor<Sound>> getSoundPool(SoundEventAccessor value) {
		Field[] fields = value.getClass().getDeclaredFields();
		try {
			for (Field f : fields) {
				if (f.getType() == List.class) {
					f.setAccessible(true);
					return (List<ISoundEventAccessor<Sound>>) f.get(value);
				}
			}
		} catch (Exception e) 
        {
        	return null;
        }
        return null;
	}
}
