// Stand-in for Sponge API 7's TextSerializers: the serializer of legacy formatting codes with a given code
// character.
package org.spongepowered.api.text.serializer;

public final class TextSerializers {
    public static FormattingCodeTextSerializer formattingCode(char formattingCode) {
        return new FormattingCodeTextSerializer(formattingCode);
    }
}
