/*
 * Defines the events posted at the steps of a player's day care, each carrying the player and
 * their party from the shared base. Most steps come as a pair. The Pre event has setters that let
 * listeners replace values, and the Post event has final fields set only through its constructor.
 * Every Pre event but PreDurationCalculate implements ICancellableEvent, and TimerComplete has no
 * Pre counterpart. HourGlassUsed follows the same split with nested Pre and Post classes, which
 * carry the hourglass item and a Handler doing the hourglass's work.
 */
package com.pixelmonmod.pixelmon.api.daycare.event;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * The steps of a player's day care: putting parents in, working out the egg, the breeding timer,
 * and collecting. A Pre event's values may be changed by listeners; the day care then uses them.
 */
public abstract class DayCareEvent extends Event {
    /**
     * Final and without setters, so no listener can change whose day care an event is about;
     * subclasses read them through the getters.
     */
    private final ServerPlayer player;
    private final PlayerPartyStorage party;

    /**
     * Protected because the base is abstract: the nested event classes construct it, passing the
     * player and party up first.
     */
    protected DayCareEvent(ServerPlayer player, PlayerPartyStorage party) {
        this.player = player;
        this.party = party;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public PlayerPartyStorage getParty() {
        return this.party;
    }

    /**
     * Two parents are about to go into a box; cancelling keeps them in the party.
     */
    public static class PrePokemonAdd extends DayCareEvent implements ICancellableEvent {
        /**
         * None of these is final and no setter checks its argument, so a listener may swap a
         * parent or the child, or set null, and the getters then return exactly what was last set.
         */
        private Pokemon parentOne;
        private Pokemon parentTwo;
        private Pokemon childCreated;

        public PrePokemonAdd(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childCreated) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childCreated = childCreated;
        }

        public Pokemon getParentOne() {
            return this.parentOne;
        }

        public void setParentOne(Pokemon parentOne) {
            this.parentOne = parentOne;
        }

        public Pokemon getParentTwo() {
            return this.parentTwo;
        }

        public void setParentTwo(Pokemon parentTwo) {
            this.parentTwo = parentTwo;
        }

        public Pokemon getChildCreated() {
            return this.childCreated;
        }

        public void setChildCreated(Pokemon childCreated) {
            this.childCreated = childCreated;
        }
    }

    /**
     * Two parents have gone into a box.
     */
    public static class PostPokemonAdd extends DayCareEvent {
        /**
         * Final references to what was passed in; a listener gets the same Pokemon objects and can
         * still change their own state, just not which ones the event holds.
         */
        private final Pokemon parentOne;
        private final Pokemon parentTwo;
        private final Pokemon childCreated;

        public PostPokemonAdd(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childCreated) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childCreated = childCreated;
        }

        public Pokemon getParentOne() {
            return this.parentOne;
        }

        public Pokemon getParentTwo() {
            return this.parentTwo;
        }

