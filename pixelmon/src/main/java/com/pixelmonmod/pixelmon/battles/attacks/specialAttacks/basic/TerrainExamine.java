/*
 * Maps a battler to a TerrainType. An active Grassy, Electric, Misty or Psychic terrain decides
 * first. Otherwise the participant's entity is examined: no entity gives Building, and the Ultra
 * Space dimension gives UltraSpace. Failing both, the block under the entity is matched by
 * substrings of its description id, in a fixed order where the first hit wins. Anything unmatched
 * falls back to Building.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

/**
 * Works out the kind of ground a battle is fought on, for the moves and forms that depend on it
 * (Burmy's cloak, Camouflage, Nature Power, Secret Power): a battle terrain on the field decides
 * first, then the place the Pokémon's participant stands.
 */
public class TerrainExamine {

    public enum TerrainType {
        Grass,
        Cave,
        Sand,
        Water,
        SnowIce,
        Volcano,
        UltraSpace,
        Electric,
        Misty,
        Psychic,
        Building
    }

    public static TerrainType getTerrain(PixelmonWrapper pw) {
        Terrain terrain = pw.bc.globalStatusController().getTerrain();
        switch (terrain.type) {
            case GrassyTerrain:
                return TerrainType.Grass;
            case ElectricTerrain:
                return TerrainType.Electric;
            case MistyTerrain:
                return TerrainType.Misty;
            case PsychicTerrain:
                return TerrainType.Psychic;
            // Any other terrain type, including none, goes on to the entity checks.
            default:
                break;
        }
        var entity = pw.getParticipant().getEntity();
        if (entity == null) {
            return TerrainType.Building;
        }
        // The dimension test runs before the block test, so any ground in that dimension gives
        // UltraSpace.
        if ("pixelmon:ultra_space".equals(entity.level().dimension().location().toString())) {
            return TerrainType.UltraSpace;
        }
        var below = entity.level().getBlockState(entity.blockPosition().below());
        var block = below.getBlock();
        String name = block.getDescriptionId();
        // Order matters when an id holds several keys: the sandstone id contains both "sand" and
        // "stone", and returns Sand because the sand test comes first.
        if (name.contains("sand")) {
            return TerrainType.Sand;
        } else if (name.contains("snow") || name.contains("ice")) {
            return TerrainType.SnowIce;
        } else if (name.contains("magma") || name.contains("lava") || name.contains("basalt")) {
            return TerrainType.Volcano;
        } else if (name.contains("water")) {
            return TerrainType.Water;
        } else if (name.contains("grass") || name.contains("dirt") || name.contains("leaves")) {
            return TerrainType.Grass;
        } else if (name.contains("stone") || name.contains("deepslate") || name.contains("gravel")) {
            return TerrainType.Cave;
        }
        return TerrainType.Building;
    }
}
