/*
 * Runs a box that players feed scraps until a counter reaches zero. The box then opens for a timed
 * window, during which the server may spawn Meltan near it, and a cooldown follows. All times are
 * wall-clock milliseconds from System.currentTimeMillis. They are saved to NBT and sent to the
 * client through the update tag and packet, so each side works out isOpen on its own. activate is
 * the interaction entry point: it tries tryOpen, then either reports the cooldown or feeds a
 * scrap. tick drives spawning, particles, the close sound and the comparator output through
 * updateSignal and getPower, and getOpenness turns the timestamps into lid angles. Most steps post
 * Pixelmon event bus events whose listeners can cancel them or replace values.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.blocks.MysteryBoxEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.sounds.SoundSource;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;

public class MysteryBoxTileEntity extends BlockEntity {

    //
    // Persistent data
    //
    private long lastOpenTime; // Time the box was opened at
    /**
     * A value of -1 is below any current time, so -1 means no cooldown.
     */
    private long nextOpenTime; // Time the box can next be opened at
    /**
     * A value of -1 means closed; isOpen compares this against the current time.
     */
    private long openUntil; // Time the box is opened until
    /**
     * Grows by the configured multiplier each time the box opens, so each opening costs more
     * scraps than the last.
     */
    private int scrapsTotal; // Total number of scraps needed to open this box
    private int scrapsLeft; // Number of scraps left before it can open

    //
    // Transient data
    //
    private transient float animTicker;
    /**
     * Lid Y angle, which only builds up while open and returns to 0 once closed.
     */
    private transient float rotation;
    private transient float velocity;
    /**
     * Holds -1 until the first getOpenness call; after that it stores the time of the previous
     * call, which is used to scale animation steps.
     */
    private transient long previousTick;
    /**
     * Set by tick while more than 6 seconds of opening remain, and cleared after the close sound
     * plays; getPower reports 0 while it is false.
     */
    private transient boolean open;
    /**
     * Starts at -1, so the first updateSignal differs from any non-negative power and pushes a
     * comparator update.
     */
    private transient int lastPower;

    /**
     * Animation state starts at rest, and resetValues sets the timestamps and loads the configured
     * initial scrap count.
     */
    public MysteryBoxTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.MYSTERY_BOX.get(), pos, state);
        this.animTicker = 0F;
        this.rotation = 0F;
        this.velocity = 0F;
        this.previousTick = -1L;
        this.open = false;
        this.lastPower = -1;
        this.resetValues();
    }

    /**
     * Resets this tile entity back to factory settings.
     */
    public void resetValues() {
        // Setting all three timestamps to -1 makes both isOpen and isOnCooldown false at any
        // current time.
        this.openUntil = this.nextOpenTime = this.lastOpenTime = -1L;
        // Total and remaining start equal, so a fresh box needs the full configured count before
        // it can open.
        this.scrapsTotal = this.scrapsLeft = PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
    }

    /**
     * Checks if this mystery box is currently open.
     *
     * @return True if currently open.
     */
    public boolean isOpen() {
        // Wall-clock comparison, so a saved openUntil keeps counting down while the chunk is
        // unloaded.
        return this.openUntil > System.currentTimeMillis();
    }

    /**
     * Checks if the box is ready to be opened.
     *
     * @return True if ready to open.
     */
    public boolean canOpen() {
        // Needs all three at once: no scraps left, not already open, and not cooling down.
        return this.scrapsLeft <= 0 && !this.isOpen() && !this.isOnCooldown();
    }

    /**
     * Checks if the box is currently on cooldown and cannot be opened.
     *
     * @return True if on cooldown.
     */
    public boolean isOnCooldown() {
        return this.nextOpenTime > System.currentTimeMillis();
    }

    /**
     * Removes the cooldown on the box.
     */
    public void removeCooldown() {
        // Because -1 is always in the past, isOnCooldown becomes false at once and canOpen depends
        // only on scraps and open state.
        this.nextOpenTime = -1L;
    }

    /**
     * Attempts to open this mystery box.
     *
     * @param player Player attempting to open this box.
     * @param state  State the block will be after this action.
     * @param item   Held item the player is using.
     * @return True if the box was opened.
     */
    public boolean tryOpen(Player player, BlockState state, ItemStack item) {
        // The computed canOpen goes into the event as its starting value, and listeners may
        // override it.
        MysteryBoxEvent.Open.Pre pre = new MysteryBoxEvent.Open.Pre(
                this,
                player,
                state,
                item,
                this.canOpen()
        );
        // Does nothing and returns false if a listener cancels or reports the box cannot open.
        if (!Pixelmon.EVENT_BUS.post(pre).isCanceled() && pre.canOpen()) {
            this.lastOpenTime = System.currentTimeMillis();
            // Example: opened at T with a 60000 ms open duration gives openUntil T+60000; a 120000
            // ms cooldown then gives nextOpenTime T+180000.
            this.openUntil = this.lastOpenTime + PixelmonConfigProxy.getSpawning().getMeltanBoxOpenDurationMillis();
            this.nextOpenTime = this.openUntil + PixelmonConfigProxy.getSpawning().getMeltanBoxCooldownDurationMillis();
            // The int cast truncates: a total of 10 with a multiplier of 1.5 becomes 15, and a
            // total of 3 becomes 4.
            this.scrapsTotal = (int) (this.scrapsTotal * PixelmonConfigProxy.getSpawning().getMeltanBoxScrapsMultiplier());
            this.scrapsLeft = this.scrapsTotal;

            // The Post event carries the computed values, and the fields are then read back, so
            // listeners can adjust any of them.
            MysteryBoxEvent.Open.Post post = new MysteryBoxEvent.Open.Post(
                    this,
                    player,
                    state,
                    item,
                    this.lastOpenTime,
                    this.openUntil,
                    this.nextOpenTime,
                    this.scrapsTotal,
                    this.scrapsLeft
            );
            Pixelmon.EVENT_BUS.post(post);
            this.lastOpenTime = post.getLastOpenTime();
            this.openUntil = post.getOpenUntil();
            this.nextOpenTime = post.getNextOpenTime();
            this.scrapsTotal = post.getScrapsTotal();
            this.scrapsLeft = post.getScrapsLeft();
            // The overridden setChanged also sends a block update so clients get the new
            // timestamps.
            this.setChanged();
            // A null player plays the sound to everyone nearby, the opener included.
            player.level().playSound(
                    null,
                    this.getBlockPos(),
                    SoundRegistration.MYSTERY_BOX_OPEN.get(),
                    SoundSource.BLOCKS,
                    0.5f,
                    0.5f
            );
            return true;
        }
        return false;
    }

    /**
     * Feeds this mystery box a scrap.
     *
     * @param player Player who is feeding scraps.
     * @param state  State the block would be in after this action.
     * @param item   Scrap the player is feeding.
     * @return True if the scrap was successfully fed.
     */
    public boolean feedScrap(Player player, BlockState state, ItemStack item) {
        // Feeding is refused once no scraps remain, which also stops extra scraps from being used
        // up.
        if (this.scrapsLeft > 0) {
            MysteryBoxEvent.Feed event = new MysteryBoxEvent.Feed(this, player, state, item, this.scrapsLeft);
            if (!Pixelmon.EVENT_BUS.post(event).isCanceled()) {
                // The listener's value is taken first and then decremented, so a listener
                // returning 5 leaves the box at 4.
                this.scrapsLeft = event.getScrapsLeft();
                this.scrapsLeft--;
                this.setChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the current power of this tile entity in relation to a comparator.
     *
     * @return Comparator power.
     */
    public int getPower() {
        // open is set only by tick, so the comparator reads 0 until the first tick with more than
        // 6 seconds left, and again after the close sound.
        if (!this.open) return 0;
        int power;
        // The share of the window still remaining is scaled to 15 and offset by 1: 30000 ms left
        // of a 60000 ms window gives (int)7.5 + 1 = 8.
        if (this.isOpen())
            power = Math.max(1, (int) (15F * (this.openUntil - System.currentTimeMillis()) / (float) (this.openUntil - this.lastOpenTime)) + 1);
        else power = 0;
        // Listeners may replace the computed power.
        MysteryBoxEvent.ComparatorPower event = new MysteryBoxEvent.ComparatorPower(this, this.getBlockState(), power);
        Pixelmon.EVENT_BUS.post(event);
        return event.getPower();
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved NBT (times and scraps) when the chunk is sent to clients.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // Applies the synced fields, then requests a re-render so the lid reflects the new times.
        this.loadAdditional(pkt.getTag(), registries);
        this.level.sendBlockUpdated(
                this.worldPosition,
                this.level.getBlockState(this.worldPosition),
                this.level.getBlockState(this.worldPosition),
                3
        );
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        // These keys must match the ones read in loadAdditional.
        nbt.putLong("LastOpenTime", this.lastOpenTime);
        nbt.putLong("NextOpenTime", this.nextOpenTime);
        nbt.putLong("OpenUntil", this.openUntil);
        nbt.putInt("ScrapsTotal", this.scrapsTotal);
        nbt.putInt("ScrapsLeft", this.scrapsLeft);
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        // Missing keys fall back to the same values as resetValues, so a tag without box data
        // loads as a fresh box.
        this.lastOpenTime = nbt.contains("LastOpenTime") ? nbt.getLong("LastOpenTime") : -1L;
        this.nextOpenTime = nbt.contains("NextOpenTime") ? nbt.getLong("NextOpenTime") : -1L;
        this.openUntil = nbt.contains("OpenUntil") ? nbt.getLong("OpenUntil") : -1L;
        this.scrapsTotal = nbt.contains("ScrapsTotal") ? nbt.getInt("ScrapsTotal") : PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
        this.scrapsLeft = nbt.contains("ScrapsLeft") ? nbt.getInt("ScrapsLeft") : PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
    }

    /**
     * While closed, or when the Start event is cancelled, everything else is skipped but the
     * comparator signal is still refreshed.
     */
    public void tick() {
        if (!this.isOpen() || Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.Start(this, this.getBlockState())).isCanceled()) {
            this.updateSignal();
            return;
        }
        Level level = this.getLevel();
        if (level != null) {
            long untilClose = this.openUntil - System.currentTimeMillis();
            // The last 6 seconds count as closing: no spawns or particles happen then, and the
            // close sound plays once.
            boolean nearlyClosed = untilClose <= 6000L;
            if (!nearlyClosed) {
                this.open = true;
                if (this.getLevel().isClientSide()) { // client
                    // Particles appear only after the first 5000 ms, which is the length of the
                    // lid-opening animation in getOpenness.
                    if (System.currentTimeMillis() - this.lastOpenTime > 5000L && RandomHelper.getRandomChance(100)) {
                        level.addParticle(
                                ParticleTypes.END_ROD,
                                this.getBlockPos().getX() + 0.5D,
                                this.getBlockPos().getY() + 0.9D,
                                this.getBlockPos().getZ() + 0.5D,
                                (RandomHelper.getRandom().nextDouble() - 0.5D) * 0.75D,
                                0.0D,
                                (RandomHelper.getRandom().nextDouble() - 0.5D) * 0.75D
                        );
                    }
                } else { // server
                    MysteryBoxEvent.Tick.TrySpawn trySpawn = new MysteryBoxEvent.Tick.TrySpawn(
                            this,
                            this.getBlockState(),
                            PixelmonConfigProxy.getSpawning().getMeltanBoxSpawnRate()
                    );
                    // The roll uses the configured spawn rate, which listeners may change on the
                    // event or veto by cancelling.
                    if (!Pixelmon.EVENT_BUS.post(trySpawn).isCanceled() && trySpawn.rollChance()) {
                        int radius = PixelmonConfigProxy.getSpawning().getMeltanBoxSpawnRadius();
                        // Each axis offset is nextInt(2r) - r, so with r = 8 the range is -8 to 7.
                        BlockPos pos = this.getBlockPos().offset(
                                RandomHelper.getRandom().nextInt(radius * 2) - radius,
                                RandomHelper.getRandom().nextInt(radius * 2) - radius,
                                RandomHelper.getRandom().nextInt(radius * 2) - radius
                        );
                        // Spawns only into an air block that sits on a non-air block; otherwise
                        // this roll is lost.
                        if (level.getBlockState(pos).is(Blocks.AIR) && !level.getBlockState(pos.below()).is(Blocks.AIR)) {
                            PixelmonSpecies.MELTAN.getValue().ifPresent(meltan -> {
                                Pokemon toSpawn = PokemonFactory.create(meltan);
                                // The rate is checked as positive before dividing; a rate of 4096
                                // gives a 1/4096 shiny chance.
                                boolean shiny = PixelmonConfigProxy.getSpawning().getShinyRate(level.dimension()) > 0 && RandomHelper.getRandomChance(1F / PixelmonConfigProxy.getSpawning().getShinyRate(level.dimension()));
                                toSpawn.setShiny(shiny);
                                PixelmonEntity entity = toSpawn.getOrCreatePixelmon(
                                        level,
                                        pos.getX(),
                                        pos.getY(),
                                        pos.getZ()
                                );
                                // Aggression is set before DoSpawn, so listeners see the entity in
                                // its final form.
                                entity.setAggression(Aggression.TIMID);
                                // If DoSpawn is cancelled, the created entity is never added to
                                // the level and no sound or particles play.
                                if (!Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.DoSpawn(this, this.getBlockState(), entity)).isCanceled()) {
                                    level.addFreshEntity(entity);
                                    level.playSound(
                                            null,
                                            this.getBlockPos(),
                                            SoundRegistration.MYSTERY_BOX_SPAWN.get(),
                                            SoundSource.BLOCKS,
                                            1f,
                                            RandomHelper.getRandom().nextFloat()
                                    );
                                    ((ServerLevel) level).sendParticles(
                                            ParticleTypes.END_ROD,
                                            pos.getX(),
                                            pos.getY(),
                                            pos.getZ(),
                                            15,
                                            (RandomHelper.getRandom().nextDouble() - 0.5D) * 0.01D,
                                            RandomHelper.getRandom().nextDouble() * 0.01D,
                                            (RandomHelper.getRandom().nextDouble() - 0.5D) * 0.01D,
                                            0.1
                                    );
                                }
                            });
                        }
                    }
                }
            } else {
                // The open flag makes the close sound play once per opening; if AboutToClose is
                // cancelled, open stays true and the event is posted again next tick.
                if (this.open) {
                    if (!Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.AboutToClose(this, this.getBlockState())).isCanceled()) {
                        level.playSound(
                                null,
                                this.getBlockPos(),
                                SoundRegistration.MYSTERY_BOX_CLOSE.get(),
                                SoundSource.BLOCKS,
                                0.2f,
                                0.5f
                        );
                        this.open = false;
                    }
                }
            }
        }
        this.updateSignal();
    }

    /**
     * Returns the lid's X and Y values. Each call advances the transient animation state using the
     * milliseconds since the previous call.
     */
    public float[] getOpenness() {
        // lid's X rotation, lid's Y rotation
        // closed: 0, 0
        long now = System.currentTimeMillis();
        if (this.isOpen()) {
            final long openWindow = 5000L;
            // sinceOpen is measured from the previous call, not from now, so it lags by one call.
            long sinceOpen = this.previousTick - this.lastOpenTime, untilClose = this.openUntil - now;
            // Milliseconds since the last call scale the rotation steps, so speed does not depend
            // on how often this is called.
            float normalization = now - this.previousTick;
            // Opening phase: X ramps from 0 to 1, so 2500 ms into the window gives 0.5.
            if (sinceOpen < openWindow) {
                // X rotates during the opening window
                this.animTicker = 0f;
                this.previousTick = now;
                return new float[]{Math.min(1f, sinceOpen / (float) openWindow), 0f};
            } else if (untilClose < openWindow) {
                // X rotates during the closing window
                this.animTicker = Math.max(0f, this.animTicker - 0.01f);
                // Drops any spin speed built up while fully open.
                this.velocity = 0f;
                // Each step moves rotation by the remaining angle to the next full turn divided by
                // 100, capped at 0.01 per ms.
                this.rotation += Math.min(0.01f, ((Math.PI * 2) - (this.rotation % (Math.PI * 2))) / 100.0) * normalization;
                this.previousTick = now;
                // X shrinks with the time left, so 2500 ms left gives 0.5, plus whatever
                // animTicker has not yet decayed.
                return new float[]{Math.min(1f, untilClose / (float) openWindow) + this.animTicker, this.rotation};
            } else {
                // No base X rotation
                this.animTicker += 0.004f;
                // animTicker cycles from -1.8 to 1.8, so 1 + |animTicker| bobs X between 1 and
                // 2.8.
                if (this.animTicker >= 1.8F) this.animTicker = -1.8F;
                // Spin speed grows by 0.000001 per ms, capped at 0.01.
                this.velocity = Math.min(0.01f, this.velocity + 0.000001f * normalization);
                this.rotation += this.velocity * normalization;
                this.previousTick = now;
                return new float[]{1f + Math.abs(this.animTicker), this.rotation};
            }
        } else {
            // When closed, all animation state resets so the next opening starts from rest.
            this.animTicker = 0f;
            this.rotation = 0f;
            this.velocity = 0f;
            this.previousTick = now;
            return new float[]{0f, 0f};
        }
    }

    /**
     * The Activate event sets the accepted item to netherite scrap, and listeners may change it or
     * cancel the whole interaction.
     */
    public void activate(Player player, BlockState state, ItemStack item) {
        MysteryBoxEvent.Activate event = new MysteryBoxEvent.Activate(this, player, state, item, Items.NETHERITE_SCRAP);
        if (!Pixelmon.EVENT_BUS.post(event).isCanceled()) {
            // Opening is tried first, so a box with no scraps left opens whatever item is held.
            if (!this.tryOpen(player, state, item)) {
                if (this.isOnCooldown()) {
                    player.sendSystemMessage(
                            Component.translatable("block.pixelmon.mystery_box.cooldown")
                    );
                } else {
                    // Only the accepted item counts as a scrap; anything else gets the scraps
                    // message.
                    if (item.getItem() == event.getAcceptedItem()) {
                        if (this.feedScrap(player, state, item)) {
                            // Creative players keep their item.
                            if (!player.isCreative()) {
                                item.shrink(1);
                            }

                            // A different sound plays when this scrap was the last one needed.
                            player.level().playSound(
                                    null,
                                    this.getBlockPos(),
                                    this.scrapsLeft <= 0 ? SoundRegistration.MYSTERY_BOX_ADD_DONE.get() : SoundRegistration.MYSTERY_BOX_ADD.get(),
                                    SoundSource.BLOCKS,
                                    1.0F,
                                    0.5f + RandomHelper.getRandom().nextFloat()
                            );
                        }
                    } else {
                        player.sendSystemMessage(
                                Component.translatable("block.pixelmon.mystery_box.scraps")
                        );
                    }
                }
            }
        }
    }

    @Override
    public Packet<?> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setChanged() {
        // level is null before the entity is placed; flag 3 pushes the change to clients as well
        // as neighbours.
        if (this.level != null)
            this.level.sendBlockUpdated(
                    this.worldPosition,
                    this.level.getBlockState(this.worldPosition),
                    this.level.getBlockState(this.worldPosition),
                    3
            );
        super.setChanged();
    }

    /**
     * Reset certain block data values to allow the block to be broken and drop an item to render.
     */
    public void prepareForDrop() {
        // Only openUntil is cleared, so isOpen turns false while the cooldown and scrap counts
        // carry over into the dropped item.
        this.openUntil = -1;
    }

    /**
     * Sends a block update signal to the surrounding blocks to register a comparator output.
     */
    protected void updateSignal() {
        // A block event and neighbour update are sent only when the power has changed since the
        // last call, which keeps per-tick calls cheap.
        int power = this.getPower();
        if (this.lastPower != power) {
            Block block = this.getBlockState().getBlock();
            // The block event needs the mystery box block, so a different block at this position
            // gets no update.
            if (block instanceof MysteryBoxBlock) {
                this.level.blockEvent(this.worldPosition, block, 1, power);
                this.level.updateNeighborsAt(this.worldPosition, block);
            }
        }
        this.lastPower = power;
    }

    /**
     * A mystery box item carrying this box's saved data, so placing it restores the box.
     */
    public ItemStack getItem(HolderLookup.Provider registries) {
        ItemStack stack = new ItemStack(this.getBlockState().getBlock());
        // Writes this entity's saved data onto the stack, so placing it restores the timestamps
        // and scrap counts.
        this.saveToItem(stack, registries);
        return stack;
    }
}
