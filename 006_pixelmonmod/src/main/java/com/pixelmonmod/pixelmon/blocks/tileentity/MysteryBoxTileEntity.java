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
import com.pixelmonmod.pixelmon.sounds.PixelmonSounds;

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
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.Util;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/**
 * Box that opens once fed enough scraps, spawns Meltan nearby while open, then goes on cooldown.
 * Each stage posts a MysteryBoxEvent whose listeners can cancel the step or rewrite the values it
 * uses.
 */
public class MysteryBoxTileEntity extends TileEntity implements ITickableTileEntity {

    //
    // Persistent data
    //
    private long lastOpenTime; // Time the box was opened at
    /**
     * All times are wall-clock milliseconds from System.currentTimeMillis, so they keep running
     * while the chunk is unloaded. -1 means unset and reads as closed and off cooldown.
     */
    private long nextOpenTime; // Time the box can next be opened at
    private long openUntil; // Time the box is opened until
    private int scrapsTotal; // Total number of scraps needed to open this box
    private int scrapsLeft; // Number of scraps left before it can open

    //
    // Transient data
    //
    private transient float animTicker;
    /**
     * These transient fields are never written by func_189515_b. They drive animation and
     * comparator output and restart from the constructor values after loading.
     */
    private transient float rotation;
    private transient float velocity;
    private transient long previousTick;
    private transient boolean open;
    private transient int lastPower;

    public MysteryBoxTileEntity() {
        super(TileEntityRegistration.MYSTERY_BOX.get());
        this.animTicker = 0F;
        this.rotation = 0F;
        this.velocity = 0F;
        this.previousTick = -1L;
        this.open = false;
        // -1 matches no real power, so the first updateSignal call always notifies neighbours.
        this.lastPower = -1;
        this.resetValues();
    }

    /**
     * Resets this tile entity back to factory settings.
     */
    public void resetValues() {
        this.openUntil = this.nextOpenTime = this.lastOpenTime = -1L;
        // Starting scrap requirement. Each opening in tryOpen scales it from here.
        this.scrapsTotal = this.scrapsLeft = PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
    }

    /**
     * Checks if this mystery box is currently open.
     *
     * @return True if currently open.
     */
    public boolean isOpen() {
        // An openUntil of -1 always gives false here.
        return this.openUntil > System.currentTimeMillis();
    }

