package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.WildPixelmonAttackEvent;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

/**
 * Turns a targeted mob's aggression into one action: a move skill, a battle with a player, or a
 * battle with another Pixelmon. It holds the JUMP and MOVE flags, so goals that need those
 * controls cannot run alongside it.
 */
public class ExecuteActionGoal extends Goal {

    private Mob parent;
    private MoveSkill moveSkill = null;

    public ExecuteActionGoal(Mob entity) {
        parent = entity;
        this.setFlags(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // Don't execute action if there is no target.
        if (parent.getTarget() == null) {
            return false;
        }
        if (parent instanceof PixelmonEntity) {
            PixelmonEntity pokemon = (PixelmonEntity) parent;

            // Don't execute action if the mob is intimidated.
            if (pokemon.getAggressionTimer() > 0) return false;

            // Don't execute action if the mob is in battle.
            if (pokemon.battleController != null) return false;
            
            // Don't execute action if the mob hasn't flinched off the pokeball.
            if (pokemon.hitByPokeball != null) return false;

            // Don't execute if this Pokémon is a boss
            if (pokemon.getBossTier().isBoss()) return false;

            if (pokemon.getOwner() != null) {
                ServerPlayer player = (ServerPlayer) pokemon.getOwner();

                // Don't execute action if the owner is in battle
                if (BattleRegistry.getBattle(player) != null) {
                    return false;
                }
            }
        }


        // Don't execute action if the target is in creative mode or spectating.
        LivingEntity attackTarget = parent.getTarget();
        if (attackTarget instanceof Player && (((Player) attackTarget).isCreative() || attackTarget.isSpectator())) {
            // Clearing the target keeps the goal from being evaluated again and again against a
            // player who cannot be attacked.
            parent.setTarget(null);
            return false;
        }

        // Default reach in blocks. A resolved move skill's range replaces it outright, so a skill
        // can shorten the reach as well as extend it.
        double distance = 2D;
        moveSkill = null;
        if (parent instanceof PixelmonEntity) {
            PixelmonEntity pixelmon = (PixelmonEntity) parent;
            String skillId = pixelmon.skillId;
            if (skillId != null) {
                // The looked-up skill stays in the field for tick(), which runs only after
                // canUse() has returned true.
                moveSkill = MoveSkill.getMoveSkillByID(skillId);
                if (moveSkill != null) {
                    distance = moveSkill.range();
                }
            }
        }

        // It is only possible to execute if the target is < 2 blocks or if we have a moveskill that has a larger range.
        return attackTarget.distanceTo(parent) < distance;
    }

    @Override
    public void start() {
    }

    @Override
    public void tick() {
        LivingEntity attackTarget = parent.getTarget();
        // The target is cleared before acting, so each acquired target triggers a single action.
        // The mob must acquire a new target before the goal fires again.
        parent.setTarget(null);

        // Update the parent entity so we can clear the target.
        if (parent instanceof PixelmonEntity) {
            ((PixelmonEntity) parent).update(EnumUpdateType.Target);
        }

        // Handlers run in this order, and the first to return true ends the chain: skill first,
        // then players, then Pixelmon.
        if (moveSkill(attackTarget)) return;

        if (attackPlayer(attackTarget)) return;

        if (attackPixelmonEntity(attackTarget)) return;
    }



    public boolean moveSkill(LivingEntity attackTarget) {
        if (parent instanceof PixelmonEntity) {
            PixelmonEntity user = (PixelmonEntity) parent;
            if (moveSkill != null) {
                // use the moveSkill based on target type
                if (attackTarget instanceof PixelmonEntity && moveSkill.hasTargetType(MoveSkill.TargetType.POKEMON)) {
                    moveSkill.onUsed(user, attackTarget, MoveSkill.TargetType.POKEMON);
                } else if (attackTarget instanceof ServerPlayer && moveSkill.hasTargetType(MoveSkill.TargetType.PLAYER)) {
                    moveSkill.onUsed(user, attackTarget, MoveSkill.TargetType.PLAYER);
                } else if (moveSkill.hasTargetType(MoveSkill.TargetType.MISC_ENTITY)) {
                    moveSkill.onUsed(user, attackTarget, MoveSkill.TargetType.MISC_ENTITY);
                }
                // Returns true whenever a skill is set, even if no target type matched. A mob with
                // a skill therefore never falls through to starting a battle.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every Player target, whether or not a battle starts, so
     * attackPixelmonEntity is never tried on a player.
     */
    public boolean attackPlayer(LivingEntity attackTarget) {
        if (!(attackTarget instanceof Player)) return false;

        // The cast assumes the goal runs on the server, where players are ServerPlayer instances.
        ServerPlayer player = (ServerPlayer) attackTarget;
        if (BattleRegistry.getBattle(player) != null) {
            return true; // Even if no action is taken we return true as it's a player.
        }


        if (parent instanceof PixelmonEntity && ((PixelmonEntity) parent).belongsTo(player)) {
            return true;
        }

        // Don't execute action if the player is using an avoidance incense.
        if (player.hasEffect(EffectRegistration.AVOIDANCE)) {
            return true;
        }

        // Don't execute action if the player is using Trainer Editor or Spawner
        Item currentItem = player.getInventory().items.get(player.getInventory().selected).getItem();
        if (currentItem == ItemRegistration.TRAINER_EDITOR.value()) {
            return true;
        }
        if (currentItem instanceof BlockItem) {
            BlockItem currentItemBlock = (BlockItem)currentItem;
            if (currentItemBlock.getBlock() == BlockRegistration.PIXELMON_SPAWNER.value()) {
                return true;
            }
        }

        // Don't execute action if the player has Pokemon container open.
        PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
        // With the party screen open, or no Pokémon able to battle, nothing happens and the target
        // is simply dropped.
        if (!storage.guiOpened && storage.countAblePokemon() >= 1) {

            // Only a Pixelmon can take part in a battle.
            if (!(parent instanceof PixelmonEntity)) {
                return true;
            }

            Pokemon firstPokemon = storage.findOne(Pokemon::canBattle);
            // has no pokemon to battle? It should never happen as there's a check up for that, but just in case it is empty
            if (firstPokemon == null) {
                return true;
            }

            PixelmonEntity pixelmon = firstPokemon.getOrSpawnPixelmon(player);
            // failed to get or spawn the pixelmon?
            if (pixelmon == null) {
                return true;
            }

            // create the player participant
            PlayerParticipant playerPart = new PlayerParticipant(player, pixelmon.getPokemon());

            // create this Pokémon's participant
            BattleParticipant participant = getThisParticipant(attackTarget);

            // if it's owned and the participant is a player, start a pvp battle
            if (participant instanceof PlayerParticipant && parent instanceof PixelmonEntity) {
                // When this Pokémon has an owner, its owner challenges the player through a battle
                // query instead of a battle starting at once.
                BattleQuery.builder().singleBattle().challenger((ServerPlayer) ((PixelmonEntity) parent).getOwner()).opponent(player).sendQuery();
            } else {
                // The event is posted before startBattle, so listeners see both participants
                // before the battle begins.
                Pixelmon.EVENT_BUS.post(new WildPixelmonAttackEvent(player, playerPart, firstPokemon, parent, participant));
                pixelmon.startBattle(playerPart, participant, attackTarget.registryAccess());
            }

            return true;
        }
        return true;
    }

    /**
     * Returns true wherever a check blocks the battle, and false once the end is reached. As the
     * last handler, its result is ignored by tick().
     */
    public boolean attackPixelmonEntity(LivingEntity attackTarget) {

        // Check: the parent MUST be a Pixelmon
        if (!(parent instanceof PixelmonEntity)) return true;

        // Get the Pixelmon
        PixelmonEntity userPokemon = (PixelmonEntity) parent;

        // Check: the entity MUST be a Pixelmon
        if (!(attackTarget instanceof PixelmonEntity)) return true;

        // Get the Pixelmon
        PixelmonEntity target = (PixelmonEntity) attackTarget;

        // create this Pokémon's participant
        BattleParticipant participant = getThisParticipant(attackTarget);

        // extra checks when this Pokémon is wild
        if (participant instanceof WildPixelmonParticipant) {
            // block if either is a boss
            if (target.getBossTier().isBoss() || userPokemon.getBossTier().isBoss()) {
                return true;
            }

            // Block if either Pokemon is a palette
            if (target.hasPalette() || userPokemon.hasPalette()) {
                return true;
            }

            // don't start a battle between a wild and an owned Pokémon
            if (target.getOwner() != null) {
                return true;
            }
        }
        // return if the target is already hitByPokeball, in a battle or is dead
        if (target.hitByPokeball != null || target.battleController != null || target.getHealth() <= 0 || !target.isAlive()) return true;

        if (target.getOwner() == null) {
            userPokemon.startBattle(participant, new WildPixelmonParticipant(target), target.registryAccess());
        } else if (userPokemon.getOwner() != target.getOwner()) {
            BattleQuery.builder().singleBattle().challenger((ServerPlayer) userPokemon.getOwner()).opponent((ServerPlayer) target.getOwner()).sendQuery();
        }
        return false;
    }


    /**
     * Precondition: parent must be a PixelmonEntity, or the cast throws ClassCastException. An
     * owned Pokémon fights as its owner's PlayerParticipant, and an unowned one as a
     * WildPixelmonParticipant.
     */
    private BattleParticipant getThisParticipant(LivingEntity attackTarget) throws IllegalStateException {
        PixelmonEntity pixelmon = (PixelmonEntity)parent;
        if (pixelmon.hasOwner()) {
            return new PlayerParticipant((ServerPlayer) pixelmon.getOwner(), pixelmon.getPokemon());
        }
        return new WildPixelmonParticipant(pixelmon);
    }

}
