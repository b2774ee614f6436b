/*
 * Turns each mesh of an Assimp scene into a record of faces, vertices, material index, bones and
 * per-vertex bone weights, and uploads skinned meshes to the GPU. The scene-level fromAssimp walks
 * the scene's mesh pointers and hands each one to the per-mesh overload. That overload reads
 * vertices, faces and bones, gives every vertex up to four bone weights, and then calls createVAO.
 * createVAO flattens the vertex attributes into float arrays and binds the vertex array object of
 * the RenderedObject. It then uploads five attributes through bindBufferData, attaches an index
 * buffer and unbinds.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.BoneWeight;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.BufferHelper;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.RenderedObject;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.PointerBuffer;
import org.lwjgl.assimp.AIBone;
import org.lwjgl.assimp.AIMesh;
import org.lwjgl.assimp.AIScene;
import org.lwjgl.assimp.AIVertexWeight;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Row i of boneWeights belongs to vertex i, and a weight's boneId is a position in bones.
 * renderedObject is null for meshes without bones.
 */
public record Mesh(List<Face> faces, List<Vertex> vertices, int materialId, List<Bone> bones, BoneWeight[][] boneWeights, RenderedObject renderedObject) {

    /**
     * Linear search by name; the returned position matches the boneId values stored in
     * boneWeights, since both follow Assimp's bone order, and -1 means no bone has that name.
     */
    public int findBoneWithNodeName(String nodeName) {
        for (int i = 0; i < bones().size(); i++) {
            if (bones().get(i).name().equals(nodeName)) return i;
        }
        return -1;
    }

    public static List<Mesh> fromAssimp(AIScene scene) {
        PointerBuffer aiMeshes = scene.mMeshes();
        int numMeshes = scene.mNumMeshes();
        Mesh[] meshes = new Mesh[numMeshes];
        for (int i = 0; i < numMeshes; i++) {
            meshes[i] = fromAssimp(scene, AIMesh.create(aiMeshes.get(i)));
        }
        // List.of gives an unmodifiable list in the scene's mesh order.
        return List.of(meshes);
    }

    public static Mesh fromAssimp(AIScene scene, AIMesh mesh) {
        var name = mesh.mName().dataString();
        List<Vertex> vertices = Vertex.fromAssimp(mesh);
        List<Face> faces = Face.fromAssimp(mesh);
        int material = mesh.mMaterialIndex();

        int numBones = mesh.mNumBones();
        PointerBuffer assimpBones = mesh.mBones();
        // A mesh with no bones gets an empty bone list, an empty weight table and a null
        // RenderedObject, so no GL calls are made for it and callers must allow for the null.
        if (numBones == 0) return new Mesh(faces, vertices, material, List.of(), new BoneWeight[0][0], null);

        ArrayList<Bone> bones = new ArrayList<>(numBones);
        // Each row starts as four nulls; slots never filled stay null and createVAO turns them
        // into bone 0 with weight 0.
        BoneWeight[][] boneWeights = new BoneWeight[vertices.size()][4]; // 4 bones for each vertex
        int[] bonesPerVertex = new int[vertices.size()]; // how many bones affect this vertex
        for (int i = 0; i < numBones; i++) {
            AIBone assimpBone = AIBone.create(assimpBones.get(i));
            Bone bone = Bone.fromAssimp(assimpBone);
            bones.add(bone);

            int numWeights = assimpBone.mNumWeights();
            AIVertexWeight.Buffer assimpWeights = assimpBone.mWeights();
            for (int j = 0; j < numWeights; j++) {
                AIVertexWeight assimpWeight = assimpWeights.get(j);
                int vertexId = assimpWeight.mVertexId();
                float weight = assimpWeight.mWeight();

                // Slots fill in the order bones are visited, e.g. if bone 2 and then bone 5 weight
                // vertex 7, slot 0 holds (2, w) and slot 1 holds (5, w); a fifth influence throws
                // instead of being dropped.
                int bonesForVertex = bonesPerVertex[vertexId];
                if (bonesForVertex >= 4) throw new IllegalStateException("Vertex " + vertexId + " in mesh " + mesh + " has more than 4 bones");
                // i is the bone's index in bones, which is also what findBoneWithNodeName returns.
                boneWeights[vertexId][bonesForVertex] = new BoneWeight(i, weight);
                bonesPerVertex[vertexId]++;
            }
        }

        // Three indices per face, matching the length of vertexIndices built in createVAO.
        RenderedObject renderedObject = new RenderedObject(faces.size() * 3);
        createVAO(renderedObject, vertices, faces, boneWeights);

        return new Mesh(faces, vertices, material, bones, boneWeights, renderedObject);
    }

