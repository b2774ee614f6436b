package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.DyeColor;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * PC block entity holding an optional owner UUID. Its whole save tag is also sent to clients.
 */
public class PCTileEntity extends TileEntity {
    private UUID owner = null;

    public PCTileEntity() {
        super(TileEntityRegistration.PC.get());
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {

        super.func_189515_b(compound);
        // A null owner writes no key.
        if (this.owner != null) {

            compound.func_186854_a("owner", this.owner);

        }
        return compound;

    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        // An absent key leaves the current owner in place, so a tag without "owner" never clears
        // it.
        if (compound.func_74764_b("owner")) {
            this.owner = compound.func_186857_a("owner");
        }
    }

    public UUID getOwnerUUID() {
        return this.owner;
    }
    public void setOwner(UUID owner) {
        this.owner = owner;
        this.func_70296_d();
    }

    @Override
    public CompoundNBT func_189517_E_() {
        CompoundNBT nbt = new CompoundNBT();
        this.func_189515_b(nbt);
        return nbt;
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(this.field_174879_c, 0, this.func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, SUpdateTileEntityPacket packet) {
        CompoundNBT compound = packet.func_148857_g();
        this.func_230337_a_(this.func_195044_w(), compound);
    }

    public void setColour(DyeColor dyeColor) {
        // Locale.ROOT keeps lower-casing locale-independent; under a Turkish locale "LIGHT_BLUE"
        // would get a dotless i. For example, RED becomes pixelmon:red_pc, placed in its default
        // state with flag 3.
        this.field_145850_b.func_180501_a(this.func_174877_v(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", dyeColor.name().toLowerCase(Locale.ROOT) + "_pc")).func_176223_P(), 3);
    }
}
