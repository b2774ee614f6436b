package com.pixelmonmod.pixelmon.api.pokemon;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.HeldItemChangedEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.FriendshipChangedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PermanentStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.NoStatus;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * A Pokémon with everything that makes it an individual: identity (from {@link PokemonBase}), level and
 * experience, nature, IVs, EVs and the stats worked out from them, health, moves, ability, held item, status,
 * friendship, owner and storage position. Made by {@link PokemonFactory} and {@link PokemonBuilder}.
 */
public class Pokemon extends PokemonBase {

    public static final int MAX_FRIENDSHIP = 255;
    public static final int FRIENDSHIP_TO_EVOLVE = 160;
    public static final int MAX_LEVEL = 100;

    protected UUID uuid = UUID.randomUUID();
    protected String nickname;
    protected int level = 1;
    protected int experience;
    protected int friendship;
    protected Nature nature = Nature.HARDY;
    protected Nature mintNature;
    protected final PermanentStats stats = new PermanentStats();
    protected int health = -1;
    protected float pendingHealthPercentage = -1;
    protected Moveset moveset = new Moveset().withPokemon(this);
    protected Ability ability;
    protected ItemStack heldItem = ItemStack.EMPTY;
    protected StatusPersist status;
    protected Holder<Growth> growth;
    protected double size = 1.0;
    protected Pokerus pokerus;
    protected ExtraStats extraStats;
    protected final Set<String> flags = Sets.newHashSet();
    protected CompoundTag persistentData = new CompoundTag();
    protected final List<Ribbon> ribbons = new ArrayList<>();
    protected Ribbon displayedRibbon;
    protected ResourceKey<Type> teraType;
    protected boolean terastallized;
    protected boolean gigantamaxFactor;
    protected int dynamaxLevel;
    protected BossTier bossTier;
    protected String originalTrainer;
    protected UUID originalTrainerUUID;

    protected transient PokemonStorage storage;
    protected transient StoragePosition position;
    protected transient PixelmonEntity entity;
    private ResourceKey<Level> entityDimension;
    private int entityId;
    protected transient boolean dirty;

    public Pokemon() {
    }

    public Pokemon(UUID uuid) {
        this.uuid = uuid;
    }

    // Identity

    public UUID getUUID() {
        return this.uuid;
    }

    /**
     * A Pokémon is the same Pokémon as another with its UUID (its battle copy too), whatever its
     * species, form and palette.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Pokemon other && Objects.equals(this.uuid, other.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.uuid);
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
        this.markDirty();
    }

    /**
     * Changes the species and, when asked, resets what depends on it (form, gender, palette, ability, moves,
     * stats) to the new species' defaults.
     */
    public void setSpecies(Species species, boolean reset) {
        if (species == null) {
            return;
        }
        this.setDex(species.getDex());
        Stats form = species.getDefaultForm();
        this.setFormName(form.getName());
        if (reset) {
            this.gender = Gender.getRandomGender(form);
            GenderProperties properties = form.getGenderProperties(this.gender);
            PaletteProperties palette = properties == null ? null : properties.getDefaultPalette();
            this.setPaletteName(palette == null ? null : palette.getName());
            this.resetAbility();
            this.rerollMoveset();
        } else if (this.gender == null || !form.getPossibleGenders().contains(this.gender)) {
            this.gender = Gender.getRandomGender(form);
        }
        this.updateStats();
        this.markDirty();
    }

    /**
     * Sets up the given parts again. SPECIES: a gender and palette the form allows, a normal ability, the
     * level-up moves and the stats. POKEMON_EDITOR: full health and no status, as the editor hands it out.
     */
    public void initialize(InitializeCategory... categories) {
        for (InitializeCategory category : categories) {
            switch (category) {
                case SPECIES -> {
                    Stats form = this.getForm();
                    if (this.gender == null || !form.getPossibleGenders().contains(this.gender)) {
                        this.gender = Gender.getRandomGender(form);
                    }
                    if (this.getPalette() == null && this.getGenderProperties() != null && this.getGenderProperties().getDefaultPalette() != null) {
                        this.setPaletteName(this.getGenderProperties().getDefaultPalette().getName());
                    }
                    this.resetAbility();
                    this.rerollMoveset();
                    this.updateStats();
                }
                case POKEMON_EDITOR -> this.heal();
            }
        }
        this.markDirty();
    }

    public void setSpecies(RegistryValue<Species> species, boolean reset) {
        this.setSpecies(species.getValueUnsafe(), reset);
    }

