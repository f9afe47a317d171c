package unnamed;

/**
 * Two values carried together, e.g. a title and its page or a city and its area.
 */
public class Pair2<A, B> {

    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
