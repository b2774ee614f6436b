package com.dramenix.wondertrade;

import com.dramenix.wondertrade.config.WondertradeConfig;
import com.dramenix.wondertrade.events.WondertradeEvent;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

/**
 * The running server's pool and cooldowns, kept in the world's save: wondertrade/pool.dat holds the pool,
 * wondertrade/cooldowns.dat the time of each player's last trade and the players' default cooldowns.
 */
public class WondertradeManager
{
    public static WondertradeManager instance;

    /** The Pokemon a trade draws from. Entries may be null; those are skipped. */
    public ArrayList<EntityPixelmon> pokemonPool = new ArrayList<EntityPixelmon>();
    /** The time of each player's last trade, in milliseconds. */
    public HashMap<UUID, Long> cooldowns = new HashMap<UUID, Long>();
    /** Per-player cooldowns in minutes that replace the configured one. */
    private HashMap<UUID, Integer> defaultCooldowns = new HashMap<UUID, Integer>();

    private final File dir;
    private final World world;
    private final Random random = new Random();

    /** Reads the pool and cooldowns saved in the world's save directory and fills the pool up to its size. */
    public WondertradeManager(File saveDir, World world)
    {
        this.dir = new File(saveDir, "wondertrade");
        this.world = world;
        NBTTagList pool = read("pool.dat").func_150295_c("Pool", 10);
        for (int i = 0; i < pool.func_74745_c(); i++)
            pokemonPool.add((EntityPixelmon) PixelmonEntityList.createEntityFromNBT(pool.func_150305_b(i), world));
        NBTTagCompound times = read("cooldowns.dat");
        NBTTagCompound lastTrades = times.func_74775_l("LastTrade");
        for (String id : lastTrades.func_150296_c())
            cooldowns.put(UUID.fromString(id), lastTrades.func_74763_f(id));
        NBTTagCompound defaults = times.func_74775_l("Default");
        for (String id : defaults.func_150296_c())
            defaultCooldowns.put(UUID.fromString(id), defaults.func_74762_e(id));
        checkPoolSize();
    }

    /** The player's own cooldown in minutes, or -1 where the configured one applies. */
    public int getDefaultCooldown(EntityPlayerMP player)
    {
        Integer minutes = defaultCooldowns.get(player.func_110124_au());
        return minutes == null ? -1 : minutes;
    }

    public void setDefaultCooldown(UUID player, int minutes)
    {
        defaultCooldowns.put(player, minutes);
    }

    /** Gives the pool a new Pokemon for every place short of poolSize, then saves it. */
    public void checkPoolSize()
    {
        while (pokemonPool.size() < WondertradeConfig.poolSize)
            pokemonPool.add(randomPokemon());
        save();
    }

    /** Replaces the whole pool with new Pokemon. */
    public void initializePool()
    {
        pokemonPool.clear();
        checkPoolSize();
    }

    /** A species drawn at random, legendary one time in legendaryRate (never at 0), at a level from minLevel to maxLevel. */
    private EntityPixelmon randomPokemon()
    {
        boolean legendary = WondertradeConfig.legendaryRate > 0 && random.nextInt(WondertradeConfig.legendaryRate) == 0;
        List<String> names = new ArrayList<String>();
        for (String name : EnumPokemon.getNameList())
            if (EnumPokemon.legendaries.contains(name) == legendary)
                names.add(name);
        EntityPixelmon pokemon = (EntityPixelmon) PixelmonEntityList.createEntityByName(names.get(random.nextInt(names.size())), world);
        pokemon.getLvl().setLevel(WondertradeConfig.minLevel + random.nextInt(WondertradeConfig.maxLevel - WondertradeConfig.minLevel + 1));
        return pokemon;
    }

