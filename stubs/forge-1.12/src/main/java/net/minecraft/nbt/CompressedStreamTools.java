// Stand-in for Minecraft 1.12.2's CompressedStreamTools: reads and writes a compound in the binary NBT format,
// gzipped, as the game's save files hold it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    /** readCompressed */
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new GZIPInputStream(in))) {
            if (data.readByte() != 10)
                throw new IOException("Root tag must be a named compound tag");
            data.readUTF();
            return (NBTTagCompound) read(data, (byte) 10);
        }
    }

    /** writeCompressed */
    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(10);
            data.writeUTF("");
            write(data, tag);
        }
    }

    private static byte id(Object v) {
        if (v instanceof Byte)
            return 1;
        if (v instanceof Integer)
            return 3;
        if (v instanceof Long)
            return 4;
        if (v instanceof String)
            return 8;
        return ((NBTBase) v).func_74732_a();
    }

    private static void write(DataOutput out, Object v) throws IOException {
        if (v instanceof Byte)
            out.writeByte((Byte) v);
        else if (v instanceof Integer)
            out.writeInt((Integer) v);
        else if (v instanceof Long)
            out.writeLong((Long) v);
        else if (v instanceof String)
            out.writeUTF((String) v);
        else if (v instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) v;
            out.writeByte(list.tags.isEmpty() ? 0 : list.tags.get(0).func_74732_a());
            out.writeInt(list.tags.size());
            for (NBTBase tag : list.tags)
                write(out, tag);
        } else {
            for (Map.Entry<String, Object> e : ((NBTTagCompound) v).values.entrySet()) {
                out.writeByte(id(e.getValue()));
                out.writeUTF(e.getKey());
                write(out, e.getValue());
            }
            out.writeByte(0);
        }
    }

    private static Object read(DataInput in, byte id) throws IOException {
        // Only byte, int, long, string, list and compound tags are read; other type numbers
        // Minecraft supports, such as shorts, floats, doubles and arrays, throw here.
        switch (id) {
        case 1:
            return in.readByte();
        case 3:
            return in.readInt();
        case 4:
            return in.readLong();
        case 8:
            return in.readUTF();
        case 9:
            NBTTagList list = new NBTTagList();
            byte type = in.readByte();
            for (int i = in.readInt(); i > 0; i--)
                list.func_74742_a((NBTBase) read(in, type));
            return list;
        case 10:
            NBTTagCompound tag = new NBTTagCompound();
            for (byte t; (t = in.readByte()) != 0;) {
                String key = in.readUTF();
                tag.values.put(key, read(in, t));
            }
            return tag;
        default:
            throw new IOException("Unknown tag type " + id);
        }
    }
}
