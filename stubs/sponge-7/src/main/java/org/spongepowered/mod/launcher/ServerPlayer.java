// Part of the Sponge API 7 stand-in: a player on the server, as SpongeForge makes the Forge player entity a
// Sponge Player. What the player is sent is printed. The launcher's players are operators, who hold every
// permission (as on a server without a permissions plugin).
package org.spongepowered.mod.launcher;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;

public class ServerPlayer extends EntityPlayer implements Player {
    private final String name;
    private final PrintStream out;

    public ServerPlayer(World world, String name, PrintStream out) {
        super(world);
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The offline-mode id, from the name. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(Text message) {
        out.println("[to " + name + "] " + message.toPlain());
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