    @Override
    public void setForm(Stats form) {
        super.setForm(form);
        this.updateStats();
        this.markDirty();
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        this.setPaletteName(this.paletteName);
        this.markDirty();
    }

    @Override
    public boolean setPalette(PaletteProperties palette) {
        super.setPalette(palette);
        this.markDirty();
        return true;
    }

    public boolean setPalette(String palette) {
        if (this.getGenderProperties() == null || this.getGenderProperties().getPalette(palette) == null) {
            return false;
        }
        return this.setPalette(this.getGenderProperties().getPalette(palette));
    }

    public void setShiny() {
        this.setShiny(true);
    }

    /**
     * Switches to the "shiny" palette (when the form has one) or back to the default palette.
     */
    public void setShiny(boolean shiny) {
        GenderProperties properties = this.getGenderProperties();
        if (properties == null) {
            return;
        }
        PaletteProperties palette = shiny ? properties.getPalette("shiny") : properties.getDefaultPalette();
        if (palette != null) {
            this.setPalette(palette);
        }
    }

    public boolean isLegendary() {
        return this.getSpecies().isLegendary();
    }

    public boolean isMythical() {
        return this.getSpecies().isMythical();
    }

    public boolean isUltraBeast() {
        return this.getSpecies().isUltraBeast();
    }

    public boolean isParadox() {
        return this.getSpecies().isParadox();
    }

    // Names

    /**
     * The nickname, or null when the Pokémon has none.
     */
    @Nullable
    public MutableComponent getNickname() {
        return this.hasNickname() ? Component.literal(this.nickname) : null;
    }

    public boolean hasNickname() {
        return this.nickname != null && !this.nickname.isEmpty();
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null || nickname.isEmpty() ? null : nickname;
        this.markDirty();
    }

    /**
     * The nickname, or the species name in the viewer's language.
     */
    public MutableComponent getDisplayName() {
        if (this.hasNickname()) {
            return Component.literal(this.nickname);
        }
        return this.getSpecies().getNameTranslation();
    }

    public MutableComponent getTranslatedName() {
        return this.getSpecies().getNameTranslation();
    }

    public String getEggDescription() {
        int cycles = this.getEggCycles();
        if (cycles > 10) {
            return "pixelmon.egg.description.long";
        }
        if (cycles > 5) {
            return "pixelmon.egg.description.medium";
        }
        return "pixelmon.egg.description.short";
    }

    // Level and experience

    public int getPokemonLevel() {
        return this.level;
    }

    /**
     * Sets the level (1 to 100), resets the experience to the start of that level and works the stats out
     * again, keeping the same fraction of health.
     */
    public void setLevel(int level) {
        this.level = Math.max(1, Math.min(MAX_LEVEL, level));
        this.experience = 0;
        this.updateStats();
        this.markDirty();
    }