    /**
     * Checks if the box is ready to be opened.
     *
     * @return True if ready to open.
     */
    public boolean canOpen() {
        // scrapsLeft can go below zero through a Feed listener. Any value of 0 or less still
        // counts as fully fed.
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
    public boolean tryOpen(PlayerEntity player, BlockState state, ItemStack item) {
        // The event is seeded with canOpen(), so a listener can force or deny opening through the
        // flag. Cancelling the event also denies it.
        MysteryBoxEvent.Open.Pre pre = new MysteryBoxEvent.Open.Pre(
                this,
                player,
                state,
                item,
                this.canOpen()
        );
        if (!Pixelmon.EVENT_BUS.post(pre) && pre.canOpen()) {
            this.lastOpenTime = System.currentTimeMillis();
            // Example: with now = T, a 60000 ms duration and a 120000 ms cooldown, the box is open
            // until T+60000 and can reopen at T+180000.
            this.openUntil = this.lastOpenTime + PixelmonConfigProxy.getSpawning().getMeltanBoxOpenDurationMillis();
            // The cooldown starts only when the box closes, not when it opens.
            this.nextOpenTime = this.openUntil + PixelmonConfigProxy.getSpawning().getMeltanBoxCooldownDurationMillis();
            // The requirement compounds and the cast truncates: 10 * 1.5 = 15, then 22.5 becomes
            // 22. A multiplier of 0 gives 0 scraps, so the box reopens as soon as the cooldown
            // ends.
            this.scrapsTotal = (int) (this.scrapsTotal * PixelmonConfigProxy.getSpawning().getMeltanBoxScrapsMultiplier());
            this.scrapsLeft = this.scrapsTotal;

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
            // Post listeners may rewrite any value, so every field is read back before saving.
            this.lastOpenTime = post.getLastOpenTime();
            this.openUntil = post.getOpenUntil();
            this.nextOpenTime = post.getNextOpenTime();
            this.scrapsTotal = post.getScrapsTotal();
            this.scrapsLeft = post.getScrapsLeft();
            // Stores and syncs the new times before the sound plays.
            this.func_70296_d();
            player.field_70170_p.func_184133_a(
                    null,
                    this.func_174877_v(),
                    PixelmonSounds.MYSTERY_BOX_OPEN,
                    SoundCategory.BLOCKS,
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
    public boolean feedScrap(PlayerEntity player, BlockState state, ItemStack item) {
        // The guard checks the count before the event. A listener that returns 0 leaves scrapsLeft
        // at -1.
        if (this.scrapsLeft > 0) {
            MysteryBoxEvent.Feed event = new MysteryBoxEvent.Feed(this, player, state, item, this.scrapsLeft);
            if (!Pixelmon.EVENT_BUS.post(event)) {
                this.scrapsLeft = event.getScrapsLeft();
                // The decrement comes after the event, so a listener sets the count before this
                // scrap: a value of 5 becomes 4.
                this.scrapsLeft--;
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
        // open is only set by the tick while more than 6 s remain. Output is therefore 0 during
        // the last 6 s, and after loading until the next tick.
        if (!this.open) return 0;
        int power;
        // Power is 15 times the fraction of open time remaining, plus 1. Halfway through, 7.5
        // truncates to 7, giving 8. Math.max keeps it at least 1 while open.
        if (this.isOpen())
            power = Math.max(1, (int) (15F * (this.openUntil - System.currentTimeMillis()) / (float) (this.openUntil - this.lastOpenTime)) + 1);
        else power = 0;
        // Listeners may replace the computed power.
        MysteryBoxEvent.ComparatorPower event = new MysteryBoxEvent.ComparatorPower(this, this.func_195044_w(), power);
        Pixelmon.EVENT_BUS.post(event);
        return event.getPower();
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Applies the synced tag, then re-notifies the block with the current state as both old
        // and new.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
        this.field_145850_b.func_184138_a(
                this.field_174879_c,
                this.field_145850_b.func_180495_p(this.field_174879_c),
                this.field_145850_b.func_180495_p(this.field_174879_c),
                3
        );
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
        // Missing keys fall back to the resetValues defaults, so a tag without them loads as a
        // fresh box.
        this.lastOpenTime = nbt.func_74764_b("LastOpenTime") ? nbt.func_74763_f("LastOpenTime") : -1L;
        this.nextOpenTime = nbt.func_74764_b("NextOpenTime") ? nbt.func_74763_f("NextOpenTime") : -1L;
        this.openUntil = nbt.func_74764_b("OpenUntil") ? nbt.func_74763_f("OpenUntil") : -1L;
        this.scrapsTotal = nbt.func_74764_b("ScrapsTotal") ? nbt.func_74762_e("ScrapsTotal") : PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
        this.scrapsLeft = nbt.func_74764_b("ScrapsLeft") ? nbt.func_74762_e("ScrapsLeft") : PixelmonConfigProxy.getSpawning().getMeltanBoxInitialScrapsCount();
    }

    @Override
    public void func_73660_a() {
        // The signal is still updated when the box is closed or Start is cancelled, so comparator
        // output can fall to 0.
        if (!this.isOpen() || Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.Start(this, this.func_195044_w()))) {
            this.updateSignal();
            return;
        }
        World level = this.func_145831_w();
        if (level != null) {
            long untilClose = this.openUntil - System.currentTimeMillis();
            // The final 6000 ms are the closing phase: no particles, no spawns, and the close
            // sound plays once.
            boolean nearlyClosed = untilClose <= 6000L;
            if (!nearlyClosed) {
                this.open = true;
                if (this.func_145831_w().func_201670_d()) { // client
                    // Particles wait out the 5000 ms lid-opening window used in getOpenness.
                    if (System.currentTimeMillis() - this.lastOpenTime > 5000L && RandomHelper.getRandomChance(100)) {
                        level.func_195594_a(
                                ParticleTypes.field_197598_I,
                                this.func_174877_v().func_177958_n() + 0.5D,
                                this.func_174877_v().func_177956_o() + 0.9D,
                                this.func_174877_v().func_177952_p() + 0.5D,
                                (RandomHelper.getRandom().nextDouble() - 0.5D) * 0.75D,
                                0.0D,
                                (RandomHelper.getRandom().nextDouble() - 0.5D) * 0.75D
                        );
                    }
                } else { // server
                    // Server branch. The level here is a ServerWorld, which the particle cast
                    // below relies on.
                    MysteryBoxEvent.Tick.TrySpawn trySpawn = new MysteryBoxEvent.Tick.TrySpawn(
                            this,
                            this.func_195044_w(),
                            PixelmonConfigProxy.getSpawning().getMeltanBoxSpawnRate()
                    );
                    if (!Pixelmon.EVENT_BUS.post(trySpawn) && trySpawn.rollChance()) {
                        int radius = PixelmonConfigProxy.getSpawning().getMeltanBoxSpawnRadius();
                        // nextInt(radius * 2) yields 0 to 2r-1, so each offset spans -r to r-1
                        // (radius 8 gives -8..7). radius must be at least 1, since nextInt(0)
                        // throws IllegalArgumentException.
                        BlockPos pos = this.func_174877_v().func_177982_a(
                                RandomHelper.getRandom().nextInt(radius * 2) - radius,
                                RandomHelper.getRandom().nextInt(radius * 2) - radius,
                                RandomHelper.getRandom().nextInt(radius * 2) - radius
                        );
                        // Spawns only into air with a non-air block below. Otherwise this tick
                        // spawns nothing and there is no retry.
                        if (level.func_180495_p(pos).func_203425_a(Blocks.field_150350_a) && !level.func_180495_p(pos.func_177977_b()).func_203425_a(Blocks.field_150350_a)) {
                            PixelmonSpecies.MELTAN.getValue().ifPresent(meltan -> {
                                Pokemon toSpawn = PokemonFactory.create(meltan);
                                // A rate of 0 or less disables shiny and avoids dividing by zero.
                                // A rate of 4096 gives a 1/4096 chance.
                                boolean shiny = PixelmonConfigProxy.getSpawning().getShinyRate(level.func_234923_W_()) > 0 && RandomHelper.getRandomChance(1F / PixelmonConfigProxy.getSpawning().getShinyRate(level.func_234923_W_()));
                                toSpawn.setShiny(shiny);
                                PixelmonEntity entity = toSpawn.getOrCreatePixelmon(
                                        level,
                                        pos.func_177958_n(),
                                        pos.func_177956_o(),
                                        pos.func_177952_p()
                                );
                                entity.setAggression(Aggression.TIMID);
                                // Cancelling DoSpawn leaves the created entity out of the level.
                                if (!Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.DoSpawn(this, this.func_195044_w(), entity))) {
                                    level.func_217376_c(entity);
                                    level.func_184133_a(
                                            null,
                                            this.func_174877_v(),
                                            PixelmonSounds.MYSTERY_BOX_SPAWN,
                                            SoundCategory.BLOCKS,
                                            1f,
                                            RandomHelper.getRandom().nextFloat()
                                    );
                                    ((ServerWorld) level).func_195598_a(
                                            ParticleTypes.field_197598_I,
                                            pos.func_177958_n(),
                                            pos.func_177956_o(),
                                            pos.func_177952_p(),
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
                if (this.open) {
                    // Cancelling keeps open true, so this event fires again every tick until it is
                    // allowed or the box closes.
                    if (!Pixelmon.EVENT_BUS.post(new MysteryBoxEvent.Tick.AboutToClose(this, this.func_195044_w()))) {
                        level.func_184133_a(
                                null,
                                this.func_174877_v(),
                                PixelmonSounds.MYSTERY_BOX_CLOSE,
                                SoundCategory.BLOCKS,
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
     * Returns {lid X, lid Y}. Each call advances the animation by the ms since the previous call,
     * so call it once per frame per box. Extra calls speed up the bob, which is stepped per call
     * rather than per ms.
     */
    public float[] getOpenness() {
        // lid's X rotation, lid's Y rotation
        // closed: 0, 0
        long now = System.currentTimeMillis();
        if (this.isOpen()) {
            final long openWindow = 5000L;
            // sinceOpen is measured to the previous call, not to now.
            long sinceOpen = this.previousTick - this.lastOpenTime, untilClose = this.openUntil - now;
            float normalization = now - this.previousTick;
            if (sinceOpen < openWindow) {
                // X rotates during the opening window
                this.animTicker = 0f;
                this.previousTick = now;
                // X ramps from 0 to 1 over 5000 ms: at 2500 ms it is 0.5.
                return new float[]{Math.min(1f, sinceOpen / (float) openWindow), 0f};
            } else if (untilClose < openWindow) {
                // X rotates during the closing window
                this.animTicker = Math.max(0f, this.animTicker - 0.01f);
                this.velocity = 0f;
                // The step shrinks as rotation nears the next multiple of 2π and is capped at 0.01
                // per elapsed ms.
                this.rotation += Math.min(0.01f, ((Math.PI * 2) - (this.rotation % (Math.PI * 2))) / 100.0) * normalization;
                this.previousTick = now;
                return new float[]{Math.min(1f, untilClose / (float) openWindow) + this.animTicker, this.rotation};
            } else {
                // No base X rotation
                this.animTicker += 0.004f;
                // animTicker sweeps -1.8 to 1.8 in steps of 0.004, or 900 calls per sweep. The abs
                // below keeps X between 1 and 2.8.
                if (this.animTicker >= 1.8F) this.animTicker = -1.8F;
                // Spin accelerates by 0.000001 per ms, capped at 0.01 per ms.
                this.velocity = Math.min(0.01f, this.velocity + 0.000001f * normalization);
                this.rotation += this.velocity * normalization;
                this.previousTick = now;
                return new float[]{1f + Math.abs(this.animTicker), this.rotation};
            }
        } else {
            this.animTicker = 0f;
            this.rotation = 0f;
            this.velocity = 0f;
            this.previousTick = now;
            return new float[]{0f, 0f};
        }
    }

    public void activate(PlayerEntity player, BlockState state, ItemStack item) {
        // Listeners may swap the accepted scrap item through the event.
        MysteryBoxEvent.Activate event = new MysteryBoxEvent.Activate(this, player, state, item, Items.field_234760_kn_);
        if (!Pixelmon.EVENT_BUS.post(event)) {
            // Opening is tried first, so a ready box opens whatever item is held. Feeding happens
            // only when it doesn't open.
            if (!this.tryOpen(player, state, item)) {
                if (this.isOnCooldown()) {
                    player.func_145747_a(
                            new TranslationTextComponent("block.pixelmon.mystery_box.cooldown"),
                            Util.field_240973_b_
                    );
                } else {
                    if (item.func_77973_b() == event.getAcceptedItem()) {
                        if (this.feedScrap(player, state, item)) {
                            // The scrap is kept when player.func_184812_l_() is true.
                            if (!player.func_184812_l_()) {
                                item.func_190918_g(1);
                            }

                            // The done sound plays when this scrap brought the count to 0 or
                            // below.
                            player.field_70170_p.func_184133_a(
                                    null,
                                    this.func_174877_v(),
                                    this.scrapsLeft <= 0 ? PixelmonSounds.MYSTERY_BOX_ADD_DONE : PixelmonSounds.MYSTERY_BOX_ADD,
                                    SoundCategory.BLOCKS,
                                    1.0F,
                                    0.5f + RandomHelper.getRandom().nextFloat()
                            );
                        }
                    } else {
                        player.func_145747_a(
                                new TranslationTextComponent("block.pixelmon.mystery_box.scraps"),
                                Util.field_240973_b_
                        );
                    }
                }
            }
        }
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void func_70296_d() {
        // The block notification needs a level. Without one, only the super call runs.
        if (this.field_145850_b != null)
            this.field_145850_b.func_184138_a(
                    this.field_174879_c,
                    this.field_145850_b.func_180495_p(this.field_174879_c),
                    this.field_145850_b.func_180495_p(this.field_174879_c),
                    3
            );
        super.func_70296_d();
    }

    /**
     * Reset certain block data values to allow the block to be broken and drop an item to render.
     */
    public void prepareForDrop() {
        // Clearing openUntil makes the box read as closed, so getOpenness returns a closed lid and
        // ticks stop spawning. The cooldown and scrap counts are kept.
        this.openUntil = -1;
    }

    /**
     * Sends a block update signal to the surrounding blocks to register a comparator output.
     */
    protected void updateSignal() {
        int power = this.getPower();
        // Neighbours are notified only when the power changes.
        if (this.lastPower != power) {
            Block block = this.func_195044_w().func_177230_c();
            if (block instanceof MysteryBoxBlock) {
                // The new power is sent as the event parameter, with id 1.
                this.field_145850_b.func_175641_c(this.field_174879_c, block, 1, power);
                this.field_145850_b.func_195593_d(this.field_174879_c, block);
            }
        }
        this.lastPower = power;
    }
}
