/*
 * Upgrades saved item stacks whose id is one of the Pixelmon ball or ball-lid ids listed in
 * RENAMES by recording that id inside the stack's tag. makeRule builds a rewrite rule that the
 * data fixer applies to every value of the chosen type. For each value, the rule reads the
 * namespaced "id" field and checks it against the keys of RENAMES. When the id matches and a "tag"
 * field exists, the rule passes that tag to fixTag and writes the result back. Stacks whose id
 * does not match, or that have no tag, come out unchanged.
 */
package com.pixelmonmod.pixelmon.datafix;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Optional;

import net.minecraft.util.datafix.NamespacedSchema;
import net.minecraft.util.datafix.TypeReferences;

public class ItemStackPokeBallFix extends DataFix {
	/**
	 * Membership in the key set decides which stacks the rule touches, and an id is matched only
	 * by exact, case-sensitive string equality. Each key maps to a single shared value:
	 * "pixelmon:poke_ball", or "pixelmon:poke_ball_lid" for keys ending in "_lid".
	 * ImmutableMap.Builder.build throws on a duplicated key, so any key added here must be new.
	 */
	public static final ImmutableMap<String, String> RENAMES = ImmutableMap.<String, String>builder()
		        .put("pixelmon:ancient_great_ball", "pixelmon:poke_ball")
		        .put("pixelmon:ancient_heavy_ball", "pixelmon:poke_ball")
		        .put("pixelmon:ancient_poke_ball", "pixelmon:poke_ball")
		        .put("pixelmon:ancient_ultra_ball", "pixelmon:poke_ball")
		        .put("pixelmon:beast_ball", "pixelmon:poke_ball")
		        .put("pixelmon:cherish_ball", "pixelmon:poke_ball")
		        .put("pixelmon:dive_ball", "pixelmon:poke_ball")
		        .put("pixelmon:dream_ball", "pixelmon:poke_ball")
		        .put("pixelmon:dusk_ball", "pixelmon:poke_ball")
		        .put("pixelmon:fast_ball", "pixelmon:poke_ball")
		        .put("pixelmon:feather_ball", "pixelmon:poke_ball")
		        .put("pixelmon:friend_ball", "pixelmon:poke_ball")
		        .put("pixelmon:gigaton_ball", "pixelmon:poke_ball")
		        .put("pixelmon:great_ball", "pixelmon:poke_ball")
		        .put("pixelmon:gs_ball", "pixelmon:poke_ball")
		        .put("pixelmon:heal_ball", "pixelmon:poke_ball")
		        .put("pixelmon:heavy_ball", "pixelmon:poke_ball")
		        .put("pixelmon:jet_ball", "pixelmon:poke_ball")
		        .put("pixelmon:leaden_ball", "pixelmon:poke_ball")
		        .put("pixelmon:level_ball", "pixelmon:poke_ball")
		        .put("pixelmon:love_ball", "pixelmon:poke_ball")
		        .put("pixelmon:lure_ball", "pixelmon:poke_ball")
		        .put("pixelmon:luxury_ball", "pixelmon:poke_ball")
		        .put("pixelmon:master_ball", "pixelmon:poke_ball")
		        .put("pixelmon:moon_ball", "pixelmon:poke_ball")
		        .put("pixelmon:nest_ball", "pixelmon:poke_ball")
		        .put("pixelmon:net_ball", "pixelmon:poke_ball")
		        .put("pixelmon:origin_ball", "pixelmon:poke_ball")
		        .put("pixelmon:park_ball", "pixelmon:poke_ball")
		        .put("pixelmon:premier_ball", "pixelmon:poke_ball")
		        .put("pixelmon:quick_ball", "pixelmon:poke_ball")
		        .put("pixelmon:repeat_ball", "pixelmon:poke_ball")
		        .put("pixelmon:safari_ball", "pixelmon:poke_ball")
		        .put("pixelmon:sport_ball", "pixelmon:poke_ball")
		        .put("pixelmon:strange_ball", "pixelmon:poke_ball")
		        .put("pixelmon:timer_ball", "pixelmon:poke_ball")
		        .put("pixelmon:ultra_ball", "pixelmon:poke_ball")
		        .put("pixelmon:wing_ball", "pixelmon:poke_ball")
		        .put("pixelmon:ancient_great_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:ancient_heavy_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:ancient_poke_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:ancient_ultra_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:beast_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:cherish_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:dive_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:dream_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:dusk_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:fast_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:feather_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:friend_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:gigaton_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:great_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:gs_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:heal_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:heavy_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:jet_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:leaden_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:level_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:love_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:lure_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:luxury_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:master_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:moon_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:nest_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:net_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:origin_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:park_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:premier_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:quick_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:repeat_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:safari_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:sport_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:strange_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:timer_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:ultra_ball_lid", "pixelmon:poke_ball_lid")
		        .put("pixelmon:wing_ball_lid", "pixelmon:poke_ball_lid")
		        .build();

