/*
 * Turns a Zamazenta holding this item into its crowned form for a battle and swaps Iron Head for
 * Behemoth Bash, then swaps the move back when the battle ends. The start of battle cuts the PP to
 * a third and records the old value in a map shared by every instance. The end of battle reads and
 * removes that record to rebuild Iron Head's PP.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import java.util.Map;
import java.util.WeakHashMap;

public class RustedShieldItem extends HeldItem {

    /**
     * Stores Iron Head's PP before the swap, keyed by battler. Weak keys let an entry go once its
     * wrapper is no longer strongly referenced, and a missing entry makes the end-of-battle cap
     * fall back to the move's maximum PP.
     */
    private static final Map<PixelmonWrapper, Integer> ORIGINAL_PP = new WeakHashMap<>();

    public RustedShieldItem() {
        super(EnumHeldItems.rustedShield, new Item.Properties().rarity(Rarity.EPIC));
    }

    @Override
    public void onStartOfBattle(PixelmonWrapper pw) {
        if (pw.getSpecies().is(PixelmonSpecies.ZAMAZENTA)) {
            pw.setForm("crowned");

            Moveset moveset = pw.getMoveset();
            for (Attack attack : moveset) {
                if (attack.isAttack(AttackRegistry.IRON_HEAD)) {
                    Attack newAttack = new Attack(AttackRegistry.BEHEMOTH_BASH);
                    ORIGINAL_PP.put(pw, attack.getPP());
                    // Rounds up, so 14 PP becomes 5 and any PP above zero leaves at least 1.
                    newAttack.setPP((int) Math.ceil(attack.getPP() / 3.0));
                    newAttack.ppLevel = attack.ppLevel;
                    moveset.replaceMove(AttackRegistry.IRON_HEAD, newAttack);
                    // Only a player's client is sent the changed moveset; other participants get
                    // no packet.
                    if (pw.getParticipant() instanceof PlayerParticipant) {
                        ServerPlayer player = ((PlayerParticipant) pw.getParticipant()).player;
                        NetworkHelper.sendPacket(new UpdateMovesetPacket(pw), player);
                    }
                }
            }
        }
    }

    @Override
    public void onEndOfBattle(PixelmonWrapper pw) {
        if (pw.getSpecies().is(PixelmonSpecies.ZAMAZENTA)) {

            Moveset moveset = pw.getMoveset();
            for(Attack attack : moveset){
                if(attack.isAttack(AttackRegistry.BEHEMOTH_BASH)){
                    Attack newAttack = new Attack(AttackRegistry.IRON_HEAD);
                    // Reverses the start-of-battle cut by multiplying by three, capped at the PP held
                    // before battle (else at the move's maximum PP), e.g. 5 PP becomes 14 when Iron
                    // Head had 14.
                    newAttack.ppLevel = attack.ppLevel;
                    // Removing the entry keeps a later battle from reading a stale value.
                    Integer originalPP = ORIGINAL_PP.remove(pw);
                    newAttack.setPP(Math.min(attack.getPP() * 3, originalPP != null ? originalPP : newAttack.getMaxPP()));
                    moveset.replaceMove(AttackRegistry.BEHEMOTH_BASH, newAttack);
                }
            }
        }
    }
}
