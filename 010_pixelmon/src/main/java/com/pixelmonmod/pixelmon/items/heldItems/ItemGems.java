/*
 * Type-matched, single-use damage booster. Each instance carries one EnumGems value, and before an
 * attack resolves it checks whether the move's type pairs with that gem. On a match, if the gem
 * belongs to the attacker rather than the target, it is removed from the attacker and the returned
 * damage is raised by half. Otherwise the damage passes through unchanged.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity7HasAI;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumGems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemGems extends ItemHeld {

	/**
	 * Chosen per instance; its lowercase enum name also serves as the texture name given to
	 * ItemHeld.
	 */
	public EnumGems GemType;

	public ItemGems(EnumGems GemType, String itemName) {
		super(EnumHeldItems.gems, GemType.toString().toLowerCase(), itemName);
		this.GemType = GemType;
		// Places every gem on the held-items creative tab.
		this.func_77637_a(PixelmonCreativeTabs.held);
	}

	@Override
	public double preProcessAttack(EntityPixelmon attacker, Entity7HasAI target, Attack attack, double damage,
			boolean heldByTarget) {
		boolean gemEffect = false;

		// Non-positive damage skips everything, so a non-damaging move never uses up a gem.
		if (damage > 0) {
			// Seventeen gem/type pairs; a gem value not listed here never matches.
			if ((GemType == EnumGems.psychicGem && attack.baseAttack.attackType == EnumType.Psychic)||(GemType == EnumGems.rockGem && attack.baseAttack.attackType == EnumType.Rock)||(GemType == EnumGems.grassGem && attack.baseAttack.attackType == EnumType.Grass)||(GemType == EnumGems.waterGem && attack.baseAttack.attackType == EnumType.Water)
					||(GemType == EnumGems.poisonGem && attack.baseAttack.attackType == EnumType.Poison)||(GemType == EnumGems.bugGem && attack.baseAttack.attackType == EnumType.Bug)||(GemType == EnumGems.darkGem && attack.baseAttack.attackType == EnumType.Dark)
					||(GemType == EnumGems.dragonGem && attack.baseAttack.attackType == EnumType.Dragon)||(GemType == EnumGems.electricGem && attack.baseAttack.attackType == EnumType.Electric)||(GemType == EnumGems.fightingGem && attack.baseAttack.attackType == EnumType.Fighting)||(GemType == EnumGems.fireGem && attack.baseAttack.attackType == EnumType.Fire)
					||(GemType == EnumGems.flyingGem && attack.baseAttack.attackType == EnumType.Flying)||(GemType == EnumGems.ghostGem && attack.baseAttack.attackType == EnumType.Ghost)||(GemType == EnumGems.groundGem && attack.baseAttack.attackType == EnumType.Ground)
					||(GemType == EnumGems.iceGem && attack.baseAttack.attackType == EnumType.Ice)||(GemType == EnumGems.normalGem && attack.baseAttack.attackType == EnumType.Normal)||(GemType == EnumGems.steelGem && attack.baseAttack.attackType == EnumType.Steel)
					) {
				gemEffect = true;
			}

			// heldByTarget means the target holds this gem, so only the attacker's own gem is
			// consumed and gives the boost.
			if (gemEffect && !heldByTarget) {
				attacker.setHeldItem(null);
				attacker.update(EnumUpdateType.HeldItem);
				// Adds 50 percent: 40 damage becomes 40 + 40 / 100.0 * 50 = 60.
				return damage + damage / 100.0 * 50;
			}

		}

		return damage;
	}
}