	/**
	 * pChangesType goes straight to DataFix and is not examined by this class.
	 */
	public ItemStackPokeBallFix(final Schema pInputSchema, final boolean pChangesType) {
		super(pInputSchema, pChangesType);
	}

	@Override
	protected TypeRewriteRule makeRule() {
		// The type is taken from the input schema, so the rule matches the data layout that
		// existed before this fix's version.
		final Type<?> type = this.getInputSchema().getType(TypeReferences.field_211295_k);
		// The finder yields a Pair whose second element is the stored id string, for example
		// "pixelmon:dive_ball".
		final OpticFinder<Pair<String, String>> opticfinder = DSL.fieldFinder("id", DSL.named(TypeReferences.field_211301_q.typeName(), NamespacedSchema.func_233457_a_()));
		// The finder is looked up on the input type; a stack without a tag produces an empty
		// Optional later rather than an error.
		final OpticFinder<?> opticfinder1 = type.findField("tag");
		// The function runs once for each matching value in the data being upgraded, and it must
		// return a Typed of the same type.
		return this.fixTypeEverywhereTyped("ItemStackPokeBallFix", type, (stackTyped) -> {
			Optional<Pair<String, String>> optional = stackTyped.getOptional(opticfinder);
			// The id is checked before the tag is touched, so stacks of other items skip the tag
			// lookup entirely.
			if (optional.isPresent() && RENAMES.containsKey(optional.get().getSecond())) {
				Optional<? extends Typed<?>> optional1 = stackTyped.getOptionalTyped(opticfinder1);
				// Without a tag there is nowhere to store the id, so such a stack drops through
				// and is returned as it was.
				if (optional1.isPresent()) {
					Typed<?> typed = optional1.get();
					// The remainder finder exposes the whole tag as a Dynamic, so fixTag can edit
					// it without knowing the tag's structure.
					Dynamic<?> dynamic = typed.get(DSL.remainderFinder());
					// The edited tag goes back into the tag field and that field into the stack;
					// Typed.set returns new objects, so only the returned value carries the
					// change.
					return stackTyped.set(opticfinder1, typed.set(DSL.remainderFinder(), this.fixTag(dynamic, optional.get().getSecond())));
				}
			}
			// The stack is returned unchanged when the id is missing, not in RENAMES, or has no
			// tag.
			return stackTyped;
		});
	}

	/**
	 * The id is the stack's original item id. For "pixelmon:great_ball" with tag {}, the result is
	 * {PokeBallID:"pixelmon:great_ball"}.
	 */
	private Dynamic<?> fixTag(final Dynamic<?> tag, final String id) {
		// result() is empty only when the key is absent; a PokeBallID of any type counts as
		// present.
		Optional<? extends Dynamic<?>> optional = tag.get("PokeBallID").result();
		if(!optional.isPresent()) {
			// Keep the original ball id when the tag has none yet
			return tag.set("PokeBallID", tag.createString(id));
		}
		// An existing PokeBallID is kept as it is, so running the fix again on the same tag
		// changes nothing.
		return tag;
	}
}
