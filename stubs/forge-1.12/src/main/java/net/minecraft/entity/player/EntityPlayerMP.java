// Stand-in for Minecraft 1.12.2's EntityPlayerMP: a player on the server, with a name, the UUID an offline
// server gives that name, and an operator level. What the server tells the player goes to sendMessage, which
// sends it to the player's client; here the launcher's player prints it.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer implements ICommandSender {
    private final String name;
    private final UUID uuid;
    /** The operator level: 4 for the host of a single-player world with cheats on. */
    public int permissionLevel = 4;

    public EntityPlayerMP(World world, String name) {
        super(world);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    public String getDisplayNameString() {
        return name;
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return uuid;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return permLevel <= permissionLevel;
    }
}
