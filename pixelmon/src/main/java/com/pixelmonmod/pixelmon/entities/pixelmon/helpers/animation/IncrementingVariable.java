package com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation;

/**
 * An animation counter: goes up by the increment each tick until it reaches the limit. At the limit it can
 * stay there for a number of ticks, then run a task, and then run back down (reverse) or start over.
 */
public class IncrementingVariable {

    public float value;
    public float increment;
    public float limit;
    public boolean shouldReverse;
    public boolean shouldStayAtEnd;
    public int stayAtEndTime;
    public Runnable atEndTask;

    private boolean reversing;
    private int ticksAtEnd;
    private boolean endTaskDone;

    public IncrementingVariable(float increment, float limit) {
        this.increment = increment;
        this.limit = limit;
    }

    public void tick() {
        if (this.reversing) {
            this.value -= this.increment;
            if (this.value <= 0) {
                this.value = 0;
                this.reversing = false;
                this.endTaskDone = false;
                this.ticksAtEnd = 0;
            }
            return;
        }
        if (this.value < this.limit) {
            this.value = Math.min(this.limit, this.value + this.increment);
            return;
        }
        if (this.shouldStayAtEnd && this.ticksAtEnd < this.stayAtEndTime) {
            this.ticksAtEnd++;
            return;
        }
        if (!this.endTaskDone) {
            this.endTaskDone = true;
            if (this.atEndTask != null) {
                this.atEndTask.run();
            }
        }
        if (this.shouldReverse) {
            this.reversing = true;
        } else if (!this.shouldStayAtEnd) {
            this.value = 0;
            this.ticksAtEnd = 0;
            this.endTaskDone = false;
        }
    }
}
