/*
 * Lets a player hand one party member to the wondertrade pool and receive another in its place.
 * Each call passes a fixed order of checks before anything changes: argument count, battle,
 * cooldown, slot number, party contents, the egg rule and a two-step confirmation. Then the slot's
 * NBT is turned into an entity and given to WondertradeManager.exchangePokemon. On success the
 * party slot is cleared, the returned entity is added, and the current time goes into the
 * manager's cooldowns map, which the cooldown check reads on the next call.
 */
package com.dramenix.wondertrade.commands;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.DeleteType;
import com.pixelmonmod.pixelmon.api.events.PixelmonDeletedEvent;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;
import com.dramenix.wondertrade.Utilities;
import com.dramenix.wondertrade.WTLogger;
import com.dramenix.wondertrade.WondertradeManager;
import com.dramenix.wondertrade.config.WondertradeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

public class Trade extends CommandBase
{
    /**
     * Pending confirmations, keyed by player UUID, holding the slot number the player last asked
     * to trade. It is static, so every instance of this command shares it, and an entry stays
     * until a confirm removes it or a new request overwrites it.
     */
    private static HashMap<UUID, Integer> confirmations = new HashMap<UUID, Integer>();

    @Override
    public String func_71517_b()
    {
        return "wondertrade";
    }

    public ArrayList<String> getAliases()
    {
        ArrayList<String> aliases = new ArrayList<String>();
        aliases.add("wt");
        return aliases;
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/wondertrade <slot # to give to wondertrade> - give pokemon &cto wondertrade";
    }

