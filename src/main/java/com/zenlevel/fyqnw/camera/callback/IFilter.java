/*
 * Defines the contract between frame sources and drawing passes: a pass takes a Frame and returns
 * a Frame, so passes can be chained, each output texture feeding the next.
 */
package com.zenlevel.fyqnw.camera.callback;

/**
 * One GLES pass: draws a Frame and returns the Frame it produced.
 */
public interface IFilter {
    Frame draw(Frame frame);

    /**
     * A texture with its size and the texture-coordinate transform to sample it with.
     */
    class Frame {
        public final int textureId;
        public final int width;
        public final int height;
        /**
         * A 4x4 column-major matrix applied to texture coordinates in the vertex shader; the array
         * is held by reference, not copied.
         */
        public final float[] matrix;

        public Frame(int textureId, int width, int height, float[] matrix) {
            this.textureId = textureId;
            this.width = width;
            this.height = height;
            this.matrix = matrix;
        }
    }
}
