/*
 * Binds two quest settings from the YAML file in @ConfigPath, using the field initial values as
 * defaults; the getters return them with no range check, so a zero or negative questMaxRange
 * reaches callers unchanged.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/quests.yml")
public class QuestsConfig extends AbstractYamlConfig {

    @Comment("The maximum distance a player can get before a quest can be found on a new NPC if not taken.\n")
    private int questMaxRange = 500;

    @Comment("Whether to let NPCs be randomly assigned quests or not. This does not affect quests that have already been started.\n")
    private boolean questRandomNPCs = true;

    public int getQuestMaxRange() {
    	return questMaxRange;
    }
    
    public boolean isQuestRandomNPCs() {
    	return questRandomNPCs;
    }
}
