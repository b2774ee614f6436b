/*
 * Converts an assimp mesh's per-vertex arrays into a list of Vertex records, where list index i
 * holds assimp vertex i. Positions are always copied. Normals and the first texture-coordinate
 * channel are copied only when assimp provides them; otherwise they stay as zero vectors.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector2f;
import org.joml.Vector3f;
import org.lwjgl.assimp.AIMesh;
import org.lwjgl.assimp.AIVector3D;

/**
 * One vertex of a mesh: position, normal and first UV channel. Missing normals or UVs read as zero.
 */
public record Vertex(Vector3f pos, Vector3f normal, Vector2f textureCoordinates) {

    public static List<Vertex> fromAssimp(AIMesh mesh) {
        int numVertices = mesh.mNumVertices();
        AIVector3D.Buffer positions = mesh.mVertices();
        AIVector3D.Buffer normals = mesh.mNormals();
        // Only UV channel 0 is read. Assimp stores UVs as 3D vectors, so the z component is
        // dropped below.
        AIVector3D.Buffer textureCoordinates = mesh.mTextureCoords(0);
        List<Vertex> vertices = new ArrayList<>(numVertices);
        for (int i = 0; i < numVertices; i++) {
            AIVector3D position = positions.get(i);
            Vector3f normal = new Vector3f();
            // LWJGL returns null for mNormals when the mesh has no normals, and the zero vector is
            // kept.
            if (normals != null) {
                AIVector3D aiNormal = normals.get(i);
                normal.set(aiNormal.x(), aiNormal.y(), aiNormal.z());
            }
            Vector2f uv = new Vector2f();
            if (textureCoordinates != null) {
                AIVector3D textureCoordinate = textureCoordinates.get(i);
                uv.set(textureCoordinate.x(), textureCoordinate.y());
            }
            // Values are read from native struct views into new JOML vectors, so each record holds
            // its own copy.
            vertices.add(new Vertex(new Vector3f(position.x(), position.y(), position.z()), normal, uv));
        }
        return vertices;
    }
}