    /**
     * Takes a random Pokemon from the pool and puts the given one in its place, unless a listener cancels the
     * WondertradeEvent (then null). Shinies and legendaries given or received are announced to everyone.
     */
    public EntityPixelmon exchangePokemon(EntityPlayerMP player, EntityPixelmon givingPokemon)
    {
        List<Integer> entries = new ArrayList<Integer>();
        for (int i = 0; i < pokemonPool.size(); i++)
            if (pokemonPool.get(i) != null)
                entries.add(i);
        if (entries.isEmpty())
            return null;
        int index = entries.get(random.nextInt(entries.size()));
        WondertradeEvent event = new WondertradeEvent(player, givingPokemon, pokemonPool.get(index));
        if (MinecraftForge.EVENT_BUS.post(event))
            return null;
        pokemonPool.set(index, event.givingPokemon);
        if (event.givingPokemon.getIsShiny())
            announce(WondertradeConfig.shinyAdded, player, event.givingPokemon);
        if (isLegendary(event.givingPokemon))
            announce(WondertradeConfig.legendaryAdded, player, event.givingPokemon);
        if (event.receivingPokemon.getIsShiny())
            announce(WondertradeConfig.shinyReceived, player, event.receivingPokemon);
        if (isLegendary(event.receivingPokemon))
            announce(WondertradeConfig.legendaryReceived, player, event.receivingPokemon);
        return event.receivingPokemon;
    }

    private static boolean isLegendary(EntityPixelmon pokemon)
    {
        return EnumPokemon.legendaries.contains(pokemon.getPokemonName());
    }

    private static void announce(String message, EntityPlayerMP player, EntityPixelmon pokemon)
    {
        broadcast(message.replace("PLAYERNAME", player.getDisplayNameString()).replace("POKEMONNAME", pokemon.getLocalizedName()));
    }

    /** Sends the message to every player online; a blank message is not used. */
    private static void broadcast(String message)
    {
        if (message.isEmpty())
            return;
        for (EntityPlayerMP player : Utilities.getServer().func_184103_al().func_181057_v())
            Utilities.sendMsg(player, message);
    }

    /** The announcement to everyone: its lines (split at ::), the pool's size, its shinies and legendaries, the call to try. */
    public void doPoolAnnouncement()
    {
        int size = 0, shinies = 0, legendaries = 0;
        for (EntityPixelmon pokemon : pokemonPool)
            if (pokemon != null)
            {
                size++;
                shinies += pokemon.getIsShiny() ? 1 : 0;
                legendaries += isLegendary(pokemon) ? 1 : 0;
            }
        for (String line : WondertradeConfig.announcement.split("::"))
            broadcast(line);
        broadcast(WondertradeConfig.currentPool.replace("POOLSIZE", Integer.toString(size)));
        if (shinies > 0)
            broadcast(WondertradeConfig.howManyShinies.replace("SHINYCOUNT", Integer.toString(shinies)).replace("ISARE", shinies == 1 ? "is" : "are"));
        if (legendaries > 0)
            broadcast(WondertradeConfig.howManyLegendaries.replace("LEGENDARYCOUNT", Integer.toString(legendaries)).replace("ISARE", legendaries == 1 ? "is" : "are"));
        broadcast(WondertradeConfig.tryYourLuck);
    }

    /** Saves the pool and the cooldowns. */
    public void save()
    {
        NBTTagList pool = new NBTTagList();
        for (EntityPixelmon pokemon : pokemonPool)
            if (pokemon != null)
                pool.func_74742_a(pokemon.func_189511_e(new NBTTagCompound()));
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Pool", pool);
        write("pool.dat", nbt);
        saveDefaultCooldowns();
    }

    /** Saves the players' default cooldowns, with the times of their last trades. */
    public void saveDefaultCooldowns()
    {
        NBTTagCompound lastTrades = new NBTTagCompound();
        for (Map.Entry<UUID, Long> e : cooldowns.entrySet())
            lastTrades.func_74772_a(e.getKey().toString(), e.getValue());
        NBTTagCompound defaults = new NBTTagCompound();
        for (Map.Entry<UUID, Integer> e : defaultCooldowns.entrySet())
            defaults.func_74768_a(e.getKey().toString(), e.getValue());
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("LastTrade", lastTrades);
        nbt.func_74782_a("Default", defaults);
        write("cooldowns.dat", nbt);
    }

    private NBTTagCompound read(String name)
    {
        File file = new File(dir, name);
        if (!file.exists())
            return new NBTTagCompound();
        try (FileInputStream in = new FileInputStream(file))
        {
            return CompressedStreamTools.func_74796_a(in);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Wondertrade could not read " + file, e);
        }
    }

    private void write(String name, NBTTagCompound nbt)
    {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name)))
        {
            CompressedStreamTools.func_74799_a(nbt, out);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Wondertrade could not write " + new File(dir, name), e);
        }
    }
}
