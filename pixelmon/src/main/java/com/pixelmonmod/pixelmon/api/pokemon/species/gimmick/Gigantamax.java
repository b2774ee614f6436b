package com.pixelmonmod.pixelmon.api.pokemon.species.gimmick;

/**
 * Whether a form can Gigantamax, into which form, and whether it can carry the Gigantamax factor.
 */
public class Gigantamax {

    protected String form;
    protected boolean canHaveFactor;

    public Gigantamax(String form, boolean canHaveFactor) {
        this.form = form;
        this.canHaveFactor = canHaveFactor;
    }

    public static Gigantamax none() {
        return new Gigantamax(null, false);
    }

    public boolean canGigantamax() {
        return this.form != null && !this.form.isEmpty();
    }

    public String getForm() {
        return this.form;
    }

    public boolean canHaveFactor() {
        return this.canHaveFactor;
    }
}