    @Override
    public int func_82362_a()
    {
        return 2; // OP Level
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException
    {
        if (!(sender instanceof EntityPlayerMP))
            return;

        EntityPlayerMP player = (EntityPlayerMP) sender;

        if (args.length < 1 || args.length > 2)
        {
            Utilities.sendMsg(sender, "&cInvalid Arguments.");
            Utilities.sendMsg(sender, "&c" + func_71518_a(sender));
            return;
        }
        if (BattleRegistry.getBattle(player) != null)
        {
            Utilities.sendMsg(sender, "&cCannot use WonderTrade while in battle!");
            return;
        }

        // The map holds the time in milliseconds of the player's last completed trade; a
        // per-player value from getDefaultCooldown replaces the config cooldown unless it is -1.
        if (WondertradeManager.instance.cooldowns
                .containsKey(player.func_110124_au()))
        {
            int cooldownMinutes = WondertradeConfig.cooldown;

            if (WondertradeManager.instance.getDefaultCooldown(player) != -1)
                cooldownMinutes = WondertradeManager.instance.getDefaultCooldown(player);

            if (System.currentTimeMillis() < WondertradeManager.instance.cooldowns.get(player.func_110124_au())
                    + (cooldownMinutes * 60 * 1000))
            {
                // Remaining minutes are rounded up: with a 30 minute cooldown and a trade made
                // 10.5 minutes ago, 19.5 minutes remain and the message says 20.
                int mins = (int) Math.ceil(((WondertradeManager.instance.cooldowns.get(player.func_110124_au())
                        + (cooldownMinutes * 60 * 1000)) - System.currentTimeMillis()) / (double) (60 * 1000));
                Utilities.sendMsg(sender, "&cYou can't use this command again for &e" + mins
                        + " more minute" + (mins == 1 ? "" : "s") + "!");
                return;
            }
            // Otherwise, continue, remove them from cooldown
            WondertradeManager.instance.cooldowns.remove(player.func_110124_au());
        }
        try
        {
            int partySlot = Integer.parseInt(args[0]);
            if (partySlot < 1 || partySlot > 6)
                partySlot = Integer.parseInt("This is meant to fail, just more efficient this way");

            // Load Player NBT Data
            Optional<PlayerStorage> optStorage = PixelmonStorage.pokeBallManager
                    .getPlayerStorage(player);
            if (!optStorage.isPresent())
            {
                return;
            }
            PlayerStorage storage = optStorage.get();

            // Ensures the player has at least one other Pokemon besides the one
            // they're
            // trying to wonderTrade
            NBTTagCompound[] all_nbt = storage.getList();
            int pokemonCount = 0;
            // Eggs are not counted: a party of one Pixelmon and two eggs counts 1 and is refused,
            // even when the chosen slot holds an egg.
            for (NBTTagCompound nbt : all_nbt)
                if (nbt != null)
                    if (!nbt.func_74764_b("isEgg") || !nbt.func_74767_n("isEgg"))
                        pokemonCount++;

            if (pokemonCount <= 1)
            {
                Utilities.sendMsg(sender, "&cYou can't trade away your last Pixelmon!");
                return;
            }
            // Slot numbers are 1-based for the player, so slot 3 reads index 2.
            if (all_nbt[partySlot - 1] == null)
            {
                Utilities.sendMsg(sender, "&cThere is no Pixelmon in that party slot!");
                return;
            }

            if (!WondertradeConfig.canTradeEggs && all_nbt[partySlot - 1].func_74767_n("isEgg"))
            {
                Utilities.sendMsg(sender, "&cThis server does not allow Wondertrading eggs!");
                return;
            }

            // Ensures Confirmation
            if (!confirmations.keySet().contains(player.func_110124_au())
                    || partySlot != confirmations.get(player.func_110124_au())
                    || args.length != 2 || !args[1].equalsIgnoreCase("confirm"))
            {
                confirmations.put(player.func_110124_au(), partySlot);
                Utilities.sendMsg(sender, "&cNOTICE:" + TextFormatting.YELLOW
                        + " Using this command will take your Pokemon away. To confirm your selection type:");
                Utilities.sendMsg(sender, "&e/wt " + partySlot + " confirm");
                return;
            }
            // The entry is cleared before trading, so another trade needs a fresh request before
            // its confirm.
            confirmations.remove(player.func_110124_au());

            // Recall All Pokemon
            storage.recallAllPokemon();

            // Convert NBT to Pokemon Entity
            NBTTagCompound nbtFromPlayer = all_nbt[partySlot - 1];
            EntityPixelmon sentPokemon = (EntityPixelmon) PixelmonEntityList
                    .createEntityFromNBT(nbtFromPlayer, player.field_70170_p);
            // Update players party

            storage.sendUpdatedList();

            // Trade Pokemon

            EntityPixelmon pokemon;

            // The outgoing Pixelmon is built from the party NBT and still sits in storage; the
            // party is only changed once exchangePokemon returns a non-null entity.
            pokemon = WondertradeManager.instance.exchangePokemon(player, sentPokemon);

            if (pokemon == null)
            {
                // On a failed exchange the party is left as it was and no cooldown is recorded, so
                // the player may retry at once.
                Utilities.sendMsg(sender, "&cCould not wondertrade &3"
                        + nbtFromPlayer.func_74779_i("Name"));
                return;
            }
            // Substitute Pokemon
            else
            {
                // Pixelmon API Delete
                Pixelmon.EVENT_BUS
                        .post(new PixelmonDeletedEvent(player, nbtFromPlayer, DeleteType.COMMAND));

                // The deleted event is posted with the old NBT before the slot is emptied, and
                // only then is the received entity added through addToParty.
                storage.changePokemonAndAssignID(partySlot - 1, null);

                // Add pokemon to party
                storage.addToParty(pokemon);

                // debug logging
                WTLogger.log(player.func_70005_c_() + " wondertraded their "
                        + (sentPokemon.getIsShiny() ? "(SHINY) " : "") + sentPokemon.func_70005_c_() + " "
                        + WTLogger.getIVString(sentPokemon) + " for "
                        + (pokemon.getIsShiny() ? "(SHINY) " : "") + pokemon.func_70005_c_() + " "
                        + WTLogger.getIVString(pokemon));

                storage.sendUpdatedList();

                // Shiny results use a separate config message; in both, each match of POKEMONNAME
                // is replaced with the localized name.
                if (!pokemon.getIsShiny())
                    Utilities.sendMsg(sender, WondertradeConfig.received.replaceAll(
                            "POKEMONNAME", pokemon.getLocalizedName()));
                else
                    Utilities.sendMsg(sender, WondertradeConfig.personalShinyReceived
                            .replaceAll("POKEMONNAME", pokemon.getLocalizedName()));
            }
            // Reached only after a successful exchange, because the null branch returns; this
            // timestamp starts the next cooldown.
            WondertradeManager.instance.cooldowns.put(player.func_110124_au(),
                    System.currentTimeMillis());
            WondertradeManager.instance.checkPoolSize();
        }
        catch (NumberFormatException nfe)
        {
            Utilities.sendMsg(sender, "&cInvalid slot number (must be 1-6)");
            Utilities.sendMsg(sender, "&c" + func_71518_a(sender));
        }

    }

    @Override
    public List func_71514_a()
    {
        return getAliases();
    }

}
