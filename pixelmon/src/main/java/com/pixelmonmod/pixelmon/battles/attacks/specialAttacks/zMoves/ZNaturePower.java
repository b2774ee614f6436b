/*
 * Turns the Z-move form of Nature Power into an attack chosen by terrain when its effect starts.
 * It reads the user's terrain and maps that to a registered attack, then charges PP to the move in
 * use. It then installs a new Attack built from that mapping as both the selected and the current
 * attack, and announces its name to the battle.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.zMoves;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ZNaturePower extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        TerrainExamine.TerrainType terrainType = TerrainExamine.getTerrain(user);
        ImmutableAttack immutableAttack = mapTerrainToAttack(terrainType);
        Attack calledAttack = new Attack(immutableAttack);
        // PP must be taken here, while user.attack still holds the move being used; after the next
        // two assignments it would be charged to the called attack instead.
        user.attack.takePP();
        user.selectedAttack = calledAttack;
        user.attack = calledAttack;
        user.skipZConvert = true;
        user.ignoringZCrystal = true;

        // This is sent after the swap, so getMove() gives the called attack's name, for example
        // Earth Power when the terrain is Sand.
        user.bc.sendToAll("pixelmon.effect.naturepower", calledAttack.getMove().getTranslatedName());
        return AttackResult.ignore;
    }

    /**
     * Maps a terrain to the attack it calls: each listed terrain has exactly one attack, and any
     * terrain without a case falls to Tri Attack through the default branch.
     */
    private ImmutableAttack mapTerrainToAttack(TerrainExamine.TerrainType type){
        ImmutableAttack attack;
        switch (type) {
            case Cave:
                attack = AttackRegistry.POWER_GEM.get();
                break;
            case Sand:
                attack = AttackRegistry.EARTH_POWER.get();
                break;
            case Water:
                attack = AttackRegistry.HYDRO_PUMP.get();
                break;
            case SnowIce:
                attack = AttackRegistry.ICE_BEAM.get();
                break;
            case Volcano:
                attack = AttackRegistry.LAVA_PLUME.get();
                break;
            case UltraSpace:
                attack = AttackRegistry.PSYSHOCK.get();
                break;
            case Grass:
                attack = AttackRegistry.ENERGY_BALL.get();
                break;
            case Misty:
                attack = AttackRegistry.MOONBLAST.get();
                break;
            case Electric:
                attack = AttackRegistry.THUNDERBOLT.get();
                break;
            case Psychic:
                attack = AttackRegistry.PSYCHIC.get();
                break;
            default:
                attack = AttackRegistry.TRI_ATTACK.get();
                break;
        }
        return attack;
    }

}
