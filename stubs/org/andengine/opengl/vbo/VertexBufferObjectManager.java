// Stand-in for AndEngine's VertexBufferObjectManager: handed to every shape; nothing is drawn, so it holds no buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
