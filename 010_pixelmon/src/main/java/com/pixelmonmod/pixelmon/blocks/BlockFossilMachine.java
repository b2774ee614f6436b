package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonRecievedEvent;
import com.pixelmonmod.pixelmon.api.events.ReceiveType;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.config.PixelmonItemsBlocks;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeballTypeHelper;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumTrainers;
import com.pixelmonmod.pixelmon.items.ItemFossil;
import com.pixelmonmod.pixelmon.items.ItemPokeball;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.tools.Vector3f;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Fossil machine block. Progress, the loaded fossil, the ball and the finished Pokémon are kept in
 * the TileEntityFossilMachine at the base block, so clicks on any part of the block are redirected
 * there.
 */
public class BlockFossilMachine extends MultiBlock
{
    /**
     * Create a new Fossil Machine instance
     */
    public BlockFossilMachine()
    {
        super(Material.field_151573_f, 1, 3, 1);
        func_149711_c(1.0F);

        field_149768_d = "quartz_block_bottom";

        this.func_149663_c("fossil machine");
    }

    /**
     * Returns the item specific to the Fossil Machine
     *
     * @param target
     *            The object position
     * @param world
     *            The world instance that the Fossil Machine is in
     * @param x
     *            The x position of the Fossil Machine
     * @param y
     *            The y position of the Fossil Machine
     * @param z
     *            The z position of the Fossil Machine
     * @return The item specific to the Fossil Machine
     */
    @Override
    public ItemStack getPickBlock(MovingObjectPosition target, World world, int x, int y, int z)
    {
        return new ItemStack(PixelmonItemsBlocks.fossilMachineItem, 1);
    }

    /**
     * Registers the block's icon
     *
     */
    @SideOnly(Side.CLIENT)
    public void registerIcons(IIconRegister iconRegister)
    {
        this.field_149761_L = iconRegister.func_94245_a("quartz_block_bottom");
    }

    /**
     * Creates client sided particle effects
     *
     * @param world
     *            The world instance that the Fossil Machine is in
     * @param x
     *            The x position of the Fossil Machine
     * @param y
     *            The y position of the Fossil Machine
     * @param z
     *            The z position of the Fossil Machine
     * @param random
     *            The world's RNG
     */
    @SideOnly(Side.CLIENT)
    public void func_149734_b(World world, int x, int y, int z, Random random)
    {
        // Returns without effects when there is no tile entity here, for example on the upper
        // parts of the block.
        TileEntityFossilMachine tile = (TileEntityFossilMachine) world.func_147438_o(x, y, z);
        if (tile == null)
            return;
        double particleX = (float) x + 0.05;
        double particleY = (float) y + 0.5F;
        double particleZ = (float) z;
        double offset = 0.27000001072883606;

        if (tile.fossilProgress > 0 || tile.pokemonProgress > 0)
        {
            int rate = 50;

            // The loop runs from 50 down to ((int)(sum * 2 / 96)) / 2, where sum is fossil plus
            // Pokémon progress, so more progress gives fewer particles. A sum of 96 gives 2 / 2 =
            // 1 and 49 particles. A sum of 960 gives 20 / 2 = 10 and 40 particles. From a sum of
            // 4800 upwards no particles are drawn.
            for (int c = rate; c > ((int) ((tile.fossilProgress + tile.pokemonProgress) * 2.0F / 96.0F)) / 2; c--)
            {
                world.func_72869_a("reddust", particleX + (random.nextFloat()), particleY + (random.nextFloat()
                        + (random.nextFloat())), particleZ + (random.nextFloat()), -255D, 1D, 255D);
            }
        }

        // The hum plays only while a fossil is being processed and the Pokémon has not reached its
        // maximum progress.
        if (tile.fossilProgress > 1 && tile.pokemonProgress < tile.pokemonMaxProgress)
        {
            world.func_72980_b(x + 0.5D, y + 0.5D, z + 0.5D, "portal.portal", 0.01F, random.nextFloat() * 0.4F + 0.8F,
                    true);
        }
    }

