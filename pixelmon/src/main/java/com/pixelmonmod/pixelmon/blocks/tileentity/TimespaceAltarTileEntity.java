package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.legendary.TimespaceEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.blocks.machines.TimespaceAltarBlock;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.heldItems.TimespaceOrbItem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The altar of time and space; holds the Red Chain and the orb placed in it, which names the legend it calls.
 */
public class TimespaceAltarTileEntity extends BlockEntity {

    /**
     * The orbs the altar takes: Adamant (Dialga), Lustrous (Palkia), Griseous (Giratina).
     */
    public enum Orb {
        DIALGA,
        PALKIA,
        GIRATINA
    }

    /** The level of a summoned legend. */
    public static final int SUMMON_LEVEL = 70;

    public boolean chainIn;
    @Nullable
    public Orb orbIn;

    public TimespaceAltarTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TIMESPACE_ALTAR.get(), pos, state);
    }

    /**
     * Used with the Red Chain, the altar takes the chain. With the chain in, an orb calls its legend
     * above the altar (the orb stays with the player), and the chain is spent.
     */
    public void activate(Player player, TimespaceAltarBlock block, BlockState state, ItemStack heldItem) {
        if (heldItem.getItem() == ItemRegistration.RED_CHAIN.get()) {
            this.chainIn = true;
            if (!player.isCreative()) {
                heldItem.shrink(1);
            }
            this.setChanged();
            return;
        }
        if (!this.chainIn || !(heldItem.getItem() instanceof TimespaceOrbItem orb)) {
            return;
        }
        this.orbIn = orb == ItemRegistration.ADAMANT_ORB.get() ? Orb.DIALGA : orb == ItemRegistration.LUSTROUS_ORB.get() ? Orb.PALKIA : Orb.GIRATINA;
        ServerPlayer serverPlayer = (ServerPlayer) player;
        TimespaceEvent.Summon.Pre pre = Pixelmon.EVENT_BUS.post(new TimespaceEvent.Summon.Pre(serverPlayer, this, PokemonFactory.create(orb.species.get())));
        if (!pre.isCanceled()) {
            Pokemon legend = pre.getPokemon();
            legend.setLevel(SUMMON_LEVEL);
            this.level.addFreshEntity(legend.getOrCreatePixelmon(this.level, this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 2, this.worldPosition.getZ() + 0.5));
            Pixelmon.EVENT_BUS.post(new TimespaceEvent.Summon.Post(serverPlayer, this, legend));
            this.chainIn = false;
        }
        this.orbIn = null;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("Chain", this.chainIn);
        if (this.orbIn != null) {
            tag.putString("Orb", this.orbIn.name());
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.chainIn = tag.getBoolean("Chain");
        this.orbIn = tag.contains("Orb") ? Orb.valueOf(tag.getString("Orb")) : null;
    }
}
