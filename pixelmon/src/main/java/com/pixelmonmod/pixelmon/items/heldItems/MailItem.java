package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MailEvent;
import com.pixelmonmod.pixelmon.client.gui.MailScreen;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A letter a Pokemon can hold. Open mail can be written on; sealing it turns it into its closed form,
 * whose text its reader is shown.
 */
public class MailItem extends HeldItem {
    /**
     * The sealed form of this open mail; null for sealed mail.
     */
    public final Item closed;

    public MailItem() {
        this(null);
    }

    public MailItem(Item closed) {
        super(EnumHeldItems.mail, new Item.Properties().stacksTo(1));
        this.closed = closed;
    }

    /**
     * Open mail opens the writing screen on the client; sealed mail is read on the server, which tells the
     * reader its text unless the read is cancelled.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack mail = player.getItemInHand(hand);
        if (this.closed != null) {
            if (level.isClientSide) {
                this.openScreen(mail);
            }
        } else if (!level.isClientSide) {
            CompoundTag data = mail.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            ServerPlayer reader = (ServerPlayer) player;
            String author = data.getString("author");
            String contents = data.getString("contents");
            if (!Pixelmon.EVENT_BUS.post(new MailEvent.ReadMail.Pre(reader, mail, author, contents)).isCanceled()) {
                reader.sendSystemMessage(Component.literal(contents));
                Pixelmon.EVENT_BUS.post(new MailEvent.ReadMail.Post(reader, mail, author, contents));
            }
        }
        return InteractionResultHolder.success(mail);
    }

    @OnlyIn(Dist.CLIENT)
    private void openScreen(ItemStack mail) {
        Minecraft.getInstance().setScreen(new MailScreen(mail));
    }
}
