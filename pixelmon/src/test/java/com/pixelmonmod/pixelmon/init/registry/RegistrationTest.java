package com.pixelmonmod.pixelmon.init.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod started through the launcher (its constructor hands the block and item registrations to
 * the mod bus); checks what the two registrations put into the registries.
 */
class RegistrationTest {

    @BeforeAll
    static void start() throws Exception {
        TestGame.get();
    }

    @Test
    void everyEntryIsRegistered() {
        assertInstanceOf(PokeBallItem.class, BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("poke_ball")));
        assertSame(ItemRegistration.POKE_BALL.get(), ItemRegistration.getItemFromName("item.pixelmon.poke_ball"));
        ItemRegistration.ITEMS.getEntries().forEach(holder -> assertSame(holder.get(), BuiltInRegistries.ITEM.get(holder.getId())));
        BlockRegistration.BLOCKS.getEntries().forEach(holder -> assertSame(holder.get(), BuiltInRegistries.BLOCK.get(holder.getId())));
        // A block registered with its item gets a BlockItem under the same id; berry leaves are looked up by id.
        assertSame(BlockRegistration.RAW_SILVER_BLOCK.get(), ((BlockItem) BlockRegistration.RAW_SILVER_BLOCK.get().asItem()).getBlock());
        assertSame(BuiltInRegistries.BLOCK.get(ResourceLocationHelper.pixelmon("berry_leaves_oran")), BerryType.ORAN.getLeavesBlock());
        // The old aluminium ids resolve to the aluminum items.
        assertSame(ItemRegistration.ALUMINUM_BASE.get(), BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("aluminium_base")));
    }

    @Test
    void listsFillAsTheSuppliersRun() {
        assertEquals(20, ItemRegistration.WEAK_LURES.size());
        assertEquals(20, ItemRegistration.STRONG_LURES.size());
        assertEquals(25, ItemRegistration.getMints().size());
        LureItem lure = ItemRegistration.getLure(LureItem.LureType.FIRE, LureItem.LureStrength.STRONG);
        assertEquals(ResourceLocationHelper.pixelmon("lure_fire_strong"), BuiltInRegistries.ITEM.getKey(lure));
    }

    @Test
    void technicalMachineStacksStoreTheirMove() {
        ItemStack stack = ItemRegistration.createTMStackFor(Gen9TechnicalMachines.getTm(5), 2);
        assertSame(ItemRegistration.TM_GEN9.get(), stack.getItem());
        assertEquals(2, stack.getCount());
        // Gen 9 ids are stored one lower.
        assertEquals(4, ItemHelper.getTag(stack).getShort("tm"));
        assertNull(ItemRegistration.getHeldItem("item.pixelmon.unknown"));
    }
}
