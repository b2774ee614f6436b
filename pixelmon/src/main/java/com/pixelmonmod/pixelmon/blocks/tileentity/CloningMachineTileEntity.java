package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.blocks.CloningCompleteEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity at the base of a cloning machine. A player puts the first Mew of their party in (they become the
 * owner); each further use holding an item feeds it one of that item, and with the third the machine makes a Mewtwo of
 * the Mew's level for the owner, gives the Mew back, posts CloningCompleteEvent and is broken: it clones no more.
 * Nothing works while the config disables cloning machines.
 */
public class CloningMachineTileEntity extends BlockEntity {
    public static final int ITEMS_NEEDED = 3;

    public UUID owner;
    public boolean isBroken;
    private Pokemon mew;
    private int boostCount;

    public CloningMachineTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.CLONING_MACHINE.get(), pos, state);
    }

    public void activate(Player player, ItemStack heldItem) {
        if (!PixelmonConfigProxy.getGeneral().isCloningMachineEnabled() || this.isBroken) {
            ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.off");
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow((ServerPlayer) player);
        if (this.mew == null) {
            for (Pokemon pokemon : party.getAll()) {
                if (pokemon != null && !pokemon.isEgg() && pokemon.getSpecies().is(PixelmonSpecies.MEW)) {
                    party.set(pokemon.getPosition(), null);
                    this.mew = pokemon;
                    this.owner = player.getUUID();
                    this.setChanged();
                    ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.mew", pokemon.getDisplayName());
                    return;
                }
            }
            ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.nomew");
            return;
        }
        if (!player.getUUID().equals(this.owner) || heldItem.isEmpty()) {
            return;
        }
        heldItem.shrink(1);
        this.setChanged();
        if (++this.boostCount < ITEMS_NEEDED) {
            ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.fed", this.boostCount, ITEMS_NEEDED);
            return;
        }
        Pokemon clone = PokemonBuilder.builder().species(PixelmonSpecies.MEWTWO).level(this.mew.getPokemonLevel()).build();
        party.add(clone);
        party.add(this.mew);
        Pixelmon.EVENT_BUS.post(new CloningCompleteEvent((ServerPlayer) player, this.getBlockPos(), this.mew, clone));
        ChatHandler.sendChat(player, "pixelmon.blocks.cloningmachine.done", clone.getDisplayName());
        this.mew = null;
        this.boostCount = 0;
        this.isBroken = true;
    }

    /**
     * The machine is taken down: a Mew still in it goes back to its owner's party.
     */
    public void onDestroy() {
        if (this.mew != null) {
            StorageProxy.getPartyNow(this.owner).add(this.mew);
            this.mew = null;
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.owner != null) {
            tag.putUUID("owner", this.owner);
        }
        if (this.mew != null) {
            tag.put("Mew", this.mew.writeToNBT(new CompoundTag(), registries));
        }
        tag.putInt("BoostCount", this.boostCount);
        tag.putBoolean("IsBroken", this.isBroken);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        this.owner = tag.contains("owner") ? tag.getUUID("owner") : null;
        this.mew = tag.contains("Mew") ? PokemonFactory.create(tag.getCompound("Mew"), registries) : null;
        this.boostCount = tag.getInt("BoostCount");
        this.isBroken = tag.getBoolean("IsBroken");
    }
}
