/*
 * Resolves a player's one catch attempt on a raid's Pokémon and reports the outcome to that
 * player's client. apply first checks the player's raid state, then finds the battle (the
 * registered one, else the one stored on the raid player) and the real ball stack in the player's
 * inventory through BattleItemScanner and a cancellable Pre event. tryCatch rolls the shake count,
 * and four or more shakes post a success event that listeners can cancel to turn it into a miss.
 * The final shake count decides whether the ball is used up and whether a failure event fires, and
 * it is sent back with a flag for a PC transfer.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.handler;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleItemScanner;
import com.pixelmonmod.pixelmon.api.enums.TriBoolean;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BagItemEvent;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.random.BattleRandomSource;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.CatchRaidIntent;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.UpdateRaidCatchPacket;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Handles the capturing of a raid pokemon. This performs many checks to make
 * sure if the player's capture attempt is valid.
 */
public class CatchRaidIntentHandler implements RaidIntentHandler<CatchRaidIntent> {
    /**
     * One shared instance; the handler holds no fields, so it can serve every raid.
     */
    public static final CatchRaidIntentHandler INSTANCE = new CatchRaidIntentHandler();

    @Override
    public Class<CatchRaidIntent> getIntentClass() {
        return CatchRaidIntent.class;
    }

    @Override
    public void apply(ServerPlayer sender, RaidData data, CatchRaidIntent intent) {
        RaidData.RaidPlayer player = data.getPlayer(sender);
        final ItemStack usedStack = intent.usedStack();

        // These returns happen before catchAttempted is set, so the player keeps the attempt and
        // no packet is sent.
        if (player.catchAttempted || player.possibleCatch == null || usedStack == null) return;

        // Set before the item and ball checks, so every later early return still uses up the
        // player's single attempt.
        player.catchAttempted = true;
        BattleController battleController = this.getBattle(player);
        ItemStack foundStack = this.findUsedItem(sender, battleController, intent);
        // A null here means a Pre listener cancelled or no matching stack was found; a stack
        // without the POKE_BALL component can't be thrown.
        if (foundStack == null || !foundStack.has(PixelmonDataComponents.POKE_BALL)) return;

        // orElseThrow relies on the POKE_BALL component check just above.
        PokeBall ball = PokeBallPart.getPokeBall(foundStack).orElseThrow();

        // Balls with a catch bonus of 255 or more are refused unless the raid sets canUseMaster;
        // the ball is kept and the client gets no packet.
        if (!data.canUseMaster && ball.getCatchBonus() >= 255)
            return;

        PlayerPartyStorage party = sender.getPartyNow();
        // Four or more shakes count as a capture; lower values are a miss.
        int shakes = player.tryCatch(data, ball, battleController);
        boolean sentToPC = false;
        if (shakes >= 4) {
            // Without a battle, the one-or-two-shake roll comes from a new xoroshiro source
            // instead of the battle's randomness.
            if (Pixelmon.EVENT_BUS.post(new CaptureEvent.SuccessfulRaidCapture(sender, player.possibleCatch, ball, data)).isCanceled()) {
                // canceled, one or two shakes
                shakes = battleController != null ? battleController.randomness().raw().nextInt(1, 3) : BattleRandomSource.makeXoroshiro().nextInt(1, 3);
            } else {
                // event still not canceled, complete the capture
                player.possibleCatch.setOriginalTrainer(sender);
                player.possibleCatch.setBall(ball);
                player.possibleCatch.setHealth(1);

                ball.getLogic().doAfterEffect(ball, null, player.possibleCatch);
                // A NULL result sets shakes to -1, which skips both consumption and the failure
                // event below; FALSE keeps the capture but flags it as sent to the PC.
                TriBoolean result = party.addSilently(player.possibleCatch);
                if (result == TriBoolean.NULL)
                    shakes = -1;
                else if (result == TriBoolean.FALSE)
                    sentToPC = true;
            }
        }

        // The Post event needs a battle; the found stack is passed as both item arguments.
        if (battleController != null)
            Pixelmon.EVENT_BUS.post(new BagItemEvent.SelectItem.Post(battleController, "EndOfRaid", player.playerEntity, foundStack, foundStack));

        // Only positive shake counts use up the ball, so 0 and -1 keep it, as does creative mode;
        // the stack given is the one from the intent.
        if (shakes > 0 && !sender.isCreative())
            BattleItemScanner.consumeItem(usedStack, player.playerEntity);

        // A failure event fires only for 1 to 3 shakes, so a cancelled success (1 or 2) also fires
        // one.
        if (shakes > 0 && shakes < 4)
            Pixelmon.EVENT_BUS.post(new CaptureEvent.FailedRaidCapture(sender, player.possibleCatch, ball, data));

        // The client learns the shake count and whether the Pokémon went to the PC.
        NetworkHelper.sendPacket(new UpdateRaidCatchPacket(shakes, sentToPC), sender);
    }

    /**
     * Prefers the battle in BattleRegistry; may return null when neither source has one.
     */
    private BattleController getBattle(RaidData.RaidPlayer player) {
        // Fall back to the battle stored on the raid player when none is registered
        BattleController bc = BattleRegistry.getBattle(player.playerEntity);
        if (bc == null && player.battleController != null)
            bc = player.battleController;
        return bc;
    }

    /**
     * Outside a battle the scanner's match is returned as is; in a battle, a cancelled Pre event
     * gives null and a listener may swap the found item via getFoundItem.
     */
    private ItemStack findUsedItem(ServerPlayer player, BattleController battle, CatchRaidIntent action) {
        ItemStack foundStack = BattleItemScanner.findMatchingItem(action.usedStack(), player);

        if (battle == null) {
            return foundStack;
        } else {
            BagItemEvent.SelectItem.Pre pre = new BagItemEvent.SelectItem.Pre(battle, "EndOfRaid", player, action.usedStack(), foundStack);
            if (battle.publishEvent(pre).isCanceled()) {
                return null;
            } else {
                return pre.getFoundItem();
            }
        }
    }
}
