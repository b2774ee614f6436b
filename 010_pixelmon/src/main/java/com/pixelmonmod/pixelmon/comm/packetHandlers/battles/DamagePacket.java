/*
 * Describes damage one Pokémon took from another's attack so the client can print it as a battle
 * line. The constructor captures names, the damage amount and the source wrapper's attack; toBytes
 * and fromBytes carry these as two strings, a nickname flag, an int and an optional move index.
 * The client handler queues the packet itself, and getMessage later builds a coloured translation
 * component from its fields.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.BattleDamageSource;
import com.pixelmonmod.pixelmon.battles.attacks.IBattleMessage;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

public class DamagePacket implements IMessage, IBattleMessage {
	
	Attack attack;
	boolean userHasNickname;
	boolean sourceHasNickname;
	String user;
	String source;
	int damage;
	
	public DamagePacket() {}
	
	public DamagePacket(EntityPixelmon user, BattleDamageSource source, int damage) {
		// The user's nickname is used when it has one, otherwise getName, and userHasNickname
		// records which so the client knows whether to translate it.
		if (user.hasNickname()) {
			userHasNickname = true;
			this.user = user.getNickname();
		} else {
			this.user = user.getName();
		}
		// The source name always comes from getNickname, while the attack is copied from the
		// source wrapper and is not required to be set.
		this.source = source.getWrapper().pokemon.getNickname();
		attack = source.getWrapper().attack;
		this.damage = damage;
	}
	
	@Override
	public void fromBytes(ByteBuf buf) {
		user = ByteBufUtils.readUTF8String(buf);
		source = ByteBufUtils.readUTF8String(buf);
		userHasNickname = buf.readBoolean();
		damage = buf.readInt();
		// A flag precedes the move index; when it is false the attack stays null, otherwise the
		// index is resolved with DatabaseMoves.getAttack.
		if (buf.readBoolean())
			attack = DatabaseMoves.getAttack(buf.readInt());
	}

	@Override
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, user);
		ByteBufUtils.writeUTF8String(buf, source);
		buf.writeBoolean(userHasNickname);
		buf.writeInt(damage);
		buf.writeBoolean(attack != null);
		if (attack != null) buf.writeInt(attack.baseAttack.attackIndex);
	}
	
	public static class Handler implements IMessageHandler<DamagePacket, IMessage> {
        @Override
        public IMessage onMessage(DamagePacket message, MessageContext ctx) {
        	ClientProxy.battleManager.addBattleMessage(message);
        return null;        	
        }
    }

	@Override
	public ChatComponentTranslation getMessage() {
        IChatComponent username;
        if (this.userHasNickname) username = new ChatComponentText(this.user);
        else username = new ChatComponentTranslation("pixelmon."+this.user+".name");
        username.func_150256_b().func_150238_a(EnumChatFormatting.GREEN);
        IChatComponent sourcename;
        if (this.sourceHasNickname) sourcename = new ChatComponentText(this.source);
        else sourcename = new ChatComponentTranslation("pixelmon."+this.source+".name");
        sourcename.func_150256_b().func_150238_a(EnumChatFormatting.GREEN);
        IChatComponent damagec = new ChatComponentText(""+this.damage);
        damagec.func_150256_b().func_150238_a(EnumChatFormatting.RED);
        // The three arguments fill the template in order: the damaged name in green, the damage
        // number in red, then the source name in green.
        ChatComponentTranslation c = new ChatComponentTranslation("battlecontroller.recievedDamage", username, damagec, sourcename);
    	return c;
	}
    
}