    /**
     * The experience gathered towards the next level.
     */
    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        this.experience = Math.max(0, experience);
        this.markDirty();
    }

    public int getExperienceToLevelUp() {
        ExperienceGroup group = this.getForm().getExperienceGroup();
        return group == null ? 0 : group.getExpToNextLevel(this.level);
    }

    /**
     * Adds experience, raising the level as often as it fills up; returns the number of levels gained.
     */
    public int addExperience(int amount) {
        int levels = 0;
        this.experience += Math.max(0, amount);
        while (this.level < MAX_LEVEL && this.getExperienceToLevelUp() > 0 && this.experience >= this.getExperienceToLevelUp()) {
            this.experience -= this.getExperienceToLevelUp();
            this.level++;
            levels++;
        }
        if (this.level >= MAX_LEVEL) {
            this.experience = 0;
        }
        if (levels > 0) {
            this.updateStats();
        }
        this.markDirty();
        return levels;
    }

    // Stats

    public PermanentStats getStats() {
        return this.stats;
    }

    public IVStore getIVs() {
        return this.stats.getIVs();
    }

    public EVStore getEVs() {
        return this.stats.getEVs();
    }

    public int getStat(BattleStatsType type) {
        return this.stats.get(type);
    }

    public int getStat(BattleStatsType type, boolean recalculate) {
        if (recalculate) {
            this.updateStats();
        }
        return this.stats.get(type);
    }

    public Nature getNature() {
        return this.mintNature != null ? this.mintNature : this.nature;
    }

    public Nature getBaseNature() {
        return this.nature;
    }

    public Nature getMintNature() {
        return this.mintNature;
    }

    public void setNature(Nature nature) {
        this.nature = nature;
        this.updateStats();
        this.markDirty();
    }

    public void setMintNature(Nature mintNature) {
        this.mintNature = mintNature;
        this.updateStats();
        this.markDirty();
    }

    /**
     * Works the stats out again from the form's base stats, the level, the nature, IVs and EVs. The health keeps
     * its share of the maximum; a Pokémon whose health was never set is at full health.
     */
    public void updateStats() {
        if (this.getSpecies() == null || this.getForm() == null || this.getForm().getBattleStats() == null) {
            return;
        }
        int oldMax = this.stats.getHP();
        this.stats.recalculate(this.getForm().getBattleStats(), this.getPokemonLevel(), this.getNature());
        int newMax = this.stats.getHP();
        if (this.health < 0 || oldMax <= 0) {
            this.health = newMax;
        } else if (oldMax != newMax) {
            this.health = Math.max(this.health > 0 ? 1 : 0, Math.round(this.health * (float) newMax / oldMax));
        }
        if (this.pendingHealthPercentage >= 0) {
            this.setHealthPercentage(this.pendingHealthPercentage);
            this.pendingHealthPercentage = -1;
        }
    }

    // Health

    public int getHealth() {
        if (this.health < 0) {
            this.updateStats();
        }
        return Math.max(0, this.health);
    }

    public int getMaxHealth() {
        if (this.stats.getHP() <= 0) {
            this.updateStats();
        }
        return this.stats.getHP();
    }

    public void setHealth(int health) {
        this.health = Math.max(0, Math.min(this.getMaxHealth(), health));
        this.markDirty();
    }

    public void setHealthPercentage(float percentage) {
        this.setHealth((int) Math.ceil(this.getMaxHealth() * Math.max(0, Math.min(100, percentage)) / 100.0F));
    }

    /**
     * The health to set, in percent, once the stats are next worked out (for Pokémon made before their
     * species and level are final).
     */
    public void setPendingHealthPercentage(float percentage) {
        this.pendingHealthPercentage = percentage;
    }

    /**
     * The health as a percentage of the maximum, 0 to 100.
     */
    public float getHealthPercentage() {
        int max = this.getMaxHealth();
        return max <= 0 ? 0 : this.getHealth() * 100.0F / max;
    }

    public int getHealthDeficit() {
        return this.getMaxHealth() - this.getHealth();
    }

    public boolean hasFullHealth() {
        return this.getHealth() >= this.getMaxHealth();
    }

    public boolean isFainted() {
        return !this.isEgg() && this.getHealth() <= 0;
    }

    /**
     * Whether it can be sent into battle: not an egg, not fainted and not flagged as unbattleable.
     */
    public boolean canBattle() {
        return !this.isEgg() && this.getHealth() > 0 && !this.hasFlag(Flags.UNBATTLEABLE);
    }

    /**
     * Restores full health and PP and clears the status.
     */
    public void heal() {
        this.health = this.getMaxHealth();
        for (Attack attack : this.moveset) {
            attack.pp = attack.getMaxPP();
        }
        this.status = null;
        this.markDirty();
    }

    // Moves and ability

    public Moveset getMoveset() {
        return this.moveset;
    }

    /**
     * Replaces the moves with the last four the form learns by level up to the current level.
     */
    public void rerollMoveset() {
        this.moveset.clear();
        if (this.getForm() == null || this.getForm().getMoves() == null) {
            return;
        }
        List<Attack> attacks = this.getForm().getMoves().getAllLevelUpMovesUpTo(this.level);
        for (int i = Math.max(0, attacks.size() - Moveset.MAX_MOVES); i < attacks.size(); i++) {
            this.moveset.add(attacks.get(i));
        }
        this.markDirty();
    }

    @Nullable
    public Ability getAbility() {
        return this.ability;
    }

    public String getAbilityName() {
        return this.ability == null ? "" : this.ability.getName();
    }

    public void setAbility(Ability ability) {
        this.ability = ability;
        this.markDirty();
    }

    /** Sets the ability when one is given; an empty one leaves the ability as it is. */
    public void setAbility(java.util.Optional<Ability> ability) {
        ability.ifPresent(this::setAbility);
    }

    /**
     * Picks one of the form's normal abilities at random.
     */
    public void resetAbility() {
        if (this.getForm() != null && this.getForm().getAbilities() != null) {
            this.ability = this.getForm().getAbilities().getRandomAbility();
        }
    }

    public boolean hasHiddenAbility() {
        return this.ability != null && this.getForm().getAbilities() != null && this.getForm().getAbilities().isHiddenAbility(this.ability);
    }

    // Held item

    public ItemStack getHeldItem() {
        return this.heldItem;
    }

    public void setHeldItem(ItemStack heldItem) {
        ItemStack old = this.heldItem;
        this.heldItem = heldItem == null ? ItemStack.EMPTY : heldItem.copyWithCount(heldItem.isEmpty() ? 0 : 1);
        this.markDirty();
        if (old != null && !ItemStack.isSameItemSameComponents(old, this.heldItem)) {
            Pixelmon.EVENT_BUS.post(new HeldItemChangedEvent.Post(this.getOwnerPlayer(), this, old, this.heldItem));
        }
    }

    /**
     * The held item as the mod's held-item type; the "no item" held item when it holds none or a plain item.
     */
    public HeldItem getHeldItemAsItemHeld() {
        return this.heldItem.getItem() instanceof HeldItem held ? held : ItemRegistration.NO_ITEM.value();
    }

    // Status

    public StatusPersist getStatus() {
        return this.status == null ? NoStatus.noStatus : this.status;
    }

    public void setStatus(StatusPersist status) {
        this.status = status;
        this.markDirty();
    }

    public void clearStatus() {
        this.setStatus(null);
    }

    // Friendship

    public int getFriendship() {
        return this.friendship;
    }

    public void setFriendship(int friendship) {
        this.friendship = Math.max(0, Math.min(MAX_FRIENDSHIP, friendship));
        this.markDirty();
    }

    /**
     * Changes the friendship by the amount (negative lowers it), within its bounds; a gain is half
     * again as large (rounded down) while it holds a Soothe Bell; listeners are told the change that
     * took effect.
     */
    public void increaseFriendship(int amount) {
        if (amount > 0 && this.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.sootheBell) {
            amount = amount * 3 / 2;
        }
        int old = this.friendship;
        this.setFriendship(this.friendship + amount);
        if (this.friendship != old) {
            Pixelmon.EVENT_BUS.post(new FriendshipChangedEvent(this, old, this.friendship));
        }
    }

    public boolean isFriendshipHighEnoughToEvolve() {
        return this.friendship >= FRIENDSHIP_TO_EVOLVE;
    }

    // Misc data

    /**
     * The size class; a Pokémon given none has the class of the growth registry that holds its size scale.
     */
    @SuppressWarnings("unchecked")
    public Holder<Growth> getGrowth() {
        if (this.growth == null) {
            this.growth = RegistryHelper.registryAccess().registryOrThrow(com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry.GROWTH_REGISTRY).holders()
                    .filter(holder -> holder.value().contains(this.size)).findFirst().map(holder -> (Holder<Growth>) holder).orElse(null);
        }
        return this.growth;
    }

    public void setGrowth(Holder<Growth> growth) {
        this.growth = growth;
        this.markDirty();
    }

    /**
     * The size scale of the model (1 is average).
     */
    public float getSize() {
        return (float) this.size;
    }

    public void setSize(double size) {
        this.size = size;
        this.markDirty();
    }

    @Nullable
    public Pokerus getPokerus() {
        return this.pokerus;
    }

    public void setPokerus(Pokerus pokerus) {
        this.pokerus = pokerus;
        this.markDirty();
    }

    /**
     * A species with a shorn form carries its wool growth.
     */
    @Nullable
    public ExtraStats getExtraStats() {
        if (this.extraStats == null && this.getSpecies() != null && this.getSpecies().hasForm(PixelmonForms.SHORN)) {
            this.extraStats = new ShearableStats();
        }
        return this.extraStats;
    }

    public void setExtraStats(ExtraStats extraStats) {
        this.extraStats = extraStats;
    }

    public boolean hasFlag(String flag) {
        return this.flags.contains(flag.toLowerCase(Locale.ROOT));
    }

    public void addFlag(String flag) {
        this.flags.add(flag.toLowerCase(Locale.ROOT));
        this.markDirty();
    }

    public void removeFlag(String flag) {
        this.flags.remove(flag.toLowerCase(Locale.ROOT));
        this.markDirty();
    }

    public Set<String> getFlags() {
        return Collections.unmodifiableSet(this.flags);
    }

    public boolean isUntradeable() {
        return this.hasFlag(Flags.UNTRADEABLE);
    }

    public boolean isUncatchable() {
        return this.hasFlag(Flags.UNCATCHABLE);
    }

    public boolean isUnbreedable() {
        return this.hasFlag(Flags.UNBREEDABLE);
    }

    /**
     * Free-form data other code keeps with the Pokémon; saved with it.
     */
    public CompoundTag getPersistentData() {
        return this.persistentData;
    }

    public List<Ribbon> getRibbons() {
        return this.ribbons;
    }

    /**
     * Adds a ribbon of the type, received now; nothing when the type is not registered.
     */
    public void addRibbon(RibbonType type) {
        if (type != null) {
            this.addRibbon(Ribbon.builder().type(type).receivedDate(System.currentTimeMillis()).build());
        }
    }

    public void addRibbon(Ribbon ribbon) {
        this.ribbons.add(ribbon);
        this.markDirty();
    }

    public void removeRibbon(Ribbon ribbon) {
        this.ribbons.remove(ribbon);
        if (Objects.equals(this.displayedRibbon, ribbon)) {
            this.displayedRibbon = null;
        }
        this.markDirty();
    }

    @Nullable
    public Ribbon getDisplayedRibbon() {
        return this.displayedRibbon;
    }

    public void setDisplayedRibbon(Ribbon ribbon) {
        this.displayedRibbon = ribbon;
        this.markDirty();
    }

    /**
     * The Tera Type; the form's first type until one is set (Stellar for Terapagos, which has no other).
     */
    public Holder<Type> getTeraType() {
        if (this.teraType == null) {
            if (this.getSpecies() != null && this.getSpecies().is(PixelmonSpecies.TERAPAGOS)) {
                return RegistryHelper.registryAccess().holderOrThrow(Type.STELLAR);
            }
            return this.getForm().getTypes().get(0);
        }
        return RegistryHelper.registryAccess().holderOrThrow(this.teraType);
    }

    public void setTeraType(ResourceKey<Type> teraType) {
        this.teraType = teraType;
        this.markDirty();
    }

    public void setTeraType(Holder<Type> teraType) {
        this.setTeraType(teraType.unwrapKey().orElse(null));
    }

    public boolean isTerastallized() {
        return this.terastallized;
    }

    public void setTerastallized(boolean terastallized) {
        this.terastallized = terastallized;
    }

    public boolean hasGigantamaxFactor() {
        return this.gigantamaxFactor;
    }

    public void setGigantamaxFactor(boolean gigantamaxFactor) {
        this.gigantamaxFactor = gigantamaxFactor;
        this.markDirty();
    }

    public int getDynamaxLevel() {
        return this.dynamaxLevel;
    }

    public void setDynamaxLevel(int dynamaxLevel) {
        this.dynamaxLevel = Math.max(0, Math.min(10, dynamaxLevel));
        this.markDirty();
    }

    public BossTier getBossTier() {
        return this.bossTier == null ? BossTierRegistry.NOT_BOSS : this.bossTier;
    }

    public void setBossTier(BossTier bossTier) {
        this.bossTier = bossTier;
    }

    public boolean isBoss() {
        return this.bossTier != null && this.bossTier.isBoss();
    }

    /**
     * Turns the Pokémon back into an egg of its form; the level stays as it is.
     */
    public void makeEggAndKeepCurrentLevel() {
        this.makeEgg();
        this.health = this.getMaxHealth();
        this.markDirty();
    }

    // Owner, storage and the world

    public String getOriginalTrainer() {
        return this.originalTrainer;
    }

    public UUID getOriginalTrainerUUID() {
        return this.originalTrainerUUID;
    }

    public void setOriginalTrainer(net.minecraft.world.entity.player.Player player) {
        this.originalTrainer = player.getGameProfile().getName();
        this.originalTrainerUUID = player.getUUID();
        this.markDirty();
    }

    public void setOriginalTrainer(UUID uuid, String name) {
        this.originalTrainerUUID = uuid;
        this.originalTrainer = name;
        this.markDirty();
    }

    public void setStorage(PokemonStorage storage, StoragePosition position) {
        this.storage = storage;
        this.position = position == null ? null : position.clone();
    }

    @Nullable
    public PokemonStorage getStorage() {
        return this.storage;
    }

    @Nullable
    public StoragePosition getPosition() {
        return this.position;
    }

    @Nullable
    public Tuple<PokemonStorage, StoragePosition> getStorageAndPosition() {
        if (this.storage == null || this.position == null) {
            return null;
        }
        return new Tuple<>(this.storage, this.position);
    }

    /**
     * The UUID of the player whose party or PC holds this Pokémon, or null.
     */
    @Nullable
    public UUID getOwnerPlayerUUID() {
        return this.storage instanceof PlayerPartyStorage party ? party.uuid : null;
    }

    @Nullable
    public ServerPlayer getOwnerPlayer() {
        UUID owner = this.getOwnerPlayerUUID();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (owner == null || server == null) {
            return null;
        }
        return server.getPlayerList().getPlayer(owner);
    }

    public void setEntity(@Nullable PixelmonEntity entity) {
        this.entity = entity;
    }

    /**
     * Remembers the level and id of the Pokémon's entity, so that it is found again there.
     */
    public void updateDimensionAndEntityID(ResourceKey<Level> dimension, int entityId) {
        this.entityDimension = dimension;
        this.entityId = entityId;
    }

    /**
     * The Pokémon's entity, when it is out in the world: the one it was given, or the one at the
     * remembered level and id.
     */
    public Optional<PixelmonEntity> getPixelmonEntity() {
        if (this.entity != null && this.entity.isRemoved()) {
            this.entity = null;
        }
        if (this.entity == null && this.entityDimension != null && ServerLifecycleHooks.getCurrentServer() != null) {
            Level level = ServerLifecycleHooks.getCurrentServer().getLevel(this.entityDimension);
            if (level != null && level.getEntity(this.entityId) instanceof PixelmonEntity found
                    && !found.isRemoved() && found.getPokemon() != null && this.getUUID().equals(found.getPokemon().getUUID())) {
                this.entity = found;
            }
        }
        return Optional.ofNullable(this.entity);
    }

    /**
     * The Pokémon's entity, or null when it is not out in the world.
     */
    @Nullable
    public PixelmonEntity getEntity() {
        return this.getPixelmonEntity().orElse(null);
    }

    /**
     * The Pokémon's entity; when it is not out, a new one in its owner's level (or the overworld), not yet
     * added to the world.
     */
    public PixelmonEntity getOrCreatePixelmon() {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        if (existing.isPresent()) {
            return existing.get();
        }
        ServerPlayer owner = this.getOwnerPlayer();
        Level level = owner != null ? owner.level() : ServerLifecycleHooks.getCurrentServer().overworld();
        PixelmonEntity created = new PixelmonEntity(level, this);
        created.setOwnerUUID(this.getOwnerPlayerUUID());
        if (owner != null) {
            created.setPos(owner.getX(), owner.getY(), owner.getZ());
        }
        return created;
    }

    /**
     * The Pokémon's entity; when it is not out, a new one in the level at the position, not yet added to the world.
     */
    public PixelmonEntity getOrCreatePixelmon(Level level, double x, double y, double z) {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        if (existing.isPresent()) {
            return existing.get();
        }
        PixelmonEntity created = new PixelmonEntity(level, this);
        created.setOwnerUUID(this.getOwnerPlayerUUID());
        created.setPos(x, y, z);
        return created;
    }

    /**
     * The entity of this Pokémon, sent out next to the parent entity when it is not out yet.
     */
    public PixelmonEntity getOrSpawnPixelmon(Entity parent) {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        if (existing.isPresent()) {
            return existing.get();
        }
        return this.getOrSpawnPixelmon(parent.level(), parent.getX(), parent.getY(), parent.getZ());
    }

    /**
     * The entity of this Pokémon, sent out at the position in the level when it is not out yet.
     */
    public PixelmonEntity getOrSpawnPixelmon(Level level, double x, double y, double z) {
        Optional<PixelmonEntity> existing = this.getPixelmonEntity();
        if (existing.isPresent()) {
            return existing.get();
        }
        PixelmonEntity spawned = new PixelmonEntity(level, this);
        spawned.setOwnerUUID(this.getOwnerPlayerUUID());
        spawned.setPos(x, y, z);
        level.addFreshEntity(spawned);
        this.entity = spawned;
        return spawned;
    }

    /**
     * The battle wrapper of this Pokémon while its entity is in a battle.
     */
    public Optional<PixelmonWrapper> getPixelmonWrapper() {
        return this.getPixelmonEntity().map(PixelmonEntity::getPixelmonWrapper);
    }

    /**
     * The battle wrapper of this Pokémon in its owner's battle (owned Pokémon fight as part of the player).
     */
    public Optional<PixelmonWrapper> getPixelmonWrapperFromPlayer() {
        ServerPlayer player = this.getOwnerPlayer();
        if (player == null) {
            return Optional.empty();
        }
        BattleController battle = BattleRegistry.getBattle(player);
        if (battle == null) {
            return Optional.empty();
        }
        BattleParticipant participant = battle.getParticipantForEntity(player);
        return participant == null ? Optional.empty() : Optional.ofNullable(participant.getPokemonFromUUID(this.uuid));
    }

    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Notes a change (of the given parts), so its storage is saved and its watchers are told.
     */
    public void markDirty(EnumUpdateType... updateTypes) {
        this.dirty = true;
        if (this.storage != null) {
            this.storage.setNeedsSaving();
        }
    }

    public void markClean() {
        this.dirty = false;
    }

    public PokemonBase toBase() {
        return new PokemonBase(this.getDex(), this.getFormName(), this.getGender(), this.getPaletteName(), this.getEggCycles(), this.getBall());
    }

    // Saving

    @Override
    public CompoundTag writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        super.writeToNBT(nbt, registryAccess);
        nbt.putUUID("UUID", this.uuid);
        if (this.hasNickname()) {
            nbt.putString("Nickname", this.nickname);
        }
        nbt.putInt("Level", this.level);
        nbt.putInt("EXP", this.experience);
        nbt.putInt("Friendship", this.friendship);
        nbt.putByte("Nature", (byte) this.nature.ordinal());
        if (this.mintNature != null) {
            nbt.putByte("MintNature", (byte) this.mintNature.ordinal());
        }
        this.stats.getIVs().writeToNBT(nbt);
        this.stats.getEVs().writeToNBT(nbt);
        nbt.putInt("Health", this.getHealth());
        if (this.getStatus().type != StatusType.None) {
            nbt.putByte("Status", (byte) this.getStatus().type.ordinal());
        }
        this.moveset.writeToNBT(nbt);
        if (this.ability != null) {
            nbt.putString("Ability", this.ability.getName());
        }
        if (!this.heldItem.isEmpty()) {
            nbt.put("HeldItemStack", this.heldItem.save(registryAccess));
        }
        if (this.growth != null) {
            this.growth.unwrapKey().ifPresent(key -> nbt.putString("Growth", key.location().toString()));
        }
        nbt.putDouble("Size", this.size);
        if (this.pokerus != null) {
            nbt.put("Pokerus", this.pokerus.writeToNBT(new CompoundTag()));
        }
        ListTag flagList = new ListTag();
        for (String flag : this.flags) {
            flagList.add(StringTag.valueOf(flag));
        }
        nbt.put("Flags", flagList);
        nbt.put("PersistentData", this.persistentData.copy());
        if (this.teraType != null) {
            nbt.putString("TeraType", this.teraType.location().toString());
        }
        nbt.putBoolean("GigantamaxFactor", this.gigantamaxFactor);
        nbt.putByte("DynamaxLevel", (byte) this.dynamaxLevel);
        if (this.originalTrainer != null) {
            nbt.putString("OriginalTrainer", this.originalTrainer);
        }
        if (this.originalTrainerUUID != null) {
            nbt.putUUID("OriginalTrainerUUID", this.originalTrainerUUID);
        }
        ListTag ribbonList = new ListTag();
        for (Ribbon ribbon : this.ribbons) {
            ribbonList.add(ribbon.serialize(registryAccess));
        }
        nbt.put("Ribbons", ribbonList);
        if (this.displayedRibbon != null) {
            nbt.put("DisplayedRibbon", this.displayedRibbon.serialize(registryAccess));
        }
        return nbt;
    }

    /**
     * Reads back what {@link #writeToNBT} wrote; missing keys keep the defaults.
     */
    public Pokemon readFromNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        PokemonBase base = PokemonBase.fromNBT(nbt);
        this.setDex(base.dex);
        this.setFormName(base.formName);
        this.gender = base.gender;
        this.setPaletteName(base.paletteName);
        this.ball = base.ball;
        this.eggCycles = base.eggCycles;
        if (nbt.hasUUID("UUID")) {
            this.uuid = nbt.getUUID("UUID");
        }
        this.nickname = nbt.contains("Nickname") ? nbt.getString("Nickname") : null;
        this.level = nbt.contains("Level") ? nbt.getInt("Level") : 1;
        this.experience = nbt.getInt("EXP");
        this.friendship = nbt.getInt("Friendship");
        if (nbt.contains("Nature")) {
            this.nature = Nature.getNatureFromIndex(nbt.getByte("Nature"));
        }
        this.mintNature = nbt.contains("MintNature") ? Nature.getNatureFromIndex(nbt.getByte("MintNature")) : null;
        this.stats.getIVs().readFromNBT(nbt);
        this.stats.getEVs().readFromNBT(nbt);
        this.moveset.readFromNBT(nbt);
        if (nbt.contains("Ability")) {
            this.ability = AbilityRegistry.getAbility(nbt.getString("Ability")).orElse(null);
        }
        this.heldItem = nbt.contains("HeldItemStack") ? ItemStack.parseOptional(registryAccess, nbt.getCompound("HeldItemStack")) : ItemStack.EMPTY;
        if (nbt.contains("Growth")) {
            this.growth = RegistryHelper.registryAccess().registryOrThrow(com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry.GROWTH_REGISTRY)
                    .getHolder(ResourceLocation.parse(nbt.getString("Growth"))).map(holder -> (Holder<Growth>) holder).orElse(null);
        }
        this.size = nbt.contains("Size") ? nbt.getDouble("Size") : 1.0;
        this.pokerus = nbt.contains("Pokerus") ? Pokerus.fromNBT(nbt.getCompound("Pokerus")) : null;
        this.flags.clear();
        for (Tag tag : nbt.getList("Flags", Tag.TAG_STRING)) {
            this.flags.add(tag.getAsString());
        }
        this.persistentData = nbt.contains("PersistentData") ? nbt.getCompound("PersistentData").copy() : new CompoundTag();
        this.teraType = nbt.contains("TeraType") ? Type.parseOrNull(nbt.getString("TeraType")) : null;
        this.gigantamaxFactor = nbt.getBoolean("GigantamaxFactor");
        this.dynamaxLevel = nbt.getByte("DynamaxLevel");
        this.originalTrainer = nbt.contains("OriginalTrainer") ? nbt.getString("OriginalTrainer") : null;
        this.originalTrainerUUID = nbt.hasUUID("OriginalTrainerUUID") ? nbt.getUUID("OriginalTrainerUUID") : null;
        this.ribbons.clear();
        for (Tag tag : nbt.getList("Ribbons", Tag.TAG_COMPOUND)) {
            this.ribbons.add(Ribbon.fromNbt((CompoundTag) tag, registryAccess));
        }
        this.displayedRibbon = nbt.contains("DisplayedRibbon") ? Ribbon.fromNbt(nbt.getCompound("DisplayedRibbon"), registryAccess) : null;
        this.updateStats();
        this.health = nbt.contains("Health") ? Math.min(nbt.getInt("Health"), this.getMaxHealth()) : this.getMaxHealth();
        this.status = nbt.contains("Status") ? StatusType.getEffectInstance(nbt.getByte("Status")) : null;
        this.dirty = false;
        return this;
    }

    /**
     * Sends the Pokémon to the other side; every update type carries the whole Pokémon.
     */
    public void writeToByteBuffer(RegistryFriendlyByteBuf buffer, EnumUpdateType... updateTypes) {
        buffer.writeNbt(this.writeToNBT(new CompoundTag(), buffer.registryAccess()));
    }

    public void readFromByteBuffer(RegistryFriendlyByteBuf buffer, EnumUpdateType... updateTypes) {
        CompoundTag nbt = buffer.readNbt();
        if (nbt != null) {
            UUID keep = this.uuid;
            this.readFromNBT(nbt, buffer.registryAccess());
            if (!nbt.hasUUID("UUID")) {
                this.uuid = keep;
            }
        }
    }

    @Override
    public String toString() {
        return "Pokemon{" + (this.getSpecies() == null ? "dex " + this.dex : this.getSpecies().getName()) + ", form=" + this.formName
                + ", level=" + this.level + ", uuid=" + this.uuid + "}";
    }

    /**
     * The flag names used by the flag requirements and listeners.
     */
    public static class Flags {
        public static final String UNTRADEABLE = "untradeable";
        public static final String UNBREEDABLE = "unbreedable";
        public static final String UNCATCHABLE = "uncatchable";
        public static final String UNBATTLEABLE = "unbattleable";
        public static final String UNDEXABLE = "undexable";
        public static final String UNLEVELABLE = "unlevelable";
    }
}
