// Stand-in for an unidentified minified class whose static int the user registration reads and
// discards.
package nb;

public final class y_2 {
    public static int i;
}
