/*
 * Binds a single structure setting from the YAML file in @ConfigPath; the default of true applies
 * when the key is absent, and the getter uses a should prefix instead of the usual is.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/structures.yml")
public class StructureConfig extends AbstractYamlConfig {

    @Comment ("Whether or not the player will always spawn in a village when joining the world for the first time\n")
    private boolean alwaysSpawnInVillage = true;

    public boolean shouldAlwaysSpawnInVillage() {
        return this.alwaysSpawnInVillage;
    }

}
