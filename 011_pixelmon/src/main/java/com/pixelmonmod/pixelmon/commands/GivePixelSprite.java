package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity1Base;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import java.util.Optional;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.translation.I18n;

/**
 * Gives the sending player a sprite item, chosen either by resource path or by Pokémon name.
 */
public class GivePixelSprite extends CommandBase {
    public String func_71517_b() {
        return "givepixelsprite";
    }

    public String func_71518_a(ICommandSender sender) {
        return "givepixelsprite [pixelmon:sprites/pokemon/001] / [PokemonName]";
    }

    public void func_184881_a(final MinecraftServer server, ICommandSender sender, final String[] args) throws CommandException {
        // Senders that are not players, such as the console, are ignored silently.
        if (!(sender instanceof EntityPlayerMP)) {
            return;
        }

        EntityPlayerMP playerMP = (EntityPlayerMP) sender;

        // Exactly one argument is required. Anything else gets the usage text.
        if (args.length != 1) {
            playerMP.func_146105_b(new TextComponentString(func_71518_a(sender)));
            return;
        }
        ItemStack itemStack = new ItemStack(PixelmonItems.itemPixelmonSprite);
        NBTTagCompound tagCompound = new NBTTagCompound();
        // An argument containing ':' is taken as a resource path and stored verbatim, with no
        // custom display name.
        if (args[0].contains(":")) {
            tagCompound.func_74778_a("SpriteName", args[0]);
        } else {
            // Otherwise the argument is looked up as a Pokémon name, ignoring case.
            EnumPokemon pokemon = EnumPokemon.getFromNameAnyCase(args[0]);
            if (pokemon == null) {
                playerMP.func_146105_b(new TextComponentString(func_71518_a(sender)));
                return;
            }
            // Base stats are needed for the national Pokédex number. Without them, only the usage
            // text is sent.
            Optional<BaseStats> stats = Entity3HasStats.getBaseStats(pokemon.name);
            if (!stats.isPresent()){
                playerMP.func_146105_b(new TextComponentString(func_71518_a(sender)));
                return;
            }
            // The number is zero-padded to three digits, so 25 becomes
            // "pixelmon:sprites/pokemon/025". Numbers above 999 keep all their digits.
            tagCompound.func_74778_a("SpriteName", "pixelmon:sprites/pokemon/" + String.format("%03d", stats.get().nationalPokedexNumber));
            NBTTagCompound display = new NBTTagCompound();
            // The display name is the localized Pokémon name followed by the localized sprite item
            // name.
            display.func_74778_a("Name", Entity1Base.getLocalizedName(pokemon.name) + " " + I18n.func_74838_a("item.PixelmonSprite.name"));
            tagCompound.func_74782_a("display", display);
        }
        itemStack.func_77982_d(tagCompound);
        playerMP.field_71071_by.func_70441_a(itemStack);

    }
}
