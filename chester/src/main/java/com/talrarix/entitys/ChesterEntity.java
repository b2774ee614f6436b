/*
 * Tameable mob carrying a ChesterInventory whose size follows a type number kept in field_70180_af
 * at index dwType. The mob listens to its own inventory. checkChester sets dwUpgrade to 1 when
 * every slot holds Items.field_151045_i. upgrade then takes one item from each slot, raises the
 * type by 2 and rebuilds the inventory through setupInventory, which copies items across by index.
 * The owner, matched by display name, opens GUI 1 on the server. Type, flags and items are saved
 * to and restored from NBT.
 */
package com.talrarix.entitys;

import com.talrarix.Chester;
import com.talrarix.Config;
import com.talrarix.client.gui.GuiScreenChester;
import com.talrarix.inventory.ChesterInventory;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollowOwner;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInvBasic;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class ChesterEntity extends EntityTameable implements IInvBasic {
	
	
	/**
	 * setupInventory replaces this object rather than resizing it, so a reference to an older
	 * instance goes stale after an upgrade or a load.
	 */
	public 	ChesterInventory 	theChest;
	/**
	 * Set true when the owner interacts and reset to false by upgrade.
	 */
	public 	boolean 			isOpen;
	/**
	 * The last inventory that passed the full-slot check in checkChester.
	 */
	public 	InventoryBasic		inv;
	/**
	 * Index in field_70180_af for the type number, which picks the slot count in howManySlots and
	 * the row layout in the container.
	 */
	public 	static int 			dwType = 20;
	/**
	 * Index that holds 1 after checkChester finds every slot filled with the required item, and 0
	 * otherwise.
	 */
	public 	static int 			dwUpgrade = 21;
	public 	static int 			dwFurnace = 22;
	public 	static int 			dwCrafting = 23;
	/**
	 * Static, so each new chester replaces it; at construction the type is 0, so its length is 9.
	 */
	public  static				ItemStack[] items;
	/**
	 * Static, shared by all instances; it holds the last chester its owner interacted with where
	 * field_72995_K is false.
	 */
	public  static ChesterEntity  interactedChester;
	
	
	public ChesterEntity(World world) {
		super(world);
		// All four indices are registered with 0 before anything reads them; getType and
		// howManySlots below rely on dwType existing.
		field_70180_af.func_75682_a(dwType, Integer.valueOf(0));
		field_70180_af.func_75682_a(dwUpgrade, Integer.valueOf(0));
		field_70180_af.func_75682_a(dwFurnace, Integer.valueOf(0));
		field_70180_af.func_75682_a(dwCrafting, Integer.valueOf(0));
		this.func_70105_a(0.5F, 1F);
		// Runs during construction, before func_70037_a loads saved values, so this check sees the
		// entity's state at that moment.
		if(!func_70909_n()) {
		this.field_70714_bg.func_75776_a(7, new EntityAIWander(this, 1.0D));}
		this.field_70714_bg.func_75776_a(1, new EntityAIFollowOwner(this,1.0D,4F,2F));
		func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4D);	
		// Runs after dwType is set to 0, so the first inventory has 9 slots.
		this.setupInventory();
		items = new ItemStack[this.howManySlots()];
	}
	
	public boolean func_70650_aV()
	{
		return true;
	}
	
	public int func_70641_bl()
	{
		return 1;
	}
	
	
	@Override
	 public EntityAgeable func_90011_a(EntityAgeable entity)
	 {
	        return null;
	 }
	
	 // Consumes one item from every slot and advances the chester to its next type.
	 public void upgrade() {
		 
			// Only type 0 upgrades: 0 + 2 gives type 2, which howManySlots maps to 12 slots and
			// the container maps to 4 rows.
			if(this.getType() == 0) {
				for(int i = 0; i < theChest.func_70302_i_(); i++) {
					ItemStack stack = theChest.func_70301_a(i);
					// Expects every slot to be non-null, as checkChester requires before dwUpgrade
					// becomes 1; a stack of 1 is cleared and a stack of 5 drops to 4.
					if(stack.field_77994_a - 1 == 0) {
						theChest.func_70299_a(i, null);
					} else {
						stack.field_77994_a = stack.field_77994_a - 1;
						theChest.func_70299_a(i, stack);
					}
				}
				isOpen = false;
				this.field_70180_af.func_75692_b(dwType, this.field_70180_af.func_75679_c(dwType) + 2);
				// Rebuilding after the type change grows the inventory from 9 to 12 slots and
				// carries the remaining items into slots 0 to 8.
				this.setupInventory();
			}
		}
	
	


	   
	    @Override
	    public void func_70071_h_()
	    {
	        super.func_70071_h_();
	        
	    }

	    

	    protected boolean func_70692_ba()
	    {
	        return false;
	    }

	    
		
	    @Override
		public boolean func_70085_c(EntityPlayer player) {
	       ItemStack itemstack = player.field_71071_by.func_70448_g();

	        // When func_70909_n is false, nothing happens and false is returned.
	        if (!this.func_70909_n())
	        {
	        return false;

	        }
	        else
	        {
	            // Only the owner, matched by display name ignoring case, opens it; any other
	            // player gets false.
	            if (this.func_70902_q() != null && player.getDisplayName().equalsIgnoreCase(((EntityPlayer)this.func_70902_q()).getDisplayName()))
	            {
	            	this.isOpen = true;
	            	player.func_85030_a("chester:chesteropen", 1.0F, 1.0F);
	            	// The sound plays on both sides, but the static reference and the openGui call
	            	// happen only where field_72995_K is false.
	            	if(!field_70170_p.field_72995_K) {
	            	this.interactedChester = this;
	            	// Passes GUI id 1, with this entity's func_145782_y value as the x argument
	            	// and 0 for y and z.
	            	player.openGui(Chester.getInstance(), 1, this.field_70170_p, this.func_145782_y(), 0, 0);
	        		
	            }
	            	return true;
	            }

	            return false;
	        }
	    
		}
	    

	 
	    protected String func_70639_aQ()
	    {
	        return "chester:chesterbreathe";
	    }
	    
	    @SideOnly(Side.CLIENT)
	    public void openGUI(EntityPlayer player) {	
	    	if(!field_70170_p.field_72995_K && this.func_70909_n()) {
	    	theChest.func_110133_a(player.getDisplayName());
	    	
	    	Minecraft mc = Minecraft.func_71410_x();
	    	mc.func_147108_a(new GuiScreenChester(player.field_71071_by, theChest, this));}
	    	
	    }
	    
	
	    public boolean func_70877_b(ItemStack item)
	    {
	        
	        		// Only Config.eyeBone satisfies this check.
	        		return item.func_77973_b() == Config.eyeBone;
	        
	    
	    }
	    	    

	    @Override
	    public void func_70636_d()
	    {
	        super.func_70636_d();
	
	      
	       
	
	    }
	
	
	    @Override
	    public void func_70645_a(DamageSource ds)
	    {
	    	 super.func_70645_a(ds);
	    	 // After the superclass handling, each non-null stack is dropped through func_70099_a,
	    	 // and only where field_72995_K is false.
	    	 if (this.theChest != null && !this.field_70170_p.field_72995_K)
	         {
	             for (int i = 0; i < this.theChest.func_70302_i_(); ++i)
	             {
	                 ItemStack itemstack = this.theChest.func_70301_a(i);

	                 if (itemstack != null)
	                 {
	                     this.func_70099_a(itemstack, 0.0F);
	                 }
	             }
	         }

	    	
	    }
	
	    protected void func_70665_d(DamageSource source, float amount)
	    {
	    	// Only a player source whose display name matches the owner's changes health, by
	    	// subtracting amount directly. Every other source, including non-players, leaves
	    	// health as it was, and the superclass is never called.
	    	if(source.func_76346_g() instanceof EntityPlayer) {
	    		if(this.func_70909_n()) {
	    			if(this.func_70902_q() != null && ((EntityPlayer)source.func_76346_g()).getDisplayName().equalsIgnoreCase(((EntityPlayer)this.func_70902_q()).getDisplayName())) {
	    				float health = this.func_110143_aJ();
	    			    this.func_70606_j(health - amount);
	    			}else {amount = 0;}
	    		
	    	}
	    }
	    }
	    
	    private void setupInventory()
	    {
	        // The old inventory is kept so its items can be copied across once the new one is
	        // sized from howManySlots.
	        ChesterInventory previousInventory = this.theChest;
	        this.theChest = new ChesterInventory("Chester", this.howManySlots());
	        this.theChest.func_110133_a(this.func_70005_c_());

	        if (previousInventory != null)
	        {
	            // Unhooks this entity from the old inventory, paired with func_110134_a on the new
	            // one below, so only the current inventory triggers func_76316_a.
	            previousInventory.func_110132_b(this);
	            // Copies by index up to the smaller size: going from 9 to 12 keeps all 9 stacks,
	            // while going from 12 to 9 discards slots 9 to 11.
	            int i = Math.min(previousInventory.func_70302_i_(), this.theChest.func_70302_i_());

	            for (int j = 0; j < i; ++j)
	            {
	                ItemStack itemstack = previousInventory.func_70301_a(j);

	                if (itemstack != null)
	                {
	                    this.theChest.func_70299_a(j, itemstack.func_77946_l());
	                }
	            }

	            previousInventory = null;
	        }

	        this.theChest.func_110134_a(this);
	    }
	    
	    
	    /**
	     * Types 0 and 1 give 9 slots; any other value, such as 2 after an upgrade, gives 12.
	     */
	    public int howManySlots() {
			if(this.getType() == 0) {
				return 9;}
			if(this.getType() == 1) {
				return 9;
			}
			return 12;
		}
	    
	    public boolean readyToUpgrade() {
			int id = this.field_70180_af.func_75679_c(dwUpgrade);
			if(id == 1) { return true;}
			return false;
		}
		public int getType() {
			return field_70180_af.func_75679_c(dwType);
		}
		
		@Override
		public void func_70014_b(NBTTagCompound nbt)
	    {
	        super.func_70014_b(nbt);
	        NBTTagList nbttaglist = new NBTTagList();
	        
	        // The four index values are stored as ints under the keys that func_70037_a reads
	        // back.
	        nbt.func_74768_a("Type", this.field_70180_af.func_75679_c(dwType));
	        nbt.func_74768_a("Upgrade", this.field_70180_af.func_75679_c(dwUpgrade));
	        nbt.func_74768_a("Furnace", this.field_70180_af.func_75679_c(dwFurnace));
	        nbt.func_74768_a("Crafting", this.field_70180_af.func_75679_c(dwCrafting));	        

	        // Resizes the inventory to the current type before saving when its size differs, so
	        // only that many slots are written.
	        if (this.theChest.func_70302_i_() != this.howManySlots())
	        {
	            this.setupInventory();
	        }

	        int size = this.theChest.func_70302_i_();

	        // Only non-null stacks are written, each tagged with its slot index as a byte, which
	        // the reader masks with 255.
	        for (int i = 0; i < size; ++i)
	        {
	            ItemStack itemstack = this.theChest.func_70301_a(i);

	            if (itemstack != null)
	            {
	                NBTTagCompound slotTag = new NBTTagCompound();
	                slotTag.func_74774_a("Slot", (byte)i);
	                itemstack.func_77955_b(slotTag);
	                nbttaglist.func_74742_a(slotTag);
	            }
	         // Runs inside the loop, so the same list is stored again on each pass and ends up
	         // holding every filled slot.
	         nbt.func_74782_a("Items", nbttaglist);

	        }
	    }
	    
	  
		@Override
	    public void func_70037_a(NBTTagCompound nbt)
	    {
	        super.func_70037_a(nbt);
	        this.field_70180_af.func_75692_b(dwType, Integer.valueOf(nbt.func_74762_e("Type")));
	        this.field_70180_af.func_75692_b(dwUpgrade, Integer.valueOf(nbt.func_74762_e("Upgrade")));
	        this.field_70180_af.func_75692_b(dwFurnace, Integer.valueOf(nbt.func_74762_e("Furnace")));
	        this.field_70180_af.func_75692_b(dwCrafting, Integer.valueOf(nbt.func_74762_e("Crafting")));
	        // Type 10 asks for compound entries only.
	        NBTTagList nbttaglist = nbt.func_150295_c("Items", 10);
	        // Runs after dwType is restored, so the inventory is sized for the saved type before
	        // any items are placed.
	        this.setupInventory();


	        for (int i = 0; i < nbttaglist.func_74745_c(); ++i)
	        {
	            NBTTagCompound slotTag = nbttaglist.func_150305_b(i);
	            // Masking with 255 turns the stored byte back into 0 to 255; slots outside the
	            // current size are skipped.
	            int j = slotTag.func_74771_c("Slot") & 255;

	            if (j >= 0 && j < this.theChest.func_70302_i_())
	            {
	                this.theChest.func_70299_a(j, ItemStack.func_77949_a(slotTag));
	            }
	        }
	 
	    }


		@Override
		public void func_76316_a(InventoryBasic inventory) {
			// Every change to the inventory this entity listens to re-runs the full check.
			checkChester(inventory);
			
			
		}
		// Flags the chester as ready to upgrade once every slot holds a diamond.
		public void checkChester(InventoryBasic inventory) {
			// A null slot, or a slot holding anything other than Items.field_151045_i, resets
			// dwUpgrade to 0 and returns at once.
			boolean keepgoing = false;
			for(int i = 0; i < inventory.func_70302_i_(); i++) {
				ItemStack stack = inventory.func_70301_a(i);
				if(stack == null ) { 
					field_70180_af.func_75692_b(dwUpgrade, 0); 						return;}
				if( stack.func_77973_b() != Items.field_151045_i) {
						field_70180_af.func_75692_b(dwUpgrade, 0); 					return;}
				// keepgoing becomes true only on reaching the last index, so an inventory with 0
				// slots leaves dwUpgrade unchanged.
				if( inventory.func_70302_i_() - 1 == i) {
					keepgoing = true;
				}
				}
			if(keepgoing == true) {
					field_70180_af.func_75692_b(dwUpgrade, 1);
					this.inv = inventory;
				}
			
		}


}
