package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.assimp.AIFace;
import org.lwjgl.assimp.AIMesh;

/**
 * One face of a mesh: the indices of its vertices in the mesh's vertex list.
 */
public record Face(int[] vertices) {

    public static List<Face> fromAssimp(AIMesh mesh) {
        int numFaces = mesh.mNumFaces();
        AIFace.Buffer aiFaces = mesh.mFaces();
        List<Face> faces = new ArrayList<>(numFaces);
        for (int i = 0; i < numFaces; i++) {
            AIFace aiFace = aiFaces.get(i);
            int[] indices = new int[aiFace.mNumIndices()];
            aiFace.mIndices().get(indices);
            faces.add(new Face(indices));
        }
        return faces;
    }
}
