// Stand-in for PokeBadges' net.levelscraft7.pokebadges.UnovaBadgeSet: the two Unova badge sets and their display labels.
package net.levelscraft7.pokebadges;

public enum UnovaBadgeSet {
    BLACK_WHITE_1,
    BLACK_WHITE_2;

    public String label() {
        return this == BLACK_WHITE_1 ? "Black/White 1" : "Black/White 2";
    }
}