        public Pokemon getChildCreated() {
            return this.childCreated;
        }
    }

    /**
     * The egg two parents would make has been worked out; cancelling sends nothing back.
     */
    public static class PreEggCalculate extends DayCareEvent implements ICancellableEvent {
        /**
         * All six values are replaceable, and a parent set here is not checked against
         * calculatedChild, so keeping them consistent is left to the listener.
         */
        private Pokemon parentOne;
        private Pokemon parentTwo;
        private Pokemon calculatedChild;
        /**
         * Plain flags set by the constructor; a listener can change either one without touching
         * calculatedChild, so the flags and the child can disagree.
         */
        private boolean childExists;
        private boolean showChild;
        /**
         * Only this Pre event carries showPotentialShiny; PostEggCalculate is built without it, so
         * Post listeners cannot see the flag's final value.
         */
        private boolean showPotentialShiny;

        public PreEggCalculate(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon calculatedChild, boolean childExists, boolean showChild, boolean showPotentialShiny) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.calculatedChild = calculatedChild;
            this.childExists = childExists;
            this.showChild = showChild;
            this.showPotentialShiny = showPotentialShiny;
        }

        public Pokemon getParentOne() {
            return this.parentOne;
        }

        public void setParentOne(Pokemon parentOne) {
            this.parentOne = parentOne;
        }

        public Pokemon getParentTwo() {
            return this.parentTwo;
        }

        public void setParentTwo(Pokemon parentTwo) {
            this.parentTwo = parentTwo;
        }

        public Pokemon getCalculatedChild() {
            return this.calculatedChild;
        }

        public void setCalculatedChild(Pokemon calculatedChild) {
            this.calculatedChild = calculatedChild;
        }

        public boolean isChildExists() {
            return this.childExists;
        }

        public void setChildExists(boolean childExists) {
            this.childExists = childExists;
        }

        public boolean isShowChild() {
            return this.showChild;
        }

        public void setShowChild(boolean showChild) {
            this.showChild = showChild;
        }

        public boolean isShowPotentialShiny() {
            return this.showPotentialShiny;
        }

        public void setShowPotentialShiny(boolean showPotentialShiny) {
            this.showPotentialShiny = showPotentialShiny;
        }
    }

    /**
     * The egg two parents would make has been sent to the player.
     */
    public static class PostEggCalculate extends DayCareEvent {
        private final Pokemon parentOne;
        private final Pokemon parentTwo;
        private final Pokemon calculatedChild;
        private final boolean childExists;
        private final boolean showChild;

        public PostEggCalculate(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon calculatedChild, boolean childExists, boolean showChild) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.calculatedChild = calculatedChild;
            this.childExists = childExists;
            this.showChild = showChild;
        }

        public Pokemon getParentOne() {
            return this.parentOne;
        }

        public Pokemon getParentTwo() {
            return this.parentTwo;
        }

        public Pokemon getCalculatedChild() {
            return this.calculatedChild;
        }

        public boolean isChildExists() {
            return this.childExists;
        }

        public boolean isShowChild() {
            return this.showChild;
        }
    }

    /**
     * A box is about to start breeding; cancelling keeps it from starting.
     */
    public static class PreTimerBegin extends DayCareEvent implements ICancellableEvent {
        /**
         * The box is final, so a listener can only change the duration or cancel, though getBox
         * still hands out the live box object.
         */
        private final DayCareBox box;
        /**
         * Mutable, unlike the box; setDuration has no range check, so zero or a negative number is
         * kept as set.
         */
        private long duration;

        public PreTimerBegin(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public long getDuration() {
            return this.duration;
        }

        /**
         * Milliseconds, as in PostTimerBegin: setting 300000 where 600000 was given halves a
         * ten-minute timer.
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }
    }

    /**
     * A box has started breeding for the duration (ms).
     */
    public static class PostTimerBegin extends DayCareEvent {
        /**
         * A final long in milliseconds, so listeners here can read the timer length but cannot
         * change it.
         */
        private final DayCareBox box;
        private final long duration;

        public PostTimerBegin(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public long getDuration() {
            return this.duration;
        }
    }

    /**
     * A box has finished breeding.
     */
    public static class TimerComplete extends DayCareEvent {
        /**
         * Both are fixed, and with no Pre event for this step, nothing a listener does through
         * this event can cancel it or change the duration.
         */
        private final DayCareBox box;
        private final long duration;

        public TimerComplete(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public long getDuration() {
            return this.duration;
        }
    }

    /**
     * A box's breeding time (ms) has been worked out; listeners may change it.
     */
    public static class PreDurationCalculate extends DayCareEvent {
        /**
         * Final, so the box whose time is being worked out cannot be swapped, only its duration.
         */
        private final DayCareBox box;
        /**
         * Not cancellable, so setDuration is the only lever here: 30 minutes is 30 * 60 * 1000 =
         * 1,800,000, and a listener wanting one more minute sets getDuration() + 60,000.
         */
        private long duration;

        public PreDurationCalculate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public long getDuration() {
            return this.duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }

    /**
     * A box's breeding time (ms) is set.
     */
    public static class PostDurationCalculate extends DayCareEvent {
        private final DayCareBox box;
        private final long duration;

        public PostDurationCalculate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, long duration) {
            super(player, party);
            this.box = box;
            this.duration = duration;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public long getDuration() {
            return this.duration;
        }
    }

    /**
     * The parents and the child are about to go back to the party (the child into the history unless turned off); cancelling keeps them in the box.
     */
    public static class PreCollect extends DayCareEvent implements ICancellableEvent {
        private Pokemon parentOne;
        private Pokemon parentTwo;
        private Pokemon childGiven;
        /**
         * Starts true through the field initializer because the constructor takes no flag;
         * setAddToHistory(false) is the only way to turn it off.
         */
        private boolean addToHistory = true;

        public PreCollect(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childGiven) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childGiven = childGiven;
        }

        public Pokemon getParentOne() {
            return this.parentOne;
        }

        public void setParentOne(Pokemon parentOne) {
            this.parentOne = parentOne;
        }

        public Pokemon getParentTwo() {
            return this.parentTwo;
        }

        public void setParentTwo(Pokemon parentTwo) {
            this.parentTwo = parentTwo;
        }

        public Pokemon getChildGiven() {
            return this.childGiven;
        }

        public void setChildGiven(Pokemon childGiven) {
            this.childGiven = childGiven;
        }

        public boolean shouldAddToHistory() {
            return this.addToHistory;
        }

        public void setAddToHistory(boolean addToHistory) {
            this.addToHistory = addToHistory;
        }
    }

    /**
     * The parents and the child have gone back to the party.
     */
    public static class PostCollect extends DayCareEvent {
        private final Pokemon parentOne;
        private final Pokemon parentTwo;
        private final Pokemon childGiven;
        /**
         * Unlike PreCollect, this flag has no default and is taken from the constructor, so it
         * holds whatever the poster passes.
         */
        private final boolean addToHistory;

        public PostCollect(ServerPlayer player, PlayerPartyStorage party, Pokemon parentOne, Pokemon parentTwo, Pokemon childGiven, boolean addToHistory) {
            super(player, party);
            this.parentOne = parentOne;
            this.parentTwo = parentTwo;
            this.childGiven = childGiven;
            this.addToHistory = addToHistory;
        }

        public Pokemon getParentOne() {
            return this.parentOne;
        }

        public Pokemon getParentTwo() {
            return this.parentTwo;
        }

        public Pokemon getChildGiven() {
            return this.childGiven;
        }

        public boolean shouldAddToHistory() {
            return this.addToHistory;
        }
    }

    /**
     * A player asked whether a box's next requirement is met; listeners may change the answer, cancelling sends none.
     */
    public static class PreConditionStatusUpdate extends DayCareEvent implements ICancellableEvent {
        /**
         * Final like PreTimerBegin's box: the event always refers to the box it was built with.
         */
        private final DayCareBox box;
        /**
         * The condition and requirement can each be swapped on their own, and nothing here checks
         * that the requirement is the condition's next one, which DayCareCondition's
         * completeRequirement and skipRequirement check before acting.
         */
        private DayCareCondition condition;
        private DayCareRequirement requirement;
        /**
         * canConsume and errorMessage are independent fields: setting one leaves the other as it
         * was, so a listener that flips canConsume to false may also want to set a message.
         */
        private boolean canConsume;
        private Component errorMessage;

        public PreConditionStatusUpdate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, DayCareCondition condition, DayCareRequirement requirement, boolean canConsume, Component errorMessage) {
            super(player, party);
            this.box = box;
            this.condition = condition;
            this.requirement = requirement;
            this.canConsume = canConsume;
            this.errorMessage = errorMessage;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public DayCareCondition getCondition() {
            return this.condition;
        }

        public void setCondition(DayCareCondition condition) {
            this.condition = condition;
        }

        public DayCareRequirement getRequirement() {
            return this.requirement;
        }

        public void setRequirement(DayCareRequirement requirement) {
            this.requirement = requirement;
        }

        public boolean isCanConsume() {
            return this.canConsume;
        }

        public void setCanConsume(boolean canConsume) {
            // Only this field changes; the requirement's own hasMetRequirement answer is not
            // affected.
            this.canConsume = canConsume;
        }

        public Component getErrorMessage() {
            return this.errorMessage;
        }

        public void setErrorMessage(Component errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    /**
     * The answer about a box's next requirement has been sent.
     */
    public static class PostConditionStatusUpdate extends DayCareEvent {
        private final DayCareBox box;
        private final DayCareCondition condition;
        private final DayCareRequirement requirement;
        private final boolean canConsume;
        private final Component errorMessage;

        public PostConditionStatusUpdate(ServerPlayer player, PlayerPartyStorage party, DayCareBox box, DayCareCondition condition, DayCareRequirement requirement, boolean canConsume, Component errorMessage) {
            super(player, party);
            this.box = box;
            this.condition = condition;
            this.requirement = requirement;
            this.canConsume = canConsume;
            this.errorMessage = errorMessage;
        }

        public DayCareBox getBox() {
            return this.box;
        }

        public DayCareCondition getCondition() {
            return this.condition;
        }

        public DayCareRequirement getRequirement() {
            return this.requirement;
        }

        public boolean isCanConsume() {
            return this.canConsume;
        }

        public Component getErrorMessage() {
            return this.errorMessage;
        }
    }

    /**
     * A player used an hourglass on a day care box: the handler does what the hourglass does.
     */
    public static abstract class HourGlassUsed extends DayCareEvent {
        /**
         * Protected and non-final so the nested Pre can replace the handler; item has no setter in
         * either subclass.
         */
        protected ItemStack item;
        protected Handler handler;

        /**
         * Protected because the class is abstract: callers build a Pre or Post, which pass the
         * item and handler straight through.
         */
        protected HourGlassUsed(ServerPlayer player, PlayerPartyStorage party, ItemStack item, Handler handler) {
            super(player, party);
            this.item = item;
            this.handler = handler;
        }

        /**
         * The same ItemStack object passed in, not a copy, so changing its count changes the stack
         * the event was built with.
         */
        public ItemStack getItem() {
            return this.item;
        }

        /**
         * Returns the handler held now; on a Pre, that is the last one a listener set, which need
         * not be the one it was built with.
         */
        public Handler getHandler() {
            return this.handler;
        }

        /**
         * Applies an hourglass to the clicked one of the shown boxes; false when it did nothing.
         */
        @FunctionalInterface
        public interface Handler {
            /**
             * Because of the varargs, boxes arrives as an array even when none are passed:
             * apply(player, 2) gives an empty array, and apply(player, 2, 0, 1, 2) gives clicked 2
             * with boxes [0, 1, 2].
             */
            boolean apply(ServerPlayer player, int clicked, int... boxes);
        }

        /**
         * Before the hourglass acts; listeners may change the handler, cancelling keeps the hourglass.
         */
        public static class Pre extends HourGlassUsed implements ICancellableEvent {
            public Pre(ServerPlayer player, PlayerPartyStorage party, ItemStack item, Handler handler) {
                super(player, party, item, handler);
            }

            /**
             * A listener can wrap rather than replace: take getHandler(), then set a lambda that
             * calls it and adds its own effect, returning false to report that nothing happened.
             */
            public void setHandler(Handler handler) {
                this.handler = handler;
            }
        }

        /**
         * The hourglass has acted and been used up.
         */
        public static class Post extends HourGlassUsed {
            /**
             * Adds no setter, so its handler and item stay as constructed unless a further
             * subclass reaches the protected fields.
             */
            public Post(ServerPlayer player, PlayerPartyStorage party, ItemStack item, Handler handler) {
                super(player, party, item, handler);
            }
        }
    }
}
