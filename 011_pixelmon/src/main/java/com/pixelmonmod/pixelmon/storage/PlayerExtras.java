/*
 * Fetches a player's online group membership on background threads and copies the resulting flags
 * into the player's stored PlayerExtraData. getExtras returns the stored data at once and queues a
 * check when it is over seven days old. refreshExtras zeroes the timestamp first so the check
 * always runs. The check parses the response, updates the stored data under a lock on the
 * singleton, and may retexture a given Pokémon. It broadcasts the stored data to all clients when
 * the fetch found the sash or halloween flag. Connection and parse failures are only logged.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SendExtraData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EnumSpecialTexture;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.commons.io.IOUtils;

public class PlayerExtras {

	/**
	 * With core size zero and an unbounded queue, the pool adds a worker only when none exists, so
	 * queued tasks run one at a time. The idle worker ends after a minute.
	 */
	private static final ExecutorService executorService = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<>());
	public static final PlayerExtras instance = new PlayerExtras();
        /**
         * Holds the most recently started check thread; each call overwrites it.
         */
        Thread checkThread;
        public void refreshExtras(EntityPlayerMP player) throws PlayerNotLoadedException{
            // Zeroing the timestamp makes shouldRefresh true, so getExtras below always queues a
            // check.
            PixelmonStorage.pokeBallManager.getPlayerStorage(player).getExtraData().reset();
            getExtras(player);
        }
	public PlayerExtraData getExtras(EntityPlayerMP player) throws PlayerNotLoadedException{
		PlayerExtraData e = PixelmonStorage.pokeBallManager.getPlayerStorage(player).getExtraData();
		// The check runs asynchronously, so callers receive the current, possibly stale, values;
		// fresh ones arrive later through updatePlayer.
		if(e.shouldRefresh()){
			checkOnline(player);
		}
		return e;
	}
	public void checkOnline(EntityPlayerMP player){
		// The pool task only starts the check thread and returns; the request itself runs on that
		// thread.
		executorService.submit(() -> checkOnlineData(player));
	}
        /**
         * Gives each check thread a distinct name suffix.
         */
        AtomicInteger counter = new AtomicInteger(0);
	public void checkOnlineData(EntityPlayerMP player, EntityPixelmon... pokemon){
		
            // Marked daemon below, so a pending request does not keep the JVM alive.
            checkThread = new Thread("Pixelmon Online #"+counter.incrementAndGet()) {
                public void run() {
                    try{
                        // The request carries a version string with its dots removed and the
                        // player UUID with its dashes removed.
                        String response = IOUtils.toString(new URL("http://api.modsite.example/arctic/"+RegexPatterns.DOT_SYMBOL.matcher("5.0.0-beta9").replaceAll("")+"/mc_group.php?uuid="+ RegexPatterns.DASH_SYMBOL.matcher(player.func_110124_au().toString()).replaceAll("")));
                        // Groups come before the first ';' and optional colours after it. For
                        // example "5,43;10,20,30" gives groups 5 and 43 and colours 10, 20 and 30.
                        String[] splits = response.split(";");
                        String[] groups = splits[0].split(",");
                        PlayerExtraData extras = new PlayerExtraData(player);
                        // Each group id from the response unlocks specific flags
                        for(String groupText: groups){
                            String cleaned = RegexPatterns.NEWLINE_CHAR.matcher(groupText).replaceAll("");
                            // A non-numeric group throws here, and the outer catch then skips the
                            // whole update.
                            int grp = Integer.valueOf(cleaned.trim());
                            if(grp == 5)
                                extras.isAdmin = true;
                            if(grp == 43)
                                extras.isDeveloper = true;
                            if(grp == 39)
                                extras.isModeller = true;
                            if(grp == 44)
                                extras.isSupport = true;
                            if(grp == 21)
                                extras.isJAdmin = true;
                            // One group can set several flags; the ifs are independent, so several
                            // matching groups add up.
                            if(grp == 5 || grp == 43 || grp == 47 || grp == 39 || grp == 56){
                                extras.hasSash = true;
                            }
                            if(grp == 48 || grp == 5){
                                extras.hasHalloween = true;
                            }
                            if(grp == 53)
                                extras.isCompWinner = true;
                            if(grp == 56){
                                extras.hasRainbowSash = true;
                            }
                            if(grp == 45){
                                extras.hasCap = true;
                            }
                            if(grp == 62){
                                extras.hasLugia = true;
                            }
                        }
                        // Fewer than three colour entries throw before updatePlayer, so nothing is
                        // stored.
                        if(splits.length > 1){
                            String[] colours = splits[1].split(",");
                            extras.colours[0] = Integer.parseInt(colours[0]);
                            extras.colours[1] = Integer.parseInt(colours[1]);
                            extras.colours[2] = Integer.parseInt(colours[2]);
                        }
                        // The fresh object's hatType and cap colours are not carried over by
                        // setValues, so the stored hat choice survives.
                        synchronized (PlayerExtras.instance) {
                            PlayerExtras.instance.updatePlayer(player, extras);
                        }
                        // checkOnline passes no Pokémon, which gives an empty array and skips
                        // this. Only the first element is examined.
                        if(pokemon != null && pokemon.length > 0){
                            synchronized (pokemon) {
                                if((extras.hasHalloween && pokemon[0].baseStats.pokemon == EnumPokemon.Haunter) || (extras.hasLugia && pokemon[0].baseStats.pokemon == EnumPokemon.Lugia)){
                                    pokemon[0].setSpecialTexture(EnumSpecialTexture.Online.id);
                                    pokemon[0].getStorage().update(pokemon[0], EnumUpdateType.Texture);
                                }
                            }
                        }
                        // The stored object is sent, while the test uses the freshly fetched
                        // flags.
                        synchronized(PlayerExtras.instance){
                            if(extras.hasData())
                                Pixelmon.network.sendToAll(new SendExtraData(PixelmonStorage.pokeBallManager.getPlayerStorage(player).getExtraData()));
                        }
                    }catch(Exception e){
                        // Any failure, network or parsing, ends the attempt with only a log line.
                        Pixelmon.LOGGER.info("Couldn't connect to Pixelmon servers: " + e.getLocalizedMessage());

                    }
                }
            };
            checkThread.setDaemon(true);
            checkThread.start();

	}

	/**
	 * If the player's storage cannot be fetched, the result is printed and dropped.
	 */
	protected void updatePlayer(EntityPlayerMP player, PlayerExtraData extras) {
            try {
                PixelmonStorage.pokeBallManager.getPlayerStorage(player).getExtraData().setValues(extras);
            } catch (PlayerNotLoadedException e) {
                e.printStackTrace();
            }
	}
	
	/**
	 * A null owner is false; otherwise getExtras may queue a refresh while returning the current
	 * answer.
	 */
	public boolean canSeeTexture(EntityPlayerMP owner, EnumPokemon pokemon) throws PlayerNotLoadedException {
		if(owner == null)
			return false;
		return getExtras(owner).canSeeTexture(pokemon);
	}

	/**
	 * Passing the Pokémon lets the check thread apply the online texture once the flags arrive.
	 */
	public void setTexture(EntityPlayerMP player, EntityPixelmon pokemon) {
            executorService.submit(() -> {
                checkOnlineData(player, pokemon);
            });
	}
}
