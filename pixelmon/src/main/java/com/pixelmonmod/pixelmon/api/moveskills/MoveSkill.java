package com.pixelmonmod.pixelmon.api.moveskills;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

/**
 * A move a Pokémon can use outside battle (Cut, Rock Smash, Flash, ...), by its id: how far it
 * reaches, and what it does to each kind of target it can be aimed at.
 */
public class MoveSkill {

    /** Every move skill the server knows. */
    public static final List<MoveSkill> moveSkills = new ArrayList<>();

    public final String id;
    private final double range;
    private final Map<TargetType, BiConsumer<PixelmonEntity, Object>> behaviours = new EnumMap<>(TargetType.class);

    public MoveSkill(String id, double range) {
        this.id = id;
        this.range = range;
    }

    /**
     * Lets the skill be aimed at targets of the type, doing what the behaviour does to them.
     */
    public MoveSkill setBehaviour(TargetType type, BiConsumer<PixelmonEntity, Object> behaviour) {
        this.behaviours.put(type, behaviour);
        return this;
    }

    public static void register(MoveSkill moveSkill) {
        moveSkills.removeIf(skill -> skill.id.equals(moveSkill.id));
        moveSkills.add(moveSkill);
    }

    @Nullable
    public static MoveSkill getMoveSkillByID(String id) {
        for (MoveSkill moveSkill : moveSkills) {
            if (moveSkill.id.equals(id)) {
                return moveSkill;
            }
        }
        return null;
    }

    public String id() {
        return this.id;
    }

    /**
     * How far away, in blocks, a target may be.
     */
    public double range() {
        return this.range;
    }

    public boolean hasTargetType(TargetType type) {
        return this.behaviours.containsKey(type);
    }

    /**
     * The user uses the skill on the target, treated as a target of the type.
     */
    public void onUsed(PixelmonEntity user, Object target, TargetType type) {
        BiConsumer<PixelmonEntity, Object> behaviour = this.behaviours.get(type);
        if (behaviour != null) {
            behaviour.accept(user, target);
        }
    }

    public enum TargetType {
        NOTHING,
        BLOCK,
        POKEMON,
        PLAYER,
        MISC_ENTITY
    }
}