    /**
     * Captures a Pokemon inside the Fossil Machine
     *
     * @param world
     *            The world instance the Fossil Machine is in
     * @param x
     *            The x position of the Fossil Machine
     * @param y
     *            The y position of the Fossil Machine
     * @param z
     *            The z position of the Fossil Machine
     * @param player
     *            The player who activated the machine
     * @param side
     *            Which side of the Fossil Machine was clicked
     * @param hitX
     *            The x coordinate of the hit position on the block
     * @param hitY
     *            The y coordinate of the hit position on the block
     * @param hitZ
     *            The z coordinate of the hit position on the block
     */
    public void capturePokemonInMachine(World world, int x, int y, int z, EntityPlayer player, int side, float hitX,
            float hitY, float hitZ)
    {
        TileEntityFossilMachine tile = (TileEntityFossilMachine) world.func_147438_o(x, y, z);
        EntityPixelmon pixelmon = (EntityPixelmon) PixelmonEntityList.createEntityByName(tile.currentPokemon, world);
        if (tile == null || !EnumPokemon.hasPokemon(tile.currentPokemon) || EnumTrainers.hasTrainer(tile.currentPokemon))
        {
            return;
        }
        // A Pokémon from the machine always starts at level 1, tamed, with the clicking player's
        // UUID string as owner and the loaded ball as its caught ball.
        pixelmon.getLvl().setLevel(1);
        pixelmon.func_70903_f(true);
        pixelmon.func_152115_b(player.func_110124_au().toString());
        pixelmon.caughtBall = tile.currentPokeball.type;
        pixelmon.clearAttackTarget();
        if (tile.isShiny)
        {
            pixelmon.setIsShiny(true);
        }
        PokeballTypeHelper.doAfterEffect(tile.currentPokeball.type, pixelmon);
        try
        {
            // The player is cast to EntityPlayerMP, so this must only run on the server. Any
            // exception from the party storage or the event post is ignored, and the entity is
            // still spawned below.
            PixelmonStorage.PokeballManager.getPlayerStorage((EntityPlayerMP) player).addToParty(pixelmon);
            Pixelmon.EVENT_BUS.post(new PixelmonRecievedEvent(player, ReceiveType.Fossil, pixelmon));
        }
        catch (Exception e)
        {
        }

        // The entity is spawned before catchInPokeball and friendship setup are called on it.
        world.func_72838_d(pixelmon);
        pixelmon.catchInPokeball();
        pixelmon.friendship.initFromCapture();

        ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
    }

