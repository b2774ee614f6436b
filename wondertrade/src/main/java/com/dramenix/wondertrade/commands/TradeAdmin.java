/*
 * Administers the wondertrade pool held in WondertradeManager. func_184881_a reads the first
 * argument ignoring case and hands off to adding, removing, listing, regenerating or announcing
 * the pool, and shows the usage message for anything else. The add and remove handlers check the
 * Pixelmon name against EnumPokemon first and edit pokemonPool in place, with an optional third
 * argument "s" selecting shiny. Tab completion offers the subcommand words for the first argument
 * and Pixelmon names for the second.
 */
package com.dramenix.wondertrade.commands;

import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.dramenix.wondertrade.Utilities;
import com.dramenix.wondertrade.WondertradeManager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TradeAdmin extends CommandBase
{
    @Override
    public String func_71517_b()
    {
        return "wondertradeadmin";
    }

    public ArrayList<String> getAliases()
    {
        ArrayList<String> aliases = new ArrayList<String>();
        aliases.add("wtadmin");
        return aliases;
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/wtadmin <command> <arguments>";
    }

    @Override
    public int func_82362_a()
    {
        return 4; // OP Level
    }

    /**
     * Needs exactly two or three arguments: the subcommand word, a Pixelmon name and optionally
     * "s". Any other third word removes every matching entry whether shiny or not.
     */
    public void removePokemon(ICommandSender sender, String[] args)
    {
        EntityPixelmon pokemon;
        Integer intCountRemoved = 0;
        boolean removeOnlyShiny = false;

        if (args.length != 2 && args.length != 3)
        {
            Utilities.sendMsg(sender, "&c/wtadmin remove <pixelmon> <s>");
            return;
        }

        String name = args[1];

        if (!EnumPokemon.hasPokemon(name))
        {
            Utilities.sendMsg(sender, "&c" + name + " does not exist!");
            return;
        }

        if (args.length > 2 && args[2].equalsIgnoreCase("s"))
        {
            removeOnlyShiny = true;
        }

        // Each removal is followed by i--, so the element that shifts into index i is checked
        // next; with a pool of Pikachu, Pikachu, Eevee, removing Pikachu deletes both instead of
        // skipping the second.
        for (int i = 0; i < WondertradeManager.instance.pokemonPool.size(); i++)
        {
            if (WondertradeManager.instance.pokemonPool.get(i) != null)
            {
                pokemon = WondertradeManager.instance.pokemonPool.get(i);
                // Entries match by name ignoring case, so "pikachu" removes Pikachu.
                if (pokemon.func_70005_c_().equalsIgnoreCase(name))
                {
                    if (removeOnlyShiny)
                    {
                        if (pokemon.getIsShiny())
                        {
                            WondertradeManager.instance.pokemonPool.remove(i);
                            i--;
                            intCountRemoved++;
                        }
                    }
                    else
                    {
                        WondertradeManager.instance.pokemonPool.remove(i);
                        i--;
                        intCountRemoved++;
                    }
                }
            }
        }

        // Also reached when the name exists but no entry, or no shiny entry, matched.
        if (intCountRemoved == 0)
        {
            Utilities.sendMsg(sender, "&c" + name + " is not in the pool!");
            return;
        }

        Utilities.sendMsg(sender, "&2You have removed " + intCountRemoved + "x " + name + " from the pool of pokemon!");

    }

    /**
     * Prints each non-null entry with its index in pokemonPool, so the numbers match pool
     * positions and null entries show up as skipped numbers.
     */
    public static void listPokemon(ICommandSender sender)
    {
        Utilities.sendMsg(sender, "&9Pokemon In WonderTrade Pool:");
        for (int i = 0; i < WondertradeManager.instance.pokemonPool.size(); i++)
        {
            if (WondertradeManager.instance.pokemonPool.get(i) != null)
            {
                EntityPixelmon pokemon = WondertradeManager.instance.pokemonPool.get(i);
                Utilities.sendMsg(sender, "&c#" + i + ": &9" + pokemon.func_70005_c_() + "&2 lvl: " + pokemon.getLvl().getLevel()
                        + "&e" + (pokemon.getIsShiny() ? " (s)" : ""));
            }
        }
    }

    /**
     * Hands the whole job to initializePool; the success text is sent whatever that call does.
     */
    public void purge(ICommandSender sender)
    {
        WondertradeManager.instance.initializePool();
        Utilities.sendMsg(sender, "&2You have regenerated all entries in the pool!");
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
            @Nullable BlockPos pos)
    {
        // The second argument is completed with Pixelmon names whichever subcommand came first,
        // and nothing is offered after the second.
        if (args.length == 1)
            return func_71530_a(args, new String[] { "add", "list", "purge", "remove", "print" });
        if (args.length == 2)
            return func_175762_a(args, EnumPokemon.getNameList());
        return null;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException
    {
        if (args.length > 0)
        {
            // Each comparison lowercases args[0], so "ADD" and "add" both reach addPokemon; print
            // calls doPoolAnnouncement and ignores any further arguments.
            if (args[0].toLowerCase().equals("add"))
            {
                addPokemon(sender, args);
            }
            else if (args[0].toLowerCase().equals("remove"))
            {
                removePokemon(sender, args);
            }
            else if (args[0].toLowerCase().equals("list"))
            {
                listPokemon(sender);
            }
            else if (args[0].toLowerCase().equals("purge"))
            {
                purge(sender);
            }
            else if (args[0].toLowerCase().equals("print"))
            {
                WondertradeManager.instance.doPoolAnnouncement();
            }
            else
            {
                Utilities.sendMsg(sender, "&cInvalid Arguments.");
                Utilities.sendMsg(sender, "&c" + func_71518_a(sender));
                return;
            }
        }
        else
        {
            Utilities.sendMsg(sender, "&cInvalid Arguments.");
            Utilities.sendMsg(sender, "&c" + func_71518_a(sender));
            return;
        }
    }

    /**
     * Creates the entity by name in the world returned by func_71218_a(0) and appends it to
     * pokemonPool. Adding the same name twice adds two entries, and "s" as a third argument makes
     * it shiny.
     */
    public void addPokemon(ICommandSender sender, String[] args)
    {
        if (args.length >= 2)
        {
            String name = args[1];
            if (EnumPokemon.hasPokemon(name))
            {
                World overWorld = Utilities.getServer().func_71218_a(0);
                EntityPixelmon pokemon = (EntityPixelmon) PixelmonEntityList.createEntityByName(name, overWorld);

                if (args.length > 2 && args[2].equalsIgnoreCase("s"))
                {
                    pokemon.setIsShiny(true);
                }

                // Only a non-null entity is added, and no message is sent otherwise.
                if (pokemon != null)
                {
                    WondertradeManager.instance.pokemonPool.add(pokemon);
                    Utilities.sendMsg(sender, "&2You have added " + name + " to the pool of pokemon!");
                }
            }
            else
            {
                Utilities.sendMsg(sender, "&c" + name + " does not exist!");
            }
        }
        else
        {
            Utilities.sendMsg(sender, "&c/wtadmin add <pixelmon>");
        }
    }

    @Override
    public List func_71514_a()
    {
        return getAliases();
    }

}
