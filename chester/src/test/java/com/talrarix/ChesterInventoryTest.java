/*
 * Checks Chester's inventory through a game started in a fresh temporary directory for each test.
 * Opening must bring up both the Chester screen and its container. Items put in must stay and
 * survive a reload, with the owner intact. Only the owner may open it, and a save made while the
 * screen is open must not lose items put in afterwards. Client-side games test the screens;
 * server-side games test who gets access.
 */
package com.talrarix;

import com.talrarix.client.gui.GuiScreenChester;
import com.talrarix.entitys.ChesterEntity;
import com.talrarix.inventory.ContainerInventoryChester;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.init.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class ChesterInventoryTest {
    @TempDir
    File dir;

    @Test
    void itemsPutInStayAndAreSavedWithChester() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        ChesterEntity chester = game.summon();
        game.type("open");
        assertTrue(game.launcher.client().field_71462_r instanceof GuiScreenChester);
        assertTrue(game.launcher.player().field_71070_bA instanceof ContainerInventoryChester);
        assertTrue(chester.isOpen);

        game.type("give diamond 5", "put diamond 4", "close");
        assertNull(game.launcher.client().field_71462_r);
        // All five diamonds given go into slot 4 of Chester's chest, so the stack there holds 5.
        assertEquals(5, chester.theChest.func_70301_a(4).field_77994_a);

        game.type("reload");
        ChesterEntity loaded = game.chester();
        // The reload builds a new entity, so slot 4 and the owner can only come from saved data.
        assertNotSame(chester, loaded);
        assertSame(Items.field_151045_i, loaded.theChest.func_70301_a(4).func_77973_b());
        assertEquals(5, loaded.theChest.func_70301_a(4).field_77994_a);
        assertSame(game.launcher.player(), loaded.func_70902_q());
    }

    @Test
    void onlyTheOwnerOpensChester() throws Exception {
        Game game = new Game(dir, Side.SERVER);
        ChesterEntity chester = game.summon();
        net.minecraft.entity.player.EntityPlayerMP other = new net.minecraft.entity.player.EntityPlayerMP(game.launcher.world(), "Alex");
        // A second player who is not the owner gets false.
        assertFalse(other.func_70998_m(chester));
        assertTrue(game.type("open").contains("container ContainerInventoryChester"));
    }

    @Test
    void itemsPutInAfterAnAutosaveStayInChester() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        ChesterEntity chester = game.summon();
        game.type("open");
        // the world saves the chester while its screen is open
        chester.func_70039_c(new net.minecraft.nbt.NBTTagCompound());
        game.type("give diamond 5", "put diamond 4", "close");
        assertEquals(5, chester.theChest.func_70301_a(4).field_77994_a);
    }

    @Test
    void anotherPlayerGetsNothingWhileTheOwnerIsAway() throws Exception {
        Game game = new Game(dir, Side.SERVER);
        ChesterEntity chester = game.summon();
        // Removes the owner from the world before the other player tries, so the refusal cannot
        // depend on the owner being present.
        game.launcher.world().func_72900_e(game.launcher.player());
        net.minecraft.entity.player.EntityPlayerMP other = new net.minecraft.entity.player.EntityPlayerMP(game.launcher.world(), "Alex");
        assertFalse(other.func_70998_m(chester));
    }
}