    /**
     * Activates when a player clicks on a Fossil Machine
     *
     * @param world
     *            The world instance the Fossil Machine is in
     * @param x
     *            The x position of the Fossil Machine
     * @param y
     *            The y position of the Fossil Machine
     * @param z
     *            The z position of the Fossil Machine
     * @param player
     *            The player who activated the machine
     * @param side
     *            Which side of the Fossil Machine was clicked
     * @param hitX
     *            The x coordinate of the hit position on the block
     * @param hitY
     *            The y coordinate of the hit position on the block
     * @param hitZ
     *            The z coordinate of the hit position on the block
     * @return true if activated
     */
    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY,
            float hitZ)
    {
        int meta = world.func_72805_g(x, y, z);

        // Clicks on any part of the multi-block are moved to the base block, whose tile entity
        // holds the machine state.
        Vector3f loc = findBaseBlock(world, x, y, z, meta);

        x = (int) loc.x;
        y = (int) loc.y;
        z = (int) loc.z;

        TileEntityFossilMachine tile = (TileEntityFossilMachine) world.func_147438_o(x, y, z);

        // The client does nothing and returns false. All state changes happen on the server.
        if (world.field_72995_K)
        {
            return false;
        }

        // Holding any item other than a fossil ejects the loaded ball. If the held item is another
        // ball, the branch below loads it, which swaps the balls. An empty hand ejects nothing.
        if (tile.currentPokeball != null && player.func_71045_bC() != null
                && !(player.func_71045_bC().func_77973_b() instanceof ItemFossil))
        {
            ItemPokeball item = tile.currentPokeball;
            EntityItem drop = new EntityItem(world, x, y + field_149756_F, z, new ItemStack(item));
            drop.field_145804_b = 10;
            world.func_72838_d(drop);
            tile.currentPokeball = null;
            ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
        }
        // Holding any item other than a ball ejects the loaded fossil and resets both progress
        // counters. Holding a different fossil therefore swaps fossils, as long as no Pokémon is
        // present.
        if (tile.currentFossil != null && player.func_71045_bC() != null
                && !(player.func_71045_bC().func_77973_b() instanceof ItemPokeball))
        {
            ItemFossil item = tile.currentFossil;
            EntityItem drop = new EntityItem(world, x, y + field_149756_F, z, new ItemStack(item));
            drop.field_145804_b = 10;
            world.func_72838_d(drop);
            tile.currentFossil = null;
            tile.fossilProgress = 0;
            tile.pokemonProgress = 0;
            ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
        }

        if (player.func_71045_bC() != null && player.func_71045_bC().func_77973_b() instanceof ItemPokeball
                && tile.currentPokeball == null)
        {
            tile.currentPokeball = (ItemPokeball) player.func_71045_bC().func_77973_b();
            // One ball is consumed from the stack in every game mode.
            player.func_71045_bC().field_77994_a--;
            ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
            return true;
        }

        if (player.func_71045_bC() != null && player.func_71045_bC().func_77973_b() instanceof ItemFossil
                && EnumPokemon.hasPokemon(((ItemFossil) player.func_71045_bC().func_77973_b()).pokemon)
                && player.func_71045_bC().func_77973_b() instanceof ItemFossil)
        {
            // A fossil is accepted only when the machine holds neither a fossil nor a Pokémon.
            if (tile.currentFossil == null && !tile.pokemonOccupied)
            {
                tile.currentFossil = (ItemFossil) player.func_71045_bC().func_77973_b();

                // Creative players keep their fossil.
                if (!player.field_71075_bZ.field_75098_d)
                {
                    player.func_71045_bC().field_77994_a--;
                }
                ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
                return true;
            }
        }

        // A Pokémon can only be claimed with a ball loaded and progress exactly at its maximum.
        // All machine state is then cleared.
        if (tile.currentPokeball != null && tile.pokemonOccupied && tile.pokemonProgress == tile.pokemonMaxProgress)
        {
            capturePokemonInMachine(world, x, y, z, player, side, hitX, hitY, hitZ);
            tile.pokemonOccupied = false;
            tile.fossilProgress = 0;
            tile.pokemonProgress = 0;
            tile.currentFossil = null;
            tile.currentPokemon = "";
            tile.currentPokeball = null;
            tile.completionRate = 0;
            ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
            return true;
        }
        else if (!tile.pokemonOccupied
                && (player.func_71045_bC() != null
                        && !(player.func_71045_bC().func_77973_b() instanceof ItemFossil && !(player.func_71045_bC()
                                .func_77973_b() instanceof ItemPokeball))))
        {
            tile.pokemonOccupied = false;
            tile.fossilProgress = 0;
            tile.pokemonProgress = 0;
            tile.currentFossil = null;
            tile.currentPokemon = "";
            tile.currentPokeball = null;
            tile.completionRate = 0;
            ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);
            return true;
        }

        ((WorldServer) world).func_73040_p().func_151250_a(x, y, z);

        // Returns false when nothing was inserted, claimed or cleared, but the block update is
        // still sent.
        return false;
    }

    /**
     * Determines how many items are dropped when the Fossil Machine is destroyed
     *
     * @param random
     *            The world's PRNG
     * @return The Item count
     */
    @Override
    public int func_149745_a(Random random)
    {
        return 1;
    }

    /**
     * Marks the block as not opaque
     *
     * @return False
     */
    @Override
    public boolean func_149662_c()
    {
        return false;
    }

    /**
     * Prevents the block from being rendered as a normal full block
     *
     * @return False
     */
    @Override
    public boolean func_149686_d()
    {
        return false;
    }

    /**
     * Used to determine if the block should be rendered with the RenderBlocks
     *
     * @return -1 to prevent RenderBlocks from rendering the Block
     */
    @Override
    public int func_149645_b()
    {
        return -1;
    }

    /**
     * Method to get the Item of the current Fossil Machine
     *
     * @param world
     *            The world instance that the Fossil Machine is in
     * @param x
     *            The x position of the Fossil Machine
     * @param y
     *            The y position of the Fossil Machine
     * @param z
     *            The z position of the Fossil Machine
     * @return The Item to be dropped
     */
    @Override
    public Item getDroppedItem(World world, int x, int y, int z)
    {
        return PixelmonItemsBlocks.fossilMachineItem;
    }

    /**
     * Creates a new Tile Entity for the Fossil Machine
     *
     * @param world
     *            The world instance
     * @param metadata
     *            NOT USED. THE BLOCK'S METADATA
     * @return A new Tile Entity
     */
    @Override
    public TileEntity func_149915_a(World world, int metadata)
    {
        return new TileEntityFossilMachine();
    }
}
