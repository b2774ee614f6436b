/*
 * When handled, finds the player in context, checks whether the main-hand item is a Pokémon
 * fishing rod, and opens a one-page dialogue that speaks as the configured name. The text is a
 * translation key chosen from the rod's type, with a separate key for any other item. The codec
 * stores only the name. Without a player, handle does nothing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.items.FishingRodItem;

import java.util.List;
import java.util.Locale;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * The named NPC looks at the fishing rod in the player's main hand and tells them, in a dialogue box, what kind of rod it is (or that they hold none).
 */
public class AppraiseRodInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<AppraiseRodInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(o -> o.name)
    ).apply(instance, AppraiseRodInteractionResult::new));

    /**
     * Speaker label shown as literal text, so it is not translated.
     */
    protected String name;

    protected AppraiseRodInteractionResult(String name) {
        super(CODEC);
        this.name = name;
    }

    public static AppraiseRodInteractionResult of(String name) {
        return new AppraiseRodInteractionResult(name);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.APPRAISE_ROD;
    }

    @Override
    public void handle(StoredContext context) {
        // With no player in context there is no one to show a dialogue to, so the result does
        // nothing.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        // A rod type named X_Y selects the key suffix "x_y" and passes the stack's hover name as
        // the argument. An empty hand or any other item falls through to the "none" key.
        Component text = held.getItem() instanceof FishingRodItem rod
                ? Component.translatable("pixelmon.npc.appraise_rod." + rod.rodType.name().toLowerCase(Locale.ROOT), held.getHoverName())
                : Component.translatable("pixelmon.npc.appraise_rod.none");
        // A list with just one Dialogue makes a single page spoken by the configured name.
        Dialogue.open(player, List.of(new Dialogue(Component.literal(this.name), text)));
    }
}
