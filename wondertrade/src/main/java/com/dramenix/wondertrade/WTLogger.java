/*
 * Appends timestamped lines to a log file under the game directory, and formats a Pokemon's IVs
 * with their percentage for use in such lines.
 */
package com.dramenix.wondertrade;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraftforge.fml.common.Loader;

/** The mod's log of trades: logs/wondertrade.log in the game directory. */
public class WTLogger
{
    public static void log(String line)
    {
        File file = new File(Loader.instance().getConfigDir().getParentFile(), "logs/wondertrade.log");
        file.getParentFile().mkdirs();
        // FileWriter opens in append mode, so earlier lines are kept; the writer is closed even if
        // println fails.
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true)))
        {
            out.println("[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "] " + line);
        }
        catch (IOException e)
        {
            // Write errors are only printed, so a failed log never stops the caller.
            System.err.println("Wondertrade could not write its log " + file + ": " + e);
        }
    }

    /** The six IVs (HP/Atk/Def/SpA/SpD/Spe) and their share of the best total, e.g. "[IVs 31/0/15/31/20/8 59%]". */
    public static String getIVString(EntityPixelmon pokemon)
    {
        int[] ivs = pokemon.getIVs();
        int sum = 0;
        StringBuilder s = new StringBuilder("[IVs ");
        for (int i = 0; i < ivs.length; i++)
        {
            s.append(i == 0 ? "" : "/").append(ivs[i]);
            sum += ivs[i];
        }
        // The sum is scaled by 100 as an int and divided by 186.0, six times 31. For example, a
        // sum of 93 gives 50, and a sum of 1 gives 0.54, rounded to 1.
        return s.append(" ").append(Math.round(sum * 100 / 186.0)).append("%]").toString();
    }
}
