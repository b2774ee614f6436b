/*
 * Keeps a player's rank and cosmetic flags, sash and cap colours and hat choice, in three forms.
 * These are a fixed network byte layout (ByteBuf constructor and toBytes), NBT keys (writeToNBT
 * and readFromNBT), and a copy from freshly fetched data (setValues). lastCheckedTime records the
 * last copy, so shouldRefresh asks for a new fetch after seven days, and reset forces one. Any
 * role flag allows every hat type; without one only type 4 is allowed, and only with hasCap.
 * getHatType drops a disallowed hat back to -1.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class PlayerExtraData{

	/**
	 * 1000*60*60*24 = 86,400,000, which fits in an int; shouldRefresh widens it to long when
	 * multiplying by 7.
	 */
	private static final long MILLISECS_IN_DAY = 1000 * 60 * 60 * 24;

	/**
	 * -1 is the value removeHat restores, and getHatType returns it unchanged.
	 */
	private short hatType = -1;
	
	public boolean isAdmin = false;
	public boolean isModeller = false;
	public boolean isDeveloper = false;
	public boolean isSupport = false;
	public boolean isJAdmin = false;
	public boolean isCompWinner = false;
	public boolean hasHalloween = false;
	public boolean hasLugia = false;
	public boolean hasSash;
	public boolean hasRainbowSash = false;
	public boolean hasCap = false;
	public UUID id;
	public long lastCheckedTime = 0;
	/**
	 * Sash colours default to -1 each, while cap colours default to 0.
	 */
	public int[] colours = new int[]{-1,-1,-1};
	public int[] capColours = new int[]{0,0,0};

	public PlayerExtraData(EntityPlayer player){
		this.id = player.func_110124_au();
	}
        
        public PlayerExtraData(UUID id){
            this.id = id;
        }
	/**
	 * lastCheckedTime is set to now, not copied, which restarts the seven-day window. colours is
	 * shared by reference with the source. hatType and capColours are not copied, so the local hat
	 * choice survives an update.
	 */
	void setValues(PlayerExtraData extras) {
            this.hasSash = extras.hasSash;
            this.hasHalloween = extras.hasHalloween;
            this.hasLugia = extras.hasLugia;
            this.lastCheckedTime = System.currentTimeMillis();
            this.isAdmin = extras.isAdmin;
            this.isModeller = extras.isModeller;
            this.isDeveloper = extras.isDeveloper;
            this.isSupport = extras.isSupport;
            this.isJAdmin = extras.isJAdmin;
            this.isCompWinner = extras.isCompWinner;
            this.hasSash = extras.hasSash;
            this.hasRainbowSash = extras.hasRainbowSash;
            this.colours = extras.colours;
            this.hasCap = extras.hasCap;
	}

    /**
     * True only for Haunter when hasHalloween is set; every other species gets false.
     */
    public boolean canSeeTexture(EnumPokemon pokemon){
        if (pokemon == EnumPokemon.Haunter && hasHalloween) {
            return true;
        }
        return false;
    }
	/**
	 * The read order must match toBytes exactly. It reads the UUID as two longs, nine booleans,
	 * three colour shorts, the hat short, two booleans, then three cap shorts. lastCheckedTime is
	 * not sent.
	 */
	public PlayerExtraData(ByteBuf buffer) {
		this.id = new UUID(buffer.readLong(), buffer.readLong());
		this.isAdmin = buffer.readBoolean();
		this.isDeveloper = buffer.readBoolean();
		this.isModeller = buffer.readBoolean();
		this.isSupport = buffer.readBoolean();
		this.isJAdmin = buffer.readBoolean();
		this.isCompWinner = buffer.readBoolean();
		this.hasHalloween = buffer.readBoolean();
		this.hasLugia = buffer.readBoolean();
		this.hasSash = buffer.readBoolean();
		this.colours[0] = buffer.readShort();
		this.colours[1] = buffer.readShort();
		this.colours[2] = buffer.readShort();
		this.hatType = buffer.readShort();
		this.hasRainbowSash = buffer.readBoolean();
		this.hasCap = buffer.readBoolean();
		this.capColours[0] = (int) buffer.readShort();
		this.capColours[1] = (int) buffer.readShort();
		this.capColours[2] = (int) buffer.readShort();
	}

	/**
	 * writeShort keeps only the low 16 bits, so colour values outside the short range do not
	 * round-trip.
	 */
	public void toBytes(ByteBuf buffer) {
		buffer.writeLong(this.id.getMostSignificantBits());
		buffer.writeLong(this.id.getLeastSignificantBits());
		buffer.writeBoolean(this.isAdmin);
		buffer.writeBoolean(this.isDeveloper);
		buffer.writeBoolean(this.isModeller);
		buffer.writeBoolean(this.isSupport);
		buffer.writeBoolean(this.isJAdmin);
		buffer.writeBoolean(this.isCompWinner);
		buffer.writeBoolean(this.hasHalloween);
		buffer.writeBoolean(this.hasLugia);
		buffer.writeBoolean(this.hasSash);
		buffer.writeShort(this.colours[0]);
		buffer.writeShort(this.colours[1]);
		buffer.writeShort(this.colours[2]);
		buffer.writeShort(this.hatType);
		buffer.writeBoolean(hasRainbowSash);
		buffer.writeBoolean(this.hasCap);
		buffer.writeShort(this.capColours[0]);
		buffer.writeShort(this.capColours[1]);
		buffer.writeShort(this.capColours[2]);
	}

	/**
	 * Only the halloween or sash flag counts; other flags alone do not trigger the broadcast in
	 * PlayerExtras.
	 */
	public boolean hasData() {
		return hasHalloween || hasSash;
	}
	/**
	 * Each key here must match readFromNBT. Colours are narrowed to short, as in the byte form.
	 */
	public void writeToNBT(NBTTagCompound nbt) {
		nbt.func_74757_a("edia", isAdmin);
		nbt.func_74757_a("edid", isDeveloper);
		nbt.func_74757_a("edim", isModeller);
		nbt.func_74757_a("edis", isSupport);
		nbt.func_74757_a("edij", isJAdmin);
		nbt.func_74757_a("edicw", isCompWinner);
		nbt.func_74757_a("edh", hasHalloween);
		nbt.func_74757_a("edhl", hasLugia);
		nbt.func_74757_a("eds", hasSash);
		nbt.func_74772_a("edt", lastCheckedTime);
		nbt.func_74777_a("edcr", (short) colours[0]);
		nbt.func_74777_a("edcg", (short) colours[1]);
		nbt.func_74777_a("edcb", (short) colours[2]);
		nbt.func_74777_a("edcht", hatType);
		nbt.func_74757_a("edrs", hasRainbowSash);
		nbt.func_74757_a("edhcap", hasCap);
		nbt.func_74777_a("edcapr", (short) capColours[0]);
		nbt.func_74777_a("edcapg", (short) capColours[1]);
		nbt.func_74777_a("edcapb", (short) capColours[2]);
	}

	/**
	 * Mirrors writeToNBT key for key. Shorts widen back into the int colour arrays.
	 */
	public void readFromNBT(NBTTagCompound nbt) {
		isAdmin = nbt.func_74767_n("edia");
		isDeveloper = nbt.func_74767_n("edid");
		isModeller = nbt.func_74767_n("edim");
		isSupport = nbt.func_74767_n("edis");
		isJAdmin = nbt.func_74767_n("edij");
		isCompWinner = nbt.func_74767_n("edicw");
		hasHalloween = nbt.func_74767_n("edh");	
		hasLugia = nbt.func_74767_n("edhl");	
		hasSash = nbt.func_74767_n("eds");	
		lastCheckedTime = nbt.func_74763_f("edt");	
		colours[0] = nbt.func_74765_d("edcr");
		colours[1] = nbt.func_74765_d("edcg");
		colours[2] = nbt.func_74765_d("edcb");
		hatType = nbt.func_74765_d("edcht");
		hasRainbowSash = nbt.func_74767_n("edrs");
		hasCap = nbt.func_74767_n("edhcap");
		capColours[0] = nbt.func_74765_d("edcapr");
		capColours[1] = nbt.func_74765_d("edcapg");
		capColours[2] = nbt.func_74765_d("edcapb");
	}

	/**
	 * A clock that has moved behind lastCheckedTime also forces a refresh. With lastCheckedTime 0
	 * (after reset), any current time more than 604,800,000 ms past the epoch returns true.
	 */
	public boolean shouldRefresh() {
		long currentTime = System.currentTimeMillis();
		if(currentTime < lastCheckedTime)
			return true;
		return (currentTime - lastCheckedTime) > (MILLISECS_IN_DAY*7);
	}

	public void reset() {
		lastCheckedTime = 0;
	}

	public void removeHat() {
		this.hatType = -1;
	}
	
	public boolean canSetHat(){
		return isAdmin || isDeveloper || isModeller || isSupport || isJAdmin || isCompWinner;
	}
	
	/**
	 * Clears a non-default hat other than 4 when the player no longer holds a role, so a later
	 * call returns -1 too.
	 */
	public short getHatType(){
		if(hatType == -1 || hatType == 4){
			return hatType;
		}
		if(!canSetHat()){
			hatType = -1;
		}
		return hatType;
	}
	
	/**
	 * Role holders may store any value, narrowed to short. Otherwise only type 4 with hasCap
	 * succeeds, and the hat stays unchanged on failure.
	 */
	public boolean setHatType(int type){
		if(canSetHat()){
			hatType = (short) type;
			return true;
		}
		if(type == 4){
			if(hasCap){
				hatType = (short) type;
				return true;
			}
		}
            return false;
	}
	/**
	 * Values are stored without range checks; writeToNBT and toBytes later narrow them to short.
	 */
	public void setCapColours(int r, int g, int b) {
		capColours[0] = r;
		capColours[1] = g;
		capColours[2] = b;
	}
}
