// Stand-in for Forge 1.12's Property: one setting of a Configuration, its type, value and comment.
package net.minecraftforge.common.config;

public class Property {
    public enum Type {
        STRING('S'), INTEGER('I'), BOOLEAN('B');

        final char id;

        Type(char id) {
            this.id = id;
        }

        static Type of(char id) {
            for (Type t : values())
                if (t.id == id)
                    return t;
            return STRING;
        }
    }

    final String name;
    final Type type;
    String value;
    String comment;

    Property(String name, String value, Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** The value as a number, or the default where it is none. */
    public int getInt(int _default) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return _default;
        }
    }

    /** The value as true or false, or the default where it is neither. */
    public boolean getBoolean(boolean _default) {
        String v = value.trim();
        return v.equalsIgnoreCase("true") || (!v.equalsIgnoreCase("false") && _default);
    }

    public String getString() {
        return value;
    }
}
