/*
 * Copies saved player data into the database when database saving is enabled in the config. The
 * command lists party files from the pokeBallManager and reads each player's UUID from the file
 * name. It loads that player's party, serializes it into a fresh NBT compound and passes it to
 * DatabaseStorage. If offline computer storage exists for the same UUID, it is linked to that
 * party object and written as well. An exception for one player is printed, and the loop goes on
 * to the next file.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.comm.CommandChatHandler;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.DatabaseStorage;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.io.File;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

public class CopyToDB extends CommandBase {
    public String func_71517_b() { return "copyToDB"; }

    public String func_71518_a(ICommandSender sender) { return "/copyToDB"; }

    public int func_82362_a() { return 3; }

    public void func_184881_a(final MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // With database saving off in the config, the sender only gets a translated notice and no
        // file is read.
        if (!PixelmonConfig.saveToDatabase) {
            CommandChatHandler.sendChat(sender, "pixelmon.command.copyToDB.disabled");
            return;
        }

        File[] pkFiles = PixelmonStorage.pokeBallManager.getFileList(server);

        for (File pkFile : pkFiles) {

            String filename = pkFile.getName();
            // The UUID is taken as the text before the first dot in the file name. A standard UUID
            // string is 36 characters (32 hex digits and 4 hyphens), so any other length is
            // skipped before UUID.fromString sees it.
            String uuidstr = filename.substring(0, filename.indexOf("."));
            if (uuidstr.length() != 36)
                continue;
            UUID uuid = UUID.fromString(uuidstr);
            // An exception while loading or writing one player is caught below, so the copy
            // carries on with the remaining files.
            try {
                PlayerStorage store = PixelmonStorage.pokeBallManager.getPlayerStorageFile(server, uuid, pkFile);
                System.out.println("CopyToDB - Writing data for " + uuid.toString());
                NBTTagCompound nbt = new NBTTagCompound();
                store.writeToNBT(nbt);
                DatabaseStorage.writePlayerData(store, nbt);
                PlayerComputerStorage comp = PixelmonStorage.computerManager.getPlayerStorageOffline(server, uuid);
                if (comp != null) {
                    // Points the computer storage at the party object just loaded before the
                    // storage is serialized.
                    comp.playerStorage = store;
                    NBTTagCompound cnbt = new NBTTagCompound();
                    comp.writeToNBT(cnbt);
                    DatabaseStorage.writePlayerCompData(cnbt, comp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