    public static void createVAO(RenderedObject renderedObject, List<Vertex> vertices, List<Face> faces, BoneWeight[][] boneWeights) {
        // Flat arrays with 3, 2, 3, 4 and 4 floats per vertex; vertex i starts at i times that
        // stride.
        float[] vertexPositions = new float[vertices.size() * 3];
        float[] vertexTextureCoordinates = new float[vertices.size() * 2];
        float[] vertexNormals = new float[vertices.size() * 3];

        float[] vertexBoneIndices = new float[vertices.size() * 4];
        float[] vertexBoneWeights = new float[vertices.size() * 4];

        // Setup vertexes
        for (int i = 0; i < vertices.size(); i++) {
            Vertex vertex = vertices.get(i);
            vertexPositions[i * 3] = vertex.pos().x();
            vertexPositions[i * 3 + 1] = vertex.pos().y();
            vertexPositions[i * 3 + 2] = vertex.pos().z();
            vertexTextureCoordinates[i * 2] = vertex.textureCoordinates().x();
            vertexTextureCoordinates[i * 2 + 1] = vertex.textureCoordinates().y();
            vertexNormals[i * 3] = vertex.normal().x();
            vertexNormals[i * 3 + 1] = vertex.normal().y();
            vertexNormals[i * 3 + 2] = vertex.normal().z();

            // Setup bone weights
            if (boneWeights.length <= i || boneWeights[i].length == 0) {
                // If they didn't set up their vertex weights quite right, then they can be affected by bone 0
                vertexBoneIndices[i * 4] = 0;
                vertexBoneIndices[i * 4 + 1] = 0;
                vertexBoneIndices[i * 4 + 2] = 0;
                vertexBoneIndices[i * 4 + 3] = 0;

                vertexBoneWeights[i * 4] = 1;
                vertexBoneWeights[i * 4 + 1] = 0;
                vertexBoneWeights[i * 4 + 2] = 0;
                vertexBoneWeights[i * 4 + 3] = 0;
                continue;
            }

            // Rows built by fromAssimp always have four slots, so for them only null slots fall
            // back to the defaults below.
            BoneWeight[] vertexBoneWeight = boneWeights[i];
            // Example: a vertex weighted only by (3, 1.0) yields indices 3,0,0,0 and weights
            // 1,0,0,0, so the padded bone 0 adds nothing.
            int boneIndex0 = vertexBoneWeight.length > 0 && vertexBoneWeight[0] != null ? vertexBoneWeight[0].boneId() : 0;
            int boneIndex1 = vertexBoneWeight.length > 1 && vertexBoneWeight[1] != null ? vertexBoneWeight[1].boneId() : 0;
            int boneIndex2 = vertexBoneWeight.length > 2 && vertexBoneWeight[2] != null ? vertexBoneWeight[2].boneId() : 0;
            int boneIndex3 = vertexBoneWeight.length > 3 && vertexBoneWeight[3] != null ? vertexBoneWeight[3].boneId() : 0;

            float weight0 = vertexBoneWeight.length > 0 && vertexBoneWeight[0] != null ? vertexBoneWeight[0].weight() : 0.0F;
            float weight1 = vertexBoneWeight.length > 1 && vertexBoneWeight[1] != null ? vertexBoneWeight[1].weight() : 0.0F;
            float weight2 = vertexBoneWeight.length > 2 && vertexBoneWeight[2] != null ? vertexBoneWeight[2].weight() : 0.0F;
            float weight3 = vertexBoneWeight.length > 3 && vertexBoneWeight[3] != null ? vertexBoneWeight[3].weight() : 0.0F;

            // Bone indices are stored as floats because bindBufferData only uploads float data as
            // GL_FLOAT.
            vertexBoneIndices[i * 4] = boneIndex0;
            vertexBoneIndices[i * 4 + 1] = boneIndex1;
            vertexBoneIndices[i * 4 + 2] = boneIndex2;
            vertexBoneIndices[i * 4 + 3] = boneIndex3;

            vertexBoneWeights[i * 4] = weight0;
            vertexBoneWeights[i * 4 + 1] = weight1;
            vertexBoneWeights[i * 4 + 2] = weight2;
            vertexBoneWeights[i * 4 + 3] = weight3;
        }

        int index = 0;
        int[] vertexIndices = new int[faces.size() * 3];
        // Indices are copied face by face; each face must have at most three vertices or the array
        // overflows.
        for (Face face : faces) for (int vertexIndex : face.vertices()) vertexIndices[index++] = vertexIndex;

        int indiceBuffer = GL15.glGenBuffers();
        List<Integer> vertexBuffers = new ArrayList<>();
        // The VAO must be bound first, because enabled attributes, attribute pointers and the
        // element buffer binding are recorded into whichever VAO is bound.
        GL30.glBindVertexArray(renderedObject.vaoId());
        GL20.glEnableVertexAttribArray(0);
        GL20.glEnableVertexAttribArray(1);
        GL20.glEnableVertexAttribArray(2);
        GL20.glEnableVertexAttribArray(3);
        GL20.glEnableVertexAttribArray(4);
        vertexBuffers.add(
                bindBufferData(0, 3, vertexPositions)
        );
        vertexBuffers.add(
                bindBufferData(1, 2, vertexTextureCoordinates)
        );
        vertexBuffers.add(
                bindBufferData(2, 3, vertexNormals)
        );
        vertexBuffers.add(
                bindBufferData(3, 4, vertexBoneIndices)
        );
        vertexBuffers.add(
                bindBufferData(4, 4, vertexBoneWeights)
        );

        // Binding the index buffer while the VAO is still bound attaches it to the VAO, so this
        // must come before the unbind below.
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, indiceBuffer);
        GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, BufferHelper.fromArray(vertexIndices), GL15.GL_STATIC_DRAW);
        GL30.glBindVertexArray(0);
        // Deleting only frees the buffer names; OpenGL keeps the storage alive while the VAO still
        // references it.
        vertexBuffers.forEach(GL15::glDeleteBuffers);
        GL15.glDeleteBuffers(indiceBuffer);
    }

    /**
     * Needs a bound VAO; creates a buffer, uploads the data and points attribute index at it as
     * tightly packed floats with size components each. It unbinds GL_ARRAY_BUFFER because the
     * attribute already holds the buffer, and it returns the buffer name for later deletion.
     */
    private static int bindBufferData(int index, int size, float[] bufferData) {
        int buffer = GL15.glGenBuffers();
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, buffer);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, BufferHelper.fromArray(bufferData), GL15.GL_STATIC_DRAW);
        GL20.glVertexAttribPointer(index, size, GL11.GL_FLOAT, false, 0, 0L);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        return buffer;
    }

}
