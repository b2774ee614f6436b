/*
 * Converts an assimp node tree into immutable Java records. It recurses depth first, so each node
 * is built only after all of its children. The matrix helper turns assimp matrices into JOML ones.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.lwjgl.PointerBuffer;
import org.lwjgl.assimp.AIMatrix4x4;
import org.lwjgl.assimp.AINode;

/**
 * A node of the scene tree (a bone or an object): its name, its transformation relative to its
 * parent and its children.
 */
public record Node(String name, Matrix4f transformation, List<Node> children) {

    /**
     * Children keep assimp's order, and recursion depth equals tree depth.
     */
    public static Node fromAssimp(AINode node) {
        // The name and matrix are copied out of native memory into a Java String and Matrix4f.
        Builder builder = new Builder().name(node.mName().dataString()).transformation(matrix(node.mTransformation()));
        PointerBuffer children = node.mChildren();
        for (int i = 0; i < node.mNumChildren(); i++) {
            builder.addChildren(fromAssimp(AINode.create(children.get(i))));
        }
        return builder.build();
    }

    private static Matrix4f matrix(AIMatrix4x4 m) {
        // assimp stores rows (a1..a4 is the first row); JOML's constructor takes columns
        return new Matrix4f(
                m.a1(), m.b1(), m.c1(), m.d1(),
                m.a2(), m.b2(), m.c2(), m.d2(),
                m.a3(), m.b3(), m.c3(), m.d3(),
                m.a4(), m.b4(), m.c4(), m.d4());
    }

    /**
     * Unset fields give an empty name and an identity transformation.
     */
    public static class Builder {
        private String name = "";
        private Matrix4f transformation = new Matrix4f();
        private final List<Node> children = new ArrayList<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder transformation(Matrix4f transformation) {
            this.transformation = transformation;
            return this;
        }

        public Builder addChildren(Node child) {
            this.children.add(child);
            return this;
        }

        public Node build() {
            // List.copyOf makes an unmodifiable copy, so children added to this builder later
            // don't reach a node already built, and a null child would throw.
            return new Node(name, transformation, List.copyOf(children));
        }
    }
}
