// Part of the Sponge API 7 stand-in: a player on the server, as SpongeForge makes the Forge player a Sponge Player.
// What the player is sent is printed. An operator (level 2 and up; the launcher's players are level 4) holds every
// permission, as on a server without a permissions plugin.
package org.spongepowered.mod.launcher;

import java.io.PrintStream;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.text.Text;

public class ServerPlayer extends EntityPlayerMP implements Player {
    private final PrintStream out;

    public ServerPlayer(World world, String name, PrintStream out) {
        super(world, name);
        this.out = out;
    }

    @Override
    public String getName() {
        return func_70005_c_();
    }

    @Override
    public UUID getUniqueId() {
        return func_110124_au();
    }

    @Override
    public void sendMessage(Text message) {
        out.println("[to " + getName() + "] " + message.toPlain());
    }

    @Override
    public boolean hasPermission(String permission) {
        return func_70003_b(2, permission);
    }
}
