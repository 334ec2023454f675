/*
 * Draws one external OES texture as a full-viewport quad with a single shader program, either to
 * the default framebuffer or into an offscreen framebuffer whose 2D texture it returns as a new
 * Frame. The program is built on the first draw, so the constructor needs no GL context, and the
 * offscreen target is kept across draws and rebuilt only when the frame size changes. All GL
 * objects belong to the context current on the calling thread.
 */
package com.zenlevel.fyqnw.camera.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenlevel.fyqnw.camera.callback.IFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 基础filter：把OES纹理画到屏幕（needRendererOnScreen）或画到FBO。只在GL线程调用。
 */
public class AGLFilter implements IFilter {

    /**
     * The texture matrix is applied to each corner's coordinate, so a SurfaceTexture transform
     * rotates or flips where the texture is sampled, not the quad.
     */
    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    /**
     * samplerExternalOES needs the extension line first and samples only OES textures, so this
     * filter cannot read its own 2D output.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    /**
     * Four clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right, covering the whole viewport.
     */
    private static final FloatBuffer VERTICES = toBuffer(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});

    /**
     * Texture coordinates in the same corner order, so (0,0) lands on the bottom-left corner.
     */
    private static final FloatBuffer TEX_COORDS = toBuffer(new float[]{0, 0, 1, 0, 0, 1, 1, 1});

    /**
     * false by default, so a new filter renders into the FBO unless this is set.
     */
    private boolean needRendererOnScreen;

    /**
     * program 0 means not built yet; draw uses it as the flag for lazy creation.
     */
    private int program, aPosition, aTexCoord, uTexMatrix, uTexture;

    /**
     * Single-element arrays holding the framebuffer and texture names; null until the first
     * offscreen draw.
     */
    private int[] frameBuffer, frameTexture;

    private int fboWidth, fboHeight;

    /**
     * Sent with every FBO Frame because its texture needs no coordinate transform; the same array
     * is shared by all of them.
     */
    private final float[] identity = new float[16];

    public AGLFilter(Context context) {
        Matrix.setIdentityM(identity, 0);
    }

    public void setNeedRendererOnScreen(boolean needRendererOnScreen) {
        this.needRendererOnScreen = needRendererOnScreen;
    }

    /**
     * On screen the caller sets the viewport; into the FBO the frame's own size is used.
     */
    @Override
    public Frame draw(Frame frame) {
        if (program == 0) {
            createProgram();
        }
        if (needRendererOnScreen) {
            // Binding 0 targets the window surface, leaving the caller's viewport in place.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        } else {
            // The viewport is set to the frame size after binding, so e.g. a 1920x1080 frame fills
            // its whole texture; the caller's viewport stays changed afterwards.
            bindFrameBuffer(frame.width, frame.height);
            GLES20.glViewport(0, 0, frame.width, frame.height);
        }
        GLES20.glUseProgram(program);
        // Texture unit 0 is used and the sampler uniform is pointed at it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, frame.textureId);
        GLES20.glUniform1i(uTexture, 0);
        // transpose false: the matrix is passed as stored, column-major.
        GLES20.glUniformMatrix4fv(uTexMatrix, 1, false, frame.matrix, 0);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, VERTICES);
        GLES20.glEnableVertexAttribArray(aTexCoord);
        GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS);
        // Four vertices as a strip draw two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes are disabled and the texture unbound so later GL code does not inherit this
        // state.
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTexCoord);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        if (needRendererOnScreen) {
            return frame;
        }
        // Rebinds the default framebuffer so later draws go to the screen again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The returned texture is reused and overwritten by the next draw of the same size.
        return new Frame(frameTexture[0], frame.width, frame.height, identity);
    }

    private void createProgram() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // Locations are looked up once after linking and kept in the fields for every draw.
        aPosition = GLES20.glGetAttribLocation(program, "aPosition");
        aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        uTexMatrix = GLES20.glGetUniformLocation(program, "uTexMatrix");
        uTexture = GLES20.glGetUniformLocation(program, "uTexture");
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    //FBO只在尺寸变化时重建
    private void bindFrameBuffer(int width, int height) {
        // E.g. 1280x720 frames reuse the FBO on every draw; a 1920x1080 frame then deletes the old
        // framebuffer and texture and builds new ones.
        if (frameBuffer == null || fboWidth != width || fboHeight != height) {
            if (frameBuffer != null) {
                GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
                GLES20.glDeleteTextures(1, frameTexture, 0);
            }
            frameBuffer = new int[1];
            frameTexture = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glGenTextures(1, frameTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0]);
            // null data allocates storage without uploading pixels; the draw fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            // Only linear filters are set, since this texture has no mipmaps and a mipmap min
            // filter would leave it incomplete.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Leaves the new FBO bound for the draw that follows, as the else branch does for the
            // existing one.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTexture[0], 0);
            fboWidth = width;
            fboHeight = height;
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        }
    }

    /**
     * Direct buffer in native byte order, 4 bytes per float, rewound to 0 so glVertexAttribPointer
     * reads from the start.
     */
    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
