/*
 * Holds the client graphics settings that are loaded from the YAML file named in @ConfigPath. Each
 * field's initializer is its default value, and each @Comment is the text that documents that key
 * in the file. The nested TeraDenBeamConfig groups the Tera den beam tuning values, and the outer
 * class exposes both that object and a shortcut getter/setter pair for its hide distance. Most
 * accessors return or assign a field directly. The few that derive an answer are the Poké Ball
 * hand-mode fallback, the two case-insensitive sprite checks and the TM generation membership
 * test. Nothing here validates or clamps a value.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.List;

@ConfigSerializable
@ConfigPath("config/pixelmon/graphics.yml")
public class GraphicsConfig extends AbstractYamlConfig {

    /**
     * Stored as a double with no bound check. Going by its in-file text, the default 2.0 gives 2.0
     * × 64 = 128 blocks. The multiplication is not done in this class, so a zero or negative
     * weight is passed through unchanged.
     */
    @Comment("A number that is multiplied to the default render distance (64) to produce a final render distance.\n")
    private double renderDistanceWeight = 2.0;

    /**
     * Returned as a raw int by getNamePlateRange. Nothing here limits it to the documented 1 to 3,
     * so a value such as 5 reaches callers as written.
     */
    @Comment("""
            How far away levels and names of Pokémon can be seen when outside of battle. This setting is client-side.
               - 1: default (cloest)
               - 2: farther
               - 3: far (furthest)
            """)
    private int namePlateRange = 1;

    /**
     * Like most of the display flags in this class, this one has no setter here, so other code can
     * only read it through its getter.
     */
    @Comment("Whether or not wild Pokémon should show their level above their head.\n")
    private boolean renderWildLevels = true;

    @Comment("Whether to show wild Pokémon names on their nameplates.\n")
    private boolean showWildNames = true;

    @Comment("If this option is enabled, Pokémon will be 30% larger than if the option was disabled.\n")
    private boolean scaleModelsUp = true;

    @Comment("Whether or not a Pokémon's attack target (F key by default) is shown on the screen.\n")
    private boolean showCurrentAttackTarget = true;

    @Comment("Whether or not HP bars will be displayed above Pokémon.\n")
    private boolean drawHealthBars = false;

    @Comment("If true, attack effects are only displayed to players participating in or spectating a battle.\n")
    private boolean onlyShowAttackEffectsToBattlers = false;

    @Comment("If true, show percentage of opponent HP remaining\n")
    private boolean advancedBattleInformation = true;

    /**
     * Held as an int count of blocks with no lower bound, so 0 or a negative number is stored as
     * given.
     */
    @Comment("The range (in blocks) at which battle effects should be displayed to players if they are not in the battle.\n")
    private int rangeToDisplayAttackAnimations = 40;

    @Comment("Emissive textures add an additional effect that makes some Pokémon glow, but come with a significant performance penalty.\n")
    private boolean emissiveTextures = true;

    /**
     * Read through getEmissiveTexturesDistance as a plain int. This class does not link it to the
     * emissiveTextures flag, so it keeps its value even when that flag is false.
     */
    @Comment("The distance in blocks to stop rendering emissive textures at.\n")
    private int emissiveTexturesDistance = 32;

    /**
     * The getter below treats only the word disabled, in any case, as a fallback to
     * globalRenderType. Every other string, including the default auto and unknown words, is
     * returned unchanged. The field is dereferenced without a null check, so it must not be null
     * when that getter runs.
     */
    @Comment("""
            The override render mode for Poké Balls in the player's hand. The options are:
            
            - 'auto' - Uses the setting from 'global-render-type'.
            - 'smooth' - Renders Poké Balls in smooth 3D.
            - 'blocky' - Renders Poké Balls in blocky 3D
            - 'sprite' - Renders Poké Balls as flat sprites.
            """)
    private String overridePokeBalls3DInHandMode = "auto";

    @Comment("If set to true, all Pokémon will appear to every player in their wireframe mode, which renders their model as a connection of lines between their vertices.\n")
    private boolean globalWireFrame = false;

    @Comment("If set to true, all Pokémon will render their bones, and the names of the bones.\n")
    private boolean showBones = false;

    @Comment("If set to false, Pokémon will not use animations to walk, fly, swim, or sway while idle.\n")
    private boolean globalAnimationToggle = true;

    @Comment("If set to true, all Pokémon will appear to every player in their vertex mode, which renders only the vertices of their model.\n")
    private boolean globalVertexToggle = false;

    @Comment("If set to true, all Pokémon will glow at max brightness, making it them easy to spot at night or underwater.\n")
    private boolean globalEmissiveToggle = false;

    /**
     * One of the few numeric settings with a setter. The setter only assigns the field, and
     * nothing in this class writes the change back to the file.
     */
    @Comment("The range (in blocks) in which a player can choose to spectate a battle.\n")
    private double spectatorRangeBlocks = 10;

    /**
     * Initialized with its own defaults, so the hide-distance shortcuts below have an object to
     * delegate to. If it is replaced with null through setTeraDenBeam, those shortcuts throw
     * NullPointerException.
     */
    @Comment("""
            Client-side tuning values for Tera den beam rendering.
            These values control the Tera beam geometry, close-range visibility, ambient dust particles,
            rising sparkle field, and larger flashing star accents.
            """)
    private TeraDenBeamConfig teraDenBeam = new TeraDenBeamConfig();

    @Comment("If set to true, the player, while in battle, will be able to see Pokemon entities that are not participating in the battle.\n")
    private boolean shouldRenderPokemonOutsideBattle = false;

    @Comment("If set to true, Minecraft Toasts will appear in order to give the player tutorial advice.\n")
    private boolean shouldSendToasts = true;

    @Comment("If set to false, recurring potion particles that Pixelmon adds will no longer display. This is primarily for turning off the particles of the Avoidance effect.\n")
    private boolean potionParticlesVisible = true;

    @Comment("""
            If set to false, this will disable the beacon-style beams that appear when a player drops an item
            and the pokeball shadow that appears underneath the item.
            """)
    private boolean droppedItemBeamsEnabled = true;

    @Comment("""
            If set to false, this will remove the colors from the text on the HP widgets,
            the text on the Dynamax Level slider, the text in the edit boxes for the Pokémon's moves,
            the text for the stats affected by the Pokémon's nature, and the PokéPaste text on the PokéPaste tab.
            This can also be enabled/disabled temporarily in-game by pressing the F1 key.
            """)
    private boolean pokemonEditorExtraColorModeEnabled = true;

    /**
     * isGlobalSpriteToggle calls equalsIgnoreCase on this value, and isPokeBallSpriteMode does too
     * when the hand mode is disabled, so it must be non-null. Because the comparison ignores case,
     * SPRITE and Sprite both count as sprite mode.
     */
    @Comment("""
            The render type for the global render type. This can be set to either 'smooth', 'blocky', or 'sprite'.
            This will not override the individual render types of Pokémon. If a Pokémon has a render type set, it will use that instead.
            You can toggle this setting in-game pressing the F3 and R keys at the same time.
            """)
    private String globalRenderType = "smooth";

    /**
     * The default List.of(9) is immutable, so it cannot be changed in place. An empty list makes
     * every generation test false, and a duplicate entry such as [9, 9] changes nothing because
     * only membership is checked.
     */
    @Comment("""
            The generations of TMs that will be displayed in the Pokedex TM section.
            This is by default set to generation 9 only as there are a lot of TMs and it is not practical to display all of them.
            """)
    private List<Integer> pokedexTMGenerations = List.of(9);

    /**
     * Mapped as its own serializable type, so its values form a child section under the
     * teraDenBeam key. Every field has a plain getter/setter pair with no range checks, so readers
     * receive exactly what the file holds.
     */
    @ConfigSerializable
    public static class TeraDenBeamConfig {
        /**
         * A count of 0 is stored as is, as is a negative count, because the setter does not check
         * it.
         */
        @Comment("""
                Number of dust particles emitted in each active-den particle burst.
                Higher values create a denser local particle effect, but increase client particle load.
                """)
        private int particlesPerBurst = 30;

        @Comment("""
                Horizontal radius, in blocks, used when spawning active-den dust particles around the den center.
                """)
        private double particleSpawnRadius = 0.75;

        @Comment("""
                Minimum Y offset, in blocks, for active-den dust particle spawn positions.
                """)
        private double particleMinHeight = 0.08;

        /**
         * With the defaults, a particle's spawn height spans 0.08 to 0.08 + 0.42 = 0.50 blocks
         * above the den origin, as described by the documented formula.
         */
        @Comment("""
                Additional random Y offset range, in blocks, for active-den dust particle spawn positions.
                A particle spawns between particle-min-height and particle-min-height + particle-height-range.
                """)
        private double particleHeightRange = 0.42;

        /**
         * Documented as a maximum for each horizontal velocity component. With the default 0.08,
         * each of those components stays within that magnitude.
         */
        @Comment("""
                Maximum random horizontal velocity component for active-den dust particles.
                """)
        private double particleHorizontalDrift = 0.08;

        @Comment("""
                Minimum upward velocity for active-den dust particles.
                """)
        private double particleMinRise = 0.05;

        /**
         * With the defaults, the upward speed ranges from 0.05 to 0.05 + 0.05 = 0.10.
         */
        @Comment("""
                Additional random upward velocity range for active-den dust particles.
                A particle rises between particle-min-rise and particle-min-rise + particle-rise-range.
                """)
        private double particleRiseRange = 0.05;

        /**
         * Stored as a float, unlike the particle values, which are doubles. Its setter accepts any
         * value, including one below beamBottom.
         */
        @Comment("""
                Minimum rendered Tera beam height, in blocks.
                The renderer still respects larger per-den beam lengths if configured on the den entity.
                """)
        private float beamHeight = 220.0f;

        @Comment("""
                Y offset, in blocks, where the Tera beam geometry starts above the den origin.
                """)
        private float beamBottom = 0.05f;

        /**
         * The defaults nest outward: core 0.42, then mid 0.72, then outer 1.45. Nothing here
         * enforces that order if one width is edited alone.
         */
        @Comment("""
                Width, in blocks, of the bright central Tera beam layer before animation pulse is applied.
                """)
        private float beamCoreWidth = 0.42f;

        @Comment("""
                Width, in blocks, of the medium Tera beam layer before animation pulse is applied.
                """)
        private float beamMidWidth = 0.72f;

        @Comment("""
                Width, in blocks, of the outer Tera beam glow layer before animation pulse is applied.
                """)
        private float beamOuterWidth = 1.45f;

        /**
         * Kept as an int with no minimum, so 0 or a negative subdivision count is stored
         * unchanged.
         */
        @Comment("""
                Number of vertical subdivisions used for each Tera beam layer.
                Higher values make the vertical alpha fade smoother, but add more vertices.
                """)
        private int beamSegments = 20;

        /**
         * The outer getTeraDenBeamHideDistance and setTeraDenBeamHideDistance read and write this
         * same field on the current teraDenBeam object.
         */
        @Comment("""
                Distance in blocks at which Tera den beams stop rendering when the player is close to the den.
                Set to 0 to always render Tera den beams.
                """)
        private double hideDistance = 5.0;

        /**
         * Together with the base and flash counts below, the defaults total 1500 + 640 + 120 =
         * 2260 stars per beam.
         */
        @Comment("""
                Number of small stars rendered through the full height of the beam.
                Higher values make the beam more densely filled, but add more vertices.
                """)
        private int risingStarCount = 1500;

        @Comment("""
                Number of small stars rendered in the den-base emitter region.
                These stars constantly recycle through the lower beam to make the base feel active.
                """)
        private int baseStarCount = 640;

        @Comment("""
                Number of larger six-point flash stars rendered at fixed seeded positions throughout the beam.
                """)
        private int flashStarCount = 120;

        /**
         * The base stars are spread across this 18-block band, while the rising stars use
         * beamHeight, which is 220 blocks by default.
         */
        @Comment("""
                Height, in blocks, of the lower base-emitter region for small stars.
                """)
        private float baseStarHeight = 18.0f;

        @Comment("""
                Horizontal spread radius, in blocks, for the full-height small star field.
                """)
        private float starRadius = 1.2f;

        /**
         * The default base radius of 1.75 is wider than the full-height starRadius of 1.2, so by
         * default the base region is wider than the rest of the star field.
         */
        @Comment("""
                Horizontal spread radius, in blocks, for the lower base-emitter small stars.
                """)
        private float baseStarRadius = 1.75f;

        @Comment("""
                Minimum size for regular small stars.
                """)
        private float starMinSize = 0.025f;

        /**
         * With the defaults, a regular star measures between 0.025 and 0.025 + 0.055 = 0.080.
         */
        @Comment("""
                Random additional size range for regular small stars.
                A regular star size is star-min-size + random(0..star-size-range).
                """)
        private float starSizeRange = 0.055f;

        @Comment("""
                Minimum size for larger six-point flash stars.
                """)
        private float flashStarMinSize = 0.13f;

        /**
         * With the defaults, a flash star measures between 0.13 and 0.13 + 0.14 = 0.27. That is
         * always larger than the biggest regular star at 0.080.
         */
        @Comment("""
                Random additional size range for larger six-point flash stars.
                A flash star size is flash-star-min-size + random(0..flash-star-size-range).
                """)
        private float flashStarSizeRange = 0.14f;

        /**
         * The accessors from here to the end of the nested class are direct field reads and
         * writes. Changes made through the setters show up at once in every holder of this same
         * object.
         */
        public int getParticlesPerBurst() {
            return this.particlesPerBurst;
        }

        public void setParticlesPerBurst(int particlesPerBurst) {
            this.particlesPerBurst = particlesPerBurst;
        }

        public double getParticleSpawnRadius() {
            return this.particleSpawnRadius;
        }

        public void setParticleSpawnRadius(double particleSpawnRadius) {
            this.particleSpawnRadius = particleSpawnRadius;
        }

        public double getParticleMinHeight() {
            return this.particleMinHeight;
        }

        public void setParticleMinHeight(double particleMinHeight) {
            this.particleMinHeight = particleMinHeight;
        }

        public double getParticleHeightRange() {
            return this.particleHeightRange;
        }

        public void setParticleHeightRange(double particleHeightRange) {
            this.particleHeightRange = particleHeightRange;
        }

        public double getParticleHorizontalDrift() {
            return this.particleHorizontalDrift;
        }

        public void setParticleHorizontalDrift(double particleHorizontalDrift) {
            this.particleHorizontalDrift = particleHorizontalDrift;
        }

        public double getParticleMinRise() {
            return this.particleMinRise;
        }

        public void setParticleMinRise(double particleMinRise) {
            this.particleMinRise = particleMinRise;
        }

        public double getParticleRiseRange() {
            return this.particleRiseRange;
        }

        public void setParticleRiseRange(double particleRiseRange) {
            this.particleRiseRange = particleRiseRange;
        }

        public float getBeamHeight() {
            return this.beamHeight;
        }

        public void setBeamHeight(float beamHeight) {
            this.beamHeight = beamHeight;
        }

        public float getBeamBottom() {
            return this.beamBottom;
        }

        public void setBeamBottom(float beamBottom) {
            this.beamBottom = beamBottom;
        }

        public float getBeamCoreWidth() {
            return this.beamCoreWidth;
        }

        public void setBeamCoreWidth(float beamCoreWidth) {
            this.beamCoreWidth = beamCoreWidth;
        }

        public float getBeamMidWidth() {
            return this.beamMidWidth;
        }

        public void setBeamMidWidth(float beamMidWidth) {
            this.beamMidWidth = beamMidWidth;
        }

        public float getBeamOuterWidth() {
            return this.beamOuterWidth;
        }

        public void setBeamOuterWidth(float beamOuterWidth) {
            this.beamOuterWidth = beamOuterWidth;
        }

        public int getBeamSegments() {
            return this.beamSegments;
        }

        public void setBeamSegments(int beamSegments) {
            this.beamSegments = beamSegments;
        }

        public double getHideDistance() {
            return this.hideDistance;
        }

        public void setHideDistance(double hideDistance) {
            this.hideDistance = hideDistance;
        }

        public int getRisingStarCount() {
            return this.risingStarCount;
        }

        public void setRisingStarCount(int risingStarCount) {
            this.risingStarCount = risingStarCount;
        }

        public int getBaseStarCount() {
            return this.baseStarCount;
        }

        public void setBaseStarCount(int baseStarCount) {
            this.baseStarCount = baseStarCount;
        }

        public int getFlashStarCount() {
            return this.flashStarCount;
        }

        public void setFlashStarCount(int flashStarCount) {
            this.flashStarCount = flashStarCount;
        }

        public float getBaseStarHeight() {
            return this.baseStarHeight;
        }

        public void setBaseStarHeight(float baseStarHeight) {
            this.baseStarHeight = baseStarHeight;
        }

        public float getStarRadius() {
            return this.starRadius;
        }

        public void setStarRadius(float starRadius) {
            this.starRadius = starRadius;
        }

        public float getBaseStarRadius() {
            return this.baseStarRadius;
        }

        public void setBaseStarRadius(float baseStarRadius) {
            this.baseStarRadius = baseStarRadius;
        }

        public float getStarMinSize() {
            return this.starMinSize;
        }

        public void setStarMinSize(float starMinSize) {
            this.starMinSize = starMinSize;
        }

        public float getStarSizeRange() {
            return this.starSizeRange;
        }

        public void setStarSizeRange(float starSizeRange) {
            this.starSizeRange = starSizeRange;
        }

        public float getFlashStarMinSize() {
            return this.flashStarMinSize;
        }

        public void setFlashStarMinSize(float flashStarMinSize) {
            this.flashStarMinSize = flashStarMinSize;
        }

        public float getFlashStarSizeRange() {
            return this.flashStarSizeRange;
        }

        public void setFlashStarSizeRange(float flashStarSizeRange) {
            this.flashStarSizeRange = flashStarSizeRange;
        }
    }

    /**
     * The outer getters from here through getEmissiveTexturesDistance return their fields as
     * stored. The hand-mode and sprite methods that follow derive their answers instead.
     */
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

    public boolean isShowCurrentAttackTarget() {
        return this.showCurrentAttackTarget;
    }

    public boolean isDrawHealthBars() {
        return this.drawHealthBars;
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
        return emissiveTexturesDistance;
    }

    /**
     * Resolves through the fallback getter, then compares with sprite ignoring case. For example,
     * raw sprite gives true. Raw disabled with a global render type of Sprite also gives true. Raw
     * auto gives false whatever the global type is.
     */
    public boolean isPokeBallSpriteMode() {
        return this.getOverridePokeBalls3DInHandMode().equalsIgnoreCase("sprite");
    }

    /**
     * Only disabled, in any case, is replaced by the current global render type. With the raw
     * value DISABLED and a global type of blocky, the result is blocky. With the raw value smooth,
     * the result is smooth.
     */
    public String getOverridePokeBalls3DInHandMode() {
        if (this.overridePokeBalls3DInHandMode.equalsIgnoreCase("disabled")) {
            return this.getGlobalRenderType();
        }
        return this.overridePokeBalls3DInHandMode;
    }

    /**
     * Returns the stored word itself, so disabled comes back as disabled rather than being
     * replaced by the global render type.
     */
    public String getRawOverridePokeBalls3DInHandMode() {
        return overridePokeBalls3DInHandMode;
    }

    /**
     * Accepts any string, including unknown words. A null value here makes the next call to
     * getOverridePokeBalls3DInHandMode throw.
     */
    public void setOverridePokeBalls3DInHandMode(String overridePokeBalls3DInHandMode) {
        this.overridePokeBalls3DInHandMode = overridePokeBalls3DInHandMode;
    }

    public boolean isGlobalWireFrame() {
        return this.globalWireFrame;
    }

    public boolean isShowBones() {
        return showBones;
    }

    public void setShowBones(boolean showBones) {
        this.showBones = showBones;
    }

    /**
     * Only assigns the field. Whether wireframe and vertex modes can be combined is not decided in
     * this class.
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
        return this.globalVertexToggle;
    }

    public void setGlobalVertexToggle(boolean globalVertexToggle) {
        this.globalVertexToggle = globalVertexToggle;
    }

    public boolean isGlobalEmissiveToggle() {
        return this.globalEmissiveToggle;
    }

    public void setGlobalEmissiveToggle(boolean globalEmissiveToggle) {
        this.globalEmissiveToggle = globalEmissiveToggle;
    }

    /**
     * A case-insensitive test of the global render type against sprite. For example, Sprite gives
     * true, and blocky or smooth gives false.
     */
    public boolean isGlobalSpriteToggle() {
        return this.getGlobalRenderType().equalsIgnoreCase("sprite");
    }

    public double getSpectatorRangeBlocks() {
        return spectatorRangeBlocks;
    }

    public void setSpectatorRangeBlocks(double spectatorRangeBlocks) {
        this.spectatorRangeBlocks = spectatorRangeBlocks;
    }

    /**
     * Returns the held object itself, not a copy, so calling its setters changes this
     * configuration's beam values directly.
     */
    public TeraDenBeamConfig getTeraDenBeam() {
        return this.teraDenBeam;
    }

    /**
     * Replaces the whole nested object. Later shortcut calls act on the new instance, and the old
     * one no longer affects this configuration.
     */
    public void setTeraDenBeam(TeraDenBeamConfig teraDenBeam) {
        this.teraDenBeam = teraDenBeam;
    }

    /**
     * Delegates to whatever teraDenBeam currently holds, so it reflects any earlier setTeraDenBeam
     * call.
     */
    public double getTeraDenBeamHideDistance() {
        return this.teraDenBeam.getHideDistance();
    }

    /**
     * Writes into the current nested object, which is the same field that
     * getTeraDenBeam().getHideDistance() reads.
     */
    public void setTeraDenBeamHideDistance(double teraDenBeamHideDistance) {
        this.teraDenBeam.setHideDistance(teraDenBeamHideDistance);
    }

    /**
     * Returns the field under the same name as the field, so callers read it with a call rather
     * than an is- or get- accessor.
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

    public boolean getPotionParticlesVisible() {
        return potionParticlesVisible;
    }

    public boolean isDroppedItemBeamsEnabled() {
        return droppedItemBeamsEnabled;
    }

    public boolean isPokemonEditorExtraColorModeEnabled() {
        return pokemonEditorExtraColorModeEnabled;
    }

    /**
     * Both sprite checks depend on this value: isGlobalSpriteToggle always does, and
     * isPokeBallSpriteMode does when the hand mode is disabled.
     */
    public String getGlobalRenderType() {
        return this.globalRenderType;
    }

    /**
     * Takes effect at once for both sprite checks. No value is validated, so a word outside
     * smooth, blocky and sprite is simply stored.
     */
    public void setGlobalRenderType(String globalRenderType) {
        this.globalRenderType = globalRenderType;
    }

    /**
     * Autoboxes the int and tests list membership. With the default list [9], generation 9 gives
     * true and generation 8 gives false. With an empty list, every generation gives false.
     */
    public boolean shouldRenderPokedexTMsForGeneration(int generation) {
        return pokedexTMGenerations.contains(generation);
    }
}
