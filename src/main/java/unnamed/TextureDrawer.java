/*
 * Compiles one GL program at construction, choosing the external-OES or 2D fragment shader to
 * match the texture target, and keeps two direct buffers describing a full-viewport quad. Each
 * draw binds the program and texture on unit 0, feeds the quad and the caller's texture matrix,
 * draws a four-vertex strip, then disables and unbinds what it set. That leaves no program,
 * texture or attribute array active for later GL code.
 */
package unnamed;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a texture over the whole viewport, its coordinates mapped by the matrix that
 * SurfaceTexture.getTransformMatrix gives. Create and draw on the GL thread.
 */
public class TextureDrawer {

    /**
     * Positions pass through unchanged; each texture coordinate is multiplied by the matrix and
     * only x and y are kept.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /**
     * The extension line must come first, and external textures can only be sampled through
     * samplerExternalOES.
     */
    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /**
     * Clip-space corners in strip order: bottom-left, bottom-right, top-left, top-right, which
     * form two triangles covering the viewport.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Same corner order in 0 to 1 texture space; with an identity matrix the bottom-left vertex
     * samples (0, 0).
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int textureId;
    private final int target;
    private final int program;
    /**
     * Direct buffers in native byte order, as GL client-side vertex arrays need.
     */
    private final FloatBuffer vertexBuffer = toBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = toBuffer(TEX_COORDS);

    /**
     * @param externalOes true for a camera (external OES) texture, false for a 2D texture
     */
    public TextureDrawer(int textureId, boolean externalOes) {
        this.textureId = textureId;
        this.target = externalOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        // Makes GL calls, so construction needs a current context on this thread.
        this.program = createProgram(VERTEX_SHADER, externalOes ? FRAGMENT_SHADER_OES : FRAGMENT_SHADER_2D);
    }

    public void draw(float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);

        // Attribute and uniform locations are looked up on every draw rather than cached.
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        // Two floats per vertex; stride 0 means tightly packed.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        int texCoord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // Reads 16 floats from offset 0 in column-major order, since transpose is false.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        // Sampler unit 0 matches the glActiveTexture call above.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);

        // Four vertices as a strip give two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Four bytes per float: the 8 quad values take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewound to 0 so GL reads from the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
