/*
 * Implements a block entity that alternates between a scrap-feeding phase and a timed open phase,
 * during which it periodically spawns a timid Meltan nearby. activate is the interaction entry
 * point: it tries tryOpen first and otherwise falls through to a cooldown message, feedScrap, or a
 * scraps message. Each step posts an event on Pixelmon.EVENT_BUS, so handlers can cancel it or
 * rewrite its values. Timing uses wall-clock milliseconds in lastOpenTime, openUntil and
 * nextOpenTime, which func_189515_b and func_230337_a_ write and read with the scrap counts. The
 * tick method drives particles, spawning, the closing sound and updateSignal, while getOpenness
 * and getPower derive animation and signal values from the same timestamps plus transient runtime
 * fields.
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
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

@SuppressWarnings("NullableProblems")
public class MysteryBoxTileEntity extends TileEntity implements ITickableTileEntity {

    /**
     * Timestamps from System.currentTimeMillis, with -1 meaning unset; since -1 is always in the
     * past, isOpen and isOnCooldown read it as closed and not cooling down.
     */
    private long lastOpenTime;
    private long nextOpenTime;
    private long openUntil;
    /**
     * scrapsTotal is the cost of the next opening; scrapsLeft counts down from it as scraps are
     * fed.
     */
    private int scrapsTotal;
    private int scrapsLeft;
    /**
     * These fields are not written by func_189515_b; they hold per-instance animation, phase and
     * signal state rebuilt at runtime.
     */
    private transient float animTicker = 0;
    private transient float rotation = 0;
    private transient float velocity = 0;
    private transient long previousTick = -1;
    private transient boolean open = false;
    /**
     * Starts at -1 so the first updateSignal call differs from the non-negative power values
     * computed before the event.
     */
    private transient int lastPower = -1;

    public MysteryBoxTileEntity() {
        super(TileEntityRegistration.MYSTERY_BOX.get());
        // Seeds both scrap counters from the configured initial count so a fresh box needs that
        // many scraps before its first opening.
        resetValues();
    }

    public void resetValues() {
        this.openUntil = -1;
        this.nextOpenTime = -1;
        this.lastOpenTime = -1;
        this.scrapsTotal = this.scrapsLeft = PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
    }

    public boolean isOpen() {
        return this.openUntil > System.currentTimeMillis();
    }

    /**
     * Opening needs all three: every scrap fed, not already open, and the cooldown elapsed.
     */
    public boolean canOpen() {
        return this.scrapsLeft <= 0 && !isOpen() && !isOnCooldown();
    }

    public boolean isOnCooldown() {
        return this.nextOpenTime > System.currentTimeMillis();
    }

    public void removeCooldown() {
        this.nextOpenTime = -1;
    }

    public boolean tryOpen(PlayerEntity player, BlockState state, ItemStack item) {
        // The computed canOpen result travels inside the pre event, so a handler can force or
        // block the opening without cancelling.
        MysteryBoxEvent.Open.Pre preEvent = new MysteryBoxEvent.Open.Pre(this, player, state, item, this.canOpen());
        if (!Pixelmon.EVENT_BUS.post(preEvent) && preEvent.canOpen()) {
            this.lastOpenTime = System.currentTimeMillis();
            // The cooldown window starts when the open window ends, not when opening starts; e.g.
            // open 60000 ms and cooldown 30000 ms from time T gives openUntil T+60000 and
            // nextOpenTime T+90000.
            this.openUntil = this.lastOpenTime + PixelmonConfigProxy.getSpawning().getMeltanBoxOpenDurationMillis();
            this.nextOpenTime = this.openUntil + PixelmonConfigProxy.getSpawning().getMeltanBoxCooldownDurationMillis();
            // Each opening scales the cost of the next one; e.g. 10 scraps with multiplier 2 means
            // the next opening needs 20.
            this.scrapsTotal *= PixelmonConfigProxy.getSpawning().getMeltanBoxScrapsMultiplier();
            this.scrapsLeft = scrapsTotal;

            // Post-event handlers may override all five computed values, and the values are copied
            // back from the event afterwards.
            MysteryBoxEvent.Open.Post postEvent = new MysteryBoxEvent.Open.Post(this, player, state, item, this.lastOpenTime, this.openUntil, this.nextOpenTime, this.scrapsTotal, this.scrapsLeft);
            Pixelmon.EVENT_BUS.post(postEvent);
            this.lastOpenTime = postEvent.getLastOpenTime();
            this.openUntil = postEvent.getOpenUntil();
            this.nextOpenTime = postEvent.getNextOpenTime();
            this.scrapsTotal = postEvent.getScrapsTotal();
            this.scrapsLeft = postEvent.getScrapsLeft();

            // Marks the change and pushes a block update (see the override below) so clients
            // receive the new timestamps before the sound plays.
            this.func_70296_d();
            player.field_70170_p.func_184133_a(null, func_174877_v(), SoundRegistration.MYSTERY_BOX_OPEN.get(),
                    SoundCategory.BLOCKS, 0.5f, 0.5f);
            return true;
        }
        return false;
    }

    public boolean feedScrap(PlayerEntity player, BlockState state, ItemStack item) {
        if (this.scrapsLeft > 0) {
            // Feeding only happens while scraps are still owed; a handler may replace scrapsLeft
            // before the decrement, e.g. 3 becomes 2 unless rewritten.
            MysteryBoxEvent.Feed event = new MysteryBoxEvent.Feed(this, player, state, item, this.scrapsLeft);
            if (!Pixelmon.EVENT_BUS.post(event)) {
                this.scrapsLeft = event.getScrapsLeft();
                this.scrapsLeft--;
                this.func_70296_d();
                return true;
            }
        }
        return false;
    }

    public int getPower() {
        // The transient open flag is set only by the tick method, so power stays 0 until a tick
        // has seen the box open outside its last 6000 ms.
        if (!this.open) {
            return 0;
        }

        int power;
        if (isOpen()) {
            // Power scales with the remaining fraction of the open window plus one, floored at 1;
            // e.g. 30000 ms left of 60000 gives (int)(15 × 0.5) + 1 = 8.
            power = Math.max(1, (int) (15f * (this.openUntil - System.currentTimeMillis()) / (this.openUntil - this.lastOpenTime)) + 1);
        } else {
            power = 0;
        }

        MysteryBoxEvent.ComparatorPower event = new MysteryBoxEvent.ComparatorPower(this, this.func_195044_w(), power);
        Pixelmon.EVENT_BUS.post(event);
        return event.getPower();
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // The update tag is the full saved NBT, so clients get the same five fields the save
        // holds.
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
        // Loads the packet NBT, then sends a block update with flag 3 so the change is
        // re-rendered.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
        this.field_145850_b.func_184138_a(this.field_174879_c, this.field_145850_b.func_180495_p(this.field_174879_c), this.field_145850_b.func_180495_p(this.field_174879_c), 3);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_74772_a("LastOpenTime", this.lastOpenTime);
        nbt.func_74772_a("NextOpenTime", this.nextOpenTime);
        nbt.func_74772_a("OpenUntil", this.openUntil);
        nbt.func_74768_a("ScrapsTotal", this.scrapsTotal);
        nbt.func_74768_a("ScrapsLeft", this.scrapsLeft);
        return nbt;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Missing keys fall back to -1 timestamps and the configured initial scrap count, matching
        // resetValues.
        this.lastOpenTime = nbt.func_74764_b("LastOpenTime") ? nbt.func_74763_f("LastOpenTime") : -1;
        this.nextOpenTime = nbt.func_74764_b("NextOpenTime") ? nbt.func_74763_f("NextOpenTime") : -1;
        this.openUntil = nbt.func_74764_b("OpenUntil") ? nbt.func_74763_f("OpenUntil") : -1;
        this.scrapsTotal = nbt.func_74764_b("ScrapsTotal") ? nbt.func_74762_e("ScrapsTotal") : PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
        this.scrapsLeft = nbt.func_74764_b("ScrapsLeft") ? nbt.func_74762_e("ScrapsLeft") : PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
    }

    @Override
    public void func_73660_a() {
        // Open-phase behaviour runs only while open and when posting Tick.Start returns false;
        // updateSignal still runs on every tick.
        if (isOpen() && !Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.Start(this, this.func_195044_w()))) {
            World level = this.func_145831_w();
            if (level != null) {
                long untilClose = this.openUntil - System.currentTimeMillis();
                // The last 6000 ms of the open window count as nearly closed, which stops spawning
                // and particles and lets the closing branch fire once.
                boolean nearlyClosed = untilClose <= 6000;

                if (!nearlyClosed) {
                    this.open = true;
                    if (this.func_145831_w().func_201670_d()) {
                        // Particles begin only 5000 ms after opening, which matches the opening
                        // phase length used by getOpenness.
                        if (System.currentTimeMillis() - this.lastOpenTime > 5000 && RandomHelper.getRandomChance(100)) {
                            level.func_195594_a(ParticleTypes.field_197598_I, this.func_174877_v().func_177958_n() + 0.5, this.func_174877_v().func_177956_o() + 0.9, this.func_174877_v().func_177952_p() + 0.5,
                                    (RandomHelper.getRandom().nextDouble() - 0.5) * 0.75, 0, (RandomHelper.getRandom().nextDouble() - 0.5) * 0.75);
                        }
                    } else {
                        MysteryBoxEvent.Tick.TrySpawn trySpawn = new MysteryBoxEvent.Tick.TrySpawn(this, this.func_195044_w(), PixelmonConfigProxy.getSpawning().getMeltanBoxSpawnRate());

                        if (!Pixelmon.EVENT_BUS.post(trySpawn) && trySpawn.rollChance()) {
                            int r = PixelmonConfigProxy.getSpawning().getMeltanBoxSpawnRadius();
                            // nextInt(r * 2) - r gives a horizontal offset in -r..r-1 on each
                            // axis; e.g. r = 8 gives -8..7.
                            BlockPos initialPos = this.func_174877_v().func_177982_a(RandomHelper.getRandom().nextInt(r * 2) - r, 0, RandomHelper.getRandom().nextInt(r * 2) - r);
                            BlockPos pos = findYSpawnOffset(level, initialPos, r);

                            if (pos != null) {
                                PixelmonSpecies.MELTAN.getValue().ifPresent(meltan -> {
                                    Pokemon toSpawn = PokemonFactory.create(meltan);
                                    // A shiny rate of 0 or less disables shinies; otherwise the
                                    // chance is its reciprocal, e.g. a rate of 4096 passes 1/4096.
                                    boolean shiny = PixelmonConfigProxy.getSpawning().getShinyRate(level.func_234923_W_()) > 0.0F && RandomHelper.getRandomChance(1.0F / PixelmonConfigProxy.getSpawning().getShinyRate(level.func_234923_W_()));
                                    toSpawn.setShiny(shiny);
                                    PixelmonEntity entity = toSpawn.getOrCreatePixelmon(level, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                                    entity.setAggression(Aggression.TIMID);

                                    if (!Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.DoSpawn(this, this.func_195044_w(), entity))) {
                                        level.func_217376_c(entity);
                                        level.func_184133_a(null, func_174877_v(), SoundRegistration.MYSTERY_BOX_SPAWN.get(), SoundCategory.BLOCKS, 1, RandomHelper.getRandom().nextFloat());
                                        ((ServerWorld) level).func_195598_a(ParticleTypes.field_197598_I, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), 15,
                                                (RandomHelper.getRandom().nextDouble() - 0.5) * 0.01, (RandomHelper.getRandom().nextDouble()) * 0.01, (RandomHelper.getRandom().nextDouble() - 0.5) * 0.01, 0.1);
                                    }
                                });
                            }
                        }
                    }
                } else if (open && !Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.AboutToClose(this, this.func_195044_w()))) {
                    level.func_184133_a(null, this.func_174877_v(), SoundRegistration.MYSTERY_BOX_CLOSE.get(), SoundCategory.BLOCKS, 0.2f, 0.5f);
                    this.open = false;
                }
            }
        }
        updateSignal();
    }

    /**
     * Tests the initial spot, then alternates one step up and one step down at growing distances
     * below maxOffset; e.g. maxOffset 8 tries offsets +1, -1 through +7, -7, returning null if
     * none fit.
     */
    private BlockPos findYSpawnOffset(World level, BlockPos initialPos, int maxOffset) {
        if (isValidSpawn(level, initialPos)) {
            return initialPos;
        }

        BlockPos.Mutable offsetPos = initialPos.func_239590_i_();
        for (int offset = 1; offset < maxOffset; offset++) {
            offsetPos.func_185336_p(initialPos.func_177956_o() + offset);
            if (isValidSpawn(level, offsetPos)) {
                // The returned mutable position is not changed after return, so the spawn lambda
                // reads its final coordinates.
                return offsetPos;
            }
            offsetPos.func_185336_p(initialPos.func_177956_o() - offset);
            if (isValidSpawn(level, offsetPos)) {
                return offsetPos;
            }
        }

        return null;
    }

    private boolean isValidSpawn(World level, BlockPos pos) {
        // A spot is valid when its own block is air and the block at func_177977_b of it is not
        // air.
        boolean topIsAir = level.func_180495_p(pos).func_203425_a(Blocks.field_150350_a);
        boolean bottomIsNotAir = !level.func_180495_p(pos.func_177977_b()).func_203425_a(Blocks.field_150350_a);
        return topIsAir && bottomIsNotAir;
    }

    /**
     * Returns {scale, rotation} for rendering in three phases: the first 5000 ms ramp open, the
     * last 5000 ms ramp closed, and the middle pulses and spins.
     */
    public float[] getOpenness() {
        long now = System.currentTimeMillis();
        if (this.isOpen()) {
            long openWindow = 5000L;
            // sinceOpen uses the previous call's time, and normalization is the milliseconds
            // elapsed since that call, so motion scales with frame spacing.
            long sinceOpen = this.previousTick - this.lastOpenTime;
            long untilClose = this.openUntil - now;
            float normalization = now - this.previousTick;
            if (sinceOpen < openWindow) {
                this.animTicker = 0;
                this.previousTick = now;
                // Opening ramp: e.g. 2500 ms after opening the scale is 0.5 and rotation stays 0.
                return new float[]{Math.min(1, sinceOpen / (float) openWindow), 0};
            } else if (untilClose < openWindow) {
                this.animTicker = Math.max(0, this.animTicker - 0.01f);
                this.velocity = 0;
                // While closing, rotation eases toward the next full turn by at most 0.01 per
                // elapsed millisecond, and the pulse offset decays by 0.01 per call.
                this.rotation += Math.min(0.01f, (Math.PI * 2 - (this.rotation % (Math.PI * 2))) / 100) * normalization;
                this.previousTick = now;
                return new float[]{Math.min(1, untilClose / (float) openWindow) + this.animTicker, this.rotation};
            } else {
                this.animTicker += 0.004f;
                // animTicker sweeps -1.8 to 1.8 and wraps, so 1 + |animTicker| pulses between 1
                // and 2.8.
                if (this.animTicker >= 1.8f) {
                    this.animTicker = -1.8f;
                }
                // Spin speeds up by 0.000001 per elapsed millisecond, capped at 0.01; e.g. a 50 ms
                // gap adds 0.00005.
                this.velocity = Math.min(0.01f, this.velocity += 0.000001f * normalization);
                this.rotation += this.velocity * normalization;
                this.previousTick = now;
                return new float[]{1 + Math.abs(this.animTicker), this.rotation};
            }
        } else {
            this.animTicker = 0;
            this.rotation = 0;
            this.velocity = 0;
            this.previousTick = now;
            return new float[]{0, 0};
        }
    }

    public void activate(PlayerEntity player, BlockState state, ItemStack item) {
        // The event carries the accepted scrap item, so a handler can swap which item counts as a
        // scrap.
        MysteryBoxEvent.Activate event = new MysteryBoxEvent.Activate(this, player, state, item, Items.field_234760_kn_);

        if (!Pixelmon.EVENT_BUS.post(event)) {
            // Opening is attempted before feeding, so a box with all scraps fed opens instead of
            // taking another item.
            if (this.tryOpen(player, state, item)) {
                //NOOP
            } else if (this.isOnCooldown()) {
                player.func_145747_a(new TranslationTextComponent("block.pixelmon.mystery_box.cooldown"), Util.field_240973_b_);
            } else if (item.func_77973_b() == event.getAcceptedItem()) {
                if (this.feedScrap(player, state, item)) {
                    // The stack shrinks by one only when player.func_184812_l_() is false.
                    if (!player.func_184812_l_()) {
                        item.func_190918_g(1);
                    }
                    // The ADD_DONE sound marks the scrap that brings scrapsLeft to zero.
                    player.field_70170_p.func_184133_a(null, func_174877_v(), this.scrapsLeft <= 0 ? SoundRegistration.MYSTERY_BOX_ADD_DONE.get() : SoundRegistration.MYSTERY_BOX_ADD.get(),
                            SoundCategory.BLOCKS, 1, 0.5f + RandomHelper.getRandom().nextFloat());
                }
            } else {
                player.func_145747_a(new TranslationTextComponent("block.pixelmon.mystery_box.scraps"), Util.field_240973_b_);
            }
        }
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // Wraps the full update tag with type 0 for the packet that onDataPacket reads.
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void func_70296_d() {
        // The world may be null before the entity is placed, so the block update is skipped then
        // while the base call still runs.
        if (this.field_145850_b != null) {
            this.field_145850_b.func_184138_a(this.field_174879_c, this.field_145850_b.func_180495_p(this.field_174879_c), this.field_145850_b.func_180495_p(this.field_174879_c), 3);
        }
        super.func_70296_d();
    }

    public void prepareForDrop() {
        // Clearing only openUntil ends the open phase; cooldown and scrap counts are kept.
        this.openUntil = -1;
    }

    protected void updateSignal() {
        int power = this.getPower();
        if (this.lastPower != power) {
            Block block = this.func_195044_w().func_177230_c();
            if (block instanceof MysteryBoxBlock) {
                // Neighbours are notified only when the power changed and the block is still a
                // MysteryBoxBlock; lastPower is updated in every case.
                this.field_145850_b.func_175641_c(this.field_174879_c, block, 1, power);
                this.field_145850_b.func_195593_d(this.field_174879_c, block);
            }
        }

        this.lastPower = power;
    }
}
