package com.pixelmonmod.pixelmon.entities.pokeballs;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureHealth;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An empty ball thrown at a Pokemon: outside battle at whatever wild one it flies into, in battle from the bag at the
 * targeted wild Pokemon. It opens at the Pokemon it reaches; a ball thrown outside battle that lands on a block
 * instead drops back as an item if the thrower paid for it.
 */
public class EmptyPokeBallEntity extends PokeBallEntity {

    /** Blocks per tick a thrown ball leaves the hand with. */
    private static final double THROW_SPEED = 1.5D;
    /** Ticks after which a ball that reached nothing is gone. */
    private static final int MAX_FLIGHT_TICKS = 200;

    private boolean dropItem;
    @Nullable
    private PixelmonWrapper target;
    @Nullable
    private PixelmonEntity hit;

    public EmptyPokeBallEntity(EntityType<? extends EmptyPokeBallEntity> type, Level level) {
        super(type, level);
    }

    /**
     * A ball thrown outside battle where the thrower looks; dropItem gives the ball back as an item where it lands.
     */
    public EmptyPokeBallEntity(Level level, LivingEntity thrower, PokeBall ball, boolean dropItem) {
        this(EntityRegistration.EMPTY_POKEBALL.get(), level);
        this.setThrower(thrower);
        this.setBallType(ball);
        this.dropItem = dropItem;
        this.mode = PokeBallMode.EMPTY;
        this.shoot(thrower.getLookAngle(), THROW_SPEED);
    }

    /**
     * A ball thrown from the bag during a battle at a wild Pokemon; it flies straight to it, and the battle's turn
     * waits until it breaks free, catches (the battle ends) or lands without reaching it.
     */
    public EmptyPokeBallEntity(Level level, Player thrower, PixelmonWrapper target, PokeBall ball, BattleController battle) {
        this(EntityRegistration.EMPTY_POKEBALL.get(), level);
        this.setThrower(thrower);
        this.setBallType(ball);
        this.target = target;
        this.linkedBattle = battle;
        battle.pauseBattle();
        this.mode = PokeBallMode.BATTLE;
        this.setNoGravity(true);
        PixelmonEntity entity = target.getOriginalPokemon().getPixelmonEntity().orElse(null);
        if (entity != null) {
            Vec3 aim = new Vec3(entity.getX() - this.getX(), entity.getY() + entity.getBbHeight() / 2.0D - this.getY(), entity.getZ() - this.getZ());
            this.shoot(aim, THROW_SPEED);
        } else {
            this.shoot(thrower.getLookAngle(), THROW_SPEED);
        }
    }

    /**
     * The Pokemon this ball opened at, once it reached one.
     */
    @Nullable
    public PixelmonEntity getHitPokemon() {
        return this.hit;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.hit != null) {
            return;
        }
        this.moveOneTick();
        PixelmonEntity reached = this.findPokemon();
        if (reached != null) {
            this.open(reached);
            return;
        }
        if (!this.level().getBlockState(this.blockPosition()).isAir() || this.tickCount > MAX_FLIGHT_TICKS) {
            this.land();
        }
    }

    @Nullable
    private PixelmonEntity findPokemon() {
        // The space the ball passed through this tick, so a fast ball does not fly through a small Pokemon.
        AABB swept = this.getBoundingBox().expandTowards(this.xo - this.getX(), this.yo - this.getY(), this.zo - this.getZ());
        if (this.target != null) {
            PixelmonEntity entity = this.target.getOriginalPokemon().getPixelmonEntity().orElse(null);
            return entity != null && boxOf(entity).intersects(swept) ? entity : null;
        }
        for (Entity entity : this.level().getAllEntities()) {
            if (entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner() && boxOf(pixelmon).intersects(swept)) {
                return pixelmon;
            }
        }
        return null;
    }

    private void open(PixelmonEntity pokemon) {
        this.hit = pokemon;
        this.motion = Vec3.ZERO;
        this.beamTarget = new Vec3(pokemon.getX(), pokemon.getY() + pokemon.getBbHeight() / 2.0D, pokemon.getZ());
        this.animation = AnimationType.BOUNCEOPEN;
        if (!this.level().isClientSide) {
            this.capture(pokemon);
        }
    }

    /**
     * The thrower's capture attempt at the wild Pokemon the ball opened at. Caught, it ends the battle the ball was
     * thrown in, takes the ball and its effect, leaves the world and joins the thrower's party (or PC; with no room in
     * either it stays); otherwise it breaks free and the ball's fail effect runs. The ball is used up either way.
     */
    private void capture(PixelmonEntity pixelmon) {
        ServerPlayer thrower = this.throwerId == null ? null : this.level().getServer().getPlayerList().getPlayer(this.throwerId);
        Pokemon pokemon = pixelmon.getPokemon();
        if (thrower == null || pokemon == null) {
            if (this.linkedBattle != null) {
                this.linkedBattle.endPause();
            }
            this.discard();
            return;
        }
        PokeBall ball = this.getBallType();
        CaptureValues values = ball.getCaptureMethod().calculateCapture(new CaptureHealth(pixelmon), ball, this, null, thrower, pokemon, this.mode);
        this.critical = values.isCritical();
        if (values.isCaught() && !Pixelmon.EVENT_BUS.post(new CaptureEvent.SuccessfulCapture(thrower, pokemon, this)).isCanceled()) {
            if (this.linkedBattle != null) {
                this.linkedBattle.endBattle(BattleEndCause.POKE_BALL_CAPTURE);
            }
            pokemon.setOriginalTrainer(thrower);
            pokemon.setBall(ball);
            ball.getLogic().doAfterEffect(ball, this, pixelmon);
            ball.getLogic().doAfterEffect(ball, this, pokemon);
            if (StorageProxy.getPartyNow(thrower).add(pokemon)) {
                pixelmon.discard();
                thrower.sendSystemMessage(Component.translatable("pixelmon.pokeballs.caught", pokemon.getDisplayName()));
            } else {
                // neither the party nor the PC has room: it stays in the world
                thrower.sendSystemMessage(Component.translatable("pixelmon.pokeballs.noroom", pokemon.getDisplayName()));
            }
        } else {
            ball.getLogic().doFailEffect(ball, this, pixelmon);
            ball.getLogic().doFailEffect(ball, this, pokemon);
            Pixelmon.EVENT_BUS.post(new CaptureEvent.FailedCapture(thrower, pokemon, this));
            thrower.sendSystemMessage(Component.translatable("pixelmon.pokeballs.brokefree", pokemon.getDisplayName()));
            if (this.linkedBattle != null) {
                this.linkedBattle.endPause();
            }
        }
        this.discard();
    }

    private void land() {
        if (!this.level().isClientSide && this.dropItem) {
            this.level().addFreshEntity(new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(), this.getBallType().getBallItem()));
        }
        if (this.linkedBattle != null) {
            this.linkedBattle.endPause();
        }
        this.discard();
    }
}
