/*
 * Groups three mutable long values into one object, all starting at zero.
 */
package data.arrays;

public class LongTriple {
    public long first;
    public long second;
    public long third;
}
