/*
 * Holds client rendering and battle-display settings that the Configurate object mapper binds to
 * the YAML file named in @ConfigPath, with the base class handling that file. Each field's initial
 * value is its default, and each @Comment text describes that key to whoever edits the file. Other
 * code reads the values through the getters. The setters that exist only change the in-memory
 * field, and nothing here writes the file back or synchronizes access.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

/**
 * Both annotations are needed: ConfigSerializable lets the mapper build this object from a node,
 * and ConfigPath tells the loader which file to use. The mapper keys each setting by its field
 * name, so renaming a field means existing files no longer supply that value.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/graphics.yml")
public class GraphicsConfig extends AbstractYamlConfig {

    /**
     * Stored as a double with no bounds check, so fractional weights are kept as written; with the
     * default of 2.0, the multiplication described above gives 128.
     */
    @Comment("A number that is multiplied to the default render distance (64) to produce a final render distance.\n")
    private double renderDistanceWeight = 2.0;

    /**
     * The getter returns the int unchanged, so values outside 1 to 3 reach the client code as
     * written; the range is documented but not enforced here.
     */
    @Comment(
        "How far away levels and names of Pokémon can be seen when outside of battle. This setting is client-side.\n" +
        "   - 1: default (cloest)\n" +
        "   - 2: farther\n" +
        "   - 3: far (furthest)\n"
    )
    private int namePlateRange = 1;

    @Comment("Whether or not wild Pokémon should show their level above their head.\n")
    private boolean renderWildLevels = true;

    @Comment("Whether to show wild Pokémon names on their nameplates.\n")
    private boolean showWildNames = true;

    @Comment("If this option is enabled, Pokémon will be 30% larger than if the option was disabled.\n")
    private boolean scaleModelsUp = true;

    @Comment("Whether or not Poké Balls use SMD normal maps in their models, making them appear smoother.\n")
    private boolean useSmoothShadingOnPokeBalls = true;

    @Comment("Whether or not Pokémon use SMD normal maps in their models, making them appear smoother.\n")
    private boolean enableSmoothPokemonShading = true;

    @Comment("Whether or not a Pokémon's attack target (F key by default) is shown on the screen.\n")
    private boolean showCurrentAttackTarget = true;

    /**
     * Defaults to false, so health bars stay off unless a file sets this key to true.
     */
    @Comment("Whether or not HP bars will be displayed above Pokémon.\n")
    private boolean drawHealthBars = false;

    @Comment("If enabled, the camera will change during battles to a third-person camera focusing on the battling Pokémon. If disabled, the camera will remain the same as if the player was not in a battle.\n")
    private boolean useBattleCamera = true;

    @Comment("Whether or not the camera can be manually moved by the player during battles.\n")
    private boolean playerControlCamera = true;

    @Comment("If true, attack effects are only displayed to players participating in or spectating a battle.\n")
    private boolean onlyShowAttackEffectsToBattlers = false;
    
    @Comment("If true, show percentage of opponent HP remaining\n")
    private boolean advancedBattleInformation = true;

    /**
     * Whole blocks only, as an int; no check here rejects zero or negative values.
     */
    @Comment("The range (in blocks) at which battle effects should be displayed to players if they are not in the battle.\n")
    private int rangeToDisplayAttackAnimations = 40;

    @Comment("Emissive textures add an additional effect that makes some Pokémon glow, but come with a significant performance penalty.\n")
    private boolean emissiveTextures = true;

    /**
     * Separate from emissiveTextures, so this distance is still returned by its getter when
     * emissiveTextures is false.
     */
    @Comment("The distance in blocks to stop rendering emissive textures at.\n")
    private int emissiveTexturesDistance = 32;

    @Comment("Whether PokéBalls will render in the player's hand as 3D spheres.\n")
    private boolean pokeBalls3DInHand = false;

    /**
     * Each of the five global toggles below has a setter, so code can change them at runtime; the
     * change stays in this object, and nothing here saves it to the file.
     */
    @Comment("If set to true, all Pokémon will appear to every player in their wireframe mode, which renders their model as a connection of lines between their vertices.\n")
    private boolean globalWireFrame = false;

    @Comment("If set to false, Pokémon will not use animations to walk, fly, swim, or sway while idle.\n")
    private boolean globalAnimationToggle = true;

    @Comment("If set to true, all Pokémon will appear to every player in their vertex mode, which renders only the vertices of their model.\n")
    private boolean globalVertexToggle = false;

    @Comment("If set to true, all Pokémon will glow at max brightness, making it them easy to spot at night or underwater.\n")
    private boolean globalEmissiveToggle = false;

    @Comment("If set to true, all Pokémon will appear in the overworld as their 2D pixelated sprites.\n")
    private boolean globalSpriteToggle = false;

    /**
     * A double, so fractional ranges such as 10.5 are kept; the getter returns whatever was last
     * loaded or set.
     */
    @Comment("The range (in blocks) in which a player can choose to spectate a battle.\n")
    private double spectatorRangeBlocks = 10.0;

    @Comment("If set to true, the player, while in battle, will be able to see Pokemon entities that are not participating in the battle.\n")
    private boolean shouldRenderPokemonOutsideBattle = false;

    @Comment("If set to true, Minecraft Toasts will appear in order to give the player tutorial advice.\n")
    private boolean shouldSendToasts = true;

    @Comment("If set to false, recurring potion particles that Pixelmon adds will no longer display. This is primarily for turning off the particles of the Avoidance effect.\n")
    private boolean potionParticlesVisible = true;

    public double getRenderDistanceWeight() {
        return this.renderDistanceWeight;
    }

    public int getNamePlateRange() {
        return this.namePlateRange;
    }

    public boolean isRenderWildLevels() {
        return this.renderWildLevels;
    }

    public boolean isShowWildNames() {
        return this.showWildNames;
    }

    public boolean isScaleModelsUp() {
        return this.scaleModelsUp;
    }

    public boolean isUseSmoothShadingOnPokeBalls() {
        return this.useSmoothShadingOnPokeBalls;
    }

    public boolean isEnableSmoothPokemonShading() {
        return this.enableSmoothPokemonShading;
    }

    public boolean isShowCurrentAttackTarget() {
        return this.showCurrentAttackTarget;
    }

    public boolean isDrawHealthBars() {
        return this.drawHealthBars;
    }

    public boolean isUseBattleCamera() {
        return this.useBattleCamera;
    }

    public boolean isPlayerControlCamera() {
        return this.playerControlCamera;
    }

    public boolean isOnlyShowAttackEffectsToBattlers() {
        return this.onlyShowAttackEffectsToBattlers;
    }

     public boolean isAdvancedBattleInformation() {
        return this.advancedBattleInformation;
    }

    public int getRangeToDisplayAttackAnimations() {
        return this.rangeToDisplayAttackAnimations;
    }

    public boolean isEmissiveTextures() {
        return this.emissiveTextures;
    }

    public int getEmissiveTexturesDistance() {
        return this.emissiveTexturesDistance;
    }

    public boolean isPokeBalls3DInHand() {
        return this.pokeBalls3DInHand;
    }

    public boolean isGlobalWireFrame() {
        return globalWireFrame;
    }

    /**
     * Plain assignment with no validation or notification; because the field is not volatile,
     * other threads may not see the new value at once.
     */
    public void setGlobalWireFrame(boolean globalWireFrame) {
        this.globalWireFrame = globalWireFrame;
    }

    public boolean isGlobalAnimationToggle() {
        return globalAnimationToggle;
    }

    public void setGlobalAnimationToggle(boolean globalAnimationToggle) {
        this.globalAnimationToggle = globalAnimationToggle;
    }

    public boolean isGlobalVertexToggle() {
        return globalVertexToggle;
    }

    public void setGlobalVertexToggle(boolean globalVertexToggle) {
        this.globalVertexToggle = globalVertexToggle;
    }

    public boolean isGlobalEmissiveToggle() {
        return globalEmissiveToggle;
    }

    public void setGlobalEmissiveToggle(boolean globalEmissiveToggle) {
        this.globalEmissiveToggle = globalEmissiveToggle;
    }

    public boolean isGlobalSpriteToggle() {
        return globalSpriteToggle;
    }

    public void setGlobalSpriteToggle(boolean globalSpriteToggle) {
        this.globalSpriteToggle = globalSpriteToggle;
    }

    public double getSpectatorRangeBlocks() {
        return this.spectatorRangeBlocks;
    }

    public void setSpectatorRangeBlocks(double spectatorRangeBlocks) {
        this.spectatorRangeBlocks = spectatorRangeBlocks;
    }

    /**
     * The getter shares its name with the field, which Java permits because fields and methods are
     * looked up separately.
     */
    public boolean shouldRenderPokemonOutsideBattle() {
        return this.shouldRenderPokemonOutsideBattle;
    }

    public void setShouldRenderPokemonOutsideBattle(boolean shouldRenderPokemonOutsideBattle) {
        this.shouldRenderPokemonOutsideBattle = shouldRenderPokemonOutsideBattle;
    }

    public boolean shouldSendToasts() {
        return this.shouldSendToasts;
    }

    public void setShouldSendToasts(boolean shouldSendToasts) {
        this.shouldSendToasts = shouldSendToasts;
    }

    /**
     * Uses a get prefix for a boolean, unlike the is and should getters elsewhere, and has no
     * setter here.
     */
    public boolean getPotionParticlesVisible() {
        return this.potionParticlesVisible;
    }

}
