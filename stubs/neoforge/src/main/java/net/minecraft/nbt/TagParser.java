// Stand-in for Minecraft's TagParser: reads SNBT (the text form of NBT: {key: value, ...}, [list],
// [B;/I;/L; arrays], quoted or bare strings, numbers with b/s/L/f/d suffixes, true/false).
package net.minecraft.nbt;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TagParser {
    private static final SimpleCommandExceptionType ERROR_TRAILING_DATA = new SimpleCommandExceptionType(new LiteralMessage("Unexpected trailing data"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(new LiteralMessage("Expected key"));
    private static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(new LiteralMessage("Expected value"));
    private static final DynamicCommandExceptionType ERROR_INVALID_ARRAY = new DynamicCommandExceptionType(type -> new LiteralMessage("Invalid array type '" + type + "'"));
    private static final Pattern DOUBLE_PATTERN_NOSUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE_PATTERN = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT_PATTERN = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT_PATTERN = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");

    private final StringReader reader;

    private TagParser(StringReader reader) {
        this.reader = reader;
    }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        return new TagParser(new StringReader(text)).readSingleStruct();
    }

    private CompoundTag readSingleStruct() throws CommandSyntaxException {
        CompoundTag tag = readStruct();
        reader.skipWhitespace();
        if (reader.canRead()) throw ERROR_TRAILING_DATA.createWithContext(reader);
        return tag;
    }

    private Tag readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        char c = reader.peek();
        if (c == '{') return readStruct();
        if (c == '[') return readList();
        return readTypedValue();
    }

    private Tag readTypedValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        int start = reader.getCursor();
        if (StringReader.isQuotedStringStart(reader.peek())) return StringTag.valueOf(reader.readQuotedString());
        String text = reader.readUnquotedString();
        if (text.isEmpty()) {
            reader.setCursor(start);
            throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        return type(text);
    }

    private static Tag type(String text) {
        try {
            if (FLOAT_PATTERN.matcher(text).matches()) return FloatTag.valueOf(Float.parseFloat(text.substring(0, text.length() - 1)));
            if (BYTE_PATTERN.matcher(text).matches()) return ByteTag.valueOf(Byte.parseByte(text.substring(0, text.length() - 1)));
            if (LONG_PATTERN.matcher(text).matches()) return LongTag.valueOf(Long.parseLong(text.substring(0, text.length() - 1)));
            if (SHORT_PATTERN.matcher(text).matches()) return ShortTag.valueOf(Short.parseShort(text.substring(0, text.length() - 1)));
            if (INT_PATTERN.matcher(text).matches()) return IntTag.valueOf(Integer.parseInt(text));
            if (DOUBLE_PATTERN.matcher(text).matches()) return DoubleTag.valueOf(Double.parseDouble(text.substring(0, text.length() - 1)));
            if (DOUBLE_PATTERN_NOSUFFIX.matcher(text).matches()) return DoubleTag.valueOf(Double.parseDouble(text));
            if ("true".equalsIgnoreCase(text)) return ByteTag.ONE;
            if ("false".equalsIgnoreCase(text)) return ByteTag.ZERO;
        } catch (NumberFormatException ignored) {
            // out of range for its type: the game keeps it as a string
        }
        return StringTag.valueOf(text);
    }

    private CompoundTag readStruct() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != '}') {
            int start = reader.getCursor();
            reader.skipWhitespace();
            if (!reader.canRead()) throw ERROR_EXPECTED_KEY.createWithContext(reader);
            String key = reader.readString();
            if (key.isEmpty()) {
                reader.setCursor(start);
                throw ERROR_EXPECTED_KEY.createWithContext(reader);
            }
            expect(':');
            tag.put(key, readValue());
            if (!hasElementSeparator()) break;
            if (!reader.canRead()) throw ERROR_EXPECTED_KEY.createWithContext(reader);
        }
        expect('}');
        return tag;
    }

    private Tag readList() throws CommandSyntaxException {
        if (reader.canRead(3) && !StringReader.isQuotedStringStart(reader.peek(1)) && reader.peek(2) == ';') return readArray();
        expect('[');
        ListTag list = new ListTag();
        reader.skipWhitespace();
        while (reader.canRead() && reader.peek() != ']') {
            list.add(readValue());
            if (!hasElementSeparator()) break;
            if (!reader.canRead()) throw ERROR_EXPECTED_VALUE.createWithContext(reader);
        }
        expect(']');
        return list;
    }

    private Tag readArray() throws CommandSyntaxException {
        expect('[');
        int start = reader.getCursor();
        // The type letter is checked only after every element is read, while the game rejects an
        // unknown letter before reading any element.
        char type = reader.read();
        reader.read();
        reader.skipWhitespace();
        List<Tag> values = new ArrayList<>();
        while (reader.canRead() && reader.peek() != ']') {
            values.add(readValue());
            if (!hasElementSeparator()) break;
        }
        expect(']');
        // Any number is narrowed to the array's type here, so [I; 1b] parses, while the game
        // rejects an element whose tag type differs from the array's; a non-numeric element ends
        // in ClassCastException here, not a syntax error.
        switch (type) {
            case 'B' -> {
                byte[] data = new byte[values.size()];
                for (int i = 0; i < data.length; i++) data[i] = ((NumericTag) values.get(i)).getAsByte();
                return new ByteArrayTag(data);
            }
            case 'I' -> {
                int[] data = new int[values.size()];
                for (int i = 0; i < data.length; i++) data[i] = ((NumericTag) values.get(i)).getAsInt();
                return new IntArrayTag(data);
            }
            case 'L' -> {
                long[] data = new long[values.size()];
                for (int i = 0; i < data.length; i++) data[i] = ((NumericTag) values.get(i)).getAsLong();
                return new LongArrayTag(data);
            }
            default -> {
                reader.setCursor(start);
                throw ERROR_INVALID_ARRAY.createWithContext(reader, String.valueOf(type));
            }
        }
    }

    private boolean hasElementSeparator() {
        reader.skipWhitespace();
        if (reader.canRead() && reader.peek() == ',') {
            reader.skip();
            reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private void expect(char c) throws CommandSyntaxException {
        reader.skipWhitespace();
        reader.expect(c);
    }
}
