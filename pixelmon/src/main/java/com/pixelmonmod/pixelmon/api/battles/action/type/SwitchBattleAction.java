/*
 * Asks for one party Pokémon to be replaced by another. execute finds the outgoing Pokémon, then
 * picks or validates the replacement, then checks switch eligibility, and only then calls the
 * controller. The replacement UUID may be null on the wire through the nullable codec, and null
 * means the participant's AI chooses.
 */
package com.pixelmonmod.pixelmon.api.battles.action.type;

import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record SwitchBattleAction(UUID newPokemonUUID, UUID switchingPokemonUUID, boolean happensInstantly)
    implements BattleAction {

    public static final StreamCodec<RegistryFriendlyByteBuf, SwitchBattleAction> CODEC = StreamCodec.composite(
        PixelmonCodecs.NULLABLE_UUID_STREAM_CODEC, SwitchBattleAction::newPokemonUUID,
        PixelmonCodecs.UUID_STREAM_CODEC, SwitchBattleAction::switchingPokemonUUID,
        ByteBufCodecs.BOOL, SwitchBattleAction::happensInstantly,
        SwitchBattleAction::new
    );

    @Override
    public BattleActionType<? extends BattleAction> type() {
        return BattleActionType.SWITCH;
    }

    @Override
    public boolean execute(BattleController controller, BattleParticipant participant) {
        // An outgoing UUID that is not found in the party rejects the action.
        PixelmonWrapper switching = participant.getPartyPokemonFromUUID(this.switchingPokemonUUID);
        if (switching == null)
            return false;
        UUID selectedNewPokemonUUID = this.newPokemonUUID;
        // no chosen replacement: let the participant's AI pick one
        if (selectedNewPokemonUUID == null)
            selectedNewPokemonUUID = ((BattleAI) participant.getBattleAI().value())
                .getNextSwitch(switching);
        else if (!participant.isValidSwitchTarget(switching, selectedNewPokemonUUID))
            return false;
        // The canSwitch check (the first element of its result) applies only to non-instant
        // switches of a Pokémon that has not fainted. For example, an instant switch or the
        // replacement of a fainted Pokémon skips it.
        if (!this.happensInstantly && !switching.isFainted() && !BattleParticipant.canSwitch(switching)[0])
            return false;
        // Passes the original outgoing UUID and the resolved replacement, which may be the AI's
        // pick.
        controller.switchPokemon(this.switchingPokemonUUID, selectedNewPokemonUUID, this.happensInstantly);
        return true;
    }
}
