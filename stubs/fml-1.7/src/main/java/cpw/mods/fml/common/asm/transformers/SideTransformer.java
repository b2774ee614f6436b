// Stand-in for FML 1.7.10's SideTransformer: removes the fields and methods marked @SideOnly for the other side
// from each class as it loads (served ASM reads and writes the class).
package cpw.mods.fml.common.asm.transformers;

import cpw.mods.fml.relauncher.Side;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

import java.util.Iterator;
import java.util.List;

public class SideTransformer {
    private final Side side;

    public SideTransformer(Side side) {
        this.side = side;
    }

    public byte[] transform(String name, String transformedName, byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        boolean removed = false;
        for (Iterator<FieldNode> it = node.fields.iterator(); it.hasNext(); ) {
            if (otherSide(it.next().visibleAnnotations)) {
                it.remove();
                removed = true;
            }
        }
        for (Iterator<MethodNode> it = node.methods.iterator(); it.hasNext(); ) {
            if (otherSide(it.next().visibleAnnotations)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) {
            return bytes;
        }
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        return writer.toByteArray();
    }

    private boolean otherSide(List<AnnotationNode> annotations) {
        if (annotations != null) {
            for (AnnotationNode annotation : annotations) {
                if (annotation.desc.equals("Lcpw/mods/fml/relauncher/SideOnly;")) {
                    // values: "value", then the enum constant as {descriptor, name}
                    return !((String[]) annotation.values.get(1))[1].equals(side.name());
                }
            }
        }
        return false;
    }
}
