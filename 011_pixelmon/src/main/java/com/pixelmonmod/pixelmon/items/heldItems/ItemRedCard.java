/*
 * When a damaging attack hits the holder, forces the attacker out for a random party member and
 * uses up the card. It does nothing in simulate mode, against wild Pokémon, against Suction Cups,
 * against Sheer Force with a secondary-effect move, or while the attacker is Ingrained.
 * postProcessAttackTarget checks these cases and finds the attacker's party storage, and activate
 * then picks the replacement and performs the switch.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.ParticipantType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SheerForce;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SuctionCups;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

public class ItemRedCard extends ItemHeld {

    public ItemRedCard() {
        super(EnumHeldItems.redCard, "RedCard");
    }
    @Override
    public void postProcessAttackTarget(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, float damage) {
        if (attacker.bc.simulateMode) return;
        if (attacker.getParticipant().getType() == ParticipantType.WildPokemon) return;
        if (attacker.pokemon.getBattleAbility() instanceof SuctionCups) return;
        if ((attacker.pokemon.getBattleAbility() instanceof SheerForce) && attack.baseAttack.hasSecondaryEffect())
            return;
        if (damage > 0 && !attacker.pokemon.hasStatus(StatusType.Ingrain)) {
            PlayerStorage storage;

            // The trainer's storage is used when there is a trainer. Otherwise getStorage is used,
            // and a player that is not loaded leaves the card unused.
            if (attacker.pokemon.getTrainer() != null) {
                storage = attacker.pokemon.getTrainer().getPokemonStorage();
            } else {
                try {
                    storage = attacker.pokemon.getStorage();
                } catch (PlayerNotLoadedException e) {
                    return;
                }
            }

            // With at most one able Pokémon, nothing can come in, so the card is kept.
            if (storage == null || storage.countAblePokemon() <= 1) return;
            activate(attacker, target, storage);
        }
    }

    private void activate(PixelmonWrapper attacker, PixelmonWrapper target, PlayerStorage storage) {
        // A null result means no replacement was found, and then the item is not consumed.
        int[] switchPokemon = storage.getRandomPartyPokemon(attacker.getTeamPokemon());
        if (switchPokemon != null) {
            // The card is consumed and both messages are sent before the switch is forced.
            target.consumeItem();
            attacker.bc.sendToAll("pixelmon.helditems.redcard", target.pokemon.getNickname());
            attacker.bc.sendToAll("pixelmon.effect.flee", attacker.pokemon.getNickname());
            attacker.forceRandomSwitch(switchPokemon);
        }
    }

}
