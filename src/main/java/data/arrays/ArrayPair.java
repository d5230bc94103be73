/*
 * Holds an int array and a float array together as one mutable pair.
 */
package data.arrays;

public class ArrayPair {
    public int[] ints;
    public float[] floats;

    public ArrayPair(int[] ints, float[] floats) {
        this.ints = ints;
        this.floats = floats;
    }
}
