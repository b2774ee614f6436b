// Not a class of the main mod: the host actions of a player of the main mod's 1.12 stand-in, typed at the
// launcher's prompt as commands: /pokemon <species> <level> [shiny] [egg] puts a new Pokémon into the party,
// /party shows the party, /battle <species> starts a battle with a wild Pokémon and /battle end ends it.
package standin.pixelmon;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.Arrays;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class HostCommand extends CommandBase {
    public static final String[] NAMES = { "pokemon", "party", "battle" };
    private final String name;

    public HostCommand(String name) {
        this.name = name;
    }

    @Override
    public String func_71517_b() {
        return name;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return name.equals("pokemon") ? "/pokemon <species> <level> [shiny] [egg]" : name.equals("party") ? "/party" : "/battle <species> | /battle end";
    }

    /**
     * Returning 0 lets any player run these commands; CommandBase's own version of this method
     * asks for permission level 4.
     */
    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (!(sender instanceof EntityPlayerMP))
            throw new CommandException("Only a player has a party");
        EntityPlayerMP player = (EntityPlayerMP) sender;
        PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player).get();
        if (name.equals("party")) {
            for (int i = 0; i < 6; i++) {
                NBTTagCompound nbt = storage.getList()[i];
                tell(sender, (i + 1) + ": " + (nbt == null ? "empty" : describe((EntityPixelmon) PixelmonEntityList.createEntityFromNBT(nbt, player.field_70170_p))));
            }
            return;
        }
        if (name.equals("battle") && args.length == 1 && args[0].equals("end")) {
            if (BattleRegistry.getBattle(player) == null)
                throw new CommandException("You are not in a battle");
            BattleRegistry.deRegisterBattle(BattleRegistry.getBattle(player));
            tell(sender, "The battle ended");
            return;
        }
        EntityPixelmon pokemon = args.length == 0 ? null : (EntityPixelmon) PixelmonEntityList.createEntityByName(args[0], player.field_70170_p);
        if (args.length == 0 || (pokemon != null && name.equals("pokemon") && args.length < 2))
            throw new CommandException("Usage: " + func_71518_a(sender));
        if (pokemon == null)
            throw new CommandException("Unknown species " + args[0]);
        if (name.equals("battle")) {
            if (BattleRegistry.getBattle(player) != null)
                throw new CommandException("You are already in a battle");
            BattleRegistry.registerBattle(new BattleControllerBase(player, pokemon));
            tell(sender, "A wild " + pokemon.getLocalizedName() + " appeared! You are in a battle");
            return;
        }
        try {
            pokemon.getLvl().setLevel(Integer.parseInt(args[1]));
        } catch (NumberFormatException e) {
            throw new CommandException("Not a level: " + args[1]);
        }
        pokemon.setIsShiny(Arrays.asList(args).contains("shiny"));
        pokemon.isEgg = Arrays.asList(args).contains("egg");
        if (Arrays.stream(storage.getList()).allMatch(nbt -> nbt != null))
            throw new CommandException("The party is full");
        storage.addToParty(pokemon);
        tell(sender, "Put " + describe(pokemon) + " into the party");
    }

    private static String describe(EntityPixelmon pokemon) {
        int[] ivs = pokemon.getIVs();
        return pokemon.getLocalizedName() + " lvl " + pokemon.getLvl().getLevel() + (pokemon.getIsShiny() ? " (shiny)" : "") + (pokemon.isEgg ? " (egg)" : "")
                + " IVs " + ivs[0] + "/" + ivs[1] + "/" + ivs[2] + "/" + ivs[3] + "/" + ivs[4] + "/" + ivs[5];
    }

    private static void tell(ICommandSender sender, String text) {
        sender.func_145747_a(new TextComponentString(text));
    }
}
