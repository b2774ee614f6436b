/*
 * Checks that the Poké Ball item model's override lookup turns a ball's stack into a model that
 * has quads, and hands back the same object on a second lookup. For an empty stack it returns the
 * wrapped model itself. The game is started first so the model manager's missing model can serve
 * as the wrapped base.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The Poké Ball item's model: a stack of a ball is drawn flat with that ball's sprite, built once per ball.
 */
class PokeBallItemModelTest {

    @Test
    void aBallsStackResolvesToItsSpriteModelOnceAndAStackWithoutABallKeepsTheModel() throws Exception {
        TestGame.get();
        BakedModel model = new PokeBallItemModel(Minecraft.getInstance().getModelManager().getMissingModel());
        PokeBall great = PokeBallRegistry.GREAT_BALL.getValueUnsafe();

        BakedModel resolved = model.getOverrides().resolve(model, great.getBallItem(), null, null, 0);
        assertFalse(resolved.getQuads(null, null, RandomSource.create()).isEmpty());
        // assertSame rather than assertEquals: the second resolve must return the model built the
        // first time, not a rebuilt equal one.
        assertSame(resolved, model.getOverrides().resolve(model, great.getBallItem(), null, null, 0));
        assertSame(model, model.getOverrides().resolve(model, ItemStack.EMPTY, null, null, 0));
    }
}
