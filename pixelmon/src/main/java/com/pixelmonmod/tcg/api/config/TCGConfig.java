/*
 * Settings of the TCG, read from a YAML file; each field's initial value is its default and stays
 * in use until a loaded file gives another.
 */
package com.pixelmonmod.tcg.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

@ConfigSerializable
@ConfigPath("config/pixelmon/tcg.yml")
public class TCGConfig extends AbstractYamlConfig {

    /**
     * Fields map to file keys by their names, so renaming a field changes the key the file must
     * use.
     */
    @Comment("How much essence fills an essence jar.\n")
    private int essenceToFillJar = 100;

    @Comment("Whether placed essence jars gain one essence on each random tick.\n")
    private boolean randomTickGainEssence = true;

    @Comment("Whether the card shop also sells every card back and coin.\n")
    private boolean generateCosmeticsInCardShop = true;

    public int getEssenceToFillJar() {
        return this.essenceToFillJar;
    }

    public boolean shouldRandomTickGainEssence() {
        return this.randomTickGainEssence;
    }

    public boolean shouldGenerateCosmeticsInCardShop() {
        return this.generateCosmeticsInCardShop;
    }
}
